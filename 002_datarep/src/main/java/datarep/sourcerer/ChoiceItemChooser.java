/*
 * Offers actions on a Choice control, such as adding, inserting, removing or selecting items, and
 * turns the selected one into a method call. applyTo writes the method name and any index read
 * from the IndexField paired with that action. isTerminal ends the wizard when the index alone
 * completes the call. nextPage sends the remaining actions, which need item text, to a
 * TextSourcePage, or sends Common properties to PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ChoiceItemChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose an action");
  TitleLabel emptyLabel = new TitleLabel("");
  /**
   * The only action built with true; the others are built with false.
   */
  CheckBoxField addAction = new CheckBoxField("Add item to end of Choice...", super.selector, true);
  CheckBoxField insertAction = new CheckBoxField("Insert item into Choice...", super.selector, false);
  CheckBoxField removeAction = new CheckBoxField("Remove item from Choice", super.selector, false);
  CheckBoxField removeByNameAction = new CheckBoxField("Remove item from Choice by name...", super.selector, false);
  CheckBoxField removeAllAction = new CheckBoxField("Remove all items from this Choice", super.selector, false);
  CheckBoxField selectAction = new CheckBoxField("Select item from this Choice", super.selector, false);
  CheckBoxField selectByNameAction = new CheckBoxField("Select item from this Choice by name...", super.selector, false);
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);
  /**
   * Each IndexField is paired with its action through addPair. applyTo reads it only when that
   * action is selected.
   */
  IndexField insertIndexField = new IndexField();
  IndexField removeIndexField = new IndexField();
  IndexField selectIndexField = new IndexField();

  public ChoiceItemChooser(ComposerFrame frame) {
    super(frame);
    addWithIndex(heading, 5);
    addWithIndex(emptyLabel, 5);
    addWithIndex(addAction, 10);
    addPair(insertAction, 10, insertIndexField, 20);
    addPair(removeAction, 10, removeIndexField, 20);
    addWithIndex(removeByNameAction, 10);
    addWithIndex(removeAllAction, 10);
    addPair(selectAction, 10, selectIndexField, 20);
    addWithIndex(selectByNameAction, 10);
    addWithIndex(new TitleLabel(""), 10);
    addWithIndex(commonPropertiesAction, 10);
  }
  /**
   * Compares the selected box by identity with each action, so at most one branch applies. Add
   * sets only the addItem name and leaves the item value to the text source page that nextPage
   * returns.
   */
  public void applyTo(SqlStatement statement) {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == addAction)
      statement.methodName = "addItem";
    // Insert puts its index in trailingArguments rather than arguments, keeping it out of the
    // leading argument list that the other actions fill.
    if(selected == insertAction) {
      statement.methodName = "insert";
      statement.trailingArguments.addElement(insertIndexField.getValue());
    }
    if(selected == removeAction) {
      statement.methodName = "remove";
      statement.arguments.addElement(removeIndexField.getValue());
    }
    // Remove by name reuses the remove method name but adds no argument. It is not terminal, so
    // nextPage sends it to a TextSourcePage. The same holds for select by name.
    if(selected == removeByNameAction)
      statement.methodName = "remove";
    if(selected == removeAllAction)
      statement.methodName = "removeAll";
    if(selected == selectAction) {
      statement.methodName = "select";
      statement.arguments.addElement(selectIndexField.getValue());
    }
    if(selected == selectByNameAction)
      statement.methodName = "select";
  }
  /**
   * Only remove by index, remove all and select by index are complete on this page. Add, insert
   * and the by-name actions return false because they still need text.
   */
  public boolean isTerminal() {
    CheckBoxField selected = super.selector.getSelected();
    if((selected == removeAction) ||
        (selected == removeAllAction) ||
        (selected == selectAction))
      return true;
    return false;
  }
  /**
   * Every non-terminal choice except Common properties, namely add, insert, remove by name and
   * select by name, goes to the text source page.
   */
  public WizardPage nextPage() {
    if(super.selector.getSelected() == commonPropertiesAction)
      return new PropertySetPanel(super.host);
    else
      return new TextSourcePage(super.host);
  }
}
