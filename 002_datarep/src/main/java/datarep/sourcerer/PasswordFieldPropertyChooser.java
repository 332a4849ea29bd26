/*
 * Offers JPasswordField getters as check boxes sharing one selector and converts the selected one
 * into a typed declaration plus a getter name on a SqlStatement. applyTo handles the eight
 * property boxes. isTerminal treats either common-properties box as unfinished, and nextPage then
 * chooses between the general and JComponent property pages using commonPropertiesButton only.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/** Select a property from JPasswordField */
public class PasswordFieldPropertyChooser extends WizardPage {

    TitleLabel prompt = new TitleLabel("Choose a property to get");
    TitleLabel spacer = new TitleLabel(""); // creates some white space
    /**
     * Built with true, unlike every other box here, so it is the preset selection noted in the
     * trailing comment.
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

    CheckBoxField horizontalAlignmentBox = new CheckBoxField(
            "Horizontal Alignment", selector, false);
     CheckBoxField passwordBox = new CheckBoxField(
            "Password", selector, false);
     /**
      * Maps in applyTo to getEchoChar with a char declaration.
      */
     CheckBoxField echoCharacterBox = new CheckBoxField(
            "Echo Character", selector, false);

    TitleLabel spacer2 = new TitleLabel("");

    CheckBoxField commonPropertiesButton = new CheckBoxField(
            "Common properties...", selector, false);

    CheckBoxField commonSwingPropertiesButton = new CheckBoxField(
            "Common Swing properties...", selector, false);

    /**
     * Rows appear in the order of the addItem calls. The two common boxes are placed with
     * addColumnItem after spacer2.
     */
    public PasswordFieldPropertyChooser(ComposerFrame composer) {
        super(composer); // Gets this page in the composer.

        addItem(prompt); // adds the prompt to this page
        addItem(spacer);
        addItem(caretColorBox);
        addItem(editableBox);
        addItem(selectedTextColorBox);
        addItem(selectionColorBox);
        addItem(columnsBox);
        addItem(horizontalAlignmentBox);
        addItem(passwordBox);
        addItem(echoCharacterBox);
        addItem(spacer2);
        // following statement should start a new column
        addColumnItem(commonPropertiesButton);
        addColumnItem(commonSwingPropertiesButton);

    }

    /**
     * Fills assignTarget and methodName for whichever box the selector reports; for example,
     * editableBox gives "boolean editable" and "isEditable". Selections that match no block, such
     * as the common boxes, leave the statement as it was.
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

         if (selected == horizontalAlignmentBox) {
        	 statement.assignTarget = "int horizontalAlignment";
             statement.methodName = "getHorizontalAlignment";
        }

         // The declaration is typed char[] because getPassword returns a char array rather than a
         // String.
         if (selected == passwordBox) {
        	 statement.assignTarget = "char[] password";
             statement.methodName = "getPassword";
        }

         if (selected == echoCharacterBox) {
        	 statement.assignTarget = "char echoCharacter";
             statement.methodName = "getEchoChar";
        }


    }

    /**
     * Returns false only when a common box is selected; every property box and a null selection
     * give true.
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

    public WizardPage nextPage() {
        // Only commonPropertiesButton decides the page. If it is not checked, the JComponent page
        // follows, even when nothing common was picked.
        if (commonPropertiesButton.isChecked()) {
            return new GetPropertyPanel(host);
        } else
            return new GetJComponentPropertyPanel(host);

    }
}
