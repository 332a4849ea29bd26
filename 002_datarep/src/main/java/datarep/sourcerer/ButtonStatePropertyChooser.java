/*
 * Builds the same button-property wizard page as ButtonIconPropertyChooser, plus one more action
 * that sets the button's selected state from a toggle. All actions share the inherited selector.
 * applyTo turns the selected action into a setter name and, where this page holds the value, an
 * argument: an icon code from an ImageSelector or a boolean text from a CheckedChoice. isTerminal
 * ends the wizard for the icon, rollover and state actions. nextPage sends text, tooltip,
 * mnemonic, alignment and position choices to pages that gather their values.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ImageSelector;

public class ButtonStatePropertyChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose a property to set");
  /**
   * The only action built with true; every other action on the page is built with false.
   */
  CheckBoxField buttonTextAction = new CheckBoxField("Button Text...", super.selector, true);
  CheckBoxField defaultIconAction = new CheckBoxField("Default icon", super.selector, false);
  CheckBoxField disabledIconAction = new CheckBoxField("Disabled icon", super.selector, false);
  CheckBoxField selectedIconAction = new CheckBoxField("Selected icon", super.selector, false);
  CheckBoxField pressedIconAction = new CheckBoxField("Pressed icon", super.selector, false);
  WrapLabel rolloverHelpLabel = new WrapLabel("A rollover icon is the icon which is shown\nwhen the cursor is moved over a button.");
  CheckBoxField rolloverAction = new CheckBoxField("Rollover icons", super.selector, false);
  CheckBoxField rolloverUnselectedAction = new CheckBoxField("Rollover when unselected", super.selector, false);
  CheckBoxField rolloverSelectedAction = new CheckBoxField("Rollover when selected", super.selector, false);
  CheckBoxField tooltipAction = new CheckBoxField("Tooltip text...", super.selector, false);
  CheckBoxField mnemonicAction = new CheckBoxField("Keyboard Mnemonic...", super.selector, false);
  CheckBoxField alignmentAction = new CheckBoxField("Alignment...", super.selector, false);
  CheckBoxField iconPositionAction = new CheckBoxField("Text to icon position...", super.selector, false);
  /**
   * Sets the button's selected state. It is paired with selectedToggle in the constructor, and
   * applyTo turns it into setSelected.
   */
  CheckBoxField buttonStateAction = new CheckBoxField("Button state", super.selector, false);

  /**
   * Each chooser is read through getIconCode only when its paired action is selected, so an
   * unselected chooser's contents never reach the statement.
   */
  public ImageSelector defaultIconChooser = new ImageSelector("Default Icon");
  public ImageSelector disabledIconChooser = new ImageSelector("Disabled Icon");
  public ImageSelector selectedIconChooser = new ImageSelector("Selected Icon");
  public ImageSelector pressedIconChooser = new ImageSelector("Pressed Icon");
  public CheckedChoice enabledToggle = new CheckedChoice("are enabled", "are disabled");
  public ImageSelector rolloverIconChooser = new ImageSelector("Rollover Icon");
  /**
   * Shares the "Rollover Icon" title with rolloverIconChooser. It is distinguished only by being
   * paired with rolloverSelectedAction, which leads to setRolloverSelectedIcon.
   */
  public ImageSelector rolloverSelectedIconChooser = new ImageSelector("Rollover Icon");
  /**
   * Supplies the setSelected argument through toBooleanString. It is read only when
   * buttonStateAction is selected.
   */
  CheckedChoice selectedToggle = new CheckedChoice("selected", "not selected");
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);
  CheckBoxField commonSwingPropertiesAction = new CheckBoxField("Common Swing properties...", super.selector, false);

  /**
   * addLabeled pairs each action with the control that applyTo reads for it. buttonStateAction is
   * placed after the positioning actions and before the separator for the common-property actions.
   */
  public ButtonStatePropertyChooser(ComposerFrame frame) {
    super(frame);
    addFull(heading);
    addFull(buttonTextAction);
    addSpacer();
    addLabeled(defaultIconAction, defaultIconChooser);
    addLabeled(disabledIconAction, disabledIconChooser);
    addLabeled(selectedIconAction, selectedIconChooser);
    addLabeled(pressedIconAction, pressedIconChooser);
    addRightAligned(rolloverHelpLabel);
    addLabeled(rolloverAction, enabledToggle);
    addLabeled(rolloverUnselectedAction, rolloverIconChooser);
    addLabeled(rolloverSelectedAction, rolloverSelectedIconChooser);
    addSpacer();
    addFull(tooltipAction);
    addFull(mnemonicAction);
    addFull(alignmentAction);
    addFull(iconPositionAction);
    addLabeled(buttonStateAction, selectedToggle);
    addFull(new TitleLabel(""));
    addRightAligned(commonPropertiesAction);
    addRightAligned(commonSwingPropertiesAction);
  }
  /**
   * Each branch compares the selected box by identity, so at most one matches. A choice with no
   * branch, such as alignment, icon position or either common-property action, leaves methodName
   * and arguments as they were. Text, tooltip and mnemonic get a name but no argument, because
   * their values come from later pages.
   */
  public void applyTo(SqlStatement statement) {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == buttonTextAction)
      statement.methodName = "setText";
    if(selected == defaultIconAction) {
      statement.methodName = "setIcon";
      statement.arguments.addElement(defaultIconChooser.getIconCode());
    }
    if(selected == disabledIconAction) {
      statement.methodName = "setDisabledIcon";
      statement.arguments.addElement(disabledIconChooser.getIconCode());
    }
    if(selected == selectedIconAction) {
      statement.methodName = "setSelectedIcon";
      statement.arguments.addElement(selectedIconChooser.getIconCode());
    }
    if(selected == pressedIconAction) {
      statement.methodName = "setPressedIcon";
      statement.arguments.addElement(pressedIconChooser.getIconCode());
    }
    if(selected == rolloverAction) {
      statement.methodName = "setRolloverEnabled";
      statement.arguments.addElement(enabledToggle.toBooleanString());
    }
    if(selected == rolloverUnselectedAction) {
      statement.methodName = "setRolloverIcon";
      statement.arguments.addElement(rolloverIconChooser.getIconCode());
    }
    if(selected == rolloverSelectedAction) {
      statement.methodName = "setRolloverSelectedIcon";
      statement.arguments.addElement(rolloverSelectedIconChooser.getIconCode());
    }
    if(selected == tooltipAction)
      statement.methodName = "setToolTipText";
    if(selected == mnemonicAction)
      statement.methodName = "setMnemonic";
    // Example: with Button state selected, methodName becomes setSelected and the toggle's boolean
    // text is appended as the single argument from this page.
    if(selected == buttonStateAction) {
      statement.methodName = "setSelected";
      statement.arguments.addElement(selectedToggle.toBooleanString());
    }
  }
  /**
   * Uses each box's isChecked state rather than the selector's choice. The eight actions whose
   * values are fully set on this page return true. Every other action returns false, so the wizard
   * continues to nextPage.
   */
  public boolean isTerminal() {
    if(defaultIconAction.isChecked())
      return true;
    if(disabledIconAction.isChecked())
      return true;
    if(selectedIconAction.isChecked())
      return true;
    if(pressedIconAction.isChecked())
      return true;
    if(rolloverAction.isChecked())
      return true;
    if(rolloverUnselectedAction.isChecked())
      return true;
    if(rolloverSelectedAction.isChecked())
      return true;
    if(buttonStateAction.isChecked())
      return true;
    return false;
  }
  /**
   * Text and tooltip share TextSourcePage; mnemonic, alignment and icon position each get their
   * own panel.
   */
  public WizardPage nextPage() {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == buttonTextAction)
      return new TextSourcePage(super.host);
    if(selected == tooltipAction)
      return new TextSourcePage(super.host);
    if(selected == mnemonicAction)
      return new MnemonicPanel(super.host);
    if(selected == alignmentAction)
      return new ButtonAlignmentPanel(super.host);
    if(selected == iconPositionAction)
      return new ButtonTextPositionPanel(super.host);
    // Reached by any choice not matched above. Only commonPropertiesAction leads to
    // PropertySetPanel, so Common Swing properties, like any other unmatched choice, gets
    // SetPropertyPanel.
    if(commonPropertiesAction.isChecked())
      return new PropertySetPanel(super.host);
    else
      return new SetPropertyPanel(super.host);
  }
}
