/*
 * Wizard page for reading one text-field property into a declared variable. The choices are the
 * text, column count, echo character, editable flag, caret position, selected text, and the
 * selection start and end. applyTo maps the selected check box to a typed declaration and a getter
 * name. The common-properties choice instead continues to GetPropertyPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class TextFieldGetter extends WizardPage {

   public TextFieldGetter(ComposerFrame host) {
      super(host);
      addWithIndex(prompt, 5);
      addWithIndex(spacer, 5);
      addWithIndex(textFieldText, 10);
      addWithIndex(columnCount, 10);
      addWithIndex(echoCharacter, 10);
      addWithIndex(editable, 10);
      addWithIndex(cursorPosition, 10);
      addWithIndex(selectedText, 10);
      addWithIndex(selectionStart, 10);
      addWithIndex(selectionEnd, 10);
      addWithIndex(trailingSpacer, 10);
      addWithIndex(commonProperties, 10);
   }

   /**
    * Only the branch matching the selected item runs. For example, Echo Character gives "char
    * echoCharacter" with getEchoChar, and Cursor Position gives "int caretPosition" with
    * getCaretPosition.
    */
   public void applyTo(SqlStatement statement) {
      CheckBoxField selected = selector.selectedItem();
      if(selected == textFieldText) {
         statement.assignTarget = "String string";
         statement.methodName = "getText";
      }
      if(selected == columnCount) {
         statement.assignTarget = "int columns";
         statement.methodName = "getColumns";
      }
      if(selected == echoCharacter) {
         statement.assignTarget = "char echoCharacter";
         statement.methodName = "getEchoChar";
      }
      // The editable flag is read with the is-prefixed getter into a boolean.
      if(selected == editable) {
         statement.assignTarget = "boolean editable";
         statement.methodName = "isEditable";
      }
      if(selected == cursorPosition) {
         statement.assignTarget = "int caretPosition";
         statement.methodName = "getCaretPosition";
      }
      if(selected == selectedText) {
         statement.assignTarget = "String selectedText";
         statement.methodName = "getSelectedText";
      }
      // Selection start and end are separate choices, each giving one int.
      if(selected == selectionStart) {
         statement.assignTarget = "int selectionStart";
         statement.methodName = "getSelectionStart";
      }
      if(selected == selectionEnd) {
         statement.assignTarget = "int selectionEnd";
         statement.methodName = "getSelectionEnd";
      }
   }

   public boolean isTerminal() {
      // Every property choice is complete here; only common properties goes on to another page.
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
   CheckBoxField textFieldText = new CheckBoxField("TextField Text", selector,
       true);
   CheckBoxField columnCount = new CheckBoxField("Number of Columns", selector,
       false);
   CheckBoxField echoCharacter = new CheckBoxField("Echo Character", selector,
       false);
   CheckBoxField editable = new CheckBoxField("is Editable?", selector,
       false);
   CheckBoxField cursorPosition = new CheckBoxField("Cursor Position", selector,
       false);
   CheckBoxField selectedText = new CheckBoxField("Selected Text", selector,
       false);
   CheckBoxField selectionStart = new CheckBoxField("Selection Start", selector,
       false);
   CheckBoxField selectionEnd = new CheckBoxField("Selection End", selector,
       false);
   TitleLabel trailingSpacer = new TitleLabel("");
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
}
