/*
 * Wraps an AWT Label as a form part that is both the visible component and the owner of its
 * property, visual and listener tabs. LabelPropertiesPanel edits apply to the label immediately.
 * writeTo stores the panel values in a fixed order, readFrom restores them into the panel, and
 * resetProperties copies them back onto the label. generateCode emits a Label declaration with the
 * chosen text and alignment, followed by the visual and listener panels' own lines.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.awt.Label;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * AWT Label component
 *
 */
public class LabelPart extends Label implements SimplicityPart
{
  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual  = new ComponentVisualPanel(this);
  public LabelPropertiesPanel propertyPanel = new LabelPropertiesPanel(this);
  public EventListenerPanel events;
  public ComposerFrame form;
  private int pos;

  public LabelPart(ComposerFrame parent,int docCount)
  {
    form = parent;
    // Built in the constructor because it needs form, which is still null while field initializers
    // run.
    events = new EventListenerPanel(this,form);
    String labelName = new StringBuffer("label").append(docCount).toString();
    this.setText(labelName);
    this.setAlignment(Label.LEFT);

    propertyPanel.nameField.setValue(labelName);
    propertyPanel.textField.setValue(labelName);

    properties.add("Label",propertyPanel);
    properties.add("Visual",visual);
    properties.add("Listeners",events);
   }

  public void writeTo(ObjectOutputStream o) throws Exception
  {
    // readFrom must read these values in exactly this order; the leading version is read and
    // ignored.
    o.writeInt(1); //format version
    o.writeInt(pos);
    o.writeObject( propertyPanel.nameField.getValue());
    o.writeObject( propertyPanel.textField.getValue());
    o.writeInt(propertyPanel.alignmentChoice.getSelectedPosition());
    visual.save(o);
    events.writeState(o);
  }

  public void readFrom(ObjectInputStream i) throws Exception
  {
    i.readInt(); //format version
    pos = i.readInt();
    propertyPanel.nameField.setValue((String)i.readObject());
    propertyPanel.textField.setValue((String)i.readObject());
    propertyPanel.alignmentChoice.selectPosition(i.readInt());
    visual.load(i);
    events.readState(i);
  }

  public void resetProperties()
  {
     this.setText( propertyPanel.textField.getValue());
     // Positions 0, 1 and 2 map to left, right and center; any other value keeps the current
     // alignment.
     switch(propertyPanel.alignmentChoice.getSelectedPosition())
     {
       case 0:this.setAlignment(Label.LEFT);break;
       case 1:this.setAlignment(Label.RIGHT);break;
       case 2:this.setAlignment(Label.CENTER);break;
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
      // Invalidating makes pack size the window from the label's new preferred size; any exception
      // is discarded.
      invalidate();
      Window w = Util.getWindow(this);
      w.pack();
    }
    catch(Exception e) {}
   }

   public synchronized void setCursor(Cursor c)
   {
     if(c == null)
       c = this.getParent().getCursor();

     super.setCursor(c);
   }

  public void generateCode(JavaSourceWriter jsw)
  {
    String name = "Label ";
    // Left is kept as the default when the choice position is outside 0 to 2.
    String state = "Label.LEFT";
    switch(propertyPanel.alignmentChoice.getSelectedPosition())
    {
     case 0:state = "Label.LEFT";break;
     case 1:state = "Label.RIGHT";break;
     case 2:state = "Label.CENTER";break;
    }
    // Any raw newline or carriage return left after Util.escapeJava becomes its two-character
    // escape, so the literal stays on one line. Example: name label2, text Name and position 1
    // give Label label2 = new Label("Name",Label.RIGHT);
    String l = name + getName() + " = new Label(" + "\"" + Util.escapeJava(propertyPanel.textField.getValue()).replace("\n","\\n").replace("\r","\\r") + "\",";
    String n = l + state + ");";
    jsw.addMethodLine(n);
    visual.generateCode(jsw);
    events.writeCode(jsw);
  }
 }
