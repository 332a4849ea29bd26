/*
 * The JScrollBar editing panel lays out name, orientation and fire-events, then the range fields,
 * then visible amount and unit increment in three stacked groups. Its fields are read by
 * DesignScrollBar for saving, resetting and code generation. Its listeners also apply each edit to
 * the owning scrollbar at once, re-applying the typed value after any range change so the model's
 * clamping does not lose it.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.Adjustable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Properties panel for the JScrollBar. Controls the properties that affect the look of the JScrollBar.
 */
class ScrollBarProperties
   extends GroupBoxPanel
   implements TextListener,ItemListener
{
   private DesignScrollBar owner;
   public NumericField nameField = new NumericField(18, "", 25);
   public ChoiceBox orientationChoice = new ChoiceBox();
   /**
    * The defaults of value 0, visible amount 10, range 0 to 100 and unit increment 1 also become a
    * new scrollbar's saved and generated values.
    */
   public NumericField currentValueField = new NumericField(3, "0", 8);
   public NumericField visibleAmountField = new NumericField(3, "10", 8);
   public NumericField minimumField = new NumericField(3, "0", 8);
   public NumericField maximumField = new NumericField(3, "100", 8);
   public NumericField unitIncrementField = new NumericField(3, "1", 8);
   public CheckBoxField fireEventsCheck = new CheckBoxField("Fire Events While Adjusting", true);

   public ScrollBarProperties(DesignScrollBar anOwner)
   {
      super("JScrollBar Properties");
      owner = anOwner;
      // Entry order matters: orientationChoice positions are what DesignScrollBar saves, so
      // Vertical is position 0 and Horizontal position 1.
      orientationChoice.addEntry("Vertical");
      orientationChoice.addEntry("Horizontal");

      LayoutPanel labelPanel = new LayoutPanel(new LeftSideLayout()); //this panel contains the name, orientation and fire events properties
      labelPanel.add(new TitleLabel("Object Name"));
      labelPanel.add(nameField);
      labelPanel.add(new Spacer(5, 5));
      labelPanel.add(new TitleLabel("Orientation"));
      labelPanel.add(orientationChoice);
      labelPanel.add(fireEventsCheck);

      LayoutPanel rangePanel = new LayoutPanel(new LeftSideLayout());
      rangePanel.add(new TitleLabel("Current Value"));
      rangePanel.add(currentValueField);
      rangePanel.add(new Spacer(5, 5));
      rangePanel.add(new TitleLabel("Minimum Value"));
      rangePanel.add(minimumField);
      rangePanel.add(new Spacer(5, 5));
      rangePanel.add(new TitleLabel("Maximum Value"));
      rangePanel.add(maximumField);

      LayoutPanel amountPanel = new LayoutPanel(new LeftSideLayout());
      amountPanel.add(new TitleLabel("Visible Amount"));
      amountPanel.add(visibleAmountField);
      amountPanel.add(new Spacer(5, 5));
      amountPanel.add(new TitleLabel("Unit Increment"));
      amountPanel.add(unitIncrementField);

      setLayout(new BottomLayout(0, 15)); //add the components to this container SEQUENTIALLY
      add(labelPanel);
      add(rangePanel);
      add(amountPanel);

      nameField.addFieldListener(this);
      currentValueField.addFieldListener(this);
      visibleAmountField.addFieldListener(this);
      minimumField.addFieldListener(this);
      maximumField.addFieldListener(this);
      unitIncrementField.addFieldListener(this);

      orientationChoice.addItemListener(this);
      fireEventsCheck.addItemListener(this);
   }


   /**
    * Each typed number goes to the matching scrollbar setter; the checks are not exclusive, so one
    * event can trigger the setter and then the value re-apply below.
    */
   public void textValueChanged(TextEvent e)
   {
      if (e.getSource() == nameField)
      {
         owner.form.updatePartName(nameField);
      }
      if (e.getSource() == currentValueField)
      {
         owner.setValue(currentValueField.getIntValue());
      }
      if (e.getSource() == minimumField)
      {
         owner.setMinimum(minimumField.getIntValue());
      }
      if (e.getSource() == maximumField)
      {
         owner.setMaximum(maximumField.getIntValue());
      }
      if (e.getSource() == visibleAmountField)
      {
         owner.setVisibleAmount(visibleAmountField.getIntValue());
      }
      // a new range takes the value typed before it, as far as the range holds it
      if (e.getSource() == minimumField || e.getSource() == maximumField || e.getSource() == visibleAmountField)
      {
         // With value 90 and visible amount 10, lowering the maximum to 50 makes the model clamp
         // the value to 40. Raising the maximum back to 100 then restores 90 from the field
         // instead of leaving 40.
         owner.setValue(currentValueField.getIntValue());
      }
      if (e.getSource() == unitIncrementField)
      {
         owner.setUnitIncrement(unitIncrementField.getIntValue());
      }

      // Invalidating and then validating the parent lays the bar out again at its new size.
      owner.invalidate(); //recompute size
      try
      {
         owner.getParent().validate();
      } //the scrollbar may not be in a container yet
      catch (NullPointerException npe) {}
   }


   /**
    * Any label other than Vertical gives a horizontal bar. Every item event ends in a re-pack of
    * the window.
    */
   public void itemStateChanged(ItemEvent e)
   {
      if (e.getSource() == orientationChoice)
      {
         if (orientationChoice.getSelectedLabel().equals("Vertical"))
         {
            owner.setOrientation(Adjustable.VERTICAL);
         }
         else
         {
            owner.setOrientation(Adjustable.HORIZONTAL);
         }
      }
      if (e.getSource() == fireEventsCheck)
      {
         owner.setValueIsAdjusting(fireEventsCheck.isChecked());
      }
      owner.pack();
   }
}
