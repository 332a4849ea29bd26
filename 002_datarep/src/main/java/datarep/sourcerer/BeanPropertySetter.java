/*
 * Builds a wizard page listing the writable bean properties of an object as choices. It turns the
 * user's pick into the method name of a generated statement and picks the next page from the
 * property's type. The constructor introspects the bean once and keeps the descriptors in
 * propertyDescriptors. propertyChoices is parallel to it by index, so applyTo and nextPage find
 * the chosen property by scanning for the index whose check box is the selected one. Two extra
 * choices send common AWT or Swing properties to other pages. Class objects used for comparisons
 * are looked up by name on first use and cached in static fields.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.swing.JComponent;

public class BeanPropertySetter extends WizardPage {

   public BeanPropertySetter(ComposerFrame host, Object bean) {
      super(host);
      // Plain AWT components and other objects filter with componentSetters; only JComponent beans
      // switch to swingSetters below.
      Hashtable filter = componentSetters;
      try {
         // getBeanInfo with a stop class leaves out properties found on the stop class and its
         // ancestors, so a JButton reports only what it adds below JComponent. JComponent is
         // tested before Component because every JComponent is also a Component.
         if(bean instanceof JComponent){
            beanInfo = Introspector.getBeanInfo(bean.getClass(),
                (jComponentClass != null) ? jComponentClass :
                (jComponentClass = classFor("javax.swing.JComponent")));
            filter = swingSetters;
         } else if(bean instanceof Component){
            beanInfo = Introspector.getBeanInfo(bean.getClass(),
                (componentClass != null) ? componentClass :
                (componentClass = classFor("java.awt.Component")));
         } else {
            // Non-component objects are introspected down to Object
            beanInfo = Introspector.getBeanInfo(bean.getClass(),
                (objectClass != null) ? objectClass :
                (objectClass = classFor("java.lang.Object")));
         }
      } catch(IntrospectionException iex) {
         System.out.println(iex.getClass().getName());
      }
      propertyDescriptors = beanInfo.getPropertyDescriptors();
      // Sized to match the descriptors so that index i of both arrays refers to the same property.
      // Slots with no setter, or with a setter named in the filter, stay null and get no check
      // box.
      propertyChoices = new CheckBoxField[propertyDescriptors.length];
      addFull(new TitleLabel("Choose a property to set"));
      addSpacer();
      for(int i = 0; i < propertyDescriptors.length; i++) {
         Method m = propertyDescriptors[i].getWriteMethod();
         // Only the keys of the filter tables are consulted; the stored values are never read. For
         // example, setFont is skipped for any component, while setToolTipText is skipped only for
         // Swing ones.
         if((m != null) && !filter.containsKey(m.getName())) {
            // The label drops the first three characters of the setter's name, so setText is shown
            // as Text.
            propertyChoices[i] = new CheckBoxField(
                m.getName().substring(3), selector, false);
            addFull(propertyChoices[i]);
         }
      }
      addSpacer();
      // A JComponent gets both buttons, since it is also a Component; a bean that is not a
      // component gets neither.
      if(bean instanceof Component) {
         addRightAligned(commonProperties);
      }
      if(bean instanceof JComponent) {
         addRightAligned(commonSwingProperties);
      }
   }

   /**
    * Renders a Class as it would be written in source. For an array, Class.getName gives one '['
    * per dimension followed by the element code. For int[][] the name is "[[I", so bracketIndex is
    * 2 and the result is "int[][]". Non-array types return getName unchanged.
    */
   private String typeName(Class type) {
      if(type.isArray()) {
         // Unwraps nested arrays down to the non-array element type, whose getName is readable.
         Class baseType = type.getComponentType();
         while(baseType.isArray()) {
            baseType = baseType.getComponentType();
         }
         String baseTypeName = baseType.getName();
         String typeName = type.getName();
         int bracketIndex = typeName.lastIndexOf('[') + 1;
         for(int i = 0; i < bracketIndex; i++) {
            baseTypeName += "[]";
         }
         return baseTypeName;
      }
      return type.getName();
   }

   /**
    * The common-property choices leave the statement untouched here. Otherwise the selected check
    * box is matched by identity against propertyChoices, and that property's setter name becomes
    * the statement's method. If nothing matches, the statement is left as it was.
    */
   public void applyTo(SqlStatement statement) {
      if(commonProperties.isChecked()) {
         return;
      }
      if(commonSwingProperties.isChecked()) {
         return;
      }
      CheckBoxField selected = selector.selectedItem();
      for(int i = 0; i < propertyDescriptors.length; i++) {
         if(selected == propertyChoices[i]) {
            statement.methodName =
                propertyDescriptors[i].getWriteMethod().getName();
            return;
         }
      }
   }

   public boolean isTerminal() {
      return false;
   }

   /**
    * The common buttons go to their own pages. A bean property goes to a page chosen by comparing
    * its type with String, Image and Icon by identity, so subclasses of those types fall through
    * to the typed-expression prompt. NullPage is returned when no property choice matches the
    * selection.
    */
   public WizardPage nextPage() {
      if(commonProperties.isChecked()) {
         return new PropertySetPanel(host);
      }
      if(commonSwingProperties.isChecked()) {
         return new SetPropertyPanel(host);
      }
      CheckBoxField selected = selector.selectedItem();
      for(int i = 0; i < propertyDescriptors.length; i++) {
         if(selected == propertyChoices[i]) {
            Class valueType = propertyDescriptors[i].getPropertyType();
            if(valueType == ((stringClass != null) ? stringClass :
                (stringClass = classFor("java.lang.String")))) {
               return new TextSourcePage(host);
            }
            if(valueType == ((imageClass != null) ? imageClass :
                (imageClass = classFor("java.awt.Image")))) {
               return new IconChoicePanel(host);
            }
            if(valueType == ((iconClass != null) ? iconClass :
                (iconClass = classFor("javax.swing.Icon")))) {
               return new ImageChooserPanel(host);
            }
            // For example, an int property gives "Enter an expression of type int" and a String[]
            // property ends with "java.lang.String[]".
            return new TextEntryPanel(host, "Enter an expression of type " +
                typeName(valueType));
         }
      }
      return new NullPage(host);
   }

   CheckBoxField[] propertyChoices;
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
   CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing " +
       "properties...", selector, false);
   BeanInfo beanInfo;
   PropertyDescriptor[] propertyDescriptors;
   /**
    * Setter names kept off the list of choices, each table sized one above its entry count with
    * load factor 1.0. The Swing table holds the eleven AWT names plus fourteen JComponent ones.
    */
   static Hashtable componentSetters = new Hashtable(12, 1.0F);
   static Hashtable swingSetters = new Hashtable(26, 1.0F);
   static {
      Integer zero = new Integer(0);
      componentSetters.put("setBackground", zero);
      componentSetters.put("setBounds", zero);
      componentSetters.put("setCursor", zero);
      componentSetters.put("setEnabled", zero);
      componentSetters.put("setFont", zero);
      componentSetters.put("setForeground", zero);
      componentSetters.put("setLocale", zero);
      componentSetters.put("setLocation", zero);
      componentSetters.put("setName", zero);
      componentSetters.put("setSize", zero);
      componentSetters.put("setVisible", zero);
      swingSetters.put("setBackground", zero);
      swingSetters.put("setBounds", zero);
      swingSetters.put("setCursor", zero);
      swingSetters.put("setEnabled", zero);
      swingSetters.put("setFont", zero);
      swingSetters.put("setForeground", zero);
      swingSetters.put("setLocale", zero);
      swingSetters.put("setLocation", zero);
      swingSetters.put("setName", zero);
      swingSetters.put("setSize", zero);
      swingSetters.put("setVisible", zero);
      swingSetters.put("setAlignmentX", zero);
      swingSetters.put("setAlignmentY", zero);
      swingSetters.put("setAutoscrolls", zero);
      swingSetters.put("setBorder", zero);
      swingSetters.put("setDebugGraphicsOptions", zero);
      swingSetters.put("setDoubleBuffered", zero);
      swingSetters.put("setMaximumSize", zero);
      swingSetters.put("setMinimumSize", zero);
      swingSetters.put("setNextFocusableComponent", zero);
      swingSetters.put("setOpaque", zero);
      swingSetters.put("setPreferredSize", zero);
      swingSetters.put("setRequestFocusEnabled", zero);
      swingSetters.put("setToolTipText", zero);
      swingSetters.put("setUI", zero);
   }

   /**
    * Cached Class objects, null until classFor first resolves them.
    */
   static Class jComponentClass;
   static Class componentClass;
   static Class objectClass;
   static Class stringClass;
   static Class imageClass;
   static Class iconClass;

   /**
    * Loads a class by name. A missing class becomes NoClassDefFoundError, which is unchecked, so
    * the lazy lookups inside expressions need no try block.
    */
   static Class classFor(String className) {
      try {
         return Class.forName(className);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
