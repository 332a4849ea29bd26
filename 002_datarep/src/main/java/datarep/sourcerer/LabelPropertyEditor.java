/*
 * Wizard page for reading a label's text, alignments, icons, icon-text gap, linked component name,
 * tooltip, mnemonic and text positions. The options share one selector, and applyTo maps the
 * selected one to a declared variable and a getter on the SqlStatement. Choosing either of the two
 * right-aligned common options makes isTerminal false. nextPage then opens the general property
 * page when commonProp is checked and the Swing component page otherwise.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class LabelPropertyEditor extends WizardPage {
  TitleLabel promptLabel = 
        new TitleLabel("Choose a property to get");
  TitleLabel emptyLabel =
        new TitleLabel("");
  /**
   * Built with true, unlike every other option on this page.
   */
  CheckBoxField textProp = 
      new CheckBoxField("Label Text",
                           selector, true);
  CheckBoxField horizontalAlignmentProp =
        new CheckBoxField("Horizontal Alignment", 
                           selector, false);
  CheckBoxField defaultIconProp =
        new CheckBoxField("Default Icon", 
                           selector, false);
  CheckBoxField disabledIconProp =
        new CheckBoxField("Disabled Icon", 
                           selector, false);
  CheckBoxField iconTextGapProp =
        new CheckBoxField("Space between text and icon", 
                           selector, false);
  CheckBoxField linkedToProp =
        new CheckBoxField("Name of Component label is linked to", 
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
  CheckBoxField verticalAlignmentProp =
        new CheckBoxField("Vertical Alignment", 
                           selector, false);
  CheckBoxField verticalTextPositionProp =
        new CheckBoxField("Vertical Text to Icon position", 
                           selector, false);
  TitleLabel messageLabel =
       new TitleLabel("");
  CheckBoxField commonProp =
	new CheckBoxField("Common properties...", selector, false);
  CheckBoxField swingCommonProp =
	new CheckBoxField("Common Swing properties...", selector, false);

  /**
   * Rows follow these add calls rather than field order, so verticalAlignmentProp appears directly
   * after horizontalAlignmentProp.
   */
  public LabelPropertyEditor (ComposerFrame host) {
    super(host);

    // emptyLabel's empty caption leaves a blank row below the prompt.
    addFull(promptLabel);
    addFull(emptyLabel);
    addFull(textProp);
    addFull(horizontalAlignmentProp);
    addFull(verticalAlignmentProp);
    addFull(defaultIconProp);
    addFull(disabledIconProp);
    addFull(iconTextGapProp);
    addFull(linkedToProp);
    addFull(toolTipProp);
    addFull(mnemonicProp);
    addFull(horizontalTextPositionProp);
    addFull(verticalTextPositionProp);
    addFull(messageLabel);
    addRightAligned(commonProp);
    addRightAligned(swingCommonProp);
  }

  /**
   * No branch matches a common option, so in that case statement is left as it was. For example,
   * iconTextGapProp yields "int textIconSpace" with getIconTextGap.
   */
  public void applyTo (SqlStatement statement) {
    CheckBoxField selected = selector.getSelectedField();

    if (selected == textProp) {
      statement.assignTarget = "String string";
      statement.methodName = "getText";
    }
    if (selected == horizontalAlignmentProp) {
      statement.assignTarget = "int horizontalAlignment";
      statement.methodName = "getHorizontalAlignment";
    }
    if (selected == defaultIconProp) {
      statement.assignTarget = "Icon defaultIcon";
      statement.methodName = "getIcon";
    }
    if (selected == disabledIconProp) {
      statement.assignTarget = "Icon disabledIcon";
      statement.methodName = "getDisabledIcon";
    }
    if (selected == iconTextGapProp) {
      statement.assignTarget = "int textIconSpace";
      statement.methodName = "getIconTextGap";
    }
    if (selected == linkedToProp) {
      statement.assignTarget = "String linkedTo";
      // methodName holds two calls joined by a dot, with the first already closed by its
      // parentheses, rather than a single getter name.
      statement.methodName = "getLabelFor().getName";
    }
    if (selected == toolTipProp) {
      statement.assignTarget = "String toolTipText";
      statement.methodName = "getToolTipText";
    }
    if (selected == mnemonicProp) {
      statement.assignTarget = "int mnemonic";
      // Labels read their mnemonic through getDisplayedMnemonic, not through getMnemonic as the
      // button pages do.
      statement.methodName = "getDisplayedMnemonic";
    }
    if (selected == horizontalTextPositionProp) {
      statement.assignTarget = "int horizontalTextPosition";
      statement.methodName = "getHorizontalTextPosition";
    }
    if (selected == verticalAlignmentProp) {
      statement.assignTarget = "int verticalAlignment";
      statement.methodName = "getVerticalAlignment";
    }
    if (selected == verticalTextPositionProp) {
      statement.assignTarget = "int verticalTextPosition";
      statement.methodName = "getVerticalTextPosition";
    }
  }

  /**
   * Returns false only for commonProp and swingCommonProp; every property option returns true.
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
   * Reads commonProp's checked state, so swingCommonProp and any other state fall through to
   * GetJComponentPropertyPanel.
   */
  public WizardPage nextPage () {
    if (commonProp.isChecked())
      return new GetPropertyPanel(host);
    else
      return new GetJComponentPropertyPanel(host);
  }
}
