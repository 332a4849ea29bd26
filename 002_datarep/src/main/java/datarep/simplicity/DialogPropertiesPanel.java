/*
 * Builds the Dialog tab of a DialogEditor, with name and title fields on the left and option boxes
 * plus a close-action choice on the right. DialogEditor reads the public widgets directly to save,
 * restore and generate code, while the listener methods here push edits straight into the live
 * editor window. updateCloseOperation enables the close-action controls and the menu-space option
 * only when the Swing box is checked.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.WindowConstants;

class DialogPropertiesPanel extends GroupBoxPanel implements TextListener,
ItemListener
{
    private DialogEditor dialog;

    public NumericField nameField=new NumericField(18,"",25);
    public TitleTextProperty titleField=new TitleTextProperty(25);
    public TitleLabel nameLabel=new TitleLabel("Object name");
    public TitleLabel titleLabel=new TitleLabel("Title Bar");
    public CheckBoxField resizableBox=new CheckBoxField("Resizable",true);
    public CheckBoxField modalBox=new CheckBoxField("Modal",false);
    public CheckBoxField menuSpaceBox=new
     CheckBoxField("Show empty space for MenuBar",false);
    public CheckBoxField swingCodeBox=
    new CheckBoxField("Generate Swing Code",false);
    public TitleLabel closeActionLabel=new TitleLabel("Default close action");
    /**
     * Its option order is fixed by the constructor and read back as indexes 0 to 2 in
     * updateCloseOperation.
     */
    public ChoiceBox closeActionChoice=new ChoiceBox();

    public DialogPropertiesPanel(DialogEditor dialog)
    {
        //pass target title to superclass
        super("Dialog Properties");
        this.dialog=dialog;
        // The order Hide, Dispose, Do Nothing must match the cases in updateCloseOperation.
        // DialogEditor.generateCode turns the labels themselves into WindowConstants names, so
        // renaming an option changes the generated constant.
        closeActionChoice.addOption("Hide");
        closeActionChoice.addOption("Dispose");
        closeActionChoice.addOption("Do Nothing");
        Container leftPanel=new LayoutPanel();
        leftPanel.setLayout(new LeftSideLayout());
        leftPanel.add(nameLabel);
        leftPanel.add(nameField);
        leftPanel.add(new Spacer(5,5));
        leftPanel.add(titleLabel);
        leftPanel.add(titleField);
        Container rightPanel=new LayoutPanel();
        rightPanel.setLayout(new LeftSideLayout());
        rightPanel.add(resizableBox);
        rightPanel.add(new Spacer(5,5));
        rightPanel.add(modalBox);
        rightPanel.add(new Spacer(15,15));
        rightPanel.add(swingCodeBox);
        rightPanel.add(new Spacer(5,5));
        rightPanel.add(menuSpaceBox);
        rightPanel.add(new Spacer(5,5));
        rightPanel.add(closeActionLabel);
        rightPanel.add(closeActionChoice);
        setLayout(new BottomLayout());
        add(leftPanel);
        add(new Spacer(15,15));
        add(rightPanel);
        // modalBox gets no listener, because modality is only read when saving and generating
        // code.
        nameField.addTextChangeListener(this);
        titleField.addTextChangeListener(this);
        resizableBox.addItemListener(this);
        swingCodeBox.addItemListener(this);
        menuSpaceBox.addItemListener(this);
        closeActionChoice.addItemListener(this);
    }

    public void textValueChanged(TextEvent e)
    {
        // A name edit goes to main.renameCurrent, which receives the field itself.
        if(e.getSource()==nameField)
            dialog.main.renameCurrent(nameField);
        if(e.getSource()==titleField)
            dialog.setTitle(titleField.getTitleOrBlank());
    }

    public void itemStateChanged(ItemEvent e)
    {
        if(e.getSource()==resizableBox)
            dialog.setResizable(resizableBox.isChecked());
        if(e.getSource()==swingCodeBox||e.getSource()==closeActionChoice)
            updateCloseOperation();
        // When the menu slot holds a part whose index is above 0, that part is selected in the
        // palette. The layout is then rebuilt to show or hide the empty menu space.
        if(e.getSource()==menuSpaceBox) {
            if(dialog.menuBarIndex>0) {
                SimplicityPart part=(SimplicityPart)
                 dialog.main.parts.elementAt(dialog.menuBarIndex);
                dialog.main.palette.selectPart(part,dialog.menuBarIndex);
            }
            dialog.rebuildLayout();
        }
    }

    /**
     * Called on item changes and from DialogEditor.resetProperties. With Swing on, choice index 0,
     * 1 or 2 maps to hide, dispose or do-nothing, and any other index leaves the close operation
     * unchanged. With Swing off, the editor window does nothing on close.
     */
    public void updateCloseOperation()
    {
        closeActionLabel.setEnabled(swingCodeBox.isChecked());
        closeActionChoice.setEnabled(swingCodeBox.isChecked());
        menuSpaceBox.setEnabled(swingCodeBox.isChecked());
        if(swingCodeBox.isChecked()==true) {
            switch(closeActionChoice.getSelection()) {
                case 0:
                    dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
                    break;
                case 1:
                    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    break;
                case 2:
                    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    break;
            }
        }
        else
            dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }
}
