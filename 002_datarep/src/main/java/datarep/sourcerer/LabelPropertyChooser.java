/*
 * Lets the user pick one label property and turns that pick into a method call on a SqlStatement.
 * Only the icon-text gap takes its value on this page, from gapField, so it is the only terminal
 * choice. Every other choice sets at most a method name in applyTo. nextPage then routes it to a
 * page that collects the text, image, mnemonic, alignment or position it needs, or to a property
 * panel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class LabelPropertyChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose a property to set");
  /**
   * The only action built with true; every other action is built with false.
   */
  CheckBoxField labelTextAction = new CheckBoxField("Label Text...", super.selector, true);
  CheckBoxField defaultIconAction = new CheckBoxField("Default icon...", super.selector, false);
  CheckBoxField disabledIconAction = new CheckBoxField("Icon shown when disabled...", super.selector, false);
  CheckBoxField iconGapAction = new CheckBoxField("Space between text and icon", super.selector, false);
  /**
   * Starts with the text "4". That text becomes the setIconTextGap argument when the gap action is
   * selected.
   */
  NumericField gapField = new NumericField(3, "4", 4);
  CheckBoxField tooltipAction = new CheckBoxField("Tooltip text...", super.selector, false);
  CheckBoxField mnemonicAction = new CheckBoxField("Keyboard Mnemonic...", super.selector, false);
  CheckBoxField alignmentAction = new CheckBoxField("Alignment...", super.selector, false);
  CheckBoxField iconPositionAction = new CheckBoxField("Text to icon position...", super.selector, false);
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);
  CheckBoxField commonSwingPropertiesAction = new CheckBoxField("Common Swing properties...", super.selector, false);

  public LabelPropertyChooser(ComposerFrame frame) {
    super(frame);
    addFull(heading);
    addFull(labelTextAction);
    addSpacer();
    addFull(defaultIconAction);
    addFull(disabledIconAction);
    addLabeled(iconGapAction, gapField);
    addFull(tooltipAction);
    addFull(mnemonicAction);
    addFull(alignmentAction);
    addFull(iconPositionAction);
    addFull(new TitleLabel(""));
    addRightAligned(commonPropertiesAction);
    addRightAligned(commonSwingPropertiesAction);
  }
  /**
   * Only the gap action adds an argument. Text, both icons, tooltip and mnemonic set just a method
   * name, and mnemonic maps to setDisplayedMnemonic. Alignment, icon position and both
   * common-property actions leave the statement unchanged.
   */
  public void applyTo(SqlStatement statement) {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == labelTextAction)
      statement.methodName = "setText";
    if(selected == defaultIconAction)
      statement.methodName = "setIcon";
    if(selected == disabledIconAction)
      statement.methodName = "setDisabledIcon";
    if(selected == iconGapAction) {
      statement.methodName = "setIconTextGap";
      statement.arguments.addElement(gapField.getValueText());
    }
    if(selected == tooltipAction)
      statement.methodName = "setToolTipText";
    if(selected == mnemonicAction)
      statement.methodName = "setDisplayedMnemonic";
  }
  /**
   * Checks the gap box's own state. It is the only value set on this page, so every other choice
   * continues to nextPage.
   */
  public boolean isTerminal() {
    if(iconGapAction.isChecked())
      return true;
    return false;
  }
  /**
   * Both icon actions share ImageChooserPanel, and text and tooltip share TextSourcePage.
   */
  public WizardPage nextPage() {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == labelTextAction)
      return new TextSourcePage(super.host);
    if(selected == defaultIconAction)
      return new ImageChooserPanel(super.host);
    if(selected == disabledIconAction)
      return new ImageChooserPanel(super.host);
    if(selected == tooltipAction)
      return new TextSourcePage(super.host);
    if(selected == mnemonicAction)
      return new MnemonicPanel(super.host);
    if(selected == alignmentAction)
      return new AlignmentPanel(super.host);
    if(selected == iconPositionAction)
      return new IconTextPositionStep(super.host);
    // Reached by any choice not matched above. Only Common properties leads to PropertySetPanel;
    // Common Swing properties and any other unmatched choice get SetPropertyPanel.
    if(commonPropertiesAction.isChecked())
      return new PropertySetPanel(super.host);
    else
      return new SetPropertyPanel(super.host);
  }
}
