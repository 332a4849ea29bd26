/*
 * Edits one SeparatorPart: its name field is passed to the composer's renameCurrent on each
 * change, and its two-entry orientation choice is applied to the separator at once and followed by
 * a pack.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.SwingConstants;

class SeparatorPropertiesPanel extends GroupBoxPanel implements TextListener,
                                                                ItemListener {

    private SeparatorPart owner;
    public NumericField objectName = new NumericField(18, "", 25);
    public ChoiceBox orientation = new ChoiceBox();

    public SeparatorPropertiesPanel(SeparatorPart owner) {
        super("Separator Properties");
        this.owner = owner;

        // Index 0 is horizontal and 1 vertical; SeparatorPart's resetProperties and generateCode
        // use the same order.
        orientation.addChoice("Horizontal");
        orientation.addChoice("Vertical");

        setLayout(new LeftSideLayout(2, 0));

        add(new TitleLabel("Object name"));
        add(objectName);
        add(new Spacer(5, 5));
        add(new TitleLabel("Orientation"));
        add(orientation);

        objectName.addValueListener(this);
        orientation.addItemListener(this);
    }

    //  TextListener
    public void textValueChanged(TextEvent e) {
        if (e.getSource() == objectName)
            owner.owner.renameCurrent(objectName);
    }

    // ItemListener
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == orientation) {
            // The separator is packed so its window takes the new shape.
            owner.setOrientation((orientation.selectedIndex() == 0) ? SwingConstants.HORIZONTAL :
                                                                      SwingConstants.VERTICAL);
            owner.pack();
        }
    }
}
