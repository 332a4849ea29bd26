/*
 * Wizard page for reading a label's text or alignment into a declared variable. The
 * common-properties choice leads on to GetPropertyPanel instead of writing anything.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class LabelGetter extends WizardPage {

   public LabelGetter(ComposerFrame host) {
      super(host);
      addWithIndex(prompt, 5);
      addWithIndex(spacer, 5);
      addWithIndex(labelText, 10);
      addWithIndex(labelAlignment, 10);
      addWithIndex(trailingSpacer, 10);
      addWithIndex(commonProperties, 10);
   }

   /**
    * Label Text gives "String string" with getText, and Label Alignment gives "int alignment" with
    * getAlignment. Any other selection leaves the statement unchanged.
    */
   public void applyTo(SqlStatement statement) {
      CheckBoxField selected = selector.selectedItem();
      if(selected == labelText) {
         statement.assignTarget = "String string";
         statement.methodName = "getText";
      }
      if(selected == labelAlignment) {
         statement.assignTarget = "int alignment";
         statement.methodName = "getAlignment";
      }
   }

   public boolean isTerminal() {
      // Only the common-properties choice keeps the wizard going.
      if(selector.selectedItem() == commonProperties) {
         return false;
      }
      return true;
   }

   public WizardPage nextPage() {
      // Returned whatever is selected, since isTerminal is false only for common properties.
      return new GetPropertyPanel(host);
   }

   TitleLabel prompt = new TitleLabel("Choose a property to get");
   TitleLabel spacer = new TitleLabel("");
   /**
    * Built with true as its third argument, unlike the other choices.
    */
   CheckBoxField labelText = new CheckBoxField("Label Text",
       selector, true);
   CheckBoxField labelAlignment = new CheckBoxField("Label Alignment", selector,
       false);
   TitleLabel trailingSpacer = new TitleLabel("");
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
}
