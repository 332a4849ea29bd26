package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.awt.TextField;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * AWT TextField component
 *
 */
public class TextFieldPart extends TextField implements SimplicityPart
{

  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual  = new ComponentVisualPanel(this);
  public TextFieldPropertiesPanel propertyPanel = new TextFieldPropertiesPanel(this);
  public EventListenerPanel events;
  public ComposerFrame form;
  private int pos;


  public TextFieldPart(ComposerFrame parent,int docCount)
  {
    form = parent;
    events = new EventListenerPanel(this,form);
    String textFieldName = new StringBuffer("textField").append(docCount).toString();
    this.setText(textFieldName);

    propertyPanel.nameField.setValue(textFieldName);
    propertyPanel.textValueField.setValue(textFieldName);

    properties.add("TextField",propertyPanel);
    properties.add("Visual",visual);
    properties.add("Listeners",events);

     ((ComponentVisualPanel)visual).cursor.selectCursor(new Cursor(2));
     ((ComponentVisualPanel)visual).backgroundColor.selectColor("window");
     ((ComponentVisualPanel)visual).foregroundColor.selectColor("windowText");
     visual.applyBackground();
     visual.applyForeground();
   }

  public void writeTo(ObjectOutputStream o) throws Exception
  {
    o.writeInt(1); //format version
    o.writeInt(pos);
    o.writeObject( propertyPanel.nameField.getValue());
    o.writeObject( propertyPanel.textValueField.getValue());
    o.writeBoolean(propertyPanel.editableBox.isChecked());
    o.writeBoolean(propertyPanel.enableBox.isChecked());
    o.writeChar(propertyPanel.echoField.getCharValue());
    o.writeInt(propertyPanel.columnsField.getIntValue());
    visual.save(o);
    events.writeState(o);
  }

  public void readFrom(ObjectInputStream i) throws Exception
  {
    i.readInt(); //format version
    pos = i.readInt();
    propertyPanel.nameField.setValue((String)i.readObject());
    propertyPanel.textValueField.setValue((String)i.readObject());
    propertyPanel.editableBox.setChecked(i.readBoolean());
    propertyPanel.enableBox.setChecked(i.readBoolean());
    propertyPanel.echoField.setValue(String.valueOf(i.readChar()));
    propertyPanel.columnsField.setValue(String.valueOf(i.readInt()));
    visual.load(i);
    events.readState(i);
  }

  public void resetProperties()
  {
    if(propertyPanel.enableBox.isChecked())
       this.setEchoChar(propertyPanel.echoField.getCharValue());
    else
       this.setEchoChar('\u0000');
    this.setText( propertyPanel.textValueField.getValue());
    this.setColumns(propertyPanel.columnsField.getIntValue());
    this.setEditable(propertyPanel.editableBox.isChecked());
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
    String name = "TextField ";
    String columns = Integer.toString(propertyPanel.columnsField.getIntValue());
    String l = name + getName() + " = new TextField(" + "\"" + Util.escapeJava(propertyPanel.textValueField.getValue()) + "\","+columns;
    String n = l + ");";
    jsw.addMethodLine(n);
    if(!propertyPanel.editableBox.isChecked())
    {
     n=getName()+".setEditable(false);";
     jsw.addNestedLine(n);
    }
    if(propertyPanel.enableBox.isChecked())
    {
    char echo = propertyPanel.echoField.getCharValue();
    n=getName()+".setEchoChar('"+Util.escapeChar(String.valueOf(echo))+"');";
    jsw.addNestedLine(n);
    }

    visual.generateCode(jsw);
    events.writeCode(jsw);
  }
 }
