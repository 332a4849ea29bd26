/*
 * Builds a wizard page of JProgressBar properties and writes the chosen one into a SqlStatement.
 * Number fields supply the value, minimum and maximum, a ChoiceBox supplies the orientation
 * constant, and CheckedChoices supply the boolean settings. Tooltip and custom text only set a
 * method name here, and nextPage sends both to a TextSourcePage. isTerminal and the "Common"
 * routing test isChecked on the fields, while applyTo and the text routing use
 * selector.getSelected().
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
A class which represents the Progress Bar editing page.
*/

public class ProgressBarEditor2 extends WizardPage {
  TitleLabel chooserPrompt = new TitleLabel("Choose a property to set");
  TitleLabel emptyPrompt = new TitleLabel("");
  /**
   * currentValueProperty is the only option constructed with true.
   */
  CheckBoxField currentValueProperty = new CheckBoxField("Current value",selector,true);
  CheckBoxField minimumProperty = new CheckBoxField("Minimum value",selector,false);
  CheckBoxField maximumProperty = new CheckBoxField("Maximum value",selector,false);
  CheckBoxField orientationProperty = new CheckBoxField("Orientation",selector,false);
  CheckBoxField borderProperty = new CheckBoxField("Border",selector,false);
  CheckBoxField showTextProperty = new CheckBoxField("Show custom text",selector,false);
  CheckBoxField customTextProperty = new CheckBoxField("Custom text...",selector,false);

  CheckBoxField tooltipProperty = new CheckBoxField("Tooltip text...",selector,false);

  CheckBoxField commonProperties = new CheckBoxField("Common properties...",selector,false);
  CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing properties...",selector,false);

  /**
   * Each NumericField is read with getNumber and rendered by String.valueOf; for example, a number
   * 42 becomes the argument "42".
   */
  NumericField minimumValue = new NumericField(3,"0",5);
  NumericField maximumValue = new NumericField(3,"100",5);
  NumericField currentValue = new NumericField(3,"0",5);

  ChoiceBox orientationChoice = new ChoiceBox();

  CheckedChoice borderChoice = new CheckedChoice("Draw","Don't draw");
  CheckedChoice showTextChoice = new CheckedChoice("Show","Don't show");

  public ProgressBarEditor2(ComposerFrame frame) {
  super(frame);
  // The option text becomes the constant name, so "Vertical" yields JProgressBar.VERTICAL.
  orientationChoice.addOption("Horizontal");
  orientationChoice.addOption("Vertical");

    addFull(chooserPrompt);
  addFull(emptyPrompt);
    addLabeled(currentValueProperty,currentValue);
    addLabeled(minimumProperty,minimumValue);
    addLabeled(maximumProperty,maximumValue);
    addLabeled(orientationProperty,orientationChoice);
    addLabeled(borderProperty,borderChoice);
    addLabeled(showTextProperty,showTextChoice);
    addFull(customTextProperty);
    addFull(tooltipProperty);
  addFull(new TitleLabel(""));

    addRightAligned(commonProperties);
  addRightAligned(commonSwingProperties);
  }

  public void applyTo(SqlStatement statement) {
  // At most one branch matches, because the options are distinct objects compared by identity.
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
    statement.arguments.addElement(new StringBuffer("JProgressBar.").append(orientationChoice.getSelectedOption().toUpperCase()).toString());
    }
    if (current == borderProperty) {
      statement.methodName = "setBorderPainted";
      statement.arguments.addElement(borderChoice.toBooleanString());
    }
    if (current == showTextProperty) {
      statement.methodName = "setStringPainted";
      statement.arguments.addElement(showTextChoice.toBooleanString());
    }
    // Tooltip and custom text set only the method name and add no argument here.
    if (current == tooltipProperty) {
      statement.methodName = "setToolTipText";
    }
  if (current == customTextProperty) {
    statement.methodName = "setString";
  }
  }

  /**
   * Returns true as soon as any of the six value options is checked; tooltip, custom text and the
   * "Common" entries all give false.
   */
  public boolean isTerminal() {
    if (minimumProperty.isChecked()) return true;
    if (maximumProperty.isChecked()) return true;
    if (currentValueProperty.isChecked()) return true;
    if (orientationProperty.isChecked()) return true;
    if (borderProperty.isChecked()) return true;
    if (showTextProperty.isChecked()) return true;
    return false;
  }

  public WizardPage nextPage() {
  // The tooltip and custom text checks come first, so they win over the "Common" entries.
  CheckBoxField current = selector.getSelected();

    if (current == tooltipProperty) {
      return new TextSourcePage(host);
    }
  if (current == customTextProperty) {
    return new TextSourcePage(host);
  }
    // Anything not caught above that does not have commonProperties checked ends at
    // SetPropertyPanel, including choices that isTerminal reports as terminal.
    if (commonProperties.isChecked()) {
      return new PropertySetPanel(host);
    }

    return new SetPropertyPanel(host);
  }
}
