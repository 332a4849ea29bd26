/*
 * Wizard page offering the button label, or a route to common properties, as the value to read.
 * When the label is selected, applyTo writes a String declaration and getLabel into the statement.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ButtonGetter extends WizardPage {

   public ButtonGetter(ComposerFrame host) {
      super(host);
      addWithIndex(prompt, 5);
      addWithIndex(spacer, 5);
      addWithIndex(buttonText, 10);
      addWithIndex(trailingSpacer, 10);
      addWithIndex(commonProperties, 10);
   }

   public boolean isTerminal() {
      // Only the common-properties choice continues the wizard; nextPage builds GetPropertyPanel
      // whatever is selected.
      if(selector.selectedItem() == commonProperties) {
         return false;
      }
      return true;
   }

   public WizardPage nextPage() {
      return new GetPropertyPanel(host);
   }

   public void applyTo(SqlStatement statement) {
      if(selector.selectedItem() == buttonText) {
         statement.assignTarget = "String string";
         statement.methodName = "getLabel";
      }
   }

   TitleLabel prompt = new TitleLabel("Choose a property to get");
   TitleLabel spacer = new TitleLabel("");
   /**
    * The only choice built with true as its third argument.
    */
   CheckBoxField buttonText = new CheckBoxField("Button Text",
       selector, true);
   TitleLabel trailingSpacer = new TitleLabel("");
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
}
