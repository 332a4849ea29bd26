/*
 * Wizard page for reading a checkbox's label or state. The selected choice fixes the declared
 * target and the getter written into the statement, while the common-properties choice leads on to
 * GetPropertyPanel instead.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class CheckboxGetter extends WizardPage {

   public CheckboxGetter(ComposerFrame host) {
      super(host);
      addWithIndex(prompt, 5);
      addWithIndex(spacer, 5);
      addWithIndex(checkboxText, 10);
      addWithIndex(checkboxState, 10);
      addWithIndex(trailingSpacer, 10);
      addWithIndex(commonProperties, 10);
   }

   /**
    * The tests compare against a single selected item, so at most one pair of fields is written.
    * With commonProperties selected, nothing is written.
    */
   public void applyTo(SqlStatement statement) {
      CheckBoxField selected = selector.selectedItem();
      if(selected == checkboxText) {
         statement.assignTarget = "String string";
         statement.methodName = "getLabel";
      }
      if(selected == checkboxState) {
         statement.assignTarget = "boolean state";
         statement.methodName = "getState";
      }
   }

   public boolean isTerminal() {
      // Any choice other than common properties ends the wizard on this page.
      if(selector.selectedItem() == commonProperties) {
         return false;
      }
      return true;
   }

   public WizardPage nextPage() {
      // Built regardless of selection; isTerminal reports false only for the common-properties
      // choice.
      return new GetPropertyPanel(host);
   }

   TitleLabel prompt = new TitleLabel("Choose a property to get");
   TitleLabel spacer = new TitleLabel("");
   CheckBoxField checkboxText = new CheckBoxField("Checkbox Text",
       selector, true);
   CheckBoxField checkboxState = new CheckBoxField("Checkbox State", selector,
       false);
   TitleLabel trailingSpacer = new TitleLabel("");
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
}
