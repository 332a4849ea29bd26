/*
 * Wizard page for reading a toggle button's text, its icons for each state, its rollover flag,
 * tooltip, mnemonic, text positions and alignments, and whether it is selected. The options share
 * the inherited selector. The constructor lays them out under the prompt, and applyTo copies the
 * selected one into the statement as a variable declaration and a getter name. The two
 * right-aligned common options make isTerminal false; nextPage then chooses GetPropertyPanel when
 * commonProp is checked and GetJComponentPropertyPanel otherwise.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ToggleButtonPropertyEditor extends WizardPage {
  /**
   * These initializers run after WizardPage's constructor, so each option receives selector in the
   * state the superclass constructor left it.
   */
  TitleLabel promptLabel = 
        new TitleLabel("Choose a property to get");
  TitleLabel emptyLabel =
        new TitleLabel("");
  /**
   * This is the only option passed true.
   */
  CheckBoxField textProp = 
      new CheckBoxField("Text",
                           selector, true);
  CheckBoxField defaultIconProp =
        new CheckBoxField("Default Icon", 
                           selector, false);
  CheckBoxField disabledIconProp =
        new CheckBoxField("Disabled Icon", 
                           selector, false);
  CheckBoxField selectedIconProp =
        new CheckBoxField("Selected Icon", 
                           selector, false);
  CheckBoxField pressedIconProp =
        new CheckBoxField("Pressed Icon", 
                           selector, false);
  CheckBoxField rolloverEnabledProp =
        new CheckBoxField("Is Rollover enabled?", 
                           selector, false);
  CheckBoxField rolloverIconProp =
        new CheckBoxField("Rollover unselected Icon", 
                           selector, false);
  CheckBoxField rolloverSelectedIconProp =
        new CheckBoxField("Rollover selected Icon", 
                           selector, false);
  CheckBoxField toolTipProp =
        new CheckBoxField("Tooltip Text", 
                           selector, false);
  CheckBoxField mnemonicProp =
        new CheckBoxField("Keyboard Mnemonic", 
                           selector, false);
  CheckBoxField horizontalTextPositionProp =
        new CheckBoxField("Horizontal Text to Icon position", 
                           selector, false);
  CheckBoxField verticalTextPositionProp =
        new CheckBoxField("Vertical Text to Icon position", 
                           selector, false);
  CheckBoxField horizontalAlignmentProp =
        new CheckBoxField("Horizontal Alignment", 
                           selector, false);
  CheckBoxField verticalAlignmentProp =
        new CheckBoxField("Vertical Alignment", 
                           selector, false);
  CheckBoxField selectedProp =
        new CheckBoxField("Is it selected?", 
                           selector, false);
  /**
   * Blank-caption row placed between the property options and the right-aligned common options.
   */
  TitleLabel messageLabel =
       new TitleLabel("");
  /**
   * Choosing this option or swingCommonProp is what makes isTerminal return false.
   */
  CheckBoxField commonProp =
	new CheckBoxField("Common properties...", selector, false);
  CheckBoxField swingCommonProp =
	new CheckBoxField("Common Swing properties...", selector, false);

  /**
   * addSpacer puts a gap under the prompt; the rows then follow field order and end with
   * messageLabel and the two common options.
   */
  public ToggleButtonPropertyEditor (ComposerFrame host) {
    super(host);

    addFull(promptLabel);
    addSpacer();
    addFull(textProp);
    addFull(defaultIconProp);
    addFull(disabledIconProp);
    addFull(selectedIconProp);
    addFull(pressedIconProp);
    addFull(rolloverEnabledProp);
    addFull(rolloverIconProp);
    addFull(rolloverSelectedIconProp);
    addFull(toolTipProp);
    addFull(mnemonicProp);
    addFull(horizontalTextPositionProp);
    addFull(verticalTextPositionProp);
    addFull(horizontalAlignmentProp);
    addFull(verticalAlignmentProp);
    addFull(selectedProp);
    addFull(messageLabel);
    addRightAligned(commonProp);
    addRightAligned(swingCommonProp);
  }

  /**
   * Each if compares the selector's field by identity. Since the options are distinct objects, at
   * most one branch runs, and the common options leave statement unchanged. For instance, choosing
   * selectedProp writes "boolean selected" and isSelected.
   */
  public void applyTo (SqlStatement statement) {
    CheckBoxField selected = selector.getSelectedField();

    if (selected == textProp) {
      statement.assignTarget = "String string";
      statement.methodName = "getText";
    }
    if (selected == defaultIconProp) {
      statement.assignTarget = "Icon defaultIcon";
      statement.methodName = "getIcon";
    }
    if (selected == disabledIconProp) {
      statement.assignTarget = "Icon disabledIcon";
      statement.methodName = "getDisabledIcon";
    }
    if (selected == selectedIconProp) {
      statement.assignTarget = "Icon selectedIcon";
      statement.methodName = "getSelectedIcon";
    }
    if (selected == pressedIconProp) {
      statement.assignTarget = "Icon pressedIcon";
      statement.methodName = "getPressedIcon";
    }
    if (selected == rolloverEnabledProp) {
      statement.assignTarget = "boolean rollover";
      // The rollover flag is read here with getRolloverEnabled into "boolean rollover".
      statement.methodName = "getRolloverEnabled";
    }
    if (selected == rolloverIconProp) {
      statement.assignTarget = "Icon rolloverIcon";
      statement.methodName = "getRolloverIcon";
    }
    if (selected == rolloverSelectedIconProp) {
      statement.assignTarget = "Icon rolloverSelectedIcon";
      statement.methodName = "getRolloverSelectedIcon";
    }
    if (selected == toolTipProp) {
      statement.assignTarget = "String toolTipText";
      statement.methodName = "getToolTipText";
    }
    if (selected == mnemonicProp) {
      statement.assignTarget = "int mnemonic";
      // The mnemonic comes from getMnemonic and is held as an int.
      statement.methodName = "getMnemonic";
    }
    if (selected == horizontalTextPositionProp) {
      statement.assignTarget = "int horizontalTextPosition";
      statement.methodName = "getHorizontalTextPosition";
    }
    if (selected == verticalTextPositionProp) {
      statement.assignTarget = "int verticalTextPosition";
      statement.methodName = "getVerticalTextPosition";
    }
    if (selected == horizontalAlignmentProp) {
      statement.assignTarget = "int horizontalAlignment";
      statement.methodName = "getHorizontalAlignment";
    }
    if (selected == verticalAlignmentProp) {
      statement.assignTarget = "int verticalAlignment";
      statement.methodName = "getVerticalAlignment";
    }
    if (selected == selectedProp) {
      statement.assignTarget = "boolean selected";
      statement.methodName = "isSelected";
    }
  }

  /**
   * Returns false only for commonProp and swingCommonProp; all fifteen property options return
   * true.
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
   * Looks at commonProp's checked state rather than the selector, so swingCommonProp and every
   * other case give GetJComponentPropertyPanel.
   */
  public WizardPage nextPage () {
    if (commonProp.isChecked())
      return new GetPropertyPanel(host);
    else
      return new GetJComponentPropertyPanel(host);
  }
}
