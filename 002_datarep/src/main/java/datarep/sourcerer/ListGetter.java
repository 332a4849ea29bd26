/*
 * Wizard page for reading one property of an AWT-style list. The choices cover counts, rows, the
 * single or multiple selected indexes and texts, all items, and the multiple-selection mode.
 * applyTo maps the selected check box to a typed declaration and a getter name. The
 * common-properties choice instead hands off to GetPropertyPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ListGetter extends WizardPage {

   public ListGetter(ComposerFrame host) {
      super(host);
      addWithIndex(prompt, 5);
      addWithIndex(spacer, 5);
      addWithIndex(itemCount, 10);
      addWithIndex(items, 10);
      addWithIndex(visibleRows, 10);
      addWithIndex(selectedIndex, 10);
      addWithIndex(selectedIndexes, 10);
      addWithIndex(selectedItemText, 10);
      addWithIndex(selectedItems, 10);
      addWithIndex(multipleSelectionMode, 10);
      addWithIndex(trailingSpacer, 10);
      addWithIndex(commonProperties, 10);
   }

   /**
    * Each test compares the one selected item by identity, so exactly one branch runs for a list
    * choice. Array results get array declarations; for example, "Array of all selected indexes"
    * gives "int[] selectedIndexes" with getSelectedIndexes.
    */
   public void applyTo(SqlStatement statement) {
      CheckBoxField selected = selector.selectedItem();
      if(selected == itemCount) {
         statement.assignTarget = "int itemCount";
         statement.methodName = "getItemCount";
      }
      if(selected == items) {
         statement.assignTarget = "String[] items";
         statement.methodName = "getItems";
      }
      if(selected == visibleRows) {
         statement.assignTarget = "int rows";
         statement.methodName = "getRows";
      }
      if(selected == selectedIndex) {
         statement.assignTarget = "int selectedIndex";
         statement.methodName = "getSelectedIndex";
      }
      if(selected == selectedIndexes) {
         statement.assignTarget = "int[] selectedIndexes";
         statement.methodName = "getSelectedIndexes";
      }
      if(selected == selectedItemText) {
         statement.assignTarget = "String selectedText";
         statement.methodName = "getSelectedItem";
      }
      // The plural choice reads every selected text as a String[], while selectedItemText above
      // reads a single String.
      if(selected == selectedItems) {
         statement.assignTarget = "String[] selected";
         statement.methodName = "getSelectedItems";
      }
      // The mode is read with the is-prefixed getter, isMultipleMode, into a boolean.
      if(selected == multipleSelectionMode) {
         statement.assignTarget = "boolean multipleSelectionMode";
         statement.methodName = "isMultipleMode";
      }
   }

   public boolean isTerminal() {
      // Returning false only for common properties means every list property finishes the wizard
      // on this page.
      if(selector.selectedItem() == commonProperties) {
         return false;
      }
      return true;
   }

   public WizardPage nextPage() {
      // Built whatever is selected; it only matters when isTerminal has reported false.
      return new GetPropertyPanel(host);
   }

   TitleLabel prompt = new TitleLabel("Choose a property to get");
   TitleLabel spacer = new TitleLabel("");
   /**
    * Built with true as its third argument, unlike the other choices.
    */
   CheckBoxField itemCount = new CheckBoxField("Number of items in Listbox",
       selector, true);
   CheckBoxField items = new CheckBoxField("An array containing all the items",
       selector, false);
   CheckBoxField visibleRows = new CheckBoxField("Number of visible rows in " +
       "Listbox", selector, false);
   CheckBoxField selectedIndex = new CheckBoxField("Selected index", selector,
       false);
   CheckBoxField selectedIndexes = new CheckBoxField("Array of all selected indexes",
       selector, false);
   CheckBoxField selectedItemText = new CheckBoxField("Selected item text", selector,
       false);
   CheckBoxField selectedItems = new CheckBoxField("Array of all selected text", selector,
       false);
   CheckBoxField multipleSelectionMode = new CheckBoxField("is Multiple Selection" +
       " Mode enabled?", selector, false);
   TitleLabel trailingSpacer = new TitleLabel("");
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
}
