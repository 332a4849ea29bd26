/*
 * Wizard page for choosing one text-pane property or selection action and building the matching
 * call from the value shown beside it. Colour choices produce a Color or SystemColor constant
 * name, or null. The editable toggle, cursor position and selection range add their values as text
 * arguments. The text choice only names setText and defers to TextSourcePage, and the two
 * common-property buttons send the wizard to PropertySetPanel or SetPropertyPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ColorProperty;
import datarep.simplicity.ComposerFrame;

public class TextPaneSetter extends WizardPage {

   public TextPaneSetter(ComposerFrame host) {
      super(host);
      addFull(prompt);
      // addLabeled pairs each check box with the control that supplies its argument.
      addLabeled(caretColor, caretColorValue);
      addLabeled(editableChoice, editableToggle);
      addLabeled(selectedTextColor, selectedTextColorValue);
      addLabeled(selectionBackgroundColor, selectionBackgroundColorValue);
      addFull(textChoice);
      addLabeled(cursorPosition, cursorPositionValue);
      addFull(selectAll);
      addLabeled(selectRange, selectionRange);
      addFull(clearSelection);
      addFull(new TitleLabel(""));

      addRightAligned(commonProperties);
      addRightAligned(commonSwingProperties);
   }

   public void applyTo(SqlStatement statement) {
      CheckBoxField selected = selector.selectedItem();
      if(selected == caretColor) {
         statement.methodName = "setCaretColor";
         String prefix = "";
         // Entries past index 13 are SystemColor constants
         if(caretColorValue.index() > 13) {
            prefix += "System";
         }
         // With colorName X, index 13 or less gives "Color.X" and index 14 or more gives
         // "SystemColor.X".
         statement.arguments.addElement(caretColorValue.isDefault() ? "null" : prefix+"Color." +
             caretColorValue.colorName());
      }
      if(selected == editableChoice) {
         statement.methodName = "setEditable";
         // toBooleanString supplies the argument text for setEditable.
         statement.arguments.addElement(editableToggle.toBooleanString());
      }
      // Uses the same Color or SystemColor naming as the caret colour, read from
      // selectedTextColorValue.
      if(selected == selectedTextColor) {
         statement.methodName = "setSelectedTextColor";
         String prefix = "";
         if(selectedTextColorValue.index() > 13) {
            prefix += "System";
         }
         statement.arguments.addElement(selectedTextColorValue.isDefault() ? "null" : prefix+"Color." +
             selectedTextColorValue.colorName());
      }
      if(selected == selectionBackgroundColor) {
         // The selection background choice calls setSelectionColor, not a method named after its
         // label.
         statement.methodName = "setSelectionColor";
         String prefix = "";
         if(selectionBackgroundColorValue.index() > 13) {
            prefix += "System";
         }
         statement.arguments.addElement(selectionBackgroundColorValue.isDefault() ? "null" : prefix+"Color." +
             selectionBackgroundColorValue.colorName());
      }
      if(selected == textChoice) {
         // No argument is added here; nextPage sends this choice to TextSourcePage.
         statement.methodName = "setText";
      }
      if(selected == cursorPosition) {
         statement.methodName = "setCaretPosition";
         // The numeric field's value becomes a decimal literal; for example, 12 gives "12".
         statement.arguments.addElement(
             String.valueOf(cursorPositionValue.intValue()));
      }
      if(selected == selectAll) {
         // selectAll takes no argument.
         statement.methodName = "selectAll";
      }
      if(selected == selectRange) {
         statement.methodName = "select";
         // rangeText supplies the whole argument text for select, as produced by the range panel.
         statement.arguments.addElement(
             selectionRange.rangeText());
      }
      if(selected == clearSelection) {
         statement.methodName = "select";
         // Clearing also calls select, with the single argument text "0,0" carrying both positions
         // in one string.
         statement.arguments.addElement("0,0");
      }
   }

   /**
    * Three choices need another page: both common-property buttons and the text choice. The
    * colour, caret and selection actions are complete after applyTo.
    */
   public boolean isTerminal() {
      if(commonProperties.isChecked()) {
         return false;
      }
      if(commonSwingProperties.isChecked()) {
         return false;
      }
      if(textChoice.isChecked()) {
         return false;
      }
      return true;
   }

   public WizardPage nextPage() {
      // Text is tested first. Any choice that is neither text nor common properties, including
      // common Swing properties, lands on SetPropertyPanel.
      if(selector.selectedItem() == textChoice) {
         return new TextSourcePage(host);
      }
      if(commonProperties.isChecked()) {
         return new PropertySetPanel(host);
      }
      return new SetPropertyPanel(host);
   }

   TitleLabel prompt = new TitleLabel("Choose a property to set");
   CheckBoxField textChoice = new CheckBoxField("TextPane Text...", selector,
       false);
   CheckBoxField cursorPosition = new CheckBoxField("Cursor Position",
       selector, false);
   CheckBoxField selectAll = new CheckBoxField("Select all of the text",
       selector, false);
   CheckBoxField selectRange = new CheckBoxField("Select a range",
       selector, false);
   CheckBoxField clearSelection = new CheckBoxField("Clear selection",
       selector, false);
   /**
    * The only choice built with true as its third argument.
    */
   CheckBoxField caretColor = new CheckBoxField("Caret color", selector, true);
   CheckBoxField editableChoice = new CheckBoxField("Editable?", selector,
       false);
   CheckBoxField selectedTextColor = new CheckBoxField("Selected text color",
       selector, false);
   CheckBoxField selectionBackgroundColor = new CheckBoxField(
       "Selection background color", selector, false);
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
   CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing " +
       "properties...", selector, false);
   ColorProperty caretColorValue = new ColorProperty();
   CheckedChoice editableToggle = new CheckedChoice("Editable", "Not editable");
   ColorProperty selectedTextColorValue = new ColorProperty();
   ColorProperty selectionBackgroundColorValue = new ColorProperty();
   NumericField indexValue = new NumericField(3, "20", 8);
   public NumericField cursorPositionValue = new NumericField(3, "0", 5);
   /**
    * Supplies the range text that applyTo passes to select.
    */
   public SelectionRangePanel selectionRange = new SelectionRangePanel();

}
