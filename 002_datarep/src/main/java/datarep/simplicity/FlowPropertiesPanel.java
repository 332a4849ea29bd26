/*
 * Property editor for a FlowPanel: object name, alignment, horizontal and vertical gaps, and
 * whether and where the empty placement slot appears. Text edits reach textValueChanged and choice
 * or checkbox changes reach itemStateChanged. Both write straight into the FlowPanel's layout or
 * parts vector and then rebuild, relayout or repack it. FlowPanel reads these public fields when
 * saving, restoring and generating code, so their indices and labels are rules shared by both
 * classes.
 */
package datarep.simplicity;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class FlowPropertiesPanel extends datarep.common.GroupBoxPanel implements TextListener, ItemListener {
    /**
     * Owning panel whose layout and parts vector the listeners change.
     */
    private FlowPanel flowPanel;
    public datarep.lawt.NumericField objectNameField = new datarep.lawt.NumericField(18, "", 25);
    public datarep.lawt.TitleLabel objectNameLabel = new datarep.lawt.TitleLabel("Object name");
    public datarep.lawt.ChoiceBox alignChoice = new datarep.lawt.ChoiceBox();
    public datarep.lawt.TitleLabel alignLabel = new datarep.lawt.TitleLabel("Alignment");
    datarep.common.GroupBoxPanel gapsPanel = new datarep.common.GroupBoxPanel("Gaps");
    public datarep.lawt.NumericField horizontalGapField = new datarep.lawt.NumericField(3, "5");
    public datarep.lawt.NumericField verticalGapField = new datarep.lawt.NumericField(3, "5");
    public datarep.lawt.TitleLabel horizontalLabel = new datarep.lawt.TitleLabel("Horizontal");
    public datarep.lawt.TitleLabel verticalLabel = new datarep.lawt.TitleLabel("Vertical");
    public datarep.lawt.CheckBoxField showEmptyCheck = new datarep.lawt.CheckBoxField("Show empty panel", true);
    public datarep.lawt.ChoiceBox emptyPositionChoice = new datarep.lawt.ChoiceBox();
    public datarep.lawt.TitleLabel emptyPositionLabel = new datarep.lawt.TitleLabel("Position of empty panel");

    public FlowPropertiesPanel(FlowPanel flowPanel) {
        super("Flow Layout Properties");
        this.flowPanel = flowPanel;

        // Init components
        alignChoice.addChoice("Left");
        // The order Left, Right, Center fixes indices 0, 1, 2 used by itemStateChanged and
        // FlowPanel.resetProperties. Upper-cased, the labels must name FlowLayout constants for
        // generated code.
        alignChoice.addChoice("Right");
        alignChoice.addChoice("Center");
        Container composite1 = new datarep.lawt.LayoutPanel();
        composite1.setLayout(new datarep.common.LeftSideLayout());
        composite1.add(objectNameLabel);
        composite1.add(objectNameField);
        composite1.add(new datarep.common.Spacer(5, 5));
        composite1.add(alignLabel);
        composite1.add(alignChoice);

        gapsPanel.setLayout(new java.awt.GridLayout(2, 2));
        gapsPanel.add(horizontalLabel);
        gapsPanel.add(horizontalGapField);
        gapsPanel.add(verticalLabel);
        gapsPanel.add(verticalGapField);

        // Indices 0 and 1 are the fixed Right side and Left side entries. Each later entry is
        // labelled with the parts position it stands for, starting with "0" for the single initial
        // element, the empty marker.
        emptyPositionChoice.addChoice("Right side");
        emptyPositionChoice.addChoice("Left side");
        emptyPositionChoice.addChoice("0");
        Container emptyGroup = new datarep.common.GroupBoxPanel("Empty panel");
        emptyGroup.setLayout(new datarep.common.LeftSideLayout());
        emptyGroup.add(showEmptyCheck);
        emptyGroup.add(new datarep.common.Spacer(5, 5));
        emptyGroup.add(emptyPositionLabel);
        emptyGroup.add(emptyPositionChoice);

        Container composite2 = new datarep.lawt.LayoutPanel();
        composite2.setLayout(new datarep.common.LeftSideLayout());
        composite2.add(emptyGroup);
        composite2.add(new datarep.common.Spacer(5, 5));
        composite2.add(gapsPanel);

        setLayout(new datarep.common.BottomLayout());
        add(composite1);
        add(new datarep.common.Spacer(15, 15));
        add(composite2);

        // Add listeners
        objectNameField.addValueListener(this);
        horizontalGapField.addValueListener(this);
        verticalGapField.addValueListener(this);
        alignChoice.addItemListener(this);
        showEmptyCheck.addItemListener(this);
        emptyPositionChoice.addItemListener(this);
    }
    /**
     * Name edits go to the document through nameChanged; gap edits are applied at once to the
     * FlowLayout, and the window is then repacked.
     */
    public void textValueChanged(TextEvent evt) {
        if (evt.getSource() == objectNameField) {
            flowPanel.document.nameChanged(objectNameField);
        }
        if (evt.getSource() == horizontalGapField) {
            ((java.awt.FlowLayout) flowPanel.getLayout()).setHgap(horizontalGapField.getIntValue());
            flowPanel.pack();
        }
        if (evt.getSource() == verticalGapField) {
            ((java.awt.FlowLayout) flowPanel.getLayout()).setVgap(verticalGapField.getIntValue());
            flowPanel.pack();
        }
    }
    public void itemStateChanged(ItemEvent evt) {
        int value;
        // Checking inserts the marker where emptyPositionChoice points and unchecking removes it;
        // either way the panel is rebuilt and repacked.
        if (evt.getSource() == showEmptyCheck) {
            emptyPositionChoice.setEnabled(showEmptyCheck.isChecked());
            if (showEmptyCheck.isChecked()) {
                value = emptyPositionChoice.selectedIndex();
                // Index 0 appends the marker (right side), 1 puts it at the front (left side), and
                // index n ≥ 2 inserts it at n - 2, the number in that entry's label. Choosing "1",
                // at index 3, puts the marker at position 1.
                switch (value) {
                    case 0:
                        flowPanel.parts.addElement(FlowPanel.emptyMarker);
                        break;
                    case 1:
                        flowPanel.parts.insertElementAt(FlowPanel.emptyMarker, 0);                        
                        break;
                    default:
                        flowPanel.parts.insertElementAt(FlowPanel.emptyMarker,value-2);
                        break;
                }
            } else {
                flowPanel.parts.removeElement(FlowPanel.emptyMarker);
            }
            flowPanel.rebuild();
            flowPanel.pack();
        }
        // Alignment changes need only a relayout, so invalidate and validate are used instead of a
        // rebuild.
        if (evt.getSource() == alignChoice) {
            switch (alignChoice.selectedIndex()) {
                case 0:
                    ((java.awt.FlowLayout) flowPanel.getLayout()).setAlignment(java.awt.FlowLayout.LEFT);
                    break;
                case 1:
                    ((java.awt.FlowLayout) flowPanel.getLayout()).setAlignment(java.awt.FlowLayout.RIGHT);
                    break;
                case 2:
                    ((java.awt.FlowLayout) flowPanel.getLayout()).setAlignment(java.awt.FlowLayout.CENTER);
                    break;
            }
            flowPanel.invalidate();
            flowPanel.validate();
        }
        if (evt.getSource() == emptyPositionChoice) {
            // The marker is removed before it is reinserted, so moving it never leaves two slots.
            // value - 2 counts positions in the list after removal: in [5, -1, 6], choosing "2"
            // gives [5, 6, -1].
            flowPanel.parts.removeElement(FlowPanel.emptyMarker);
            value = emptyPositionChoice.selectedIndex();
            switch (value) {
                case 0:
                    flowPanel.parts.addElement(FlowPanel.emptyMarker);
                    break;
                case 1:
                    flowPanel.parts.insertElementAt(FlowPanel.emptyMarker, 0);
                    break;
                default:
                    flowPanel.parts.insertElementAt(FlowPanel.emptyMarker,value-2);
                    break;
            }
            flowPanel.rebuild();
            flowPanel.pack();
        }
    }
}
