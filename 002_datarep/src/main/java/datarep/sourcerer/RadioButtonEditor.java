/*
 * Builds a wizard page of JRadioButton settings and records the chosen one in a SqlStatement. Icon
 * options take their argument from an ImageSelector's getIconCode, while rollover enabling and
 * selected state take one from a CheckedChoice. Text, tooltip, mnemonic, alignment and
 * text-to-icon position lead to their own pages from nextPage. The two "Common" entries also route
 * onward without a call being written. isTerminal and the "Common" test use isChecked, while
 * applyTo and the other routing use selector.getSelected().
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ImageSelector;

/**
A class which represents the RadioButton editing page.
*/

public class RadioButtonEditor extends WizardPage {
  TitleLabel chooserPrompt = new TitleLabel("Choose a property to set");

  /**
   * textProperty is the only option constructed with true.
   */
  CheckBoxField textProperty = new CheckBoxField("Radio Button Text...",selector,true);
  CheckBoxField defaultIconProperty = new CheckBoxField("Default icon",selector,false);
  /**
   * These notes are added with addRightAligned between the rows, so each one appears next to the
   * options it describes.
   */
  WrapLabel iconNote = new WrapLabel("Be sure to choose a selected icon if a default icon is chosen.");
  CheckBoxField disabledIconProperty = new CheckBoxField("Icon shown when disabled",selector,false);
  CheckBoxField selectedIconProperty = new CheckBoxField("Icon shown when selected",selector,false);
  CheckBoxField pressedIconProperty = new CheckBoxField("Icon shown when pressed",selector,false);
  WrapLabel rolloverNote = new WrapLabel("A rollover icon is the icon which is shown\nwhen the cursor is moved over the radio button.");
  CheckBoxField rolloverIconsProperty = new CheckBoxField("Rollover icons",selector,false);
  CheckBoxField rolloverUnselectedProperty = new CheckBoxField("Rollover icon when unselected",selector,false);
  CheckBoxField rolloverSelectedProperty = new CheckBoxField("Rollover icon when selected",selector,false);

  CheckBoxField tooltipProperty = new CheckBoxField("Tooltip text...",selector,false);
  CheckBoxField mnemonicProperty = new CheckBoxField("Keyboard Mnemonic...",selector,false);
  CheckBoxField alignmentProperty = new CheckBoxField("Alignment...",selector,false);
  CheckBoxField textIconPositionProperty = new CheckBoxField("Text to icon position...",selector,false);
  CheckBoxField selectedStateProperty = new CheckBoxField("Radio Button state",selector,false);

  /**
   * Each ImageSelector supplies the argument for its icon setter through getIconCode.
   */
  public ImageSelector defaultIcon = new ImageSelector("Default Icon");
  public ImageSelector disabledIcon = new ImageSelector("Disabled Icon");
  public ImageSelector selectedIcon = new ImageSelector("Selected Icon");
  public ImageSelector pressedIcon = new ImageSelector("Pressed Icon");
  /**
   * enabledChoice is shown beside "Rollover icons" and feeds setRolloverEnabled with its
   * toBooleanString result.
   */
  public CheckedChoice enabledChoice = new CheckedChoice("are enabled","are disabled");
  public ImageSelector rolloverIcon = new ImageSelector("Rollover Icon");
  public ImageSelector rolloverSelectedIcon = new ImageSelector("Rollover Icon");

  /**
   * selectedChoice feeds setSelected through toBooleanString.
   */
  CheckedChoice selectedChoice = new CheckedChoice("On","Off");

  CheckBoxField commonProperties = new CheckBoxField("Common properties...",selector,false);
  CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing properties...",selector,false);

