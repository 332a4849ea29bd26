/*
 * Represents an AWT Button in the designer, and the button itself is the part. Its name and label
 * come from the properties panel, whose name and text fields start as "button" plus the document
 * count. resetProperties copies the text field back to the label, and writeTo and readFrom save
 * the fields together with the visual and listener panels. generateCode emits a matching Button
 * construction.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * AWT Button component
 *
 */
public class ButtonPart extends Button implements SimplicityPart
{
  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual  = new ComponentVisualPanel(this);
  public ButtonPropertiesPanel propertiesPanel = new ButtonPropertiesPanel(this);
  public EventListenerPanel events;
  public ComposerFrame form;
  private int pos;

  public ButtonPart(ComposerFrame parent,int docCount)
  {
    form = parent;
    // EventListenerPanel needs form, which is still null while field initializers run.
    events = new EventListenerPanel(this,form);
    // docCount 3 gives "button3", which becomes the label, the object name and the text. pos is
    // not set here and stays 0 until setPos or readFrom.
    String buttonName = new StringBuffer("button").append(docCount).toString();
    this.setLabel(buttonName);

    propertiesPanel.nameField.setValue(buttonName);
    propertiesPanel.textField.setValue(buttonName);

    properties.add("Button",propertiesPanel);
    properties.add("Visual",visual);
    properties.add("Listeners",events);
  }

  public void writeTo(ObjectOutputStream o) throws Exception
  {
    // readFrom reads back version, pos, name, text, visual state and listener state in exactly
    // this order.
    o.writeInt(1); //format version
    o.writeInt(pos);
    o.writeObject( propertiesPanel.nameField.getValue());
    o.writeObject( propertiesPanel.textField.getValue());
    visual.save(o);
    events.writeState(o);
  }

  public void readFrom(ObjectInputStream i) throws Exception
  {
    i.readInt(); //format version
    pos = i.readInt();
    propertiesPanel.nameField.setValue((String)i.readObject());
    propertiesPanel.textField.setValue((String)i.readObject());
    visual.load(i);
    events.readState(i);
  }

  public void resetProperties()
  {
     // Only the label is refreshed; the object name is read from the name field whenever getName
     // is called.
     this.setLabel(propertiesPanel.textField.getValue());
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
    return propertiesPanel.nameField.getValue();
  }

  public Object getPart()
  {
   return this;
  }

  public Class getClazz()
  {
   // Reports plain Button rather than this class.
   return Button.class;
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

  /**
   * Repacks the enclosing window; any exception is swallowed.
   */
  public void pack()
  {
    try
    {
      invalidate();
      Window w = Util.getWindow(this);
      w.pack();
    }
    catch(Exception e) {}
  }

  public synchronized void setCursor(Cursor c)
  {
    // A null cursor is replaced by the parent's cursor, so the button needs a parent in that case.
    if(c == null)
      c = this.getParent().getCursor();
    super.setCursor(c);
  }

  public void generateCode(JavaSourceWriter jsw)
  {
    // The text is escaped for a Java string literal, so text OK with the name button3 yields:
    // Button button3 = new Button("OK");
    jsw.addMethodLine("Button " + getName() + " = new Button(\"" + Util.escapeJava(propertiesPanel.textField.getValue()) + "\");");
    visual.generateCode(jsw);
    events.writeCode(jsw);
  }
}
