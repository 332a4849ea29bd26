/*
 * Wizard page for reading a Choice component's item count, selected index or selected item text
 * into a declared variable. The selection decides which declaration and getter applyTo writes. The
 * common-properties choice instead leads on to GetPropertyPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ChoiceGetter extends WizardPage {

   public ChoiceGetter(ComposerFrame host) {
      super(host);
      addWithIndex(prompt, 5);
      addWithIndex(spacer, 5);
      addWithIndex(itemCount, 10);
      addWithIndex(selectedIndex, 10);
      addWithIndex(selectedItemText, 10);
      addWithIndex(trailingSpacer, 10);
      addWithIndex(commonProperties, 10);
   }

   /**
    * Each choice maps to a declaration and a getter; for example, Selected Item Number gives "int
    * selectedIndex" with getSelectedIndex. The common-properties choice leaves the statement
    * unchanged.
    */
   public void applyTo(SqlStatement statement) {
      CheckBoxField selected = selector.selectedItem();
      if(selected == itemCount) {
         statement.assignTarget = "int itemCount";
         statement.methodName = "getItemCount";
      }
      if(selected == selectedIndex) {
         statement.assignTarget = "int selectedIndex";
         statement.methodName = "getSelectedIndex";
      }
      if(selected == selectedItemText) {
         statement.assignTarget = "String selectedText";
         statement.methodName = "getSelectedItem";
      }
   }

   public boolean isTerminal() {
      // Returning false for common properties lets the wizard move on to nextPage; every other
      // choice ends here.
      if(selector.selectedItem() == commonProperties) {
         return false;
      }
      return true;
   }

   public WizardPage nextPage() {
      return new GetPropertyPanel(host);
   }

   TitleLabel prompt = new TitleLabel("Choose a property to get");
   TitleLabel spacer = new TitleLabel("");
   /**
    * Built with true as its third argument, unlike the other choices.
    */
   CheckBoxField itemCount = new CheckBoxField("Number of Items in Choice", selector,
       true);
   CheckBoxField selectedIndex = new CheckBoxField("Selected Item Number", selector,
       false);
   CheckBoxField selectedItemText = new CheckBoxField("Selected Item Text", selector,
       false);
   TitleLabel trailingSpacer = new TitleLabel("");
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
}
