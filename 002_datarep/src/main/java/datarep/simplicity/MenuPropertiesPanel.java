/*
 * Edits one MenuPart and applies each change to it at once. Text changes set the menu label or
 * mnemonic, or pass the object name to the composer; item changes move or hide the placement slot
 * in the menu's items list, set alignment or text position, or reload the icons, each followed by
 * a rebuild, pack or validate of the menu. MenuPart reads the public fields directly when saving,
 * loading, resetting and generating code, and its resetProperties calls applyAlignment and
 * applyTextPositions.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.TextField2;
import datarep.lawt.NumericField;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.lawt.LayoutPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.SwingConstants;

class MenuPropertiesPanel extends GroupBoxPanel
                          implements TextListener, ItemListener {

    /**
     * The menu this panel edits; every listener writes straight into it.
     */
    private MenuPart owner;
    public NumericField  objectName                   = new NumericField(18, "", 25);
    public TextField2    menuText                     = new TextField2(25);

    /**
     * Nine choices in a 3 by 3 grid listed row by row, top, center, bottom rows and left, center,
     * right columns; applyAlignment and MenuPart.generateCode depend on this order.
     */
    public ChoiceBox alignment             = new ChoiceBox();

    /**
     * Same nine-entry grid, for where the text sits relative to the icon.
     */
    public ChoiceBox textIconPosition      = new ChoiceBox();

    public NumericField  mnemonic                     = new NumericField(5, "", 4);

    public ImageSelector  icon                         = new ImageSelector("Icon");
    public ImageSelector  disabledIcon                 = new ImageSelector("Disabled Icon");
    public ImageSelector  disabledSelectedIcon         = new ImageSelector("Disabled Selected Icon");
    public ImageSelector  pressedIcon                  = new ImageSelector("Pressed Icon");
    public ImageSelector  rolloverIcon                 = new ImageSelector("Rollover Icon");
    public ImageSelector  rolloverSelectedIcon         = new ImageSelector("Rollover Selected Icon");
    public ImageSelector  selectedIcon                 = new ImageSelector("Selected Icon");

    public CheckBoxField showEmptyPanel = new CheckBoxField("Show empty panel", true);
    /**
     * Where the placement slot goes: choice 0 is the right side at the end of items, 1 the left
     * side at the start, and each later choice places it at items index equal to its label;
     * MenuPart adds or drops numeric choices as entries come and go.
     */
    public ChoiceBox emptyPanelSide = new ChoiceBox();
    public TitleLabel emptyPanelPosition = new TitleLabel("Position of empty panel");

    public MenuPropertiesPanel(MenuPart owner) {
        super("Menu Properties");
        this.owner = owner;

        alignment.addChoice("Top - Left");
        alignment.addChoice("Top - Center");
        alignment.addChoice("Top - Right");
        alignment.addChoice("Center - Left");
        alignment.addChoice("Center - Center");
        alignment.addChoice("Center - Right");
        alignment.addChoice("Bottom - Left");
        alignment.addChoice("Bottom - Center");
        alignment.addChoice("Bottom - Right");
        // Default is Center - Left.
        alignment.selectIndex(3);

        textIconPosition.addChoice("Top - Left");
        textIconPosition.addChoice("Top - Center");
        textIconPosition.addChoice("Top - Right");
        textIconPosition.addChoice("Center - Left");
        textIconPosition.addChoice("Center - Center");
        textIconPosition.addChoice("Center - Right");
        textIconPosition.addChoice("Bottom - Left");
        textIconPosition.addChoice("Bottom - Center");
        textIconPosition.addChoice("Bottom - Right");
        // Default is Center - Right.
        textIconPosition.selectIndex(5);

        emptyPanelSide.addChoice("Right side");
        emptyPanelSide.addChoice("Left side");
        // One numeric choice for the single slot entry a new MenuPart starts with.
        emptyPanelSide.addChoice("0");

        Container cont = new GroupBoxPanel("Empty panel");
        cont.setLayout(new LeftSideLayout());
        cont.add(showEmptyPanel);
        cont.add(new Spacer(5, 5));
        cont.add(emptyPanelPosition);
        cont.add(emptyPanelSide);

        Container left = new LayoutPanel(new LeftSideLayout(2, 0));
        left.add(new TitleLabel("Object name"));
        left.add(objectName);
        left.add(new Spacer(5, 5));
        left.add(new TitleLabel("MenuItem text"));
        left.add(menuText);
        left.add(new Spacer(5, 5));
        left.add(new TitleLabel("Alignment"));
        left.add(alignment);
        left.add(new Spacer(5, 5));
        left.add(new TitleLabel("Text to Icon Position"));
        left.add(textIconPosition);
        left.add(new Spacer(5, 5));
        left.add(new TitleLabel("Keyboard Mnemonic"));
        left.add(mnemonic);

        Container right = new LayoutPanel(new LeftSideLayout(2, 5));
        right.add(icon);
        right.add(disabledIcon);
        right.add(disabledSelectedIcon);
        right.add(pressedIcon);
        right.add(rolloverIcon);
        right.add(rolloverSelectedIcon);
        right.add(selectedIcon);
        right.add(new Spacer(15, 15));
        right.add(cont);

        setLayout(new BorderLayout(20, 20));
        add("West", left);
        add("Center", right);

        objectName.addValueListener(this);
        menuText.addValueListener(this);
        mnemonic.addValueListener(this);

        alignment.addItemListener(this);
        textIconPosition.addItemListener(this);
        icon.addItemListener(this);
        disabledIcon.addItemListener(this);
        disabledSelectedIcon.addItemListener(this);
        pressedIcon.addItemListener(this);
        rolloverIcon.addItemListener(this);
        rolloverSelectedIcon.addItemListener(this);
        selectedIcon.addItemListener(this);

        showEmptyPanel.addItemListener(this);
        emptyPanelSide.addItemListener(this);
    }

    //  TextListener
    public void textValueChanged(TextEvent e) {
        // Only the changed field is applied: menu text sets the label and packs because its size
        // can change, the mnemonic takes the first character of its field, and the object name
        // goes to the composer's renameCurrent.
        if (e.getSource() == menuText) {
            owner.setText(menuText.getValue());
            owner.pack();
        } else if (e.getSource() == mnemonic)
            owner.setMnemonic(mnemonic.firstChar());
        else if (e.getSource() == objectName)
            owner.owner.renameCurrent(objectName);
    }

    //  ItemListener
    public void itemStateChanged(ItemEvent e) {
        // Turning the slot on inserts a -1 entry at the chosen place, and turning it off removes
        // the first -1 entry; choice 0 appends, 1 inserts at 0 and choice i inserts at i - 2, so
        // the choice labeled 1, at index 3, inserts at items index 1.
        if (e.getSource() == showEmptyPanel) {
            emptyPanelSide.setEnabled(showEmptyPanel.isChecked());
            if (showEmptyPanel.isChecked()) {
                int i = emptyPanelSide.selectedIndex();
                switch (i) {
                    case 0:
                        owner.items.addElement(MenuPart.emptyMarker);
                        break;
                    case 1:
                        owner.items.insertElementAt(MenuPart.emptyMarker, 0);
                        break;
                    default:
                        owner.items.insertElementAt(MenuPart.emptyMarker, i - 2);
                        break;
                }
            } else
                owner.items.removeElement(MenuPart.emptyMarker);
            // Both branches change items, so the children are rebuilt and the window resized.
            owner.rebuildItems();
            owner.pack();
        } else if (e.getSource() == emptyPanelSide) {
            // Moving the slot removes it and inserts it again; the highest numeric choice equals
            // the size after removal, so it still inserts at the end, and items [5, 7, -1] with
            // choice 0 become [-1, 5, 7].
            owner.items.removeElement(MenuPart.emptyMarker);
            int i = emptyPanelSide.selectedIndex();
            switch (i) {
                case 0:
                    owner.items.addElement(MenuPart.emptyMarker);
                    break;
                case 1:
                    owner.items.insertElementAt(MenuPart.emptyMarker, 0);
                    break;
                default:
                    owner.items.insertElementAt(MenuPart.emptyMarker, i - 2);
                    break;
            }
            owner.rebuildItems();
            owner.pack();
        } else if (e.getSource() == alignment) {
            applyAlignment();
            owner.validate();
        } else if (e.getSource() == textIconPosition) {
            applyTextPositions();
            owner.pack();
        } else {
            // Reached for the image selectors, the only other sources this panel listens to; all
            // seven icons are recreated whichever one changed.
            owner.setIcon(icon.createIcon());
            owner.setDisabledIcon(disabledIcon.createIcon());
            owner.setDisabledSelectedIcon(disabledSelectedIcon.createIcon());
            owner.setPressedIcon(pressedIcon.createIcon());
            owner.setRolloverIcon(rolloverIcon.createIcon());
            owner.setRolloverSelectedIcon(rolloverSelectedIcon.createIcon());
            owner.setSelectedIcon(selectedIcon.createIcon());
            owner.pack();
        }
    }

    /**
     * Maps the grid index to both Swing alignments and sets both every time, unlike generateCode,
     * which writes lines only for some rows and columns; index 7 sets BOTTOM and CENTER.
     */
    public void applyAlignment() {
        switch (alignment.selectedIndex()) {
            case 0:
            case 1:
            case 2:
                owner.setVerticalAlignment(SwingConstants.TOP);
                break;
            case 3:
            case 4:
            case 5:
                owner.setVerticalAlignment(SwingConstants.CENTER);
                break;
            default:
                owner.setVerticalAlignment(SwingConstants.BOTTOM);
                break;
        }
        switch (alignment.selectedIndex()) {
            case 0:
            case 3:
            case 6:
                owner.setHorizontalAlignment(SwingConstants.LEFT);
                break;
            case 1:
            case 4:
            case 7:
                owner.setHorizontalAlignment(SwingConstants.CENTER);
                break;
            default:
                owner.setHorizontalAlignment(SwingConstants.RIGHT);
                break;
        }
    }

    /**
     * Same grid mapping for the text position; the default index 5 gives CENTER and RIGHT.
     */
    public void applyTextPositions() {
        switch (textIconPosition.selectedIndex()) {
            case 0:
            case 1:
            case 2:
                owner.setVerticalTextPosition(SwingConstants.TOP);
                break;
            case 3:
            case 4:
            case 5:
                owner.setVerticalTextPosition(SwingConstants.CENTER);
                break;
            default:
                owner.setVerticalTextPosition(SwingConstants.BOTTOM);
                break;
        }
        switch (textIconPosition.selectedIndex()) {
            case 0:
            case 3:
            case 6:
                owner.setHorizontalTextPosition(SwingConstants.LEFT);
                break;
            case 1:
            case 4:
            case 7:
                owner.setHorizontalTextPosition(SwingConstants.CENTER);
                break;
            default:
                owner.setHorizontalTextPosition(SwingConstants.RIGHT);
                break;
        }
    }
}
