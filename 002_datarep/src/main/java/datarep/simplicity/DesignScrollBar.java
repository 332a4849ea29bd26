/*
 * A design-time JScrollBar for the composer, holding a ScrollBarProperties panel, a default visual
 * panel and an event listener panel as three tabs. The panel fields carry the part's state.
 * writeTo and readFrom stream them in a fixed order, resetProperties pushes them onto the live
 * scrollbar in range-safe order, and generateCode emits Java for an equivalent bar. pos is only
 * stored, streamed and exposed through getPos and setPos.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Adjustable;
import java.awt.Cursor;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JScrollBar;

/**
 * Design time component for the JScrollBar.
 */
public class DesignScrollBar
   extends JScrollBar
   implements SimplicityPart
{
   public TabbedCardPanel properties = new TabbedCardPanel(); //one tab for JScrollBar properties, one for Visual Visual properties, one for Event listeners.
   public ComponentVisualPanel visual = new DefaultVisual(this);
   public ScrollBarProperties propertiesPanel = new ScrollBarProperties(this);
   public EventListenerPanel events;
   public ComposerFrame form;
   private int pos;

   /**
    * Only the name gets a default here, so id 4 yields jScrollBar4; range and increment defaults
    * come from ScrollBarProperties.
    */
   public DesignScrollBar(ComposerFrame anApp, int anId)
   {
      form = anApp;
      events = new EventListenerPanel(this, anApp);

      propertiesPanel.nameField.setFieldText("jScrollBar" + anId);
      properties.add("JScrollBar", propertiesPanel);
      properties.add("Visual", visual);
      properties.add("Listeners", events);
   }


   /**
    * The order is minimum, maximum, value, visible amount, unit increment, orientation position,
    * then the fire-events flag; readFrom reads exactly this sequence.
    */
   public void writeTo(ObjectOutputStream anOut)
      throws Exception
   {
      anOut.writeInt(1); //this indicates the serialization version the file is written with
      anOut.writeInt(pos);
      anOut.writeObject(propertiesPanel.nameField.getFieldText());
      anOut.writeInt(propertiesPanel.minimumField.getIntValue());
      anOut.writeInt(propertiesPanel.maximumField.getIntValue());
      anOut.writeInt(propertiesPanel.currentValueField.getIntValue());
      anOut.writeInt(propertiesPanel.visibleAmountField.getIntValue());
      anOut.writeInt(propertiesPanel.unitIncrementField.getIntValue());
      anOut.writeInt(propertiesPanel.orientationChoice.getSelectedPosition());
      anOut.writeBoolean(propertiesPanel.fireEventsCheck.isChecked());

      visual.save(anOut);
      events.writeState(anOut);
   }


   /**
    * Fills only the panel fields, turning the numbers back into text; resetProperties is what
    * applies them to the scrollbar.
    */
   public void readFrom(ObjectInputStream anIn)
      throws Exception
   {
      anIn.readInt(); //skip the serialization version
      pos = anIn.readInt();
      propertiesPanel.nameField.setFieldText((String)anIn.readObject());
      propertiesPanel.minimumField.setFieldText(String.valueOf(anIn.readInt()));
      propertiesPanel.maximumField.setFieldText(String.valueOf(anIn.readInt()));
      propertiesPanel.currentValueField.setFieldText(String.valueOf(anIn.readInt()));
      propertiesPanel.visibleAmountField.setFieldText(String.valueOf(anIn.readInt()));
      propertiesPanel.unitIncrementField.setFieldText(String.valueOf(anIn.readInt()));
      propertiesPanel.orientationChoice.selectPosition(anIn.readInt());
      propertiesPanel.fireEventsCheck.setChecked(anIn.readBoolean());

      visual.load(anIn);
      events.readState(anIn);
   }


   public void resetProperties()
   {
      // Any label other than Vertical gives a horizontal bar.
      if (propertiesPanel.orientationChoice.getSelectedLabel().equals("Vertical"))
      {
         setOrientation(Adjustable.VERTICAL);
      }
      else
      {
         setOrientation(Adjustable.HORIZONTAL);
      }
      // The scrollbar model keeps minimum <= value <= value + extent <= maximum. Each setter here
      // is therefore applied against the range left by the one before it, so the value comes
      // after the new range and visible amount.
      setMinimum(propertiesPanel.minimumField.getIntValue());
      setMaximum(propertiesPanel.maximumField.getIntValue());
      setVisibleAmount(propertiesPanel.visibleAmountField.getIntValue());
      setValue(propertiesPanel.currentValueField.getIntValue());
      setUnitIncrement(propertiesPanel.unitIncrementField.getIntValue());
      // The Fire Events While Adjusting check box drives setValueIsAdjusting, both here and in the
      // properties panel.
      setValueIsAdjusting(propertiesPanel.fireEventsCheck.isChecked());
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
      // The arguments follow JScrollBar's orientation, value, extent, minimum, maximum order. With
      // the defaults Vertical, 0, 10, 0, 100 the line is new
      // JScrollBar(JScrollBar.VERTICAL,0,10,0,100);.
      aCodeWriter.addMethodLine("JScrollBar " + getName() + " = new JScrollBar(JScrollBar." +
         propertiesPanel.orientationChoice.getSelectedLabel().toUpperCase() + "," +
         propertiesPanel.currentValueField.getIntValue() + "," +
         propertiesPanel.visibleAmountField.getIntValue() + "," +
         propertiesPanel.minimumField.getIntValue() + "," +
         propertiesPanel.maximumField.getIntValue() + ");");

      if (!propertiesPanel.unitIncrementField.getFieldText().equals(""))
      {
         // The unit increment is copied as raw field text, not through getIntValue, and is written
         // only when that text is non-empty.
         aCodeWriter.addNestedLine(getName() + ".setUnitIncrement(" + propertiesPanel.unitIncrementField.getFieldText() + ");");
      }
      // Only an unchecked box produces a line.
      if (!propertiesPanel.fireEventsCheck.isChecked())
      {
         aCodeWriter.addNestedLine(getName() + ".setValueIsAdjusting(false);");
      }

      visual.generateCode(aCodeWriter);
      events.writeCode(aCodeWriter);
   }


   /**
    * For a DesignScrollBar this is JScrollBar, the component class rather than the design wrapper.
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
