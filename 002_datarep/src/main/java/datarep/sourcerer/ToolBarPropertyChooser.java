package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/** Select a property from JToolBar */
public class ToolBarPropertyChooser extends WizardPage {

    /**
     * The boxes all share the inherited selector, and getSelected returns one of them. Field
     * initializers run after super(composer), so selector is already set by the time these lines
     * run.
     */
    TitleLabel prompt = new TitleLabel("Choose a property to get");
    TitleLabel spacer = new TitleLabel(""); // creates some white space

    /**
     * The true argument makes this the only box checked when the page opens. It is the selection
     * if the user changes nothing.
     */
    CheckBoxField borderShownBox = new CheckBoxField("Is border shown?",
            selector, true); // presets
    CheckBoxField toolbarFloatBox = new CheckBoxField("Can toolbar float?",
            selector, false); // presets
    CheckBoxField orientationBox = new CheckBoxField("Orientation",
            selector, false); // presets
    CheckBoxField partNameBox = new CheckBoxField("Get name of part at index ",
            selector, false);
    /**
     * This value is read only when partNameBox is the selection.
     */
    NumericField  partIndexField = new NumericField(3,"", 4);
    TitleLabel partSpacer = new TitleLabel("");
    CheckBoxField commonPropertiesButton = new CheckBoxField("Common properties...",
            selector, false);
    CheckBoxField commonSwingPropertiesButton = new CheckBoxField(
            "Common Swing properties...", selector, false);

    public ToolBarPropertyChooser(ComposerFrame composer) {
        super(composer); // Gets this page in the composer.

        addItem(prompt); // adds the prompt to this page
        addItem(spacer);
        addItem(borderShownBox);
        addItem(toolbarFloatBox);
        addItem(orientationBox);
        // Puts the index field on the same row as its box.
        addItemPair(partNameBox, partIndexField);
        addItem(partSpacer);
        // following statement should start a new column
        addColumnItem(commonPropertiesButton);
        addColumnItem(commonSwingPropertiesButton);

    }

    public void applyTo(SqlStatement statement) {
        // Note: make the statement terminated unless the user is providing
        // one or more args following this phrase.
        CheckBoxField selected = selector.getSelected();

        // Each branch sets a type-and-name target and a getter. The branches test one reference,
        // so at most one runs. Neither common button matches a branch, so the statement is left
        // unchanged for the next page.
        if (selected == borderShownBox) {
            statement.assignTarget = "boolean borderShown";
            statement.methodName = "isBorderPainted";

        }

        if (selected == toolbarFloatBox) {
            statement.assignTarget = "boolean toolbarFloat";
            statement.methodName = "isFloatable";
        }

        if (selected == orientationBox) {
            statement.assignTarget = "int orientation";
            statement.methodName = "getOrientation";
        }
        // This is the only branch that adds an argument and a trailer. Per the note above, it also
        // leaves the statement unterminated.
        if (selected == partNameBox) {
        	statement.assignTarget = "String part";
            statement.methodName = "getComponentAtIndex";
            // This appends, so each call adds one more argument. For example, an index value of 2
            // adds "2".
            statement.arguments.addElement(String.valueOf(partIndexField.getValue()));
            // Chains getName onto the component that the getter returns.
            statement.trailer = ".getName();\n";
            statement.terminated=false;
        }

    }

    /**
     * Only the two common buttons defer to another page. Any other choice finishes the statement
     * here.
     */
    public boolean isTerminal() {
        CheckBoxField selected = selector.getSelected();
        if (selected == commonPropertiesButton)
            return false;
        else if (selected == commonSwingPropertiesButton )
            return false;
        else
            return true; // not calling a constructor, so don't return false
        // unless clicking any single button constitutes having
        // created a complete statement.
    }

    /**
     * Only a checked commonPropertiesButton leads to GetPropertyPanel. Every other state,
     * including the Swing button, leads to GetJComponentPropertyPanel.
     */
    public WizardPage nextPage() {
        if (commonPropertiesButton.isChecked()) {
            return new GetPropertyPanel(host);
        } else
            return new GetJComponentPropertyPanel(host);

    }
}
