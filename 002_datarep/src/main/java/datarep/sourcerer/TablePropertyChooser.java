/*
 * Presents JTable getters as a column of check boxes on one selector and, in applyTo, turns the
 * selected box into a declaration string and a getter name on the statement. Layout is fixed by
 * the constructor's addItem order, with the two common-properties boxes set apart through
 * addColumnItem. isTerminal returns false only for those two boxes. nextPage then sends the wizard
 * to GetPropertyPanel or GetJComponentPropertyPanel, depending only on commonPropertiesButton.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class TablePropertyChooser extends WizardPage {

    TitleLabel prompt = new TitleLabel("Choose a property to get");

    TitleLabel spacer = new TitleLabel(""); // creates some white space

    /**
     * This is the one box constructed with true, so it is the preset choice.
     */
    CheckBoxField autoResizeModeBox = new CheckBoxField("Auto Resize mode",
            selector, true); // presets
    CheckBoxField rowHeightBox = new CheckBoxField("Row height",
            selector, false);
    /**
     * The question-style labels in this group map to boolean declarations in applyTo; the others
     * map to int or Color.
     */
    CheckBoxField cellSelectionBox = new CheckBoxField(
            "Is Cell selection enabled?", selector, false);
    CheckBoxField rowSelectionBox = new CheckBoxField("Is Row selection allowed?",
            selector, false);
    CheckBoxField columnSelectionBox = new CheckBoxField("Is Column selection allowed?",
            selector, false);
    CheckBoxField gridColorBox = new CheckBoxField("Grid Color",
            selector, false);
    CheckBoxField rowMarginBox = new CheckBoxField("Row margin",
            selector, false);
    CheckBoxField foregroundSelectedColorBox = new CheckBoxField("Foreground selected color",
            selector, false);
    CheckBoxField backgroundSelectedColorBox = new CheckBoxField("Background selected color",
            selector, false);
    CheckBoxField horizontalLinesBox = new CheckBoxField("Are horizontal lines shown?",
            selector, false);
     CheckBoxField verticalLinesBox = new CheckBoxField("Are vertical lines shown?",
            selector, false);


    TitleLabel spacer2 = new TitleLabel("");

    CheckBoxField commonPropertiesButton = new CheckBoxField(
            "Common properties...", selector, false);

    CheckBoxField commonSwingPropertiesButton = new CheckBoxField(
            "Common Swing properties...", selector, false);

    /**
     * Adding a property box requires both an addItem call here and a matching block in applyTo.
     */
    public TablePropertyChooser(ComposerFrame composer) {
        super(composer); // Gets this page in the composer.

        addItem(prompt); // adds the prompt to this page
        addItem(spacer);
        addItem(autoResizeModeBox);
        addItem(rowHeightBox);
        addItem(cellSelectionBox);
        addItem(rowSelectionBox);
        addItem(columnSelectionBox);
        addItem(gridColorBox);
        addItem(rowMarginBox);
        addItem(foregroundSelectedColorBox);
        addItem(backgroundSelectedColorBox);
        addItem(horizontalLinesBox);
        addItem(verticalLinesBox);
        addItem(spacer2);
        // following statement should start a new column
        addColumnItem(commonPropertiesButton);
        addColumnItem(commonSwingPropertiesButton);

    }

    /**
     * Compares the selector's current box by reference against each field and copies one
     * declaration and getter name; for example, gridColorBox yields "Color gridColor" and
     * "getGridColor". Since only one reference is tested, the blocks are mutually exclusive. An
     * unmatched selection leaves assignTarget and methodName untouched.
     */
    public void applyTo(SqlStatement statement) {
        // Note: make the statement terminated unless the user is providing
        // one or more args following this phrase.
        CheckBoxField selected = selector.getSelected();

        if (selected == autoResizeModeBox) {
            statement.assignTarget = "int resizeMode";
            statement.methodName = "getAutoResizeMode";

        }

        if (selected == rowHeightBox) {
            statement.assignTarget = "int rowHeight";
            statement.methodName = "getRowHeight";
        }

        // Cell selection uses a get-prefixed getter, while the row and column checks below use
        // getRowSelectionAllowed and getColumnSelectionAllowed.
        if (selected == cellSelectionBox) {
            statement.assignTarget = "boolean cellSelection";
            statement.methodName = "getCellSelectionEnabled";
        }

         if (selected == rowSelectionBox) {
            statement.assignTarget = "boolean rowSelection";
            statement.methodName = "getRowSelectionAllowed";
        }

         if (selected == columnSelectionBox) {
            statement.assignTarget = "boolean columnSelection";
            statement.methodName = "getColumnSelectionAllowed";
        }

         if (selected == gridColorBox) {
        	 statement.assignTarget = "Color gridColor";
             statement.methodName = "getGridColor";
        }

         if (selected == rowMarginBox) {
        	 statement.assignTarget = "int rowMargin";
             statement.methodName = "getRowMargin";
        }

         // The foreground and background selected colours map to getSelectionForeground and
         // getSelectionBackground.
         if (selected == foregroundSelectedColorBox) {
        	 statement.assignTarget = "Color foregroundSelectedColor";
             statement.methodName = "getSelectionForeground";
        }

         if (selected == backgroundSelectedColorBox) {
        	 statement.assignTarget = "Color backgroundSelectedColor";
             statement.methodName = "getSelectionBackground";
        }

         // The grid-line questions read getShowHorizontalLines and getShowVerticalLines, both
         // declared boolean.
         if (selected == horizontalLinesBox) {
        	 statement.assignTarget = "boolean horizontalLines";
             statement.methodName = "getShowHorizontalLines";
        }

         if (selected == verticalLinesBox) {
        	 statement.assignTarget = "boolean verticalLines";
             statement.methodName = "getShowVerticalLines";
        }



    }

    /**
     * Returns false only for the two common boxes, so any property box or no selection ends the
     * wizard at this page.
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
     * Decides on commonPropertiesButton.isChecked() alone. Every other case, including a chosen
     * Swing box, goes to GetJComponentPropertyPanel.
     */
    public WizardPage nextPage() {
        if (commonPropertiesButton.isChecked()) {
            return new GetPropertyPanel(host);
        } else
            return new GetJComponentPropertyPanel(host);
    }

}
