/*
 * A property editor for one MenuBarPart: name, border flag, four margins in a 3x3 grid, whether to
 * show the empty slot, and where to put it. It listens to its own controls and applies each change
 * straight to the bar. Margin and border changes go to the live component. Empty-slot changes edit
 * menuBar.partIndexes and then call rebuildParts and pack. MenuBarPart also reads these fields
 * directly when it saves and generates code.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.TextField2;
import datarep.lawt.Toggleable;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class MenuBarPropertiesPanel extends GroupBoxPanel implements TextListener, ItemListener {

    private MenuBarPart menuBar;

    public NumericField objectNameField = new NumericField(18, "", 25);
    public CheckBoxField paintBorderBox = new CheckBoxField("Paint Border", true);

    public NumericField marginTopField = new NumericField(3, "", 3);
    public NumericField marginLeftField = new NumericField(3, "", 3);
    public NumericField marginBottomField = new NumericField(3, "", 3);
    public NumericField marginRightField = new NumericField(3, "", 3);

    public CheckBoxField showEmptyBox = new CheckBoxField("Show empty panel", true);
    /**
     * Option 0 is "Right side" (append to the list), option 1 is "Left side" (insert at 0), and
     * option n of 2 or more inserts the marker at list index n-2.
     */
    public ChoiceBox emptyPositionChoice = new ChoiceBox();

    public MenuBarPropertiesPanel(MenuBarPart menuBarParam) {

        super("MenuBar Properties");
        menuBar = menuBarParam;

        Container panelCenter = new GroupBoxPanel("Margins", new GridLayout(3, 3, 3, 3));
        panelCenter.add(new Spacer(1, 1));
        panelCenter.add(marginTopField);
        panelCenter.add(new Spacer(1, 1));
        panelCenter.add(marginLeftField);
        // Fills the centre cell of the margins grid and accepts no input.
        Toggleable spacer = new TextField2(3);
        spacer.setInputEnabled(false);        // Block all input
        panelCenter.add(spacer);
        panelCenter.add(marginRightField);
        panelCenter.add(new Spacer(1, 1));
        panelCenter.add(marginBottomField);
        panelCenter.add(new Spacer(1, 1));

        emptyPositionChoice.addOption("Right side");
        emptyPositionChoice.addOption("Left side");
        // "0" matches the one-entry list that MenuBarPart starts with.
        emptyPositionChoice.addOption("0");

        Container emptyGroup = new GroupBoxPanel("Empty panel");
        emptyGroup.setLayout(new LeftSideLayout());
        emptyGroup.add(showEmptyBox);
        emptyGroup.add(new Spacer(5, 5));
        emptyGroup.add(new TitleLabel("Position of empty panel"));
        emptyGroup.add(emptyPositionChoice);

        Container panelNorth = new LayoutPanel(new LeftSideLayout());
        panelNorth.add(new TitleLabel("Object name"));
        panelNorth.add(objectNameField);
        panelNorth.add(new Spacer(5, 5));
        panelNorth.add(paintBorderBox);
        panelNorth.add(new Spacer(5, 5));
        panelNorth.add(emptyGroup);

        setLayout(new BottomLayout());
        add(panelNorth);
        add(new Spacer(15, 15));
        add(panelCenter);

        objectNameField.addContentListener(this);
        paintBorderBox.addItemListener(this);
        marginTopField.addContentListener(this);
        marginLeftField.addContentListener(this);
        marginBottomField.addContentListener(this);
        marginRightField.addContentListener(this);
        showEmptyBox.addItemListener(this);
        emptyPositionChoice.addItemListener(this);
    }

    public void textValueChanged(TextEvent e) {
        // A name edit only renames the part through the project. Every other text event comes from
        // a margin field.
        if (e.getSource() == objectNameField) {
            menuBar.project.renameCurrent(objectNameField);
            return;
        }
        // If any margin field is non-blank, all four build the Insets; if all are blank, the
        // margin is set to null.
        if (marginTopField.hasContent() ||
            marginBottomField.hasContent() ||
            marginLeftField.hasContent() ||
            marginRightField.hasContent()) {
            menuBar.setMargin(new Insets(marginTopField.getInt(), marginLeftField.getInt(), marginBottomField.getInt(), marginRightField.getInt()));
        } else {
            menuBar.setMargin(null);
        }
        menuBar.pack();
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == showEmptyBox) {
            emptyPositionChoice.setEnabled(showEmptyBox.isChecked());
            // Checking the box inserts the marker at the chosen position, and unchecking it
            // removes the first marker.
            if (showEmptyBox.isChecked()) {
                int addPosition = emptyPositionChoice.getSelection();
                switch (addPosition) {
                    case 0: menuBar.partIndexes.addElement(MenuBarPart.emptyMarker);
                            break;
                    case 1: menuBar.partIndexes.insertElementAt(MenuBarPart.emptyMarker, 0);
                            break;
                    default: menuBar.partIndexes.insertElementAt(MenuBarPart.emptyMarker, addPosition - 2);
                             break;
                }
            } else {
                menuBar.partIndexes.removeElement(MenuBarPart.emptyMarker);
            }
            menuBar.rebuildParts();
            menuBar.pack();
        }

        // Move the empty panel to the chosen position

        if (e.getSource() == emptyPositionChoice) {
            // The marker is removed before the position is applied, so the index is computed on
            // the list without it. For example, [4, -1, 7] becomes [4, 7], and choosing "1"
            // (selection 3) inserts at 1, giving [4, -1, 7].
            menuBar.partIndexes.removeElement(MenuBarPart.emptyMarker);
            int addPosition = emptyPositionChoice.getSelection();
            switch (addPosition) {
                case 0: menuBar.partIndexes.addElement(MenuBarPart.emptyMarker);
                        break;
                case 1: menuBar.partIndexes.insertElementAt(MenuBarPart.emptyMarker, 0);
                        break;
                default: menuBar.partIndexes.insertElementAt(MenuBarPart.emptyMarker, addPosition - 2);
                         break;
            }
            menuBar.rebuildParts();
            menuBar.pack();
        }
        if (e.getSource() == paintBorderBox) {
            menuBar.setBorderPainted(paintBorderBox.isChecked());
            menuBar.pack();
        }
    }
}
