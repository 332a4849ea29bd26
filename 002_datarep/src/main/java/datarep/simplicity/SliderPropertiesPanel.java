/*
 * Edits the properties of one SliderComponent and pushes each change straight onto the live
 * JSlider. The constructor builds three groups of fields, starting them at value 50, minimum 0,
 * maximum 100 with Horizontal chosen, and registers this panel on each field. Text edits update
 * range, value, tick spacing, knob extent or the object name, then relay out the slider's parent.
 * Orientation and checkbox changes set their matching slider flag and then pack the slider.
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

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JSlider;

class SliderPropertiesPanel extends GroupBoxPanel
                           implements TextListener, ItemListener {

  /**
   * Edited slider; its owner is told of object name changes.
   */
  private SliderComponent slider;

  public NumericField   objectName   = new NumericField(18, "", 25);
  public ChoiceBox orientation = new ChoiceBox();
  public NumericField   value        = new NumericField(3, "50",8);
  public NumericField   knobSize     = new  NumericField(3,"",8);
  public NumericField   minimum      = new NumericField(3,"0",8);
  public NumericField   maximum      = new NumericField(3,"100",8);
  public NumericField   majorSpacing = new   NumericField(3,"",8);
  public NumericField   minorSpacing = new  NumericField(3,"",8);

  public CheckBoxField  paintTicks   = new CheckBoxField("Paint Ticks", false);
  public CheckBoxField  paintLabels  = new CheckBoxField("Paint Labels", false);
  public CheckBoxField  snapToTicks  = new CheckBoxField("Snap to Ticks", true);
  public CheckBoxField  invertTickOrder = new CheckBoxField("Invert Tick Order", false);
  /**
   * Starts checked; itemStateChanged passes its state to setValueIsAdjusting.
   */
  public CheckBoxField  fireEventsWhileAdjusting = new CheckBoxField("Fire Events While Adjusting", true);


  public SliderPropertiesPanel(SliderComponent slider) {
    super("JSlider Properties");
    this.slider = slider;

    orientation.addOption("Vertical");
    orientation.addOption("Horizontal");
    // Index 1 is Horizontal; the orientation handler compares the option text, not this index.
    orientation.selectIndex(1);


    
    // first panel:

    Container panel1 = new LayoutPanel(new LeftSideLayout());
    panel1.add(new TitleLabel("Object Name"));
    panel1.add(objectName);
    panel1.add(new Spacer(5, 5));
    panel1.add(new TitleLabel("Orientation"));
    panel1.add(orientation);
    panel1.add(new Spacer(5, 5));
    panel1.add(paintTicks);
    panel1.add(paintLabels);
    panel1.add(snapToTicks);
    panel1.add(invertTickOrder);
    panel1.add(fireEventsWhileAdjusting);

// second panel:

    Container panel2 = new LayoutPanel(new LeftSideLayout());
    panel2.add(new TitleLabel("Current Value"));
    panel2.add(value);
    panel2.add(new Spacer(5, 5));
    panel2.add(new TitleLabel("Minimum Value"));
    panel2.add(minimum);
    panel2.add(new Spacer(5, 5));
    panel2.add(new TitleLabel("Maximum Value"));
    panel2.add(maximum);

// third panel:

    Container panel3 = new LayoutPanel(new LeftSideLayout());
    panel3.add(new TitleLabel("Knob size"));
    panel3.add(knobSize);
    panel3.add(new Spacer(5, 5));
    panel3.add(new TitleLabel("Major Spacing"));
    panel3.add(majorSpacing);
    panel3.add(new Spacer(5, 5));
    panel3.add(new TitleLabel("Minor Spacing"));
    panel3.add(minorSpacing);


    setLayout(new BottomLayout(0, 15));
    add(panel1);
    add(panel2);
    add(panel3);

    // Field edits are handled in textValueChanged, and choice or checkbox changes in
    // itemStateChanged.
    objectName.registerTextListener(this);
    value.registerTextListener(this);
    knobSize.registerTextListener(this);
    minimum.registerTextListener(this);
    maximum.registerTextListener(this);
    majorSpacing.registerTextListener(this);
    minorSpacing.registerTextListener(this);

    orientation.addItemListener(this);
    paintTicks.addItemListener(this);
    paintLabels.addItemListener(this);
    snapToTicks.addItemListener(this);
    invertTickOrder.addItemListener(this);
    fireEventsWhileAdjusting.addItemListener(this);
  }


// ----------------------------------------------------------------------
// TextListener interface
// ----------------------------------------------------------------------

  public void textValueChanged(TextEvent e) {
    if (e.getSource()== objectName) 
      slider.owner.objectNameChanged(objectName);
    if (e.getSource() == value)
      slider.setValue(value.getInt());
    // JSlider's range model clamps on each set: with value 50 and a new minimum of 60, the value
    // becomes 60, and the later setValue(50) is clamped back up to 60.
    if (e.getSource() == minimum) 
      slider.setMinimum(minimum.getInt());
    if (e.getSource() == maximum) 
      slider.setMaximum(maximum.getInt());
    // a new range takes the value typed before it, as far as the range holds it
    if (e.getSource() == minimum || e.getSource() == maximum)
      slider.setValue(value.getInt());
    if (e.getSource() == majorSpacing) 
      slider.setMajorTickSpacing(majorSpacing.getInt());
    if (e.getSource() == minorSpacing) 
      slider.setMinorTickSpacing(minorSpacing.getInt());
    // The extent caps the value at maximum minus extent: with maximum 100 and knob size 10 the
    // largest reachable value is 90.
    if (e.getSource() == knobSize) 
      slider.setExtent(knobSize.getInt());

    // Relayout follows every text event; a slider not yet placed in a container has no parent, and
    // that NullPointerException is ignored.
    slider.invalidate();
    try {
      slider.getParent().validate();
    } catch (NullPointerException ee) {}
  }


  // ----------------------------------------------------------------------
  // ItemListener interface
  // ----------------------------------------------------------------------

  public void itemStateChanged(ItemEvent e) {

    if (e.getSource() == orientation) {
      // Orientation is chosen by the option's text, so any text other than Vertical gives a
      // horizontal slider.
      if (orientation.getSelectedText().equals("Vertical"))
      	slider.setOrientation(JSlider.VERTICAL);
      else
      	slider.setOrientation(JSlider.HORIZONTAL);
    }

    if (e.getSource() == paintTicks) 
      slider.setPaintTicks(paintTicks.isChecked());
        
    if (e.getSource() == paintLabels) 
      slider.setPaintLabels(paintLabels.isChecked());
        
    if (e.getSource() == snapToTicks) 
      slider.setSnapToTicks(snapToTicks.isChecked());
        
    if (e.getSource() == invertTickOrder) 
      slider.setInverted(invertTickOrder.isChecked());
        
    // The Fire Events While Adjusting box sets the slider's valueIsAdjusting flag directly from
    // its checked state.
    if (e.getSource() == fireEventsWhileAdjusting) 
      slider.setValueIsAdjusting(fireEventsWhileAdjusting.isChecked());

    // Packing follows every item event, whichever source fired it.
    slider.pack();
  }

 
}
