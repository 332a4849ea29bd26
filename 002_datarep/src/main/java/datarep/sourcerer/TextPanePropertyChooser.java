/*
 * Shows JTextPane getters as check boxes bound to one selector and, in applyTo, writes the
 * selected box's declaration and getter name onto the statement. Rows appear in constructor order,
 * with the two common-properties boxes added by addColumnItem. Those two boxes are the only
 * selections for which isTerminal returns false. nextPage then looks only at
 * commonPropertiesButton to choose the next page.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/** Select a property from JTextPane */

public class TextPanePropertyChooser extends WizardPage {

    TitleLabel prompt = new TitleLabel("Choose a property to get");
    TitleLabel spacer = new TitleLabel(""); // creates some white space
    /**
     * This is the only box constructed with true, marking it as the preset.
     */
    CheckBoxField caretColorBox = new CheckBoxField("Caret color", selector,
            true); // presets
    CheckBoxField selectedTextColorBox = new CheckBoxField("Selected text color",
            selector, false);
    CheckBoxField selectionColorBox = new CheckBoxField("Selection background color",
            selector, false);
    CheckBoxField columnsBox = new CheckBoxField("Number of Columns",
            selector, false);
     CheckBoxField textBox = new CheckBoxField(
            "JTextPane Text", selector, false);
     CheckBoxField cursorPositionBox = new CheckBoxField(
            "Cursor Position", selector, false);
     CheckBoxField selectedTextBox = new CheckBoxField(
            "Selected Text", selector, false);
      CheckBoxField selectionStartBox = new CheckBoxField(
            "Selection Start", selector, false);
       CheckBoxField selectionEndBox = new CheckBoxField(
            "Selection End", selector, false);
        /**
         * Together with contentTypeBox, this box maps to getPage and getContentType, the
         * page-related getters.
         */
        CheckBoxField pageUrlBox = new CheckBoxField("URL of page",
            selector, false);
         CheckBoxField contentTypeBox = new CheckBoxField("Content type of page",
            selector, false);


    TitleLabel spacer2 = new TitleLabel("");

    CheckBoxField commonPropertiesButton = new CheckBoxField(
            "Common properties...", selector, false);

    CheckBoxField commonSwingPropertiesButton = new CheckBoxField(
            "Common Swing properties...", selector, false);

    /**
     * The addItem sequence fixes the rows. Every property box needs both a call here and an if
     * block in applyTo.
     */
    public TextPanePropertyChooser(ComposerFrame composer) {
        super(composer); // Gets this page in the composer.

        addItem(prompt); // adds the prompt to this page
        addItem(spacer);
        addItem(caretColorBox);
        addItem(selectedTextColorBox);
        addItem(selectionColorBox);
        addItem(columnsBox);
        addItem(textBox);
        addItem(cursorPositionBox);
        addItem(selectedTextBox);
        addItem(selectionStartBox);
        addItem(selectionEndBox);
        addItem(pageUrlBox);
        addItem(contentTypeBox);
        addItem(spacer2);


        // following statement should start a new column
        addColumnItem(commonPropertiesButton);
        addColumnItem(commonSwingPropertiesButton);

    }

    /**
     * Matches the selector's current box by reference and copies its declaration and getter; for
     * example, textBox gives "String text" and "getText". The blocks cannot both fire because one
     * reference is compared. Anything unmatched leaves the statement unchanged.
     */
    public void applyTo(SqlStatement statement) {
        // Note: make the statement terminated unless the user is providing
        // one or more args following this phrase.
        CheckBoxField selected = selector.getSelected();

        if (selected == caretColorBox) {
            statement.assignTarget = "Color caretColor";
            statement.methodName = "getCaretColor";

        }

        if (selected == selectedTextColorBox) {
            statement.assignTarget = "Color selectedTextColor";
            statement.methodName = "getSelectedTextColor";
        }

         if (selected == selectionColorBox) {
            statement.assignTarget = "Color backgroundColor";
            statement.methodName = "getSelectionColor";
        }

         // Maps to getColumns with an int declaration named numberOfColumns.
         if (selected == columnsBox) {
            statement.assignTarget = "int numberOfColumns";
            statement.methodName = "getColumns";
        }

         if (selected == textBox) {
        	 statement.assignTarget = "String text";
             statement.methodName = "getText";
        }

         if (selected == cursorPositionBox) {
        	 statement.assignTarget = "int cursorPosition";
             statement.methodName = "getCaretPosition";
        }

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

          // The fully qualified type keeps the generated declaration independent of any java.net
          // import.
          if (selected == pageUrlBox) {
          	 statement.assignTarget = "java.net.URL thisPage";
               statement.methodName = "getPage";
          }

          if (selected == contentTypeBox) {
          	 statement.assignTarget = "String contentType";
               statement.methodName = "getContentType";
          }


    }

    /**
     * Returns false only for the two common boxes, so all property boxes and a null selection end
     * the wizard here.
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
        // this method takes its choice of type of properties choices from
        // the value of commonPropertiesButton.
        public WizardPage nextPage() {
            // Chooses GetPropertyPanel only when commonPropertiesButton is checked; otherwise it
            // returns GetJComponentPropertyPanel.
            if (commonPropertiesButton.isChecked())
                return new GetPropertyPanel(host);
            else
                return new GetJComponentPropertyPanel(host);

        }

}
