/*
 * Offers a choice of container or LeftSideLayout getters and writes the matching declaration,
 * method name and, where needed, a receiver or argument into a SqlStatement. A numeric field
 * supplies the index for the Nth-component choice. textValueChanged checks that index against the
 * component count passed to the constructor and shows or clears a red warning. isTerminal re-runs
 * that check and returns false only for Common properties, and nextPage always returns a
 * GetPropertyPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
* A wizard panel that asks for the type of LeftSideLayout property
* to get.
*/
public class LeftSideLayoutProperties extends WizardPage implements TextListener {

    TitleLabel chooseTitle = new TitleLabel("Choose a property to get");
    TitleLabel emptyLabel = new TitleLabel("");
    CheckBoxField countItem = new CheckBoxField("Total number of Components in this layout", selector, true);
    CheckBoxField nthItem = new CheckBoxField("The Nth component in layout", selector, false);
    CheckBoxField componentsItem = new CheckBoxField("Array of all components in layout", selector, false);
    CheckBoxField layoutItem = new CheckBoxField("The layout manager", selector, false);
    CheckBoxField insetsItem = new CheckBoxField("The insets", selector, false);
    CheckBoxField alignmentItem = new CheckBoxField("The alignment for the LeftSideLayout", selector, false);
    CheckBoxField vgapItem = new CheckBoxField("The vertical gap", selector, false);
    CheckBoxField commonItem = new CheckBoxField("Common properties...", selector, false);
    public NumericField indexField = new NumericField(3, "0", 5);
    TitleLabel warningLabel;
    /**
     * The number of components in the layout; indexes from 0 to layoutCount - 1 pass the check.
     */
    int layoutCount;

    public LeftSideLayoutProperties(ComposerFrame frame, int layoutCount) {
        super(frame);
        this.layoutCount = layoutCount;
        warningLabel = new TitleLabel();
        warningLabel.setForeground(Color.red);
        addWithIndex(chooseTitle, 5);
        addSpacer();
        addFull(countItem);
        addLabeled(nthItem, indexField);
        addFull(componentsItem);
        addFull(layoutItem);
        addFull(insetsItem);
        addSpacer();
        addFull(alignmentItem);
        addFull(vgapItem);
        addSpacer();
        addCentered(warningLabel);
        addRightAligned(commonItem);
        indexField.addValueListener(this);
    }

    /**
     * The event is not used, so isTerminal can pass null. With layoutCount 2, index 1 clears the
     * caption and index 2 shows Warning! 2 is out of bounds!. If the Nth item is not selected, the
     * caption is always cleared.
     */
    public void textValueChanged(TextEvent event) {
        if (selector.getSelected() == nthItem) {
            if (indexField.getIntValue() < layoutCount && indexField.getIntValue() >= 0) {
                warningLabel.setCaption("");
            } else {
                warningLabel.setCaption(
                    "Warning! " + Integer.toString(indexField.getIntValue()) + " is out of bounds!"
                );
            }
        } else {
            warningLabel.setCaption("");
        }
        // The label is invalidated and its parent validated so that it is resized to the new
        // caption.
        warningLabel.invalidate();
        warningLabel.getParent().validate();
    }

    public boolean isTerminal() {
        // Yield control to some other
        // component...
        CheckBoxField item = selector.getSelected();
        // Refreshes the warning for the current selection. The result depends only on whether
        // Common properties is selected, not on the index.
        textValueChanged(null);
        if (item == commonItem) { return false; }
        return true;
    }

    public WizardPage nextPage() {
        return new GetPropertyPanel(host);
    }

    public void applyTo(SqlStatement stmt) {
        CheckBoxField item = selector.getSelected();
        if (item == countItem) {
            stmt.assignTarget = "int ncomponents";
            stmt.methodName = "getComponentCount";
        }
        if (item == nthItem) {
            stmt.assignTarget = "Component component";
            stmt.methodName = "getComponent";
            // The typed index text is appended to the statement's arguments for the getComponent
            // call.
            stmt.arguments.addElement(indexField.getValueText());
        }
        if (item == componentsItem) {
            stmt.assignTarget = "Component[] components";
            stmt.methodName = "getComponents";
        }
        if (item == layoutItem) {
            stmt.assignTarget = "LayoutManager layout";
            stmt.methodName = "getLayout";
        }
        if (item == insetsItem) {
            stmt.assignTarget = "Insets insets";
            stmt.methodName = "getInsets";
        }
        if (item == alignmentItem) {
            // These getters are on the layout, so the receiver is replaced by a cast of its
            // layout: a receiver of column becomes ((LeftSideLayout)column.getLayout()).
            stmt.receiver = "((LeftSideLayout)" + stmt.receiver + ".getLayout())";
            stmt.assignTarget = "int alignment";
            stmt.methodName = "getAlignment";
        }
        if (item == vgapItem) {
            stmt.receiver = "((LeftSideLayout)" + stmt.receiver + ".getLayout())";
            stmt.assignTarget = "int vgap";
            stmt.methodName = "getVgap";
        }
    }
}
