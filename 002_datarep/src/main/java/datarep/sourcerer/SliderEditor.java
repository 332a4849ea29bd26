/*
 * Builds a wizard page of JSlider properties and writes the selected one into a SqlStatement as a
 * setter name and one argument. Number fields give the value, range and tick spacings, a ChoiceBox
 * gives the orientation constant, and the CheckedChoices give booleans through toBooleanString.
 * Tooltip only sets a method name and routes to a TextSourcePage. isTerminal and the "Common"
 * routing read isChecked on the fields, while applyTo and the tooltip routing read the selector.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
A class which represents the Slider editing page.
*/

public class SliderEditor extends WizardPage {
  TitleLabel chooserPrompt = new TitleLabel("Choose a property to set");
  TitleLabel emptyPrompt = new TitleLabel("");
  CheckBoxField minimumProperty = new CheckBoxField("Minimum value",selector,false);
  CheckBoxField maximumProperty = new CheckBoxField("Maximum value",selector,false);
  /**
   * currentValueProperty is the only option constructed with true.
   */
  CheckBoxField currentValueProperty = new CheckBoxField("Current value",selector,true);
  CheckBoxField orientationProperty = new CheckBoxField("Orientation",selector,false);
  CheckBoxField fireEventsProperty = new CheckBoxField("Fire events",selector,false);
  CheckBoxField tickMarksProperty = new CheckBoxField("Tickmarks",selector,false);
  CheckBoxField majorTickSpacingProperty = new CheckBoxField("Major tick spacing",selector,false);
  CheckBoxField minorTickSpacingProperty = new CheckBoxField("Minor tick spacing",selector,false);
  CheckBoxField snapToTicksProperty = new CheckBoxField("Snap to ticks",selector,false);
  CheckBoxField labelsProperty = new CheckBoxField("Labels",selector,false);
  CheckBoxField tickOrderProperty = new CheckBoxField("Tick order",selector,false);
  CheckBoxField trackProperty = new CheckBoxField("Track",selector,false);

  CheckBoxField tooltipProperty = new CheckBoxField("Tooltip text...",selector,false);

  CheckBoxField commonProperties = new CheckBoxField("Common properties...",selector,false);
  CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing properties...",selector,false);

  /**
   * Each NumericField is read with getNumber, and its result is rendered by String.valueOf as the
   * argument.
   */
  NumericField minimumValue = new NumericField(3,"0",5);
  NumericField maximumValue = new NumericField(3,"100",5);
  NumericField currentValue = new NumericField(3,"0",5);

  ChoiceBox orientationChoice = new ChoiceBox();

  /**
   * Each CheckedChoice becomes the sole argument of its setter through toBooleanString; for
   * example, invertOrderChoice feeds setInverted and paintTrackChoice feeds setPaintTrack.
   */
  CheckedChoice adjustingChoice = new CheckedChoice("While adjusting","Don't fire while adjusting");
  CheckedChoice paintTicksChoice = new CheckedChoice("Draw","Don't draw");
  /**
   * The spacing fields feed setMajorTickSpacing and setMinorTickSpacing in the same way as the
   * value fields.
   */
  NumericField majorSpacingValue = new NumericField(3,"10",5);
  NumericField minorSpacingValue = new NumericField(3,"2",5);
  CheckedChoice snapChoice = new CheckedChoice("Snap","Don't snap");
  CheckedChoice paintLabelsChoice = new CheckedChoice("Draw","Don't draw");
  CheckedChoice invertOrderChoice = new CheckedChoice("Invert order","Normal order");
  CheckedChoice paintTrackChoice = new CheckedChoice("Draw","Don't draw");

  public SliderEditor(ComposerFrame frame) {
  super(frame);
  // The option text is upper-cased into a JSlider constant, so "Horizontal" gives
  // JSlider.HORIZONTAL.
  orientationChoice.addOption("Horizontal");
  orientationChoice.addOption("Vertical");

    addFull(chooserPrompt);
  addFull(emptyPrompt);
    // Each value option is shown beside its input through addLabeled, and the order of rows
    // matches the order isTerminal lists them in, apart from the current value coming first.
    addLabeled(currentValueProperty,currentValue);
    addLabeled(minimumProperty,minimumValue);
    addLabeled(maximumProperty,maximumValue);
    addLabeled(orientationProperty,orientationChoice);
    addLabeled(fireEventsProperty,adjustingChoice);
    addLabeled(tickMarksProperty,paintTicksChoice);
    addLabeled(majorTickSpacingProperty,majorSpacingValue);
    addLabeled(minorTickSpacingProperty,minorSpacingValue);
    addLabeled(snapToTicksProperty,snapChoice);
    addLabeled(labelsProperty,paintLabelsChoice);
    addLabeled(tickOrderProperty,invertOrderChoice);
    addLabeled(trackProperty,paintTrackChoice);
  addFull(new TitleLabel(""));

    // The tooltip option is placed with the "Common" entries because its value is not entered on
    // this page.
    addRightAligned(tooltipProperty);
    addRightAligned(commonProperties);
  addRightAligned(commonSwingProperties);
  }

