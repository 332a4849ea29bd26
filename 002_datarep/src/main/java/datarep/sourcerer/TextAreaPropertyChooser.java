/*
 * Offers text-area changes and turns the selected one into a method call on a SqlStatement.
 * Numeric and toggle actions take their argument from the control paired with them. The selection
 * actions build select arguments here, and the text actions defer their text to a TextSourcePage.
 * isTerminal ends the wizard for everything except changing, appending or inserting text and
 * Common properties.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class TextAreaPropertyChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose a property to set");
  TitleLabel emptyLabel = new TitleLabel("");
  /**
   * The only action built with true; every other action is built with false.
   */
  CheckBoxField changeTextAction = new CheckBoxField("Change text of Text Area...", super.selector, true);
  CheckBoxField appendAction = new CheckBoxField("Append text to Text Area...", super.selector, false);
  CheckBoxField insertAction = new CheckBoxField("Insert text into Text Area...", super.selector, false);
  CheckBoxField columnsAction = new CheckBoxField("Number of columns", super.selector, false);
  CheckBoxField rowsAction = new CheckBoxField("Number of rows", super.selector, false);
  CheckBoxField editableAction = new CheckBoxField("Editable ?", super.selector, false);
  CheckBoxField caretPositionAction = new CheckBoxField("Cursor position", super.selector, false);
  CheckBoxField selectAllAction = new CheckBoxField("Select all of the text", super.selector, false);
  CheckBoxField selectRangeAction = new CheckBoxField("Select a range", super.selector, false);
  CheckBoxField clearSelectionAction = new CheckBoxField("Clear selection", super.selector, false);
  /**
   * Each control is paired with its action through addPair. It is read only when that action is
   * selected.
   */
  public IndexField insertIndexField = new IndexField();
  public NumericField columnsField = new NumericField(3, "0", 5);
  public NumericField rowsField = new NumericField(3, "0", 5);
  public CheckedChoice editableToggle = new CheckedChoice("Editable", "Not Editable");
  public NumericField caretPositionField = new NumericField(3, "0", 5);
  public SelectionRangePanel rangeField = new SelectionRangePanel();
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);

  public TextAreaPropertyChooser(ComposerFrame frame) {
    super(frame);
    addWithIndex(heading, 5);
    addWithIndex(emptyLabel, 5);
    addWithIndex(changeTextAction, 10);
    addWithIndex(appendAction, 10);
    addPair(insertAction, 10, insertIndexField, 20);
    addPair(columnsAction, 10, columnsField, 20);
    addPair(rowsAction, 10, rowsField, 20);
    addPair(editableAction, 10, editableToggle, 20);
    addPair(caretPositionAction, 10, caretPositionField, 20);
    addWithIndex(selectAllAction, 10);
    addPair(selectRangeAction, 10, rangeField, 20);
    addWithIndex(clearSelectionAction, 10);
    addWithIndex(new TitleLabel(""), 10);
    addWithIndex(commonPropertiesAction, 10);
  }
  /**
   * Compares the selected box by identity, so at most one branch applies. Change text and append
   * set only a method name, and their text comes from the page nextPage returns.
   */
  public void applyTo(SqlStatement statement) {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == changeTextAction)
      statement.methodName = "setText";
    if(selected == appendAction)
      statement.methodName = "append";
    // Insert puts its index in trailingArguments, keeping it out of the leading argument list.
    if(selected == insertAction) {
      statement.methodName = "insert";
      statement.trailingArguments.addElement(insertIndexField.getValue());
    }
    if(selected == columnsAction) {
      statement.methodName = "setColumns";
      statement.arguments.addElement(columnsField.getValueText());
    }
    if(selected == rowsAction) {
      statement.methodName = "setRows";
      statement.arguments.addElement(rowsField.getValueText());
    }
    if(selected == editableAction) {
      statement.methodName = "setEditable";
      statement.arguments.addElement(editableToggle.toBooleanString());
    }
    if(selected == caretPositionAction) {
      statement.methodName = "setCaretPosition";
      statement.arguments.addElement(caretPositionField.getValueText());
    }
    // Select all takes no argument.
    if(selected == selectAllAction) {
      statement.methodName = "selectAll";
    }
    // Select range adds one argument string from rangeField.rangeText. Clearing the selection
    // below uses the same select call with the literal "0,0", an empty selection at position 0.
    if(selected == selectRangeAction) {
      statement.methodName = "select";
      statement.arguments.addElement(rangeField.rangeText());
    }
    if(selected == clearSelectionAction) {
      statement.methodName = "select";
      statement.arguments.addElement("0,0");
    }
  }
  /**
   * The three text actions and Common properties still need another page. Every other action's
   * value is complete here.
   */
  public boolean isTerminal() {
    CheckBoxField selected = super.selector.getSelected();
    if((selected == commonPropertiesAction) ||
        (selected == changeTextAction) ||
        (selected == appendAction) ||
        (selected == insertAction))
      return false;
    return true;
  }
  /**
   * Common properties goes to PropertySetPanel. Change text, append and insert go to a
   * TextSourcePage.
   */
  public WizardPage nextPage() {
    if(super.selector.getSelected() == commonPropertiesAction)
      return new PropertySetPanel(super.host);
    else
      return new TextSourcePage(super.host);
  }
}
