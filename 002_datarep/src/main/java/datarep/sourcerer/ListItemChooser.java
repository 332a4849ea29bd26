/*
 * Offers actions on a List control and turns the selected one into a method call on a
 * SqlStatement. applyTo writes the method name, any index or mode argument, and, for removals, an
 * exception type recorded in catchTypes. Actions whose value is complete here end the wizard. Add,
 * insert and remove by name continue to a TextSourcePage for their text, and Common properties
 * continues to PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ListItemChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose an action");
  TitleLabel emptyLabel = new TitleLabel("");
  /**
   * The only action built with true; the others are built with false.
   */
  CheckBoxField addAction = new CheckBoxField("Add item to end of List...", super.selector, true);
  CheckBoxField insertAction = new CheckBoxField("Insert item into List...", super.selector, false);
  CheckBoxField removeAction = new CheckBoxField("Remove item from List", super.selector, false);
  CheckBoxField removeByNameAction = new CheckBoxField("Remove item from List by name...", super.selector, false);
  CheckBoxField removeAllAction = new CheckBoxField("Remove all items from this List", super.selector, false);
  CheckBoxField selectAction = new CheckBoxField("Select item from this List", super.selector, false);
  CheckBoxField selectionModeAction = new CheckBoxField("Set selection mode", super.selector, false);
  CheckBoxField blankAction = new CheckBoxField("", super.selector, false);
  CheckBoxField unusedAction = new CheckBoxField("", super.selector, false);
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);

  /**
   * Each IndexField is paired with its action through addPair. It is read only when that action is
   * selected.
   */
  public IndexField insertIndexField = new IndexField();
  public IndexField removeIndexField = new IndexField();
  public IndexField selectIndexField = new IndexField();
  /**
   * Supplies the setMultipleMode argument through toBooleanString when selectionModeAction is
   * selected.
   */
  public CheckedChoice selectionModeToggle = new CheckedChoice("Muliple selection mode", "Single selection mode");

  public ListItemChooser(ComposerFrame frame) {
    super(frame);
    addWithIndex(heading, 5);
    addWithIndex(emptyLabel, 5);
    addWithIndex(addAction, 10);
    addPair(insertAction, 10, insertIndexField, 20);
    addPair(removeAction, 10, removeIndexField, 20);
    addWithIndex(removeByNameAction, 10);
    addWithIndex(removeAllAction, 10);
    addPair(selectAction, 10, selectIndexField, 20);
    addPair(selectionModeAction, 10, selectionModeToggle, 20);
    addWithIndex(new TitleLabel(""), 10);
    addWithIndex(commonPropertiesAction, 10);
  }
  /**
   * Compares the selected box by identity with each action, so at most one branch runs. Add sets
   * only addItem, and its item text comes from the page nextPage returns.
   */
  public void applyTo(SqlStatement statement) {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == addAction)
      statement.methodName = "addItem";
    // Insert uses the same addItem name as add. The two differ only by the index placed in
    // trailingArguments.
    if(selected == insertAction) {
      statement.methodName = "addItem";
      statement.trailingArguments.addElement(insertIndexField.getValue());
    }
    // Each remove variant records the exception type for catchTypes:
    // ArrayIndexOutOfBoundsException for removal by index, IllegalArgumentException for removal by
    // name.
    if(selected == removeAction) {
      statement.methodName = "remove";
      statement.arguments.addElement(removeIndexField.getValue());
      statement.catchTypes.addElement("ArrayIndexOutOfBoundsException");
    }
    if(selected == removeByNameAction) {
      statement.methodName = "remove";
      statement.catchTypes.addElement("IllegalArgumentException");
    }
    if(selected == removeAllAction)
      statement.methodName = "removeAll";
    if(selected == selectAction) {
      statement.methodName = "select";
      statement.arguments.addElement(selectIndexField.getValue());
    }
    // Example: with Set selection mode selected, methodName becomes setMultipleMode and the
    // toggle's boolean text is its single argument.
    if(selected == selectionModeAction) {
      statement.methodName = "setMultipleMode";
      statement.arguments.addElement(selectionModeToggle.toBooleanString());
    }
  }
  /**
   * The four actions whose whole argument is on this page end the wizard. Add, insert, remove by
   * name and Common properties return false.
   */
  public boolean isTerminal() {
    CheckBoxField selected = super.selector.getSelected();
    if((selected == removeAction) ||
        (selected == removeAllAction) ||
        (selected == selectAction) ||
        (selected == selectionModeAction))
      return true;
    return false;
  }
  /**
   * Common properties goes to PropertySetPanel. Every other non-terminal action goes to a
   * TextSourcePage.
   */
  public WizardPage nextPage() {
    if(super.selector.getSelected() == commonPropertiesAction)
      return new PropertySetPanel(super.host);
    else
      return new TextSourcePage(super.host);
  }
}
