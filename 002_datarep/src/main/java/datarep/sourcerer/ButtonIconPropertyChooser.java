/*
 * Lets the user pick one button property on a wizard page and turns that pick into a method call
 * on a SqlStatement. Every action check box is registered with the inherited selector, and each
 * method reads the current choice back from it. applyTo writes the setter name. For icon and
 * rollover choices it also writes an argument taken from the control paired with that action.
 * isTerminal says whether the wizard can stop here. nextPage picks the follow-up page for choices
 * whose value is not entered on this page, such as text, a mnemonic or an alignment.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ImageSelector;

public class ButtonIconPropertyChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose a property to set");
  /**
   * Like every action below, this is registered with the shared selector. It is the only action
   * built with true; the rest are built with false.
   */
  CheckBoxField buttonTextAction = new CheckBoxField("Button Text...", super.selector, true);
  CheckBoxField defaultIconAction = new CheckBoxField("Default Icon", super.selector, false);
  CheckBoxField disabledIconAction = new CheckBoxField("Disabled Icon", super.selector, false);
  CheckBoxField selectedIconAction = new CheckBoxField("Selected Icon", super.selector, false);
  CheckBoxField pressedIconAction = new CheckBoxField("Pressed Icon", super.selector, false);
  WrapLabel rolloverHelpLabel = new WrapLabel("A rollover icon is the icon which is shown\nwhen the cursor is moved over a button.");
  CheckBoxField rolloverAction = new CheckBoxField("Rollover icons", super.selector, false);
  CheckBoxField rolloverUnselectedAction = new CheckBoxField("Rollover when unselected", super.selector, false);
  CheckBoxField rolloverSelectedAction = new CheckBoxField("Rollover when selected", super.selector, false);
  CheckBoxField tooltipAction = new CheckBoxField("Tooltip text...", super.selector, false);
  CheckBoxField mnemonicAction = new CheckBoxField("Keyboard Mnemonic...", super.selector, false);
  CheckBoxField alignmentAction = new CheckBoxField("Alignment...", super.selector, false);
  CheckBoxField iconPositionAction = new CheckBoxField("Text to icon position...", super.selector, false);
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);
  CheckBoxField commonSwingPropertiesAction = new CheckBoxField("Common Swing properties...", super.selector, false);
  /**
   * Each ImageSelector is paired with its action through addLabeled in the constructor. applyTo
   * reads it through getIconCode only when that action is the selected one.
   */
  public ImageSelector defaultIconChooser = new ImageSelector("Default Icon");
  public ImageSelector disabledIconChooser = new ImageSelector("Disabled Icon");
  public ImageSelector selectedIconChooser = new ImageSelector("Selected Icon");
  public ImageSelector pressedIconChooser = new ImageSelector("Pressed Icon");
  /**
   * Supplies the setRolloverEnabled argument through toBooleanString, and only when rolloverAction
   * is selected.
   */
  public CheckedChoice enabledToggle = new CheckedChoice("are enabled", "are disabled");
  public ImageSelector rolloverIconChooser = new ImageSelector("Rollover Icon");
  /**
   * Built with the same "Rollover Icon" title as rolloverIconChooser. The two are told apart only
   * by the action each is paired with: unselected versus selected rollover.
   */
  public ImageSelector rolloverSelectedIconChooser = new ImageSelector("Rollover Icon");

  /**
   * Each addLabeled call pairs an action with the control that applyTo reads for that same action.
   * Changing a pairing here without changing applyTo would show one control but read another.
   */
  public ButtonIconPropertyChooser(ComposerFrame frame) {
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
    // An empty TitleLabel separates the button-specific rows from the two common-property actions
    // added after it.
    addFull(new TitleLabel(""));
    addRightAligned(commonPropertiesAction);
    addRightAligned(commonSwingPropertiesAction);
  }
  /**
   * Compares the selected box by identity with each action. The fields are distinct objects, so at
   * most one branch runs even though the ifs are not chained with else. Text, tooltip and mnemonic
   * set only a method name. Alignment, icon position and both common-property actions leave the
   * statement unchanged.
   */
  public void applyTo(SqlStatement statement) {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == buttonTextAction)
      statement.methodName = "setText";
    // Example: with Default Icon selected, methodName becomes setIcon and the default chooser's
    // icon code is appended as the only argument this page adds.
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
  }
  /**
   * Checks each box's own isChecked state instead of asking the selector. The seven icon and
   * rollover actions, whose arguments all come from controls on this page, end the wizard. Any
   * other choice returns false, so nextPage is consulted.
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
    return false;
  }
  /**
   * Routes the choices that still need a value. Text and tooltip both go to a TextSourcePage,
   * while mnemonic, alignment and icon position each get their own panel.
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
    // Reached by any choice not matched above, including Common Swing properties. Only
    // commonPropertiesAction leads to PropertySetPanel; everything else falls to SetPropertyPanel.
    if(commonPropertiesAction.isChecked())
      return new PropertySetPanel(super.host);
    else
      return new SetPropertyPanel(super.host);
  }
}