  public void applyTo(SqlStatement statement) {
  // Options are distinct objects compared by identity, so only the selected option's branch runs;
  // the "Common" entries write nothing.
  CheckBoxField current = selector.getSelected();

    if (current == minimumProperty) {
      statement.methodName = "setMinimum";
      statement.arguments.addElement(String.valueOf(minimumValue.getNumber()));
    }
    if (current == maximumProperty) {
      statement.methodName = "setMaximum";
      statement.arguments.addElement(String.valueOf(maximumValue.getNumber()));
    }
    if (current == currentValueProperty) {
      statement.methodName = "setValue";
      statement.arguments.addElement(String.valueOf(currentValue.getNumber()));
    }
    if (current == orientationProperty) {
      statement.methodName = "setOrientation";
    statement.arguments.addElement(new StringBuffer("JSlider.").append(orientationChoice.getSelectedOption().toUpperCase()).toString());
    }
    if (current == fireEventsProperty) {
      statement.methodName = "setValueIsAdjusting";
    statement.arguments.addElement(adjustingChoice.toBooleanString());
    }
    if (current == tickMarksProperty) {
      statement.methodName = "setPaintTicks";
      statement.arguments.addElement(paintTicksChoice.toBooleanString());
    }
    if (current == majorTickSpacingProperty) {
      statement.methodName = "setMajorTickSpacing";
      statement.arguments.addElement(String.valueOf(majorSpacingValue.getNumber()));
    }
    if (current == minorTickSpacingProperty) {
      statement.methodName = "setMinorTickSpacing";
      statement.arguments.addElement(String.valueOf(minorSpacingValue.getNumber()));
    }
    if (current == snapToTicksProperty) {
      statement.methodName = "setSnapToTicks";
      statement.arguments.addElement(snapChoice.toBooleanString());
    }
    if (current == labelsProperty) {
      statement.methodName = "setPaintLabels";
      statement.arguments.addElement(paintLabelsChoice.toBooleanString());
    }
    if (current == tickOrderProperty) {
      statement.methodName = "setInverted";
      statement.arguments.addElement(invertOrderChoice.toBooleanString());
    }
    if (current == trackProperty) {
      statement.methodName = "setPaintTrack";
      statement.arguments.addElement(paintTrackChoice.toBooleanString());
    }
    // The tooltip sets only the method name and adds no argument.
    if (current == tooltipProperty) {
      statement.methodName = "setToolTipText";
    }
  }

  /**
   * Returns true if any of the twelve value options is checked; tooltip and the "Common" entries
   * give false.
   */
  public boolean isTerminal() {
    if (minimumProperty.isChecked()) return true;
    if (maximumProperty.isChecked()) return true;
    if (currentValueProperty.isChecked()) return true;
    if (orientationProperty.isChecked()) return true;
    if (fireEventsProperty.isChecked()) return true;
    if (tickMarksProperty.isChecked()) return true;
    if (majorTickSpacingProperty.isChecked()) return true;
    if (minorTickSpacingProperty.isChecked()) return true;
    if (snapToTicksProperty.isChecked()) return true;
    if (labelsProperty.isChecked()) return true;
    if (tickOrderProperty.isChecked()) return true;
    if (trackProperty.isChecked()) return true;
    return false;
  }

  public WizardPage nextPage() {
  // The tooltip goes to a TextSourcePage; otherwise commonProperties chooses PropertySetPanel, and
  // everything else, including terminal choices, gets SetPropertyPanel.
  CheckBoxField current = selector.getSelected();

    if (current == tooltipProperty) {
      return new TextSourcePage(host);
    }
    if (commonProperties.isChecked()) {
      return new PropertySetPanel(host);
    }

    return new SetPropertyPanel(host);
  }
}
