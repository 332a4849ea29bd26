/*
 * Wizard page for reading a radio button's label, state or group into a declared variable. The
 * common-properties choice leads on to GetPropertyPanel. The getters used are getLabel, getState
 * and getCheckboxGroup.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class RadioButtonGetter extends WizardPage {

   public RadioButtonGetter(ComposerFrame host) {
      super(host);
      addWithIndex(prompt, 5);
      addWithIndex(spacer, 5);
      addWithIndex(radioButtonText, 10);
      addWithIndex(radioButtonState, 10);
      addWithIndex(radioButtonGroup, 10);
      addWithIndex(trailingSpacer, 10);
      addWithIndex(commonProperties, 10);
   }

   /**
    * Text gives "String string", state gives "boolean state", and group gives "CheckboxGroup
    * group". With common properties selected, nothing is written.
    */
   public void applyTo(SqlStatement statement) {
      CheckBoxField selected = selector.selectedItem();
      if(selected == radioButtonText) {
         statement.assignTarget = "String string";
         statement.methodName = "getLabel";
      }
      if(selected == radioButtonState) {
         statement.assignTarget = "boolean state";
         statement.methodName = "getState";
      }
      if(selected == radioButtonGroup) {
         statement.assignTarget = "CheckboxGroup group";
         statement.methodName = "getCheckboxGroup";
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
      // Built whatever is selected, since isTerminal is false only for common properties.
      return new GetPropertyPanel(host);
   }

   TitleLabel prompt = new TitleLabel("Choose a property to get");
   TitleLabel spacer = new TitleLabel("");
   /**
    * Built with true as its third argument, unlike the other choices.
    */
   CheckBoxField radioButtonText = new CheckBoxField("Radio Button Text",
       selector, true);
   CheckBoxField radioButtonState = new CheckBoxField("Radio Button State",
       selector, false);
   CheckBoxField radioButtonGroup = new CheckBoxField("Radio Button Group",
       selector, false);
   TitleLabel trailingSpacer = new TitleLabel("");
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
}
