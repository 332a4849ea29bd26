/*
 * Property panel for a GroupBoxPart with an object-name field and a label-text field, both
 * reporting edits to textValueChanged. Label edits set the owner's text and repaint it at once,
 * and name edits pass to the owner's document through nameChanged.
 */
package datarep.simplicity;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class GroupBoxProperties extends datarep.common.GroupBoxPanel implements TextListener {
    private GroupBoxPart owner;
    public datarep.lawt.NumericField nameField = new datarep.lawt.NumericField(18, "", 25);
    public datarep.lawt.TextField2 labelTextField = new datarep.lawt.TextField2(25);
    public datarep.lawt.TitleLabel nameLabel = new datarep.lawt.TitleLabel("Object name");
    public datarep.lawt.TitleLabel labelTextLabel = new datarep.lawt.TitleLabel("Label text");
    public GroupBoxProperties(GroupBoxPart ownerA) {
        super("GroupBox Properties");
        owner = ownerA;
        setLayout(new datarep.common.LeftSideLayout(2));
        add(nameLabel);
        add(nameField);
        add(new datarep.common.Spacer(5, 5));
        add(labelTextLabel);
        add(labelTextField);
        labelTextField.addValueListener(this);
        nameField.addValueListener(this);
    }
    public void textValueChanged(TextEvent evt) {
        // The owner is repainted right after setText so the new caption shows on every value
        // change.
        if (evt.getSource() == labelTextField) {
            owner.setText(labelTextField.getValue());
            owner.repaint();
        }
        if (evt.getSource() == nameField) {
            owner.document.nameChanged(nameField);
        }
    }
}