  public RadioButtonEditor(ComposerFrame frame) {
  super(frame);
    // Rows are grouped as the text option, the icon options with their notes, then the
    // text-related options and state, with the "Common" entries last.
    addFull(chooserPrompt);
  addFull(textProperty);
    addSpacer();

    addLabeled(defaultIconProperty,defaultIcon);
    addRightAligned(iconNote);
    addLabeled(disabledIconProperty,disabledIcon);
    addLabeled(selectedIconProperty,selectedIcon);
    addLabeled(pressedIconProperty,pressedIcon);

    addRightAligned(rolloverNote);
    addLabeled(rolloverIconsProperty,enabledChoice);
    addLabeled(rolloverUnselectedProperty,rolloverIcon);
    addLabeled(rolloverSelectedProperty,rolloverSelectedIcon);
  addSpacer();

    addFull(tooltipProperty);
    addFull(mnemonicProperty);
    addFull(alignmentProperty);
    addFull(textIconPositionProperty);
    addLabeled(selectedStateProperty,selectedChoice);

    addRightAligned(commonProperties);
  addRightAligned(commonSwingProperties);
  }

  public void applyTo(SqlStatement statement) {
  // Options are compared by identity, so at most one branch applies; alignment, text-to-icon
  // position and the "Common" entries have no branch and leave the statement unchanged.
  CheckBoxField current = selector.getSelected();

    // Text, tooltip and mnemonic set only the method name and add no argument here.
    if (current == textProperty) {
      statement.methodName = "setText";
    }
    if (current == defaultIconProperty) {
      statement.methodName = "setIcon";
      statement.arguments.addElement(defaultIcon.getIconCode());
    }
    if (current == disabledIconProperty) {
      statement.methodName = "setDisabledIcon";
      statement.arguments.addElement(disabledIcon.getIconCode());
    }
    if (current == selectedIconProperty) {
      statement.methodName = "setSelectedIcon";
      statement.arguments.addElement(selectedIcon.getIconCode());
    }
    if (current == pressedIconProperty) {
      statement.methodName = "setPressedIcon";
      statement.arguments.addElement(pressedIcon.getIconCode());
    }
    if (current == rolloverIconsProperty) {
      statement.methodName = "setRolloverEnabled";
      statement.arguments.addElement(enabledChoice.toBooleanString());
    }
    if (current == rolloverUnselectedProperty) {
      statement.methodName = "setRolloverIcon";
      statement.arguments.addElement(rolloverIcon.getIconCode());
    }
    if (current == rolloverSelectedProperty) {
      statement.methodName = "setRolloverSelectedIcon";
      statement.arguments.addElement(rolloverSelectedIcon.getIconCode());
    }
    if (current == tooltipProperty) {
      statement.methodName = "setToolTipText";
    }
    if (current == mnemonicProperty) {
      statement.methodName = "setMnemonic";
    }
    if (current == selectedStateProperty) {
      statement.methodName = "setSelected";
      statement.arguments.addElement(selectedChoice.toBooleanString());
    }
  }

  /**
   * Returns true when any icon, rollover or selected-state option is checked, which is eight in
   * all; every other option gives false.
   */
  public boolean isTerminal() {
    if (defaultIconProperty.isChecked()) return true;
    if (disabledIconProperty.isChecked()) return true;
    if (selectedIconProperty.isChecked()) return true;
    if (pressedIconProperty.isChecked()) return true;
    if (rolloverIconsProperty.isChecked()) return true;
    if (rolloverUnselectedProperty.isChecked()) return true;
    if (rolloverSelectedProperty.isChecked()) return true;
    if (selectedStateProperty.isChecked()) return true;
    return false;
  }

  public WizardPage nextPage() {
  // Text and tooltip both lead to a TextSourcePage, while mnemonic, alignment and text position
  // each get a dedicated panel.
  CheckBoxField current = selector.getSelected();

    if (current == textProperty) {
      return new TextSourcePage(host);
    }
    if (current == tooltipProperty) {
      return new TextSourcePage(host);
    }
    if (current == mnemonicProperty) {
      return new MnemonicPanel(host);
    }
    if (current == alignmentProperty) {
      return new AlignmentPanel(host);
    }
    if (current == textIconPositionProperty) {
      return new ButtonTextPositionPanel(host);
    }
    // Anything else ends at SetPropertyPanel unless commonProperties is checked, and that includes
    // the options isTerminal treats as terminal.
    if (commonProperties.isChecked()) {
      return new PropertySetPanel(host);
    }

    return new SetPropertyPanel(host);
  }
}
