/*
 * Builds a property panel for a toggle-style Swing button and pushes each edit straight onto the
 * button. The owner is a JToggleButton that is a JCheckBoxKind or is otherwise treated as a
 * DesignToggleButton; form, getGroup and setGroup choose the matching field by that test, and the
 * owner is also cast to SimplicityPart to repack it. Text, name and mnemonic edits arrive through
 * textValueChanged; the choices, the checkbox and the icon selectors arrive through
 * itemStateChanged; and the Group Editor button goes to actionPerformed, which hands over to the
 * form. The alignment and text position choices share one nine-entry list whose index encodes both
 * axes.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JToggleButton;

/**
 * Property editor for one DesignToggleButton or JCheckBoxKind. Each field change is copied onto
 * the button at once. The button builds this panel before its form is set, so the constructor
 * must not use the form.
 */
class ToggleButtonPropertiesPanel extends GroupBoxPanel implements TextListener,ItemListener,ActionListener{
    /**
     * The button being edited, fixed at construction; every change in this panel is applied to it.
     */
    private JToggleButton owner;
    public NumericField nameField=new NumericField(18,"",25);
    public TextField2 textField=new TextField2(25);
    public ChoiceBox alignmentChoice=new ChoiceBox();
    public ChoiceBox textPositionChoice=new ChoiceBox();
    public NumericField mnemonicField=new NumericField(5,"",4);
    public CheckBoxField selectedBox=new CheckBoxField("Initially Selected",false);

    public ImageSelector icon=new ImageSelector("Icon");
    public ImageSelector disabledIcon=new ImageSelector("Disabled Icon");
    public ImageSelector disabledSelectedIcon=new ImageSelector("Disabled Selected Icon");
    public ImageSelector pressedIcon=new ImageSelector("Pressed Icon");
    public ImageSelector rolloverIcon=new ImageSelector("Rollover Icon");
    public ImageSelector rolloverSelectedIcon=new ImageSelector("Rollover Selected Icon");
    public ImageSelector selectedIcon=new ImageSelector("Selected Icon");
    /**
     * Entry k, for k of 1 or more, stands for form().swingGroups[k-1], as itemStateChanged reads
     * it.
     */
    public ChoiceBox groupChoice=new ChoiceBox();
    public ActionButton groupEditor = new ActionButton("Group Editor");

    public ToggleButtonPropertiesPanel(JToggleButton button){
        // The title and the text label say JCheckBox when the button is a JCheckBoxKind and
        // JToggleButton otherwise.
        super((button instanceof JCheckBoxKind ? "JCheckBox" : "JToggleButton")+" Properties");
        owner=button;
        // Row-major 3x3 grid, index = row*3 + column, as decoded by updateAlignment,
        // updateTextPosition and DesignToggleButton.generateCode.
        String[] places={"Top - Left","Top - Center","Top - Right","Center - Left","Center - Center",
            "Center - Right","Bottom - Left","Bottom - Center","Bottom - Right"};
        // Both choices get the same nine entries in the same order, so one index means the same
        // place in either.
        for(int i=0;i<places.length;i++){
            alignmentChoice.addItem(places[i]);
            textPositionChoice.addItem(places[i]);
        }
        // the JToggleButton defaults: centred, text right of the icon
        alignmentChoice.selectIndex(4);
        textPositionChoice.selectIndex(5);

        Container p1=new LayoutPanel(new LeftSideLayout(2, 0));
        p1.add(new TitleLabel("Object name"));
        p1.add(nameField);
        p1.add(new Spacer(5, 5));
        p1.add(new TitleLabel((button instanceof JCheckBoxKind ? "JCheckBox" : "JToggleButton")+" text"));
        p1.add(textField);
        p1.add(new Spacer(5, 5));
        p1.add(new TitleLabel("Alignment"));
        p1.add(alignmentChoice);
        p1.add(new Spacer(5, 5));
        p1.add(new TitleLabel("Text to Icon Position"));
        p1.add(textPositionChoice);
        p1.add(new Spacer(5, 5));
        p1.add(new TitleLabel("Keyboard Mnemonic"));
        p1.add(mnemonicField);

        Container p4=new LayoutPanel(new BorderLayout(5,0));
        p4.add("North",new TitleLabel("Button Group"));
        p4.add("West", groupChoice);
        p4.add("East", groupEditor);

        Container p2=new LayoutPanel(new LeftSideLayout(2, 5));
        p2.add(p4);
        p2.add(selectedBox);
        p2.add(icon);
        p2.add(disabledIcon);
        p2.add(disabledSelectedIcon);
        p2.add(pressedIcon);
        p2.add(rolloverIcon);
        p2.add(rolloverSelectedIcon);
        p2.add(selectedIcon);

        setLayout(new BorderLayout(20, 20));
        add("West", p1);
        add("Center",p2);

        // Listeners are added only after the default selections are made, so those selections are
        // never copied onto the button.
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
        selectedBox.addItemListener(this);
        groupChoice.addItemListener(this);
        groupEditor.addActionListener(this);
    }

