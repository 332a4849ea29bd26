/*
 * Edits the properties of one MenuItemComponent: name, text, a 3x3 alignment grid, a 3x3
 * text-to-icon grid, mnemonic, accelerator and seven icons. Its public fields are read directly by
 * the component's save, load, reset and code generation. The panel listens to all of its own
 * editors and applies each change to the menu item at once, repacking the window when the size may
 * change. applyAlignment and applyTextPosition turn the grid indexes into Swing constants and are
 * also called by the component's resetProperties.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.TextField2;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.AbstractButton;

class MenuItemPropertiesPanel extends GroupBoxPanel implements TextListener, ItemListener {

    /**
     * The item every edit is applied to; set once by the constructor.
     */
    private MenuItemComponent menuItem;

    public NumericField nameField = new NumericField(18, "", 25);
    public TextField2 textField = new TextField2(25);
    public ChoiceBox alignmentChoice = new ChoiceBox();
    public ChoiceBox textIconChoice = new ChoiceBox();
    public NumericField mnemonicField = new NumericField(5, "", 4);
    public KeyStrokeProperty acceleratorField = new KeyStrokeProperty();

    public ImageSelector icon = new ImageSelector("Icon");
    public ImageSelector disabledIcon = new ImageSelector("Disabled Icon");
    public ImageSelector disabledSelectedIcon = new ImageSelector("Disabled Selected Icon");
    public ImageSelector pressedIcon = new ImageSelector("Pressed Icon");
    public ImageSelector rolloverIcon = new ImageSelector("Rollover Icon");
    public ImageSelector rolloverSelectedIcon = new ImageSelector("Rollover Selected Icon");
    public ImageSelector selectedIcon = new ImageSelector("Selected Icon");

    public MenuItemPropertiesPanel(MenuItemComponent menuItem) {
        super("MenuItem Properties");
        this.menuItem = menuItem;

        // Options are added row by row, so index / 3 is the vertical row and index % 3 the
        // horizontal column; applyAlignment and the code generator depend on this order.
        alignmentChoice.addOption("Top - Left");
        alignmentChoice.addOption("Top - Center");
        alignmentChoice.addOption("Top - Right");
        alignmentChoice.addOption("Center - Left");
        alignmentChoice.addOption("Center - Center");
        alignmentChoice.addOption("Center - Right");
        alignmentChoice.addOption("Bottom - Left");
        alignmentChoice.addOption("Bottom - Center");
        alignmentChoice.addOption("Bottom - Right");
        // Default alignment is index 3, "Center - Left".
        alignmentChoice.selectIndex(3);

        textIconChoice.addOption("Top - Left");
        textIconChoice.addOption("Top - Center");
        textIconChoice.addOption("Top - Right");
        textIconChoice.addOption("Center - Left");
        textIconChoice.addOption("Center - Center");
        textIconChoice.addOption("Center - Right");
        textIconChoice.addOption("Bottom - Left");
        textIconChoice.addOption("Bottom - Center");
        textIconChoice.addOption("Bottom - Right");
        // Default text position is index 5, "Center - Right".
        textIconChoice.selectIndex(5);

        Container c = new LayoutPanel(new LeftSideLayout(2, 0));
        c.add(new TitleLabel("Object name"));
        c.add(nameField);
        c.add(new Spacer(5, 5));

        c.add(new TitleLabel("MenuItem text"));
        c.add(textField);
        c.add(new Spacer(5, 5));

        c.add(new TitleLabel("Alignment"));
        c.add(alignmentChoice);
        c.add(new Spacer(5, 5));

        c.add(new TitleLabel("Text to Icon Position"));
        c.add(textIconChoice);
        c.add(new Spacer(5, 5));

        c.add(new TitleLabel("Keyboard Mnemonic"));
        c.add(mnemonicField);
        c.add(new Spacer(5, 5));

        c.add(new TitleLabel("Keyboard Accelerator"));
        c.add(acceleratorField);

        Container c2 = new LayoutPanel(new LeftSideLayout(2, 5));
        c2.add(icon);
        c2.add(disabledIcon);
        c2.add(disabledSelectedIcon);
        c2.add(pressedIcon);
        c2.add(rolloverIcon);
        c2.add(rolloverSelectedIcon);
        c2.add(selectedIcon);

        setLayout(new BorderLayout(20, 20));
        add("West", c);
        add("Center", c2);

        // Listeners are registered only after the defaults above are selected.
        textField.addValueListener(this);
        nameField.addValueListener(this);
        mnemonicField.addValueListener(this);
        acceleratorField.addItemListener(this);
        alignmentChoice.addItemListener(this);
        textIconChoice.addItemListener(this);

        icon.addItemListener(this);
        disabledIcon.addItemListener(this);
        disabledSelectedIcon.addItemListener(this);
        pressedIcon.addItemListener(this);
        rolloverIcon.addItemListener(this);
        rolloverSelectedIcon.addItemListener(this);
        selectedIcon.addItemListener(this);
    }

    /**
     * Dispatches on the event source: text and mnemonic are applied to the item directly, while a
     * name change is passed to the parent frame with the field itself.
     */
    public void textValueChanged(TextEvent te) {

        if (te.getSource() == textField) {
            menuItem.setText(textField.getValue());
            menuItem.pack();
        } else if (te.getSource() == mnemonicField) {
            // charValue turns the field into the mnemonic character.
            menuItem.setMnemonic(mnemonicField.charValue());
        } else if (te.getSource() == nameField) {
            menuItem.parentMenu.renameCurrent(nameField);
        }

    }

    /**
     * Grid index to constants, e.g. 5 (Center - Right) gives vertical CENTER and horizontal RIGHT;
     * the default branches cover indexes 6-8 and any index outside 0-8.
     */
    public void applyAlignment() {
        switch (alignmentChoice.selectedIndex()) {

            // TOP
            case 0:
            case 1:
            case 2:
                menuItem.setVerticalAlignment(AbstractButton.TOP);
                break;

            // CENTER
            case 3:
            case 4:
            case 5:
                menuItem.setVerticalAlignment(AbstractButton.CENTER);
                break;

            default:
                menuItem.setVerticalAlignment(AbstractButton.BOTTOM);
        }

        switch (alignmentChoice.selectedIndex()) {
            case 0:
            case 3:
            case 6:
                menuItem.setHorizontalAlignment(AbstractButton.LEFT);
                break;

            case 1:
            case 4:
            case 7:
                menuItem.setHorizontalAlignment(AbstractButton.CENTER);
                break;

            default:
                menuItem.setHorizontalAlignment(AbstractButton.RIGHT);
        }
    }

    /**
     * Same mapping as applyAlignment, applied to text position relative to the icon; e.g. default
     * 5 gives vertical CENTER, horizontal RIGHT.
     */
    public void applyTextPosition() {
        switch (textIconChoice.selectedIndex()) {

            // TOP
            case 0:
            case 1:
            case 2:
                menuItem.setVerticalTextPosition(AbstractButton.TOP);
                break;

            // CENTER
            case 3:
            case 4:
            case 5:
                menuItem.setVerticalTextPosition(AbstractButton.CENTER);
                break;

            default:
                menuItem.setVerticalTextPosition(AbstractButton.BOTTOM);
        }

        switch (textIconChoice.selectedIndex()) {
            case 0:
            case 3:
            case 6:
                menuItem.setHorizontalTextPosition(AbstractButton.LEFT);
                break;

            case 1:
            case 4:
            case 7:
                menuItem.setHorizontalTextPosition(AbstractButton.CENTER);
                break;

            default:
                menuItem.setHorizontalTextPosition(AbstractButton.RIGHT);
        }
    }

    /**
     * Any source other than the accelerator and the two choices is treated as one of the image
     * selectors.
     */
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource() == acceleratorField) {
            menuItem.setAccelerator(acceleratorField.toKeyStroke());
            menuItem.pack();
            menuItem.repaint();
        } else if (ie.getSource() == alignmentChoice) {
            applyAlignment();
            // Alignment does not change the item's size, so validate is used here instead of a
            // window repack.
            menuItem.validate();
        } else if (ie.getSource() == textIconChoice) {
            applyTextPosition();
            menuItem.pack();
        } else { // ImageSelector

            // Since the changed selector is not identified, all seven icons are reapplied; a
            // selector with no image gives whatever its getIcon returns.
            menuItem.setIcon(icon.getIcon());
            menuItem.setDisabledIcon(disabledIcon.getIcon());
            menuItem.setDisabledSelectedIcon(disabledSelectedIcon.getIcon());
            menuItem.setPressedIcon(pressedIcon.getIcon());
            menuItem.setRolloverIcon(rolloverIcon.getIcon());
            menuItem.setRolloverSelectedIcon(rolloverSelectedIcon.getIcon());
            menuItem.setSelectedIcon(selectedIcon.getIcon());
            menuItem.pack();

        }
    }
}
