/*
 * Turns the choice of a JTree property into a get-property statement. Seven property boxes share
 * one selector, and applyTo maps the selected box to a typed declaration and a getter name. The
 * constructor's addItem order sets the rows, and the common-properties boxes go into a column of
 * their own. isTerminal and nextPage treat those two boxes as leading to a further page, chosen by
 * commonPropertiesButton.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class TreePropertyChooser extends WizardPage {

    TitleLabel prompt = new TitleLabel("Choose a property to get");

    TitleLabel spacer = new TitleLabel(""); // creates some white space

    /**
     * This is the only box built with true, so it is preset when the page opens.
     */
    CheckBoxField editableBox = new CheckBoxField("Is tree editable?",
            selector, true); // presets
    CheckBoxField largeModelBox = new CheckBoxField(
            "Is tree large?", selector, false);
    CheckBoxField rootVisibleBox = new CheckBoxField("Is root visible?",
            selector, false);
    CheckBoxField rowHeightBox = new CheckBoxField("Row height",
            selector, false);
    CheckBoxField scrollWhenExpandedBox = new CheckBoxField("Does tree scroll when a node is expanded?",
            selector, false);
    CheckBoxField rootHandlesBox = new CheckBoxField("Are root handles Shown?",
            selector, false);
    CheckBoxField visibleRowsBox = new CheckBoxField("Number of rows visible",
            selector, false);

    TitleLabel spacer2 = new TitleLabel("");

    CheckBoxField commonPropertiesButton = new CheckBoxField(
            "Common properties...", selector, false);

    CheckBoxField commonSwingPropertiesButton = new CheckBoxField(
            "Common Swing properties...", selector, false);

    /**
     * Boxes not added here never appear, even if applyTo handles them.
     */
    public TreePropertyChooser(ComposerFrame composer) {
        super(composer); // Gets this page in the composer.

        addItem(prompt); // adds the prompt to this page
        addItem(spacer);
        addItem(editableBox);
        addItem(largeModelBox);
        addItem(rootVisibleBox);
        addItem(rowHeightBox);
        addItem(scrollWhenExpandedBox);
        addItem(rootHandlesBox);
        addItem(visibleRowsBox);
        addItem(spacer2);
        // following statement should start a new column
        addColumnItem(commonPropertiesButton);
        addColumnItem(commonSwingPropertiesButton);

    }

    /**
     * Copies the declaration and getter name of the selected box; for example, visibleRowsBox
     * gives "int visibleRows" and "getVisibleRowCount". Only one block can match the single
     * reference, and a common box or null changes nothing.
     */
    public void applyTo(SqlStatement statement) {
        // Note: make the statement terminated unless the user is providing
        // one or more args following this phrase.
        CheckBoxField selected = selector.getSelected();

        if (selected == editableBox) {
            statement.assignTarget = "boolean editable";
            statement.methodName = "isEditable";

        }

        if (selected == largeModelBox) {
            statement.assignTarget = "boolean large";
            statement.methodName = "isLargeModel";
        }

        if (selected == rootVisibleBox) {
            statement.assignTarget = "boolean rootVisible";
            statement.methodName = "isRootVisible";
        }

         if (selected == rowHeightBox) {
            statement.assignTarget = "int rowHeight";
            statement.methodName = "getRowHeight";
        }

         // The scroll-on-expand question uses getScrollsOnExpand, declared boolean.
         if (selected == scrollWhenExpandedBox) {
            statement.assignTarget = "boolean scrollWhenExpanded";
            statement.methodName = "getScrollsOnExpand";
        }

         if (selected == rootHandlesBox) {
        	 statement.assignTarget = "boolean showsRootHandles";
             statement.methodName = "getShowsRootHandles";
        }

         if (selected == visibleRowsBox) {
        	 statement.assignTarget = "int visibleRows";
             statement.methodName = "getVisibleRowCount";
        }

    }

    /**
     * Returns false only for the two common boxes and true otherwise, including when nothing is
     * selected.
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

    public WizardPage nextPage() {
        // Only commonPropertiesButton is tested. Any other state returns
        // GetJComponentPropertyPanel on the same host.
        if (commonPropertiesButton.isChecked()) {
            return new GetPropertyPanel(host);
        } else
            return new GetJComponentPropertyPanel(host);
    }

}
