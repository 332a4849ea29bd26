/*
 * Wraps an AWT Checkbox as an editable form part: the part is itself the live component in the
 * composer, and its property, visual and listener panels sit as tabs in one TabbedCardPanel. Edits
 * in CheckboxPropertiesPanel change the checkbox at once. writeTo and readFrom move the same panel
 * values through an object stream in a fixed order, and resetProperties then copies them back onto
 * the checkbox. generateCode turns those values into Java source lines.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Checkbox;
import java.awt.Cursor;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * AWT Checkbox component
 *
 */
public class CheckboxPart extends Checkbox implements SimplicityPart
{
  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual  = new ComponentVisualPanel(this);
  public CheckboxPropertiesPanel propertyPanel = new
                                            CheckboxPropertiesPanel(this);
  public EventListenerPanel events;
  public ComposerFrame form;
  private int pos;

  public CheckboxPart(ComposerFrame parent,int docCount)
  {
    form = parent;
    // Created here rather than at its declaration because it needs form, which field initializers
    // would still see as null.
    events = new EventListenerPanel(this,form);
    String checkboxName = new StringBuffer("checkbox").append(docCount).toString();
    this.setLabel(checkboxName);

    this.setState(true);

    propertyPanel.nameField.setValue(checkboxName);
    propertyPanel.textField.setValue(checkboxName);

    properties.add("Checkbox",propertyPanel);
    properties.add("Visual",visual);
    properties.add("Listeners",events);

   }

  public void writeTo(ObjectOutputStream o) throws Exception
  {
    // readFrom must read these values back in exactly this order; the leading version number is
    // read there but not checked.
    o.writeInt(1); //format version
    o.writeInt(pos);
    o.writeObject( propertyPanel.nameField.getValue());
    o.writeObject( propertyPanel.textField.getValue());
    o.writeInt(propertyPanel.stateChoice.getSelectedPosition());
    visual.save(o);
    events.writeState(o);
  }

  public void readFrom(ObjectInputStream i) throws Exception
  {
    i.readInt(); //format version
    pos = i.readInt();
    propertyPanel.nameField.setValue((String)i.readObject());
    propertyPanel.textField.setValue((String)i.readObject());
    propertyPanel.stateChoice.selectPosition(i.readInt());
    visual.load(i);
    events.readState(i);
  }

  public void resetProperties()
  {
     this.setLabel(propertyPanel.textField.getValue());
     // Position 0 means checked and 1 unchecked; any other position leaves the current state
     // unchanged.
     switch(propertyPanel.stateChoice.getSelectedPosition())
     {
       case 0:this.setState(true);break;
       case 1:this.setState(false);break;
     }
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
    return propertyPanel.nameField.getValue();
  }

  public Object getPart()
  {
   return this;
  }

  public Class getClazz()
  {
   // Reports the plain AWT Checkbox class rather than this subclass.
   return this.getClass().getSuperclass();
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
    try
    {
      // Invalidating first makes the window's pack recompute this checkbox's size for its new
      // label; any exception on the way is discarded.
      invalidate();
      Window w = Util.getWindow(this);
      w.pack();
    }
    catch(Exception e) {}
   }

   public synchronized void setCursor(Cursor c)
   {
     // A null cursor falls back to the parent's cursor instead of clearing it.
     if(c == null)
       c = this.getParent().getCursor();

     super.setCursor(c);
   }

  public void generateCode(JavaSourceWriter jsw)
  {
    String name = "Checkbox ";
    String state = "false";
    if(propertyPanel.stateChoice.getSelectedPosition() == 0)
       state = "true";
    // Example: name checkbox3, text Hi and position 0 give Checkbox checkbox3 = new
    // Checkbox("Hi",true); any other position gives false.
    String l = name + getName() + " = new Checkbox(" + "\"" + Util.escapeJava(propertyPanel.textField.getValue()) + "\","+state;
    String n = l + ");";
    jsw.addMethodLine(n);
    visual.generateCode(jsw);
    events.writeCode(jsw);
  }
 }
