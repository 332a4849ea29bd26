/*
 * Wizard page for reading a progress bar's value, minimum, maximum, orientation, its border and
 * text painting flags, its custom text and its tooltip. applyTo turns the option selected in the
 * shared selector into a variable declaration and a getter name on the statement. The two common
 * options at the bottom make isTerminal false, and nextPage chooses the general or Swing property
 * page based on commonProp.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ProgressBarPropertyEditor extends WizardPage {
  TitleLabel promptLabel = 
        new TitleLabel("Choose a property to get");
  TitleLabel emptyLabel =
        new TitleLabel("");
  /**
   * This is the only field passed true; each other option passes false.
   */
  CheckBoxField valueProp = 
      new CheckBoxField("Current value",
                           selector, true);
  CheckBoxField minimumProp =
        new CheckBoxField("Minimum value", 
                           selector, false);
  CheckBoxField maximumProp =
        new CheckBoxField("Maximum value", 
                           selector, false);
  CheckBoxField orientationProp =
        new CheckBoxField("Orientation", 
                           selector, false);
  CheckBoxField borderProp =
        new CheckBoxField("Is border shown?", 
                           selector, false);
  CheckBoxField textShownProp =
        new CheckBoxField("Is custom text shown?", 
                           selector, false);
  CheckBoxField customTextProp =
        new CheckBoxField("Custom text", 
                           selector, false);
  CheckBoxField toolTipProp =
        new CheckBoxField("Tooltip text", 
                           selector, false);
  TitleLabel messageLabel =
       new TitleLabel("");
  CheckBoxField commonProp =
	new CheckBoxField("Common properties...", selector, false);
  CheckBoxField swingCommonProp =
	new CheckBoxField("Common Swing properties...", selector, false);

  /**
   * Rows are added in this order, with emptyLabel as a blank line after the prompt and
   * messageLabel placed before the right-aligned common options.
   */
  public ProgressBarPropertyEditor (ComposerFrame host) {
    super(host);

    addFull(promptLabel);
    addFull(emptyLabel);
    addFull(valueProp);
    addFull(minimumProp);
    addFull(maximumProp);
    addFull(orientationProp);
    addFull(borderProp);
    addFull(textShownProp);
    addFull(customTextProp);
    addFull(toolTipProp);
    addFull(messageLabel);
    addRightAligned(commonProp);
    addRightAligned(swingCommonProp);
  }

  /**
   * The order of the ifs does not matter: the options are distinct objects, so at most one branch
   * runs, and none runs for the common options. For example, textShownProp gives "boolean
   * textShown", read by isStringPainted.
   */
  public void applyTo (SqlStatement statement) {
    CheckBoxField selected = selector.getSelectedField();

    if (selected == minimumProp) {
      statement.assignTarget = "int minimum";
      statement.methodName = "getMinimum";
    }
    if (selected == maximumProp) {
      statement.assignTarget = "int maximum";
      statement.methodName = "getMaximum";
    }
    if (selected == valueProp) {
      statement.assignTarget = "int value";
      statement.methodName = "getValue";
    }
    if (selected == orientationProp) {
      statement.assignTarget = "int orientation";
      statement.methodName = "getOrientation";
    }
    if (selected == toolTipProp) {
      statement.assignTarget = "String toolTipText";
      statement.methodName = "getToolTipText";
    }
    if (selected == borderProp) {
      statement.assignTarget = "boolean border";
      statement.methodName = "isBorderPainted";
    }
    if (selected == textShownProp) {
      statement.assignTarget = "boolean textShown";
      statement.methodName = "isStringPainted";
    }
    // getString returns the text that the bar paints when string painting is on, which is the flag
    // textShownProp reads.
    if (selected == customTextProp) {
      statement.assignTarget = "String text";
      statement.methodName = "getString";
    }
  }

  /**
   * Returns false only for the two common options; every property option gives true.
   */
  public boolean isTerminal () {
    CheckBoxField selected = selector.getSelectedField();
    if (selected == commonProp)
	  return false;
    if (selected == swingCommonProp)
      return false;
    return true;
  }

  /**
   * If commonProp is checked, the result is GetPropertyPanel; otherwise, including when
   * swingCommonProp is selected, it is GetJComponentPropertyPanel.
   */
  public WizardPage nextPage () {
    if (commonProp.isChecked())
      return new GetPropertyPanel(host);
    else
      return new GetJComponentPropertyPanel(host);
  }
}
