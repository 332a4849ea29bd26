/*
 * Wraps an imported JavaBean for the designer: the bean component fills the panel, and the tabs
 * show its name, class, properties, visual settings and listeners. setBean loads and instantiates
 * the class through the IDE's bean class loader. The palette constructor calls it directly; the
 * design-file constructor leaves it to readFrom. Visual settings made on the panel are passed on
 * to the bean, and generateCode writes a no-argument construction of the bean's class.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.ide.SimplicityIde;
import datarep.lawt.ItemList;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Design-time holder of an imported JavaBean: the bean instance fills the
 * panel. The bean class comes from the IDE's bean class loader; the part
 * reports the bean's class and instance, so listeners and the symbol table
 * work on the bean itself.
 */
public class BeanDescriptor extends Panel implements SimplicityPart, TextListener
{
  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual = new ComponentVisualPanel(this);
  public EventListenerPanel events;
  public ComposerFrame main;
  public String className = "";
  public Class beanClass;
  public Component bean;
  private int pos;

  GroupBoxPanel beanPanel = new GroupBoxPanel("Bean Properties");
  public NumericField nameField = new NumericField(18,"",25);
  TitleLabel classLabel = new TitleLabel("");
  ItemList propertyList = new ItemList(8,false);

  // a bean chosen on the palette
  public BeanDescriptor(ComposerFrame main, int pos, String className)
  {
    this(main,pos);
    setBean(className);
    // The default name is the simple class name plus pos, so class a.b.Gauge at pos 2 becomes
    // gauge2.
    nameField.setValue(simpleName(className) + pos);
  }

  // a bean read from a design file; readFrom sets the class
  public BeanDescriptor(ComposerFrame main, int pos)
  {
    super(new BorderLayout());
    this.main = main;
    this.pos = pos;
    beanPanel.setLayout(new LeftSideLayout());
    beanPanel.add(new TitleLabel("Object name"));
    beanPanel.add(nameField);
    beanPanel.add(new Spacer(5,5));
    beanPanel.add(new TitleLabel("Bean class"));
    beanPanel.add(classLabel);
    beanPanel.add(new Spacer(5,5));
    beanPanel.add(new TitleLabel("Properties"));
    beanPanel.add(propertyList);
    properties.add("Bean",beanPanel);
    properties.add("Visual",visual);
    nameField.addTextListener(this);
  }

  // the class name without its package, starting lower case
  static String simpleName(String className)
  {
    String s = className.substring(className.lastIndexOf('.')+1);
    // "a.b.Gauge" gives "gauge", and an undotted "Gauge" gives the same because lastIndexOf
    // returns -1. A name ending in a dot leaves an empty string and falls back to "bean".
    return s.length() == 0 ? "bean" : Character.toLowerCase(s.charAt(0)) + s.substring(1);
  }

  // load and make the bean, list its properties and its listeners
  void setBean(String name)
  {
    className = name;
    classLabel.setText(name);
    // Drops any earlier bean from the panel before the new one is added.
    removeAll();
    try {
      beanClass = Class.forName(name,true,SimplicityIde.settings.getIDE().getBeanLoader());
      // If the class cannot be loaded or instantiated, or is not a Component, this throws and the
      // catch takes over: it shows a Label with the class name and reports Label as the class.
      bean = (Component)beanClass.newInstance();
      add("Center",bean);
      PropertyDescriptor[] props = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
      for (int j=0;j<props.length;j++){
        propertyList.add(props[j].getName());
      }
    } catch (Throwable e){
      System.out.println("Can't load bean "+name+": "+e);
      beanClass = Label.class;
      bean = new Label(name);
      add("Center",bean);
    }
    // The listener panel is built only after beanClass and bean hold their final values, on both
    // the normal and the fallback path.
    events = new EventListenerPanel(this,main);
    properties.add("Listeners",events);
  }

  public void textValueChanged(TextEvent e)
  {
    // Every edit of the name field asks the frame to rename the current part.
    main.renameCurrent(nameField);
  }

  public void writeTo(ObjectOutputStream o) throws Exception
  {
    // readFrom must read the same fields in the same order: version, pos, class name, object name,
    // visual state, listener state.
    o.writeInt(1); //format version
    o.writeInt(pos);
    o.writeObject(className);
    o.writeObject(nameField.getValue());
    visual.save(o);
    events.writeState(o);
  }

  public void readFrom(ObjectInputStream i) throws Exception
  {
    i.readInt(); //format version
    pos = i.readInt();
    // setBean must run before events.readState, because setBean is what creates the events panel.
    setBean((String)i.readObject());
    nameField.setValue((String)i.readObject());
    visual.load(i);
    events.readState(i);
  }

  public void resetProperties()
  {
  }

  public int getPos()
  {
    return pos;
  }

  public void setPos(int i)
  {
    pos = i;
  }

  public String getName()
  {
    return nameField.getValue();
  }

  public Object getPart()
  {
    return bean;
  }

  public Class getClazz()
  {
    return beanClass;
  }

  public TabbedCardPanel getProperties()
  {
    return properties;
  }

  public ComponentVisualPanel getVisual()
  {
    return visual;
  }

  public EventListenerPanel getEvents()
  {
    return events;
  }

  public void pack()
  {
    try {
      invalidate();
      Util.getWindow(this).pack();
    } catch (Exception e) {}
  }

  // visual settings are passed on to the bean
  public void setBackground(Color c)
  {
    super.setBackground(c);
    // bean is null until setBean has run, as with the design-file constructor before readFrom,
    // hence the guard.
    if (bean != null) bean.setBackground(c);
  }

  public void setForeground(Color c)
  {
    super.setForeground(c);
    if (bean != null) bean.setForeground(c);
  }

  public void setFont(Font f)
  {
    super.setFont(f);
    if (bean != null) bean.setFont(f);
  }

  public synchronized void setCursor(Cursor c)
  {
    // A null cursor takes the parent's cursor when there is a parent, and the same cursor goes to
    // the bean.
    if (c == null && getParent() != null)
      c = getParent().getCursor();
    super.setCursor(c);
    if (bean != null) bean.setCursor(c);
  }

  public void generateCode(JavaSourceWriter jsw)
  {
    // The fully qualified class name serves as both the type and the constructor, for example
    // "a.b.Gauge gauge2 = new a.b.Gauge();".
    jsw.addMethodLine(className + " " + getName() + " = new " + className + "();");
    visual.generateCode(jsw);
    events.writeCode(jsw);
  }
}
