/*
 * Builds a wizard page of JList settings and writes the chosen one into a SqlStatement as a method
 * name plus one argument. The options share the inherited selector, and applyTo, isTerminal and
 * nextPage each read its current selection independently. Selection mode and prototype text are
 * turned into source text here, while the two "Common" entries route to property panels instead of
 * producing a call.
 */
package datarep.sourcerer;

import datarep.common.Util;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
A class which represents the List editing page.
*/

public class ListEditor extends WizardPage {
  TitleLabel chooserPrompt = new TitleLabel("Choose an action");
  TitleLabel emptyPrompt = new TitleLabel("");
  CheckBoxField selectItemProperty = new CheckBoxField("Select item from this List",selector,false);
  /**
   * prototypeCellProperty is the only option constructed with true.
   */
  CheckBoxField prototypeCellProperty = new CheckBoxField("Set prototype cell value",selector,true);
  CheckBoxField selectionModeProperty = new CheckBoxField("Set selection mode",selector,false);
  CheckBoxField fireEventsProperty = new CheckBoxField("Fire events while selecting",selector,false);

  CheckBoxField commonProperties = new CheckBoxField("Common properties...",selector,false);
  CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing properties...",selector,false);

  public IndexField listValues = new IndexField();
  public IndexField secondaryListValues = new IndexField();
  public IndexField selectedIndexValues = new IndexField();
  public NumericField prototypeCellValue = new NumericField(8,"",8);
  public ChoiceBox selectionModeChoice = new ChoiceBox();
  public CheckedChoice fireChoice = new CheckedChoice("Fire","Don't fire");

  public ListEditor(ComposerFrame frame) {
  super(frame);
  // These option strings are upper-cased into ListSelectionModel constant names, so their
  // spelling, underscores included, must match those constants.
  selectionModeChoice.addOption("Single_selection");selectionModeChoice.addOption("Single_interval_selection");selectionModeChoice.addOption("Multiple_interval_selection");

    addWithIndex(chooserPrompt,5);
    addWithIndex(emptyPrompt,5);
    addLabeled(prototypeCellProperty,prototypeCellValue);
    addPair(selectionModeProperty,10,selectionModeChoice,20);
    addLabeled(fireEventsProperty,fireChoice);
    addPair(selectItemProperty,10,selectedIndexValues,20);
  addWithIndex(new TitleLabel(""),10);

    addRightAligned(commonProperties);
  addRightAligned(commonSwingProperties);
  }

  public void applyTo(SqlStatement statement) {
  // Options are compared by identity and at most one branch matches; the "Common" entries add
  // nothing to the statement.
  CheckBoxField current = selector.getSelected();

    if (current == selectItemProperty) {
      statement.methodName = "setSelectedIndex";
      statement.arguments.addElement(selectedIndexValues.getValue());
    }
    if (current == prototypeCellProperty) {
      statement.methodName = "setPrototypeCellValue";
      // The field text, passed through Util.escapeJava, is wrapped in double quotes; for text that
      // escapeJava leaves unchanged, such as abc, the argument is "abc" with its quotes.
      statement.arguments.addElement(new StringBuffer("\"").append(Util.escapeJava(prototypeCellValue.getFieldText())).append("\"").toString());
    }
    if (current == selectionModeProperty) {
      statement.methodName = "setSelectionMode";
    // For example, "Single_interval_selection" becomes
    // ListSelectionModel.SINGLE_INTERVAL_SELECTION.
    statement.arguments.addElement(new StringBuffer("ListSelectionModel.").append(selectionModeChoice.getSelectedOption().toUpperCase()).toString());
    }
    if (current == fireEventsProperty) {
      statement.methodName = "setValueIsAdjusting";
    statement.arguments.addElement(fireChoice.toBooleanString());
    }
  }

  /**
   * Only the two "Common" entries return false; every other selection, including none of the
   * listed options, returns true.
   */
  public boolean isTerminal() {
  CheckBoxField current = selector.getSelected();

    if (current == commonProperties) return false;

    if (current == commonSwingProperties) return false;

    return true;
  }

  /**
   * Both "Common" entries get their own panel; any other selection yields a new TextSourcePage.
   */
  public WizardPage nextPage() {
  CheckBoxField current = selector.getSelected();

    if (current == commonProperties) {
      return new PropertySetPanel(host);
    }

    if (current == commonSwingProperties) {
      return new SetPropertyPanel(host);
    }

    return new TextSourcePage(host);
  }
}
