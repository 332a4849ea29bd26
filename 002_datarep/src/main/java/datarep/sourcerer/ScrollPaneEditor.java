/*
 * Builds a wizard page for a JScrollPane's scrollbar policies and writes the chosen one into a
 * SqlStatement as a setter plus a JScrollPane constant name. Each policy option has its own
 * ChoiceBox, and both boxes hold the same three options. The two "Common" entries lead on to
 * property panels instead.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
A class which represents the ScrollPane editing page.
*/

public class ScrollPaneEditor extends WizardPage {
  TitleLabel chooserPrompt = new TitleLabel("Choose an action");
  TitleLabel emptyPrompt = new TitleLabel("");
  /**
   * showHorizontalProperty is the only option constructed with true.
   */
  CheckBoxField showHorizontalProperty = new CheckBoxField("Show horizontal scrollbar",selector,true);
  CheckBoxField showVerticalProperty = new CheckBoxField("Show vertical scrollbar",selector,false);
  CheckBoxField commonProperties = new CheckBoxField("Common properties...",selector,false);
  CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing properties...",selector,false);

  public ChoiceBox horizontalPolicyChoice = new ChoiceBox();
  public ChoiceBox verticalPolicyChoice = new ChoiceBox();

  public ScrollPaneEditor(ComposerFrame frame) {
  super(frame);
  // The option text becomes the constant suffix, so "As_needed" gives
  // JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED and "Never" gives
  // JScrollPane.VERTICAL_SCROLLBAR_NEVER.
  horizontalPolicyChoice.addOption("As_needed");horizontalPolicyChoice.addOption("Never");horizontalPolicyChoice.addOption("Always");
  verticalPolicyChoice.addOption("As_needed");verticalPolicyChoice.addOption("Never");verticalPolicyChoice.addOption("Always");

    addWithIndex(chooserPrompt,5);
    addWithIndex(emptyPrompt,5);
    addPair(showHorizontalProperty,10,horizontalPolicyChoice,20);
    addLabeled(showVerticalProperty,verticalPolicyChoice);
  addWithIndex(new TitleLabel(""),10);


    addRightAligned(commonProperties);
  addRightAligned(commonSwingProperties);
  }

  public void applyTo(SqlStatement statement) {
  // At most one branch matches by identity; either "Common" entry leaves the statement untouched.
  CheckBoxField current = selector.getSelected();

    if (current == showHorizontalProperty) {
      statement.methodName = "setHorizontalScrollBarPolicy";
    statement.arguments.addElement(new StringBuffer("JScrollPane.HORIZONTAL_SCROLLBAR_").append(horizontalPolicyChoice.getSelectedOption().toUpperCase()).toString());
    }
    if (current == showVerticalProperty) {
      statement.methodName = "setVerticalScrollBarPolicy";
    statement.arguments.addElement(new StringBuffer("JScrollPane.VERTICAL_SCROLLBAR_").append(verticalPolicyChoice.getSelectedOption().toUpperCase()).toString());
    }
  }

  /**
   * Only the two "Common" entries return false.
   */
  public boolean isTerminal() {
  CheckBoxField current = selector.getSelected();

    if (current == commonProperties) return false;

    if (current == commonSwingProperties) return false;

    return true;
  }

  public WizardPage nextPage() {
  CheckBoxField current = selector.getSelected();

    // The result depends only on whether commonProperties is checked; any other state yields
    // SetPropertyPanel.
    if (commonProperties.isChecked()) {
      return new PropertySetPanel(host);
    }

    return new SetPropertyPanel(host);
  }
}
