/*
 * Offers a choice of container or FlowLayout getters and writes the matching declaration, method
 * name and, where needed, a receiver or argument into a SqlStatement. The Nth-component choice
 * reads its index from a numeric field. Whenever that text changes, textValueChanged compares the
 * index with the component count given at construction and shows a red warning if it is out of
 * range. isTerminal refreshes that warning and returns false only for Common properties, and
 * nextPage always builds a GetPropertyPanel.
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
* A wizard panel that asks for the type of FlowLayout property
* to get.
*/
public class FlowLayoutProperties extends WizardPage implements TextListener {

    TitleLabel chooseTitle = new TitleLabel("Choose a property to get");
    TitleLabel emptyLabel = new TitleLabel("");
    CheckBoxField countItem = new CheckBoxField("Total number of Components in this layout", selector, true);
    CheckBoxField nthItem = new CheckBoxField("The Nth component in layout", selector, false);
    CheckBoxField componentsItem = new CheckBoxField("Array of all components in layout", selector, false);
    CheckBoxField layoutItem = new CheckBoxField("The layout manager", selector, false);
    CheckBoxField insetsItem = new CheckBoxField("The insets", selector, false);
    CheckBoxField alignmentItem = new CheckBoxField("The alignment for the FlowLayout", selector, false);
    CheckBoxField hgapItem = new CheckBoxField("The horizontal gap", selector, false);
    CheckBoxField vgapItem = new CheckBoxField("The vertical gap", selector, false);
    CheckBoxField commonItem = new CheckBoxField("Common properties...", selector, false);
    public NumericField indexField = new NumericField(3, "0", 5);
    TitleLabel warningLabel;
    /**
     * The count of components in the layout; it sets the exclusive upper bound of the index check.
     */
    int layoutCount;

    public FlowLayoutProperties(ComposerFrame frame, int layoutCount) {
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
        addFull(hgapItem);
        addFull(vgapItem);
        addSpacer();
        addCentered(warningLabel);
        addRightAligned(commonItem);
        indexField.addValueListener(this);
    }

    /**
     * Because the event is ignored, this can also be called directly with null. The check runs
     * only while the Nth item is selected: with layoutCount 5, index 5 shows Warning! 5 is out of
     * bounds!, while index 0 to 4 clears the caption. Any other selection always clears it.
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
        // A longer or shorter caption needs a new size, so the label is invalidated and its parent
        // re-validated.
        warningLabel.invalidate();
        warningLabel.getParent().validate();
    }

    public boolean isTerminal() {
        // Yield control to some other
        // component...
        CheckBoxField item = selector.getSelected();
        // This refreshes the warning for the current selection before answering. An out-of-range
        // index is reported but does not stop the page from being terminal.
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
            // The typed index goes into the arguments list as text, so getComponent receives
            // exactly what the field shows.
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
            // The alignment and both gap getters belong to FlowLayout, so each rewrites the
            // receiver to a cast of its layout. A receiver of panel becomes
            // ((FlowLayout)panel.getLayout()).
            stmt.receiver = "((FlowLayout)" + stmt.receiver + ".getLayout())";
            stmt.assignTarget = "int alignment";
            stmt.methodName = "getAlignment";
        }
        if (item == hgapItem) {
            stmt.receiver = "((FlowLayout)" + stmt.receiver + ".getLayout())";
            stmt.assignTarget = "int hgap";
            stmt.methodName = "getHgap";
        }
        if (item == vgapItem) {
            stmt.receiver = "((FlowLayout)" + stmt.receiver + ".getLayout())";
            stmt.assignTarget = "int vgap";
            stmt.methodName = "getVgap";
        }
    }
}
