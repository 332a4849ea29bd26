/*
 * Offers a choice of container or BottomLayout getters and fills a SqlStatement with the
 * declaration, method name and, where needed, a rewritten receiver or an index argument. The
 * Nth-component choice takes its index from a numeric field. textValueChanged validates that index
 * against the component count passed to the constructor and shows a red warning when it is out of
 * range. isTerminal refreshes the warning and hands off only for Common properties, and nextPage
 * always returns a new GetPropertyPanel.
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
* A wizard panel that asks for the type of BottomLayout property
* to get.
*/
public class BottomLayoutProperties extends WizardPage implements TextListener {

    TitleLabel chooseTitle = new TitleLabel("Choose a property to get");
    TitleLabel emptyLabel = new TitleLabel("");
    CheckBoxField countItem = new CheckBoxField("Total number of Components in this layout", selector, true);
    CheckBoxField nthItem = new CheckBoxField("The Nth component in layout", selector, false);
    CheckBoxField componentsItem = new CheckBoxField("Array of all components in layout", selector, false);
    CheckBoxField layoutItem = new CheckBoxField("The layout manager", selector, false);
    CheckBoxField insetsItem = new CheckBoxField("The insets", selector, false);
    CheckBoxField alignmentItem = new CheckBoxField("The alignment for the BottomLayout", selector, false);
    CheckBoxField hgapItem = new CheckBoxField("The horizontal gap", selector, false);
    CheckBoxField commonItem = new CheckBoxField("Common properties...", selector, false);
    public NumericField indexField = new NumericField(3, "0", 5);
    TitleLabel warningLabel;
    /**
     * Upper bound, exclusive, for the index field; an index is accepted when 0 <= index <
     * layoutCount.
     */
    int layoutCount;

    public BottomLayoutProperties(ComposerFrame frame, int layoutCount) {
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
        addSpacer();
        addCentered(warningLabel);
        addRightAligned(commonItem);
        indexField.addValueListener(this);
    }

    /**
     * A warning appears only while the Nth item is selected and the index is outside the range.
     * With layoutCount 4, index 4 shows Warning! 4 is out of bounds!, while 0 through 3 clear it.
     * The event argument is unused, so a null event is fine.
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
        // Invalidating the label and validating its parent lets the layout resize it to fit the
        // new caption.
        warningLabel.invalidate();
        warningLabel.getParent().validate();
    }

    public boolean isTerminal() {
        // Yield control to some other
        // component...
        CheckBoxField item = selector.getSelected();
        // Typing only triggers the check while the field changes, so the check is repeated here to
        // catch a selection made after the index was typed.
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
            // The field's raw text becomes a call argument, so a value such as 2 is added to the
            // arguments list as the string 2.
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
            // Alignment and gap are read from the layout object. A receiver of box therefore
            // becomes ((BottomLayout)box.getLayout()) before getAlignment is set as the method.
            stmt.receiver = "((BottomLayout)" + stmt.receiver + ".getLayout())";
            stmt.assignTarget = "int alignment";
            stmt.methodName = "getAlignment";
        }
        if (item == hgapItem) {
            stmt.receiver = "((BottomLayout)" + stmt.receiver + ".getLayout())";
            stmt.assignTarget = "int hgap";
            stmt.methodName = "getHgap";
        }
    }
}
