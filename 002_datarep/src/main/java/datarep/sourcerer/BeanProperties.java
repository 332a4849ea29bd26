/*
 * Builds a property-choice page at run time from JavaBeans introspection of a given object, then
 * turns the chosen property into a result declaration and getter name on a SqlStatement. The
 * constructor picks a stop class and a name filter by the object's kind. It creates one selector
 * item per readable, unfiltered property and keeps items parallel to descriptors, so applyTo can
 * map the selection back by index. Components also get a Common properties item and JComponents a
 * Common Swing properties item; either one makes isTerminal false and routes nextPage to a broader
 * panel.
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

/**
* A wizard panel that asks for the type of bean property
* to get.
*/
public class BeanProperties extends WizardPage {

    /**
     * This array is parallel to descriptors: slot i holds the item for descriptors[i]. A slot
     * stays null when that property has no read method or its getter name is filtered out.
     */
    CheckBoxField[] items;
    CheckBoxField commonItem = new CheckBoxField("Common properties...", selector, false);
    CheckBoxField swingItem = new CheckBoxField("Common Swing properties...", selector, false);
    BeanInfo beanInfo;
    PropertyDescriptor[] descriptors;
    /**
     * Getter names to hide; the table is used as a set, so only the keys matter and every value is
     * the same Integer.
     */
    static Hashtable baseExcluded = new Hashtable(12, 1);
    static Hashtable swingExcluded = new Hashtable(26, 1);

    static {
        Integer i = new Integer(0);
        baseExcluded.put("getAlignmentX", i);
        baseExcluded.put("getAlignmentY", i);
        baseExcluded.put("getBackground", i);
        baseExcluded.put("getBounds", i);
        baseExcluded.put("getColorModel", i);
        baseExcluded.put("getComponentAt", i);
        baseExcluded.put("getCursor", i);
        baseExcluded.put("getFont", i);
        baseExcluded.put("getFontMetrics", i);
        baseExcluded.put("getForeground", i);
        baseExcluded.put("getGraphics", i);
        baseExcluded.put("getLocale", i);
        baseExcluded.put("getLocationOnScreen", i);
        baseExcluded.put("getLocation", i);
        baseExcluded.put("getMaximumSize", i);
        baseExcluded.put("getMinimumSize", i);
        baseExcluded.put("getName", i);
        baseExcluded.put("getParent", i);
        baseExcluded.put("getPeer", i);
        baseExcluded.put("getPreferredSize", i);
        baseExcluded.put("getSize", i);
        baseExcluded.put("getToolkit", i);
        baseExcluded.put("getTreeLock", i);
        baseExcluded.put("isEnabled", i);
        baseExcluded.put("isValid", i);
        baseExcluded.put("isVisible", i);
        baseExcluded.put("isShowing", i);
        baseExcluded.put("isFocusTraversable", i);

        swingExcluded.put("getAlignmentX", i);
        swingExcluded.put("getAlignmentY", i);
        swingExcluded.put("getBackground", i);
        swingExcluded.put("getBounds", i);
        swingExcluded.put("getColorModel", i);
        swingExcluded.put("getComponentAt", i);
        swingExcluded.put("getCursor", i);
        swingExcluded.put("getFont", i);
        swingExcluded.put("getFontMetrics", i);
        swingExcluded.put("getForeground", i);
        swingExcluded.put("getGraphics", i);
        swingExcluded.put("getLocale", i);
        swingExcluded.put("getLocationOnScreen", i);
        swingExcluded.put("getLocation", i);
        swingExcluded.put("getMaximumSize", i);
        swingExcluded.put("getMinimumSize", i);
        swingExcluded.put("getName", i);
        swingExcluded.put("getParent", i);
        swingExcluded.put("getPeer", i);
        swingExcluded.put("getPreferredSize", i);
        swingExcluded.put("getSize", i);
        swingExcluded.put("getToolkit", i);
        swingExcluded.put("getTreeLock", i);
        swingExcluded.put("isEnabled", i);
        swingExcluded.put("isValid", i);
        swingExcluded.put("isVisible", i);
        swingExcluded.put("isShowing", i);
        swingExcluded.put("isFocusTraversable", i);

        swingExcluded.put("getAutoscrolls", i);
        swingExcluded.put("getBorder", i);
        swingExcluded.put("getDebugGraphicsOptions", i);
        swingExcluded.put("getDoubleBuffered", i);
        swingExcluded.put("getNextFocusableComponent", i);
        swingExcluded.put("getOpaque", i);
        swingExcluded.put("getRequestFocusEnabled", i);
        swingExcluded.put("getToolTipText", i);
        swingExcluded.put("getUI", i);
    }