    public void textValueChanged(TextEvent evt){
        if(evt.getSource()==textField){
            // New text changes the button's preferred size, so the part is repacked to fit it.
            owner.setText(textField.getValue());
            ((SimplicityPart)owner).pack();
        }
        else if(evt.getSource()==mnemonicField)owner.setMnemonic(mnemonicField.charValue());
        else if(evt.getSource()==nameField){
            // The form is looked up through the owner at each event, because the panel is built
            // before the form is set.
            form().renameCurrent(nameField);
        }
    }

    public void updateAlignment(){
        // Row index/3 sets the vertical alignment and column index%3 sets the horizontal one, e.g.
        // index 5, Center - Right, gives CENTER and RIGHT.
        switch(alignmentChoice.getSelectedIndex()){
            case 0: case 1: case 2: owner.setVerticalAlignment(JToggleButton.TOP); break;
            case 3: case 4: case 5: owner.setVerticalAlignment(JToggleButton.CENTER); break;
            // The default branch covers 6 to 8 and also any index outside 0 to 8, such as -1,
            // giving BOTTOM.
            default: owner.setVerticalAlignment(JToggleButton.BOTTOM); break;
        }
        switch(alignmentChoice.getSelectedIndex()){
            case 0: case 3: case 6: owner.setHorizontalAlignment(JToggleButton.LEFT); break;
            case 1: case 4: case 7: owner.setHorizontalAlignment(JToggleButton.CENTER); break;
            default: owner.setHorizontalAlignment(JToggleButton.RIGHT); break;
        }
    }

    public void updateTextPosition(){
        // Uses the same decoding as updateAlignment, for where the text sits relative to the icon,
        // e.g. index 1, Top - Center, puts the text above the icon and centred on it.
        switch(textPositionChoice.getSelectedIndex()){
            case 0: case 1: case 2: owner.setVerticalTextPosition(JToggleButton.TOP); break;
            case 3: case 4: case 5: owner.setVerticalTextPosition(JToggleButton.CENTER); break;
            default: owner.setVerticalTextPosition(JToggleButton.BOTTOM); break;
        }
        switch(textPositionChoice.getSelectedIndex()){
            case 0: case 3: case 6: owner.setHorizontalTextPosition(JToggleButton.LEFT); break;
            case 1: case 4: case 7: owner.setHorizontalTextPosition(JToggleButton.CENTER); break;
            default: owner.setHorizontalTextPosition(JToggleButton.RIGHT); break;
        }
    }

    public void actionPerformed(ActionEvent evt){
        // groupEditor is the only action source registered, so the event is not checked.
        form().editSwingGroups();
    }

    public void itemStateChanged(ItemEvent evt){
        if(evt.getSource()==alignmentChoice){
            updateAlignment();
            // Only the button is validated here, while a text position change repacks the whole
            // part.
            owner.validate();
        }
        else if(evt.getSource()==textPositionChoice){
            updateTextPosition();
            ((SimplicityPart)owner).pack();
        }
        else if(evt.getSource()==selectedBox)owner.setSelected(selectedBox.getState());
        else if(evt.getSource()==groupChoice){
            // leave the old group, then join the chosen one; entry 0 is "none"
            if(getGroup()!=null)getGroup().remove(owner);
            // The group is cleared before the new choice is read, so index 0, or any index past
            // the array, leaves the button in no group.
            setGroup(null);
            int index=groupChoice.getSelectedIndex();
            // Index 2, for example, joins swingGroups[1]; the bound uses <= because entries are
            // offset by one from the array.
            if(index>0 && index<=form().swingGroups.length){
                setGroup(form().swingGroups[index-1]);
                getGroup().add(owner);
            }
        } else{
            // an icon selector: all seven icons are applied again
            owner.setIcon(icon.getIcon());
            owner.setDisabledIcon(disabledIcon.getIcon());
            owner.setDisabledSelectedIcon(disabledSelectedIcon.getIcon());
            owner.setPressedIcon(pressedIcon.getIcon());
            owner.setRolloverIcon(rolloverIcon.getIcon());
            owner.setRolloverSelectedIcon(rolloverSelectedIcon.getIcon());
            owner.setSelectedIcon(selectedIcon.getIcon());
            ((SimplicityPart)owner).pack();
        }
    }

    // the form and the button group of the button being edited
    private ComposerFrame form(){
        // Any owner that is not a JCheckBoxKind is cast to DesignToggleButton, so the owner must
        // be one of the two or the cast throws ClassCastException.
        return owner instanceof JCheckBoxKind ? ((JCheckBoxKind)owner).form : ((DesignToggleButton)owner).parent;
    }

    private NamedButtonGroup getGroup(){
        return owner instanceof JCheckBoxKind ? ((JCheckBoxKind)owner).group : ((DesignToggleButton)owner).group;
    }

    private void setGroup(NamedButtonGroup g){
        // Only the field is set here; itemStateChanged does the remove and add on the group
        // itself, which keeps the field and the group membership in step.
        if(owner instanceof JCheckBoxKind) ((JCheckBoxKind)owner).group=g; else ((DesignToggleButton)owner).group=g;
    }
}
