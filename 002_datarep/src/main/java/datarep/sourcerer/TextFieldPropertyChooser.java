/*
 * Builds a page of JTextField getters, each a check box on one shared selector, and maps the
 * selected box to a declaration and a getter name on the statement passed to applyTo. The
 * constructor's addItem calls fix the row order, and the two common-properties boxes go into a
 * separate column. isTerminal returns false only when one of those two is selected. nextPage then
 * uses commonPropertiesButton to pick between the general and JComponent property pages.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/** Select a property from JTextField */
public class TextFieldPropertyChooser extends WizardPage {

    TitleLabel prompt = new TitleLabel("Choose a property to get");
    TitleLabel spacer = new TitleLabel(""); // creates some white space
    /**
     * Constructed with true, the only such box here, so it is the preset selection.
     */
    CheckBoxField caretColorBox = new CheckBoxField("Caret color", selector,
            true); // presets
    CheckBoxField editableBox = new CheckBoxField("Is it Editable?",
            selector, false);
    CheckBoxField selectedTextColorBox = new CheckBoxField("Selected text color",
            selector, false);
    CheckBoxField selectionColorBox = new CheckBoxField("Selection background color",
            selector, false);
    CheckBoxField columnsBox = new CheckBoxField("Number of Columns",
            selector, false);

    /**
     * Maps in applyTo to getHorizontalAlignment, declared int.
     */
    CheckBoxField horizontalAlignmentBox = new CheckBoxField(
            "Horizontal Alignment", selector, false);
     CheckBoxField textBox = new CheckBoxField(
            "JTextField Text", selector, false);
     CheckBoxField cursorPositionBox = new CheckBoxField(
            "Cursor Position", selector, false);
     CheckBoxField selectedTextBox = new CheckBoxField(
            "Selected Text", selector, false);
      CheckBoxField selectionStartBox = new CheckBoxField(
            "Selection Start", selector, false);
       CheckBoxField selectionEndBox = new CheckBoxField(
            "Selection End", selector, false);


    TitleLabel spacer2 = new TitleLabel("");

    CheckBoxField commonPropertiesButton = new CheckBoxField(
            "Common properties...", selector, false);

    CheckBoxField commonSwingPropertiesButton = new CheckBoxField(
            "Common Swing properties...", selector, false);

    /**
     * Adding a box means adding both an addItem call here and a matching block in applyTo, or the
     * box is either hidden or has no effect.
     */
    public TextFieldPropertyChooser(ComposerFrame composer) {
        super(composer); // Gets this page in the composer.

        addItem(prompt); // adds the prompt to this page
        addItem(spacer);
        addItem(caretColorBox);
        addItem(editableBox);
        addItem(selectedTextColorBox);
        addItem(selectionColorBox);
        addItem(columnsBox);
        addItem(horizontalAlignmentBox);
        addItem(textBox);
        addItem(cursorPositionBox);
        addItem(selectedTextBox);
        addItem(selectionStartBox);
        addItem(selectionEndBox);
        addItem(spacer2);
        // following statement should start a new column
        addColumnItem(commonPropertiesButton);
        addColumnItem(commonSwingPropertiesButton);

    }

    /**
     * Sets assignTarget and methodName from the box the selector reports; for example,
     * selectionStartBox gives "int selectionStart" and "getSelectionStart". Each block compares
     * the same reference, so at most one runs. The common boxes and a null selection fall through
     * and change nothing.
     */
    public void applyTo(SqlStatement statement) {
        // Note: make the statement terminated unless the user is providing
        // one or more args following this phrase.
        CheckBoxField selected = selector.getSelected();

        if (selected == caretColorBox) {
            statement.assignTarget = "Color caretColor";
            statement.methodName = "getCaretColor";

        }

        if (selected == editableBox) {
            statement.assignTarget = "boolean editable";
            statement.methodName = "isEditable";
        }

        if (selected == selectedTextColorBox) {
            statement.assignTarget = "Color selectedTextColor";
            statement.methodName = "getSelectedTextColor";
        }

         // The declared name is backgroundColor, while the getter called is getSelectionColor.
         if (selected == selectionColorBox) {
            statement.assignTarget = "Color backgroundColor";
            statement.methodName = "getSelectionColor";
        }

         if (selected == columnsBox) {
            statement.assignTarget = "int numberOfColumns";
            statement.methodName = "getColumns";
        }

         if (selected == horizontalAlignmentBox) {
        	 statement.assignTarget = "int horizontalAlignment";
             statement.methodName = "getHorizontalAlignment";
        }

         if (selected == textBox) {
        	 statement.assignTarget = "String text";
             statement.methodName = "getText";
        }

         if (selected == cursorPositionBox) {
        	 statement.assignTarget = "int cursorPosition";
             statement.methodName = "getCaretPosition";
        }

         // Declared as String, using getSelectedText.
         if (selected == selectedTextBox) {
        	 statement.assignTarget = "String selectedText";
             statement.methodName = "getSelectedText";
        }

         if (selected == selectionStartBox) {
        	 statement.assignTarget = "int selectionStart";
             statement.methodName = "getSelectionStart";
        }

          if (selected == selectionEndBox) {
        	 statement.assignTarget = "int selectionEnd";
             statement.methodName = "getSelectionEnd";
        }


    }

    /**
     * Returns false only for the common boxes; every property box, and no selection at all,
     * returns true.
     */
    public boolean isTerminal() {
        CheckBoxField selected = selector.getSelected();
        if (selected == commonPropertiesButton)
            return false;
        else if (selected == commonSwingPropertiesButton)
            return false;
        else
            return true; // not calling a constructor, so don't return false
        // unless clicking any single button constitutes having
        // created a complete statement.
    }

    /**
     * Only commonPropertiesButton is checked. If it is unchecked, the result is
     * GetJComponentPropertyPanel built on the same host.
     */
    public WizardPage nextPage() {
        if (commonPropertiesButton.isChecked()) {
            return new GetPropertyPanel(host);
        } else
            return new GetJComponentPropertyPanel(host);

    }
}