    public BeanProperties(ComposerFrame frame, Object bean) {
        super(frame);
        // Defaults to the AWT filter; only the JComponent branch swaps in the Swing table, so a
        // plain Object is filtered by the AWT names too.
        Hashtable skip = baseExcluded;
        try {
            // The JComponent test must come first, since every JComponent is also a Component.
            // getBeanInfo with a stop class leaves out the properties of the stop class and its
            // ancestors. Each stop class is looked up once and kept in a static field.
            if (bean instanceof JComponent) {
                beanInfo = Introspector.getBeanInfo(
                    bean.getClass(), 
                        jComponentClass != null ? 
                            jComponentClass :
                            (jComponentClass = classForName("javax.swing.JComponent")));
                skip = swingExcluded;
            } else if (bean instanceof Component) {
                beanInfo = Introspector.getBeanInfo(
                    bean.getClass(),
                        componentClass != null ? 
                            componentClass :
                            (componentClass = classForName("java.awt.Component")));
            } else {
                beanInfo = Introspector.getBeanInfo(
                    bean.getClass(), 
                        objectClass != null ? 
                            objectClass :
                            (objectClass = classForName("java.lang.Object")));
            }
        } catch (IntrospectionException e) {
            System.out.println(e.getClass().getName());
        }
        descriptors = beanInfo.getPropertyDescriptors();
        items = new CheckBoxField[descriptors.length];
        addFull(new TitleLabel("Choose a property to get"));
        addSpacer();
        for (int i = 0; i < descriptors.length; ++i) {
            Method method = descriptors[i].getReadMethod();
            if (method != null && !skip.containsKey(method.getName())) {
                // The label is the getter name minus its prefix: two letters are cut when it
                // starts with is, three otherwise. So isOpaque shows as Opaque and
                // getPreferredWidth as PreferredWidth.
                items[i] = new CheckBoxField(
                    method.getName().substring(
                        method.getName().startsWith("is") ? 2 : 3),
                    selector,
                    false
                );
                addFull(items[i]);
            }
        }
        addSpacer();
        // The add-on items go after the listed properties: a JComponent gets both, a plain
        // Component only the first, and any other object neither.
        if (bean instanceof Component) {
            addRightAligned(commonItem);
        }
        if (bean instanceof JComponent) {
            addRightAligned(swingItem);
        }
   }

    /**
     * Renders a class as source would write it. For arrays it walks down to the base type and
     * appends one [] per dimension, counted from the last '[' in the JVM name. int[][] has the
     * name [[I, whose last '[' is at index 1, so dims is 2 and the result is int[][]. String[]
     * gives java.lang.String[]. Non-array classes use getName as is.
     */
    private String typeName(Class type) {
        int i, dims;
        if (type.isArray()) {
            Class base = type;
            while (base.isArray()) {
                base = base.getComponentType();
            }
            String result = base.getName();
            for (i = 0, dims = type.getName().lastIndexOf('[') + 1; i < dims; ++i) {
                result = result + "[]";
            }
            return result;
        } else {
            return type.getName();
        }
    }

    /**
     * The two add-on items are checked before anything else, so choosing to move on to a broader
     * panel leaves the statement untouched.
     */
    public void applyTo(SqlStatement stmt) {
        // Let the chained instance handle these.
        // No default method
        // to call from here.
        if (commonItem.isChecked()) { return; }
        if (swingItem.isChecked()) { return; }
        CheckBoxField item = selector.getSelected();
        for (int i = 0; i < descriptors.length; ++i) {
            if (item == items[i]) {
                Class type = descriptors[i].getPropertyType();
                // getPropertyType can be null for an indexed property without a plain getter. In
                // that case only the method name is set, and assignTarget keeps its prior value.
                if (type != null) {
                    // A Color property, for example, yields java.awt.Color value.
                    stmt.assignTarget = typeName(type) + " value";
                }
                stmt.methodName = descriptors[i].getReadMethod().getName();
                return;
            }
        }
    }

    /**
     * This method reads the add-on items with isChecked, while applyTo reads the other items
     * through selector.getSelected.
     */
    public boolean isTerminal() {
        // Yield control to some other
        // component...
        if (commonItem.isChecked()) { return false; }
        if (swingItem.isChecked()) { return false; }
        return true;
    }

    /**
     * The two add-on choices go to their own panels; any other selection falls back to
     * WizardPage.nextPage.
     */
    public WizardPage nextPage() {
        if (commonItem.isChecked()) { return new GetPropertyPanel(host); }
        if (swingItem.isChecked()) { return new GetJComponentPropertyPanel(host); }
        return super.nextPage();
    }

    static java.lang.Class jComponentClass;
    static java.lang.Class componentClass;
    static java.lang.Class objectClass;

    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked, so the field
     * initialisers that call this need no try block.
     */
    static Class classForName(java.lang.String string)  {
        try {
            return java.lang.Class.forName(string);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

}
