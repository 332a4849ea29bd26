/*
 * A design-time JProgressBar for the composer, holding a properties panel, a default visual panel
 * and an event listener panel as three tabs. The panel fields are the part's state. writeTo and
 * readFrom stream them in one fixed order, resetProperties applies them to the live bar, and
 * generateCode emits Java that rebuilds the bar with only the non-default settings. pos is only
 * stored, streamed and exposed through getPos and setPos.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Design time component for the JProgressBar.
 */
public class DesignProgressBar
   extends JProgressBar
   implements SimplicityPart
{
   public TabbedCardPanel properties = new TabbedCardPanel(); //one tab for JProgressBar properties, one for Visual Visual properties, one for Event listeners.
   public ComponentVisualPanel visual = new DefaultVisual(this);
   public ProgressBarPropertiesPanel propertiesPanel = new ProgressBarPropertiesPanel(this);
   public EventListenerPanel events;
   public ComposerFrame form;
   private int pos;

   /**
    * Only the name field gets a default, so id 2 yields jProgressBar2; the other fields keep the
    * defaults set in ProgressBarPropertiesPanel.
    */
   public DesignProgressBar(ComposerFrame anApp, int anId)
   {
      form = anApp;
      events = new EventListenerPanel(this, anApp);

      propertiesPanel.nameField.setFieldText("jProgressBar" + anId);
      properties.add("JProgressBar", propertiesPanel);
      properties.add("Visual", visual);
      properties.add("Listeners", events);
   }


   /**
    * Numbers are taken from the fields with getIntValue, and booleans from the check boxes;
    * readFrom must read them back in this same sequence.
    */
   public void writeTo(ObjectOutputStream anOut)
      throws Exception
   {
      anOut.writeInt(1); //this indicates the serialization version the file is written with
      anOut.writeInt(pos);
      anOut.writeObject(propertiesPanel.nameField.getFieldText());
      anOut.writeInt(propertiesPanel.minimum.getIntValue());
      anOut.writeInt(propertiesPanel.maximum.getIntValue());
      anOut.writeInt(propertiesPanel.value.getIntValue());
      anOut.writeInt(propertiesPanel.orientation.getSelectedPosition());
      anOut.writeBoolean(propertiesPanel.paintString.isChecked());
      anOut.writeBoolean(propertiesPanel.paintBorder.isChecked());
      anOut.writeObject(propertiesPanel.customString.getFieldText());

      visual.save(anOut);
      events.writeState(anOut);
   }


   /**
    * Restores the numbers as text into the panel fields; the bar itself is unchanged until
    * resetProperties runs.
    */
   public void readFrom(ObjectInputStream anIn)
      throws Exception
   {
      anIn.readInt(); //skip the serialization version
      pos = anIn.readInt();
      propertiesPanel.nameField.setFieldText((String)anIn.readObject());
      propertiesPanel.minimum.setFieldText(String.valueOf(anIn.readInt()));
      propertiesPanel.maximum.setFieldText(String.valueOf(anIn.readInt()));
      propertiesPanel.value.setFieldText(String.valueOf(anIn.readInt()));
      propertiesPanel.orientation.selectPosition(anIn.readInt());
      propertiesPanel.paintString.setChecked(anIn.readBoolean());
      propertiesPanel.paintBorder.setChecked(anIn.readBoolean());
      propertiesPanel.customString.setFieldText((String)anIn.readObject());

      visual.load(anIn);
      events.readState(anIn);
   }


   public void resetProperties()
   {
      // Any label other than Vertical, including no match, gives a horizontal bar.
      if (propertiesPanel.orientation.getSelectedLabel().equals("Vertical"))
      {
         setOrientation(SwingConstants.VERTICAL);
      }
      else
      {
         setOrientation(SwingConstants.HORIZONTAL);
      }
      // The progress model keeps minimum <= value <= maximum. Each setter here is applied against
      // the range left by the one before it, so the value comes after the new range.
      setMinimum(propertiesPanel.minimum.getIntValue());
      setMaximum(propertiesPanel.maximum.getIntValue());
      setValue(propertiesPanel.value.getIntValue());
      setBorderPainted(propertiesPanel.paintBorder.isChecked());
      setStringPainted(propertiesPanel.paintString.isChecked());
      setString(propertiesPanel.customString.getFieldText());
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
    * Invalidating first makes the window's pack recompute sizes. Any exception while finding or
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
      // The orientation label is upper-cased into a JProgressBar constant. For example, Vertical,
      // 0 and 100 with name jProgressBar1 give JProgressBar jProgressBar1 = new
      // JProgressBar(JProgressBar.VERTICAL,0,100);.
      aCodeWriter.addMethodLine("JProgressBar " + getName() + " = new JProgressBar(JProgressBar." +
         propertiesPanel.orientation.getSelectedLabel().toUpperCase() + "," +
         propertiesPanel.minimum.getIntValue() + "," +
         propertiesPanel.maximum.getIntValue() + ");");

      // The value line is written only when its field text is non-empty.
      if (!propertiesPanel.value.getFieldText().equals(""))
      {
         aCodeWriter.addNestedLine(getName() + ".setValue(" + propertiesPanel.value.getIntValue() + ");");
      }
      if (!propertiesPanel.customString.getFieldText().equals(""))
      {
         aCodeWriter.addNestedLine(getName() + ".setString(\"" + Util.escapeJava(propertiesPanel.customString.getFieldText()) + "\");");
      }
      // JProgressBar paints no string and does paint its border by default, so only the departures
      // from those defaults are emitted.
      if (propertiesPanel.paintString.isChecked())
      {
         aCodeWriter.addNestedLine(getName() + ".setStringPainted(true);");
      }
      if (!propertiesPanel.paintBorder.isChecked())
      {
         aCodeWriter.addNestedLine(getName() + ".setBorderPainted(false);");
      }

      visual.generateCode(aCodeWriter);
      events.writeCode(aCodeWriter);
   }


   /**
    * For a DesignProgressBar this is JProgressBar, the component class rather than the design
    * wrapper.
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
