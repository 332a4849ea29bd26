/*
 * Lists JTextArea getters as check boxes on a shared selector and writes the selected getter and
 * its declaration into a SqlStatement. Unlike the sibling text choosers, the preset box is
 * editableBox rather than caretColorBox. The constructor also places the three colour boxes last,
 * so the order on the page differs from the order of the fields. isTerminal and nextPage follow
 * the same two-box rule as the other choosers, with nextPage keyed on commonPropertiesButton.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/** Select a property from JTextArea */

public class TextAreaPropertyChooser2 extends WizardPage {

    TitleLabel prompt = new TitleLabel("Choose a property to get");
    TitleLabel spacer = new TitleLabel(""); // creates some white space
    /**
     * It is constructed with false here; editableBox below is the one built with true and so is
     * preset.
     */
    CheckBoxField caretColorBox = new CheckBoxField("Caret color", selector,
            false); // presets
    CheckBoxField editableBox = new CheckBoxField("Is it Editable?",
            selector, true);
    CheckBoxField selectedTextColorBox = new CheckBoxField("Selected text color",
            selector, false);
    CheckBoxField selectionColorBox = new CheckBoxField("Selection background color",
            selector, false);
    CheckBoxField columnsBox = new CheckBoxField("Number of Columns",
            selector, false);
     /**
      * The label names JTextField, but in applyTo the box maps to getText with a String
      * declaration.
      */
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
        /**
         * The wrap, tab and line-count boxes appear only in this chooser and map to getLineWrap,
         * getWrapStyleWord, getTabSize and getLineCount.
         */
        CheckBoxField lineWrapBox = new CheckBoxField("Is Line wrap on?",
            selector, false);
         CheckBoxField wrapStyleWordBox = new CheckBoxField("Are words kept whole?",
            selector, false);
         CheckBoxField tabSizeBox = new CheckBoxField("Size of tab stop",
            selector, false);
         CheckBoxField lineCountBox = new CheckBoxField("Number of lines",
            selector, false);



    TitleLabel spacer2 = new TitleLabel("");

    CheckBoxField commonPropertiesButton = new CheckBoxField(
            "Common properties...", selector, false);

    CheckBoxField commonSwingPropertiesButton = new CheckBoxField(
            "Common Swing properties...", selector, false);

    /**
     * The addItem order, not the field order, fixes the rows. Editable comes first, and the caret
     * and selection colours come after lineCountBox.
     */
    public TextAreaPropertyChooser2(ComposerFrame composer) {
        super(composer); // Gets this page in the composer.

        addItem(prompt); // adds the prompt to this page
        addItem(spacer);

        addItem(editableBox);
        addItem(columnsBox);
        addItem(textBox);
        addItem(cursorPositionBox);
        addItem(selectedTextBox);
        addItem(selectionStartBox);
        addItem(selectionEndBox);
        addItem(lineWrapBox);
        addItem(wrapStyleWordBox);
        addItem(tabSizeBox);
        addItem(lineCountBox);
        addItem(caretColorBox);
        addItem(selectedTextColorBox);
        addItem(selectionColorBox);
        addItem(spacer2);


        // following statement should start a new column
        addColumnItem(commonPropertiesButton);
        addColumnItem(commonSwingPropertiesButton);

    }

    /**
     * Copies one declaration and getter name from the selected box into the statement; for
     * example, tabSizeBox gives "int tabSize" and "getTabSize". Because each block tests the same
     * single reference, at most one applies. A common box or null leaves the statement unchanged.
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

         if (selected == selectionColorBox) {
            statement.assignTarget = "Color backgroundColor";
            statement.methodName = "getSelectionColor";
        }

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

          if (selected == lineWrapBox) {
          	 statement.assignTarget = "boolean lineWrap";
               statement.methodName = "getLineWrap";
          }

          // The declared variable is lineWrapStyle, while the getter called is getWrapStyleWord.
          if (selected == wrapStyleWordBox) {
          	 statement.assignTarget = "boolean lineWrapStyle";
               statement.methodName = "getWrapStyleWord";
          }

          if (selected == tabSizeBox) {
          	 statement.assignTarget = "int tabSize";
               statement.methodName = "getTabSize";
          }

          // Declared int because getLineCount returns a count of lines.
          if (selected == lineCountBox) {
          	 statement.assignTarget = "int lineCount";
               statement.methodName = "getLineCount";
          }


    }

    /**
     * Returns false only for the two common boxes; otherwise the statement is treated as complete.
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
            // Reads commonPropertiesButton rather than the selector. Any unchecked state,
            // including a chosen Swing box, yields GetJComponentPropertyPanel.
            if (commonPropertiesButton.isChecked())
                return new GetPropertyPanel(host);
            else
                return new GetJComponentPropertyPanel(host);

        }

}
