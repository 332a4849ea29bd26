/*
 * Builds a wizard page of ComboBox actions and turns the one the user picks into a method call on
 * a SqlStatement. Every action is a CheckBoxField sharing the inherited selector, and the
 * constructor lays each one out beside the input that supplies its value. applyTo, isTerminal and
 * nextPage each read selector.getSelected() on their own, so all three follow the same choice and
 * give a meaningful answer only once a choice exists. The two "Common" entries lead to property
 * panels, and every other choice leads to a TextSourcePage.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
A class which represents the ComboBox editing page.
*/

public class ComboBoxEditor extends WizardPage {
  TitleLabel chooserPrompt = new TitleLabel("Choose an action");
  TitleLabel emptyPrompt = new TitleLabel("");
  WrapLabel editableNote = new WrapLabel("The actions below will not work if a custom model is used.");
  /**
   * Each action field is registered with the same selector, so getSelected yields one of them;
   * addItemProperty is the only action built with true.
   */
  CheckBoxField addItemProperty = new CheckBoxField("Add item to end of ComboBox...",selector,true);
  CheckBoxField insertItemProperty = new CheckBoxField("Insert item into ComboBox...",selector,false);
  CheckBoxField removeItemAtProperty = new CheckBoxField("Remove item from ComboBox",selector,false);
  CheckBoxField removeItemProperty = new CheckBoxField("Remove item from ComboBox by name...",selector,false);
  CheckBoxField removeAllProperty = new CheckBoxField("Remove all items",selector,false);
  CheckBoxField selectItemProperty = new CheckBoxField("Select item from this ComboBox",selector,false);
  CheckBoxField editableProperty = new CheckBoxField("Make ComboBox editable",selector,false);

  CheckBoxField commonProperties = new CheckBoxField("Common properties...",selector,false);
  CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing properties...",selector,false);

  /**
   * The IndexField values are read with getValue in applyTo, and only when their own action is the
   * selected one.
   */
  public IndexField insertValues = new IndexField();
  public IndexField removeIndexValues = new IndexField();
  public IndexField selectIndexValues = new IndexField();
  public CheckedChoice editableChoice = new CheckedChoice("Editable","Not Editable");
  public CheckedChoice fireChoice = new CheckedChoice("Fire","Don't fire");

  public ComboBoxEditor(ComposerFrame frame) {
  super(frame);
    addWithIndex(chooserPrompt,5);
    addWithIndex(emptyPrompt,5);
    // Each pair places the action at 10 and its value input at 20; the integers are passed to
    // addPair and addWithIndex as given.
    addPair(editableProperty,10,editableChoice,20);
  addSpacer();
  // The note follows the editable row and a spacer, so it sits above the item actions it refers
  // to.
  addRightAligned(editableNote);
    addWithIndex(addItemProperty,10);
    addPair(insertItemProperty,10,insertValues,20);
    addPair(removeItemAtProperty,10,removeIndexValues,20);
    addRightAligned(removeItemProperty);
    addWithIndex(removeAllProperty,10);
  addPair(selectItemProperty,10,selectIndexValues,20);
  addWithIndex(new TitleLabel(""),10);

    addRightAligned(commonProperties);
  addRightAligned(commonSwingProperties);
  }

  public void applyTo(SqlStatement statement) {
  // The branches compare by identity, and each option is a distinct object, so at most one branch
  // runs; a selection of either "Common" entry leaves the statement untouched.
  CheckBoxField current = selector.getSelected();

    if (current == addItemProperty) {
      statement.methodName = "addItem";
    }
    if (current == insertItemProperty) {
      statement.methodName = "insertItemAt";
      // The insert value goes into trailingArguments, not arguments, unlike the other branches
      // here.
      statement.trailingArguments.addElement(insertValues.getValue());
    }
    if (current == removeItemAtProperty) {
      statement.methodName = "removeItemAt";
      statement.arguments.addElement(removeIndexValues.getValue());
      // removeItemAt also records ArrayIndexOutOfBoundsException in catchTypes, and removeItem
      // below records IllegalArgumentException while adding no argument here.
      statement.catchTypes.addElement("ArrayIndexOutOfBoundsException");
    }
    if (current == removeItemProperty) {
      statement.methodName = "removeItem";
      statement.catchTypes.addElement("IllegalArgumentException");
    }
    if (current == removeAllProperty) {
      statement.methodName = "removeAllItems";
    }
    if (current == selectItemProperty) {
      statement.methodName = "setSelectedIndex";
      statement.arguments.addElement(selectIndexValues.getValue());
    }
    if (current == editableProperty) {
      statement.methodName = "setEditable";
      statement.arguments.addElement(editableChoice.toBooleanString());
    }
  }

  /**
   * Returns false for the two "Common" entries and for addItem, insertItem and removeItem;
   * removeItemAt, removeAll, select and editable return true.
   */
  public boolean isTerminal() {
  CheckBoxField current = selector.getSelected();

    if (current == commonProperties) return false;

    if (current == commonSwingProperties) return false;

    if (current == addItemProperty) return false;

    if (current == insertItemProperty) return false;

    if (current == removeItemProperty) return false;

    return true;
  }

  /**
   * Each call builds a fresh page; choices that isTerminal reports as terminal still fall through
   * to a new TextSourcePage.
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
