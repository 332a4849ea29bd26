/*
 * A design-time ValidatedTextField for the composer, carrying a properties panel, a visual panel
 * and an event listener panel as three tabs. The constructor presets text-field visuals. The panel
 * fields are the part's state: writeTo and readFrom stream them in a fixed order, and
 * resetProperties applies them to the live field. generateCode maps the chosen validation label to
 * a ValidatedTextField constant name when it writes the Java source. pos is only stored, streamed
 * and exposed through getPos and setPos.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.common.ValidatedTextField;

import java.awt.Cursor;
import java.awt.SystemColor;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Design time component for the ValidatedTextField.
 */
public class DesignValidatedTextField
   extends ValidatedTextField
   implements SimplicityPart
{
   public TabbedCardPanel properties = new TabbedCardPanel(); //one tab for ValidatedTextField properties, one for Visual Visual properties, one for Event listeners.
   public ComponentVisualPanel visual = new ComponentVisualPanel(this);
   public ValidatedTextFieldProperties propertiesPanel = new ValidatedTextFieldProperties(this);
   public EventListenerPanel events;
   public ComposerFrame form;
   private int pos;

   /**
    * The id gives the field's text, the name and the text property the same default, so id 5
    * yields validated5 in all three.
    */
   public DesignValidatedTextField(ComposerFrame anApp, int anId)
   {
      form = anApp;
      events = new EventListenerPanel(this, anApp);

      String insert = "validated" + anId;
      setText(insert);
      propertiesPanel.nameField.setFieldText(insert);
      propertiesPanel.textField.setFieldText(insert);
      properties.add("ValidatedTextField", propertiesPanel);
      properties.add("Visual", visual);
      properties.add("Listeners", events);

      // Sets a text cursor and the system window colours as the visual defaults, with names stored
      // beside the colour values. The apply calls push the colours onto the field at once instead
      // of waiting for the visual panel.
      visual.cursor.setCursorValue(new Cursor(Cursor.TEXT_CURSOR));
      visual.backgroundColor.setColorValue(SystemColor.window);
      visual.foregroundColor.setColorValue(SystemColor.windowText);
      visual.backgroundColor.setColorName("window");
      visual.foregroundColor.setColorName("windowText");
      visual.applyBackground();
      visual.applyForeground();
   }


   /**
    * The order is name, text, editable, echo enabled, echo char, columns, validation position;
    * readFrom must read it back the same way.
    */
   public void writeTo(ObjectOutputStream anOut)
      throws Exception
   {
      anOut.writeInt(1); //this indicates the serialization version the file is written with
      anOut.writeInt(pos);
      anOut.writeObject(propertiesPanel.nameField.getFieldText());
      anOut.writeObject(propertiesPanel.textField.getFieldText());
      anOut.writeBoolean(propertiesPanel.editableCheck.isChecked());
      anOut.writeBoolean(propertiesPanel.enableCheck.isChecked());
      anOut.writeChar(propertiesPanel.echoCharField.getCharValue());
      anOut.writeInt(propertiesPanel.columnsField.getIntValue());
      // The choice position is saved, not its label, so the order of the choice entries in
      // ValidatedTextFieldProperties is part of the file format.
      anOut.writeInt(propertiesPanel.validationTypeChoice.getSelectedPosition());

      visual.save(anOut);
      events.writeState(anOut);
   }


   /**
    * Restores the fields only; the char and int values come back as field text.
    */
   public void readFrom(ObjectInputStream anIn)
      throws Exception
   {
      anIn.readInt(); //skip the serialization version
      pos = anIn.readInt();
      propertiesPanel.nameField.setFieldText((String)anIn.readObject());
      propertiesPanel.textField.setFieldText((String)anIn.readObject());
      propertiesPanel.editableCheck.setChecked(anIn.readBoolean());
      propertiesPanel.enableCheck.setChecked(anIn.readBoolean());
      propertiesPanel.echoCharField.setFieldText(String.valueOf(anIn.readChar()));
      propertiesPanel.columnsField.setFieldText(String.valueOf(anIn.readInt()));
      propertiesPanel.validationTypeChoice.selectPosition(anIn.readInt());

      visual.load(anIn);
      events.readState(anIn);
   }


   public void resetProperties()
   {
      // The validation type is set before the text, so setText runs with the new type already in
      // place.
      setValidationType(propertiesPanel.validationTypeChoice.getSelectedPosition());

      String text = propertiesPanel.textField.getFieldText();
      if (propertiesPanel.enableCheck.isChecked())
      {
         setEchoChar(propertiesPanel.echoCharField.getCharValue());
      }
      else
      {
         setEchoChar((char)0); //turn off echo char to display plain text
      }
      // The text is set after the echo char changes, the same order the properties panel's
      // listeners use.
      setText(text);
      setColumns(propertiesPanel.columnsField.getIntValue());
      setEditable(propertiesPanel.editableCheck.isChecked());
   }


   public int getPos()
   {
      return pos;
   }


   public void setPos(int aPos)
   {
      pos = aPos;
   }


   public String getName()
   {
      return propertiesPanel.nameField.getFieldText();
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
    * Invalidating first lets the window's pack recompute sizes. Any exception while finding or
    * packing the window is ignored.
    */
   public void pack()
   {
      try
      {
         invalidate();
         Window win = Util.getWindow(this);
         win.pack();
      }
      catch (Exception e) {}
   }


   public synchronized void setCursor(Cursor aCursor)
   {
      if (aCursor == null)
      {
         aCursor = getParent().getCursor();
      }
      super.setCursor(aCursor); //a null cursor falls back to the parent's cursor
   }


   public void generateCode(JavaSourceWriter aCodeWriter)
   {
      // Spaces become underscores before upper-casing, so Social Security gives SOCIAL_SECURITY.
      // The two labels whose constant names differ are remapped: Zip+4 gives ZIP+4 and then ZIP4,
      // and Dollar amount gives DOLLAR_AMOUNT and then DOLLAR.
      String formatType = propertiesPanel.validationTypeChoice.getSelectedLabel().replace(' ', '_').toUpperCase();
      if (formatType.equals("ZIP+4"))
      {
         formatType = "ZIP4";
      }
      else if (formatType.equals("DOLLAR_AMOUNT"))
      {
         formatType = "DOLLAR";
      }

      String cols = Integer.toString(propertiesPanel.columnsField.getIntValue());

      // The constructor call takes the validation constant, the escaped text in quotes and the
      // column count.
      aCodeWriter.addMethodLine("ValidatedTextField " + getName() + " = new ValidatedTextField(ValidatedTextField." +
         formatType + "," + "\"" + Util.escapeJava(propertiesPanel.textField.getFieldText()) + "\"," + cols + ");");

      if (!propertiesPanel.editableCheck.isChecked())
      {
         aCodeWriter.addNestedLine(getName() + ".setEditable(false);");
      }

      // The setEchoChar line is written only when echo is enabled; the char is escaped and placed
      // in single quotes.
      if (propertiesPanel.enableCheck.isChecked())
      {
         char echo = propertiesPanel.echoCharField.getCharValue();
         aCodeWriter.addNestedLine(getName() + ".setEchoChar('" + Util.escapeChar(String.valueOf(echo)) + "');");
      }

      visual.generateCode(aCodeWriter);
      events.writeCode(aCodeWriter);
   }



   /**
    * For a DesignValidatedTextField this is ValidatedTextField, the component class rather than
    * the design wrapper.
    */
   public Class getClazz()
   {
      return getClass().getSuperclass();
   }
   
   public Object getPart()
   {
   	 return this;
   }
}
