/*
 * Builds the editing panel for a radio button part and applies each edit straight to the owning
 * JRadioButtonComponent. The left column holds the name, text, alignment, text position and
 * mnemonic fields. The right column holds the group chooser, the selected flag and seven icon
 * selectors. The panel registers itself as text, item and action listener on these controls and
 * dispatches on the event source. Text fields update the text, mnemonic or the form's naming,
 * choice boxes change layout, the group chooser moves the owner between button groups, and any
 * other item event reapplies all icons. The owner reads the public fields directly when saving,
 * applying and generating code.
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

import javax.swing.JRadioButton;

class JRadioButtonPropertiesPanel extends GroupBoxPanel implements TextListener,ItemListener,ActionListener{
    /**
     * Part whose live button each handler updates; also the route to the form for renaming and
     * group lookup.
     */
    private JRadioButtonComponent owner;
    public NumericField objectName=new NumericField(18,"",25);
    public TextField2 text=new TextField2(25);
    /**
     * Both position boxes hold nine entries forming a 3x3 grid: index/3 selects the top, center or
     * bottom row and index%3 the left, center or right column.
     */
    public ChoiceBox alignment=new ChoiceBox();
    public ChoiceBox textPosition=new ChoiceBox();
    public NumericField mnemonic=new NumericField(5,"",4);
    public CheckBoxField initiallySelected=new CheckBoxField("Initially Selected",false);
    
    public ImageSelector icon=new ImageSelector("Icon");
    public ImageSelector disabledIcon=new ImageSelector("Disabled Icon");
    public ImageSelector disabledSelectedIcon=new ImageSelector("Disabled Selected Icon");
    public ImageSelector pressedIcon=new ImageSelector("Pressed Icon");
    public ImageSelector rolloverIcon=new ImageSelector("Rollover Icon");
    public ImageSelector rolloverSelectedIcon=new ImageSelector("Rollover Selected Icon");
    public ImageSelector selectedIcon=new ImageSelector("Selected Icon");
    /**
     * Entry 0 is "none" and entries from 1 map to form.swingGroups[index-1]; the owner's refresh
     * fills its options, not this constructor.
     */
    public ChoiceBox groupChooser=new ChoiceBox();
    public ActionButton groupEditor = new ActionButton("Group Editor");
    
    public JRadioButtonPropertiesPanel(JRadioButtonComponent p){
        super("JRadioButton Properties");
        owner=p;
        alignment.addOption("Top - Left");
        alignment.addOption("Top - Center");
        alignment.addOption("Top - Right");
        alignment.addOption("Center - Left");
        alignment.addOption("Center - Center");
        alignment.addOption("Center - Right");
        alignment.addOption("Bottom - Left");
        alignment.addOption("Bottom - Center");
        alignment.addOption("Bottom - Right");
        // Index 3 (center row, left column) is the default, the value for which the owner's
        // generateCode writes no alignment calls.
        alignment.setIndex(3);
        
        textPosition.addOption("Top - Left");
        textPosition.addOption("Top - Center");
        textPosition.addOption("Top - Right");
        textPosition.addOption("Center - Left");
        textPosition.addOption("Center - Center");
        textPosition.addOption("Center - Right");
        textPosition.addOption("Bottom - Left");
        textPosition.addOption("Bottom - Center");
        textPosition.addOption("Bottom - Right");
        // Index 5 (center row, right column) is the default, the value for which the owner's
        // generateCode writes no text position calls.
        textPosition.setIndex(5);
        
        Container p1=new LayoutPanel(new LeftSideLayout(2, 0));
        p1.add(new TitleLabel("Object name"));
        p1.add(objectName);
        p1.add(new Spacer(5, 5));
        p1.add(new TitleLabel("JRadioButton text"));
        p1.add(this.text);
        p1.add(new Spacer(5, 5));
        p1.add(new TitleLabel("Alignment"));
        p1.add(alignment);
        p1.add(new Spacer(5, 5));
        p1.add(new TitleLabel("Text to Icon Position"));
        p1.add(textPosition);
        p1.add(new Spacer(5, 5));
        p1.add(new TitleLabel("Keyboard Mnemonic"));
        p1.add(mnemonic);
        
        Container p4=new LayoutPanel(new BorderLayout(5,0));
        p4.add("North",new TitleLabel("Button Group"));
        p4.add("West", groupChooser);
        p4.add("East", groupEditor);
        
        Container p2=new LayoutPanel(new LeftSideLayout(2, 5));
        p2.add(p4);
        p2.add(this.initiallySelected);
        p2.add(this.icon);
        p2.add(this.disabledIcon);
        p2.add(this.disabledSelectedIcon);
        p2.add(this.pressedIcon);
        p2.add(this.rolloverIcon);
        p2.add(this.rolloverSelectedIcon);
        p2.add(this.selectedIcon);
        
        setLayout(new BorderLayout(20, 20));
        add("West", p1);
        add("Center",p2);
        
        // Listeners are registered after the defaults are set, so the setIndex calls above never
        // reach the handlers.
        text.registerTextListener(this);
        objectName.registerTextListener(this);
        mnemonic.registerTextListener(this);
        alignment.addItemListener(this);
        textPosition.addItemListener(this);
        icon.addItemListener(this);
        disabledIcon.addItemListener(this);
        disabledSelectedIcon.addItemListener(this);
        pressedIcon.addItemListener(this);
        rolloverIcon.addItemListener(this);
        rolloverSelectedIcon.addItemListener(this);
        selectedIcon.addItemListener(this);
        initiallySelected.addItemListener(this);
        groupChooser.addItemListener(this);
        groupEditor.registerActionListener(this);
    }
    
    /**
     * Text edits change the shown text and repack; mnemonic edits take the field's first char;
     * name edits pass the field itself to the form's renameCurrent.
     */
    public void textValueChanged(TextEvent evt){
        if(evt.getSource()==text){
            owner.setText(text.getValue());
            owner.pack();
        }
        else if(evt.getSource()==mnemonic)owner.setMnemonic(mnemonic.firstChar());
        
        else if(evt.getSource()==objectName){
            owner.form.renameCurrent(objectName);
        }
    }
    /**
     * Sets both alignments for every index, including the center row and left column that
     * generateCode leaves out; e.g. index 5 gives CENTER and RIGHT, and any index from 6 up falls
     * to BOTTOM.
     */
    public void updateAlignment(){
        switch(alignment.getIndex()){
            case 0: case 1: case 2: owner.setVerticalAlignment(JRadioButton.TOP); break;
            case 3: case 4: case 5: owner.setVerticalAlignment(JRadioButton.CENTER); break;
            default: owner.setVerticalAlignment(JRadioButton.BOTTOM); break;
        }
        switch(alignment.getIndex()){
            case 0: case 3: case 6: owner.setHorizontalAlignment(JRadioButton.LEFT); break;
            case 1: case 4: case 7: owner.setHorizontalAlignment(JRadioButton.CENTER); break;
            default: owner.setHorizontalAlignment(JRadioButton.RIGHT); break;
        }
    }
    /**
     * Same grid mapping for text position, e.g. index 3 gives CENTER vertically and LEFT
     * horizontally.
     */
    public void updateTextPosition(){
        switch(textPosition.getIndex()){
            case 0: case 1: case 2: owner.setVerticalTextPosition(JRadioButton.TOP); break;
            case 3: case 4: case 5: owner.setVerticalTextPosition(JRadioButton.CENTER); break;
            default: owner.setVerticalTextPosition(JRadioButton.BOTTOM); break;
        }
        switch(textPosition.getIndex()){
            case 0: case 3: case 6: owner.setHorizontalTextPosition(JRadioButton.LEFT); break;
            case 1: case 4: case 7: owner.setHorizontalTextPosition(JRadioButton.CENTER); break;
            default: owner.setHorizontalTextPosition(JRadioButton.RIGHT); break;
        }
    }
    
    
    /**
     * groupEditor is the only registered action source, so any action opens the form's group
     * editor.
     */
    public void actionPerformed(ActionEvent evt){
        owner.form.editSwingGroups();
    }
    
    public void itemStateChanged(ItemEvent evt){
        if(evt.getSource()==alignment){
            updateAlignment();
            // Alignment moves content inside the button, so revalidating suffices; text position
            // can change the preferred size, so that case repacks.
            owner.validate();
        }
        else if(evt.getSource()==textPosition){
            updateTextPosition();
            owner.pack();
        }
        else if(evt.getSource()==initiallySelected)owner.setSelected(initiallySelected.isChecked());
        else if(evt.getSource()==groupChooser){
            // Fails silently when the owner has no group yet.
            try{owner.buttonGroup.remove(owner);}catch(Exception e){}
            // entry 0 is "none", so groups start at index 1
            try{
                // Index 1 selects form.swingGroups[0]; index 0 ("none") gives -1, whose exception
                // leaves the owner with no group.
                owner.buttonGroup=owner.form.swingGroups[groupChooser.getIndex()-1];
                owner.buttonGroup.add(owner);
            }catch(Exception ex){
                owner.buttonGroup=null;
            }
            
        } else{
             // The only other registered item sources are the seven icon selectors, so one branch
             // reapplies all icons at once and repacks.
             owner.setIcon(icon.getIcon());
        owner.setDisabledIcon(disabledIcon.getIcon());
        owner.setDisabledSelectedIcon(disabledSelectedIcon.getIcon());
        owner.setPressedIcon(pressedIcon.getIcon());
        owner.setRolloverIcon(rolloverIcon.getIcon());
        owner.setRolloverSelectedIcon(rolloverSelectedIcon.getIcon());
        owner.setSelectedIcon(selectedIcon.getIcon());
        owner.pack();
        }
    }
}
