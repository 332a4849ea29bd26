/*
 * Builds the property editor for a design-time JButton and writes every edit straight through to
 * that button. A left column holds the name, text, two 3x3 position choices and the mnemonic, and
 * a right column holds seven icon selectors. Text events and item events come back to this panel
 * as their single listener, and each handler picks the button setter to call by the event source.
 * updateAlignment and updateTextPosition turn a choice index into Swing constants; DesignButton
 * also calls them when it resets its properties.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * JButton General properties panel.
 *****************************************************************************
 */
class JButtonPropertiesPanel extends GroupBoxPanel 
    implements TextListener, ItemListener {
    /**
     * Receives every change made in this panel; it also supplies the composer frame for name
     * changes.
     */
    private DesignButton button;

    // properties of this button
    public NumericField nameField = new NumericField(18, "", 25);
    public TextField2 textField = new TextField2(25);
    /**
     * Item index is row*3+column, with rows Top/Center/Bottom and columns Left/Center/Right.
     */
    public ChoiceBox alignmentChoice = new ChoiceBox();
    public ChoiceBox textPositionChoice = new ChoiceBox();
    public NumericField mnemonicField = new NumericField(5, "", 4);

    /**
     * DesignButton streams and emits these seven selectors in this declaration order.
     */
    public ImageSelector icon = new ImageSelector("Icon");
    public ImageSelector disabledIcon = 
    new ImageSelector("Disabled Icon");
    public ImageSelector disabledSelectedIcon = 
    new ImageSelector("Disabled Selected Icon");
    public ImageSelector pressedIcon = 
    new ImageSelector("Pressed Icon");
    public ImageSelector rolloverIcon = 
    new ImageSelector("Rollover Icon");
    public ImageSelector rolloverSelectedIcon = 
    new ImageSelector("Rollover Selected Icon");
    public ImageSelector selectedIcon = 
    new ImageSelector("Selected Icon");

    // Constructor
    public JButtonPropertiesPanel(DesignButton button) {
        super("JButton Properties");
        this.button = button;

        // Initialise alignmentChoice
        alignmentChoice.addItem("Top - Left");
        alignmentChoice.addItem("Top - Center");
        alignmentChoice.addItem("Top - Right");
        alignmentChoice.addItem("Center - Left");
        alignmentChoice.addItem("Center - Center");
        alignmentChoice.addItem("Center - Right");
        alignmentChoice.addItem("Bottom - Left");
        alignmentChoice.addItem("Bottom - Center");
        alignmentChoice.addItem("Bottom - Right");
        // Index 4 is the middle cell of the grid, matching JButton's centred content.
        alignmentChoice.selectIndex(4); // Center - Center

        // Initialise textPositionChoice
        textPositionChoice.addItem("Top - Left");
        textPositionChoice.addItem("Top - Center");
        textPositionChoice.addItem("Top - Right");
        textPositionChoice.addItem("Center - Left");
        textPositionChoice.addItem("Center - Center");
        textPositionChoice.addItem("Center - Right");
        textPositionChoice.addItem("Bottom - Left");
        textPositionChoice.addItem("Bottom - Center");
        textPositionChoice.addItem("Bottom - Right");
        // Index 5 selects centre row, right column for the text relative to the icon.
        textPositionChoice.selectIndex(5); // Center - Right

        // Set up UI
        Container leftPanel =
            new LayoutPanel(new LeftSideLayout(2, 0));
        leftPanel.add(new TitleLabel("Object name"));
        leftPanel.add(nameField);
        leftPanel.add(new Spacer(5, 5));
        leftPanel.add(new TitleLabel("JButton text"));
        leftPanel.add(textField);
        leftPanel.add(new Spacer(5, 5));
        leftPanel.add(new TitleLabel("Alignment"));
        leftPanel.add(alignmentChoice);
        leftPanel.add(new Spacer(5, 5));
        leftPanel.add(new TitleLabel("Text to Icon Position"));
        leftPanel.add(textPositionChoice);
        leftPanel.add(new Spacer(5, 5));
        leftPanel.add(new TitleLabel("Keyboard Mnemonic"));
        leftPanel.add(mnemonicField);

        Container rightPanel = 
            new LayoutPanel(new LeftSideLayout(2, 5));
        rightPanel.add(icon);
        rightPanel.add(disabledIcon);
        rightPanel.add(disabledSelectedIcon);
        rightPanel.add(pressedIcon);
        rightPanel.add(rolloverIcon);
        rightPanel.add(rolloverSelectedIcon);
        rightPanel.add(selectedIcon);

        // Labels and fields sit in the west column and the icon selectors take the remaining
        // centre space, 20 pixels apart.
        setLayout(new BorderLayout(20, 20));
        add("West", leftPanel);
        add("Center", rightPanel);

        // Listen to events...
        textField.addTextListener(this);
        nameField.addTextListener(this);
        mnemonicField.addTextListener(this);
        alignmentChoice.addItemListener(this);
        textPositionChoice.addItemListener(this);
        icon.addItemListener(this);
        disabledIcon.addItemListener(this);
        disabledSelectedIcon.addItemListener(this);
        pressedIcon.addItemListener(this);
        rolloverIcon.addItemListener(this);
        rolloverSelectedIcon.addItemListener(this);
        selectedIcon.addItemListener(this);
    }

    public void textValueChanged(TextEvent te) {
        if (te.getSource() == textField) {
            // New text can change the button's size, so the window is repacked.
            button.setText(textField.getValue());
            button.pack();
        }
        else if (te.getSource() == mnemonicField)
            button.setMnemonic(mnemonicField.charValue());
        else if (te.getSource() == nameField) {
            // Renaming is delegated to the composer frame, which receives the field itself.
            button.parent.nameChanged(nameField);
        }
    }
	
    public void updateAlignment() {
        // Numbers are SwingConstants values: 1 TOP, 0 CENTER, 3 BOTTOM for rows, and 2 LEFT, 0
        // CENTER, 4 RIGHT for columns. For example, index 7 gives vertical 3 and horizontal 0.
        switch (alignmentChoice.getSelectedIndex()) {
        case 0: case 1: case 2 /* Top - Left/Center/Right */: 
            button.setVerticalAlignment(1); break;
        case 3: case 4: case 5 /* Center - Left/Center/Right */: 
            button.setVerticalAlignment(0); break;
        // Any index outside 0-5, including -1 for no selection, falls here and is treated as the
        // bottom row; the horizontal switch likewise treats unmatched indexes as right.
        default /* Bottom - Left/Center/Right */: 
            button.setVerticalAlignment(3);
        }

        switch (alignmentChoice.getSelectedIndex()) {
        case 0: case 3: case 6 /* Top/Center/Bottom - Left */: 
            button.setHorizontalAlignment(2); break;
        case 1: case 4: case 7 /* Top/Center/Bottom - Center */: 
            button.setHorizontalAlignment(0); break;
        default /* Top/Center/Bottom - Right */: 
            button.setHorizontalAlignment(4);
        }
    }

    public void updateTextPosition() {
        // Uses the same row and column mapping as updateAlignment, applied to the text position
        // relative to the icon.
        switch (textPositionChoice.getSelectedIndex()) {
        case 0: case 1: case 2 /* Top - Left/Center/Right */: 
            button.setVerticalTextPosition(1); break;
        case 3: case 4: case 5 /* Center - Left/Center/Right */: 
            button.setVerticalTextPosition(0); break;
        default /* Bottom - Left/Center/Right */: 
            button.setVerticalTextPosition(3);
        }

        switch (textPositionChoice.getSelectedIndex()) {
        case 0: case 3: case 6 /* Top/Center/Bottom - Left */: 
            button.setHorizontalTextPosition(2); break;
        case 1: case 4: case 7 /* Top/Center/Bottom - Center */: 
            button.setHorizontalTextPosition(0); break;
        default /* Top/Center/Bottom - Right */: 
            button.setHorizontalTextPosition(4);
        }
    }

    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource() == alignmentChoice) {
            updateAlignment();
            // Alignment moves content inside the existing bounds, so only validate is called, not
            // a window repack.
            button.validate();
        }
        else if (ie.getSource() == textPositionChoice) {
            updateTextPosition();
            button.pack();
        }
        else {
            // Any other source is taken to be an icon selector; all seven icons are reapplied
            // rather than only the one that changed.
            button.setIcon(icon.getIcon());
            button.setDisabledIcon(disabledIcon.getIcon());
            button.setDisabledSelectedIcon(
                disabledSelectedIcon.getIcon());
            button.setPressedIcon(pressedIcon.getIcon());
            button.setRolloverIcon(rolloverIcon.getIcon());
            button.setRolloverSelectedIcon(
                rolloverSelectedIcon.getIcon());
            button.setSelectedIcon(selectedIcon.getIcon());
            button.pack();
        }
    }
} // end of class JButtonPropertiesPanel
