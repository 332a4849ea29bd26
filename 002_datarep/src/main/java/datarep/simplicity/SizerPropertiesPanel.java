/*
 * Builds the property editor for a sizer part, with an object name, a preferred width and height,
 * and four insets laid out around a centre cell. Every field reports to textValueChanged, which
 * renames through the sizer's container or pushes the size or insets onto the sizer and then
 * repacks it.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.lawt.Toggleable;

import java.awt.Canvas;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Properties panel
 ******************************************************************************
 */
class SizerPropertiesPanel extends GroupBoxPanel implements TextListener {
    private SizerPart sizer;
    /**
     * Name, width and height start empty; the inset fields start at "0".
     */
    public NumericField nameField = new NumericField(18, "", 25);
    public NumericField widthField = new NumericField(3, "", 8);
    public NumericField heightField = new NumericField(3, "", 8);
    public NumericField topInsetField = new NumericField(3, "0", 3);
    public NumericField leftInsetField = new NumericField(3, "0", 3);
    public NumericField bottomInsetField = new NumericField(3, "0", 3);
    public NumericField rightInsetField = new NumericField(3, "0", 3);

    public SizerPropertiesPanel(SizerPart sizer) {
	super("Sizer Properties");
	this.sizer = sizer;

	setLayout(new BottomLayout());
	Container sizePanel =
	    new GroupBoxPanel("Size", new GridLayout(2, 2, 3, 3));
	sizePanel.add(new TitleLabel("width"));
	sizePanel.add(widthField);
	sizePanel.add(new TitleLabel("height"));
	sizePanel.add(heightField);
	Container insetPanel =
	    new GroupBoxPanel("Insets", new GridLayout(3, 3, 3, 3));
	// The 3x3 grid fills row by row; Canvas fillers occupy the corners so the inset fields land at
	// top, left, right and bottom around a read-only centre field.
	insetPanel.add(new Canvas());
	insetPanel.add(topInsetField);
	insetPanel.add(new Canvas());
	insetPanel.add(leftInsetField);
	Toggleable arrows = new TextField2(5);
	arrows.setEditable(false);
	insetPanel.add(arrows);
	insetPanel.add(rightInsetField);
	insetPanel.add(new Canvas());
	insetPanel.add(bottomInsetField);
	insetPanel.add(new Canvas());

	Container leftPanel = new LayoutPanel(new LeftSideLayout());
	leftPanel.add(new TitleLabel("Object name"));
	leftPanel.add(nameField);
	leftPanel.add(new Spacer(5, 5));
	leftPanel.add(sizePanel);
	add(leftPanel);
	add(new Spacer(15, 15));
	add(insetPanel);

	nameField.addTextListener(this);
	widthField.addTextListener(this);
	heightField.addTextListener(this);
	topInsetField.addTextListener(this);
	leftInsetField.addTextListener(this);
	bottomInsetField.addTextListener(this);
	rightInsetField.addTextListener(this);
    }

    public void textValueChanged(TextEvent te) {
	if (te.getSource() == nameField) {
	    // Returning here skips the repack, since only the name changed.
	    sizer.container.nameChanged(nameField);
	    return;
	}
	else if (te.getSource() == widthField || te.getSource() == heightField) {
	    // Both values are needed; width "40" with height "" clears the preferred size via null
	    // instead.
	    if (!widthField.getValue().equals("") && !heightField.getValue().equals(""))
		sizer.setPreferredSize(widthField.intValue(), heightField.intValue());
	    else
		sizer.setPreferredSize(null);
	}
	else if (te.getSource() == topInsetField
		 || te.getSource() == leftInsetField
		 || te.getSource() == bottomInsetField
		 || te.getSource() == rightInsetField) {
	    // Arguments go in top, left, bottom, right order, matching the setInsets parameters.
	    sizer.setInsets(topInsetField.intValue(), leftInsetField.intValue(), 
			    bottomInsetField.intValue(), rightInsetField.intValue());
	}
	// Reached after any size or inset change so the sizer's window relays itself.
	sizer.pack();
    }
}
