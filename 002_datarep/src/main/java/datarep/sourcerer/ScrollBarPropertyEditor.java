/*
 * Wizard page for reading a scroll bar's range, value, thumb width, block increment, orientation,
 * adjusting flag and tooltip. The options share the inherited selector, and applyTo writes the
 * selected one into the SqlStatement as a typed variable declaration plus a getter name. The two
 * right-aligned common options make isTerminal false, and nextPage then returns the general
 * property page if commonProp is checked and the Swing component page otherwise.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ScrollBarPropertyEditor extends WizardPage {
  TitleLabel promptLabel = 
        new TitleLabel("Choose a property to get");
  TitleLabel emptyLabel =
        new TitleLabel("");
  /**
   * Only this option is created with true.
   */
  CheckBoxField minimumProp = 
      new CheckBoxField("Minimum value",
                           selector, true);
  CheckBoxField maximumProp =
        new CheckBoxField("Maximum value", 
                           selector, false);
  CheckBoxField valueProp =
        new CheckBoxField("Current value", 
                           selector, false);
  CheckBoxField thumbWidthProp =
        new CheckBoxField("Width of thumb", 
                           selector, false);
  CheckBoxField blockIncrementProp =
        new CheckBoxField("Block increment", 
                           selector, false);
  CheckBoxField orientationProp =
        new CheckBoxField("Orientation", 
                           selector, false);
  CheckBoxField eventsFiringProp =
        new CheckBoxField("Are events firing?", 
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
   * Options are added in declaration order, followed by messageLabel and the two right-aligned
   * common options.
   */
  public ScrollBarPropertyEditor (ComposerFrame host) {
    super(host);

    addFull(promptLabel);
    addFull(emptyLabel);
    addFull(minimumProp);
    addFull(maximumProp);
    addFull(valueProp);
    addFull(thumbWidthProp);
    addFull(blockIncrementProp);
    addFull(orientationProp);
    addFull(eventsFiringProp);
    addFull(toolTipProp);
    addFull(messageLabel);
    addRightAligned(commonProp);
    addRightAligned(swingCommonProp);
  }

  /**
   * Compares the selected field by reference against each option. A common option, or no selection
   * at all, matches nothing and leaves statement unchanged.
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
    if (selected == thumbWidthProp) {
      statement.assignTarget = "int thumbWidth";
      // The thumb width option maps to getVisibleAmount, and its variable is declared as
      // thumbWidth.
      statement.methodName = "getVisibleAmount";
    }
    if (selected == blockIncrementProp) {
      statement.assignTarget = "int block";
      statement.methodName = "getBlockIncrement";
    }
    if (selected == orientationProp) {
      statement.assignTarget = "int orientation";
      statement.methodName = "getOrientation";
    }
    if (selected == eventsFiringProp) {
      statement.assignTarget = "boolean eventsFiring";
      // "Are events firing?" is read through getValueIsAdjusting into a boolean named
      // eventsFiring.
      statement.methodName = "getValueIsAdjusting";
    }
    if (selected == toolTipProp) {
      statement.assignTarget = "String toolTipText";
      statement.methodName = "getToolTipText";
    }
  }

  /**
   * Only commonProp and swingCommonProp give false.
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
   * Decides by commonProp's checked state: checked leads to GetPropertyPanel, and anything else
   * leads to GetJComponentPropertyPanel.
   */
  public WizardPage nextPage () {
    if (commonProp.isChecked())
      return new GetPropertyPanel(host);
    else
      return new GetJComponentPropertyPanel(host);
  }
}
