/*
 * Wraps a Swing JRadioButton as an editable designer part. Edited values live in a properties
 * panel; writeTo and readFrom stream them in a fixed order, resetProperties applies them to the
 * live button, and generateCode emits Java source for them. The part also tracks membership in one
 * of the form's button groups, held in buttonGroup and mirrored by the editor's group chooser. In
 * that chooser, entry 0 means none and entry i means form.swingGroups[i-1]. refresh rebuilds the
 * chooser from the form's group lists and moves the button into the chosen group; it runs in the
 * constructor and from resetProperties.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JRadioButton;

public class JRadioButtonComponent extends JRadioButton implements SimplicityPart, Refreshable {
    public TabbedCardPanel properties=new TabbedCardPanel();
    public ComponentVisualPanel visual = new DefaultVisual(this);
    public JRadioButtonPropertiesPanel editor=new JRadioButtonPropertiesPanel(this);
    public EventListenerPanel events;
    public ComposerFrame form;
    private int pos;
    /**
     * Group this button currently belongs to, or null. refresh and the editor's item handler keep
     * it in step with the chooser.
     */
    public NamedButtonGroup buttonGroup;
    
    public JRadioButtonComponent(ComposerFrame _form,int id) {
        super();
        form = _form;
        // The listener panel needs the form, so it is created after form is set.
        events =new EventListenerPanel(this,form);
        // Default name, e.g. id 2 gives "jRadioButton2", used as shown text, object name and text
        // field value.
        String s="jRadioButton"+id;
        setText(s);
        editor.objectName.setValue(s);
        editor.text.setValue(s);
        properties.add("JRadioButton",editor);
        properties.add("Visual", visual);
        properties.add("Listeners", events);
        // Fills the group chooser at once; buttonGroup is still null here, so the caption lookup
        // inside refresh fails and is ignored.
        refresh();
    }
    
     /**
      * Writes the version, position, name, text, both grid indices, mnemonic, selected flag and
      * chooser index, then the seven icon selectors, then the visual and listener panels. readFrom
      * must mirror this order exactly.
      */
     public void writeTo(ObjectOutputStream out)throws Exception{
        // format version
        out.writeInt(1);
        out.writeInt(pos);
        out.writeObject(editor.objectName.getValue());
        out.writeObject(editor.text.getValue());
        out.writeInt(editor.alignment.getIndex());
        out.writeInt(editor.textPosition.getIndex());
        out.writeObject(editor.mnemonic.getValue());
        out.writeBoolean(this.editor.initiallySelected.isChecked());
        // The group is stored as a chooser index, so reading it back depends on the form's group
        // list being in the same order.
        out.writeInt(editor.groupChooser.getIndex());
        
        editor.icon.writeState(out);
        editor.disabledIcon.writeState(out);
        editor.disabledSelectedIcon.writeState(out);
        editor.pressedIcon.writeState(out);
        editor.rolloverIcon.writeState(out);
        editor.rolloverSelectedIcon.writeState(out);
        editor.selectedIcon.writeState(out);
        
        visual.save(out);
        events.writeState(out);
    }
    
    public void readFrom(ObjectInputStream in) throws Exception{
        // Skips the format version; its value is not checked.
        in.readInt();
        pos=in.readInt();
        editor.objectName.setValue((String)in.readObject());
        editor.text.setValue((String)in.readObject());
        editor.alignment.setIndex(in.readInt());
        editor.textPosition.setIndex(in.readInt());
        editor.mnemonic.setValue((String)in.readObject());
        editor.initiallySelected.setChecked(in.readBoolean());
        
        // index 0 stands for "none"
        int groupIndex=in.readInt();
        if(groupIndex>0) buttonGroup=form.swingGroups[groupIndex-1];
        
        editor.icon.readState(in);
        editor.disabledIcon.readState(in);
        editor.disabledSelectedIcon.readState(in);
        editor.pressedIcon.readState(in);
        editor.rolloverIcon.readState(in);
        editor.rolloverSelectedIcon.readState(in);
        editor.selectedIcon.readState(in);
        
        visual.load(in);
        events.readState(in);
    }
    
    /**
     * Applies editor values to the live button. refresh runs before setSelected so the button is
     * already in its group when selected, because ButtonGroup.add deselects a selected button
     * joining a group that already has a selection.
     */
    public void resetProperties(){
        setText(editor.text.getValue());
        editor.updateAlignment();
        editor.updateTextPosition();
        setMnemonic(editor.mnemonic.firstChar());
        refresh();
        setSelected(editor.initiallySelected.isChecked());
        this.setIcon(editor.icon.getIcon());
        this.setDisabledIcon(editor.disabledIcon.getIcon());
        this.setDisabledSelectedIcon(editor.disabledSelectedIcon.getIcon());
        this.setPressedIcon(editor.pressedIcon.getIcon());
        this.setRolloverIcon(editor.rolloverIcon.getIcon());
        this.setRolloverSelectedIcon(editor.rolloverSelectedIcon.getIcon());
        this.setSelectedIcon(editor.selectedIcon.getIcon());
    }
    
    /**
     * Rebuilds the chooser as "none" plus one entry per form group name, reselects the current
     * group by caption, then moves the button into the group at chooser index minus one.
     */
    public void refresh() {
        // rebuild the group list; entry 0 is "none"
        editor.groupChooser.clearOptions();
        editor.groupChooser.addOption("none");
        for(int i=0;i<form.swingGroups.length;i++){
            editor.groupChooser.addOption(form.swingGroupNames[i]);
        }
        // Throws and is ignored when buttonGroup is null, leaving the chooser selection as the
        // rebuild left it.
        try{editor.groupChooser.selectOption(buttonGroup.caption);}catch(Exception e){}
        // Leaves the old group first so the button does not stay in it. Chooser index 0 gives
        // swingGroups[-1], and the resulting exception sets buttonGroup to null.
        try{
            if(buttonGroup!=null) buttonGroup.remove(this);
            buttonGroup=form.swingGroups[editor.groupChooser.getIndex()-1];
            buttonGroup.add(this);
        }catch(Exception e){
            buttonGroup=null;
        }
        
        // Re-lays out the chooser's container because its option list changed; this is skipped
        // silently when the chooser has no parent yet.
        try{
            editor.groupChooser.getParent().invalidate();
            editor.validate();
        }catch(Exception e){}
    }
    
    public int getPos() {return pos;}
    public void setPos(int p) {pos=p;}
    public String getName() {return editor.objectName.getValue();}
    public TabbedCardPanel getProperties() {return properties;}
    public ComponentVisualPanel getVisual(){return visual;}
    public EventListenerPanel getEvents() {return events;}
    
    public void pack(){
        try{
            this.invalidate();
            // Repacks the enclosing window after invalidating; any failure is swallowed.
            Util.getWindow(this).pack();
        }catch(Exception e){}
    }
    
   public synchronized void setCursor(Cursor cur){
        // A null cursor means inherit the parent's cursor, so a parent must exist then.
        if(cur==null) cur=getParent().getCursor();
        super.setCursor(cur);
    }
    
    /**
     * Emits the declaration, setters for non-empty or non-default values, group membership, then
     * visual and listener code.
     */
    public void generateCode(JavaSourceWriter out){
        out.addMethodLine("JRadioButton "+getName()+" = new JRadioButton();");
        if(!editor.text.getValue().equals(""))out.addNestedLine(getName()+".setText(\""+Util.escapeJava(editor.text.getValue())+"\");");
        // Same 3x3 grid as the editor: index/3 picks the row, index%3 the column. The center row
        // emits no vertical call, e.g. index 2 gives TOP here and RIGHT below.
        switch(editor.alignment.getIndex()){
            case 0: case 1: case 2: out.addNestedLine(getName()+".setVerticalAlignment(JRadioButton.TOP);"); break;
            case 6: case 7: case 8: out.addNestedLine(getName()+".setVerticalAlignment(JRadioButton.BOTTOM);"); break;
            default: break;
        }
        
        switch(editor.alignment.getIndex()) {
            case 1: case 4: case 7: out.addNestedLine(getName()+".setHorizontalAlignment(JRadioButton.CENTER);"); break;
            case 2: case 5: case 8: out.addNestedLine(getName()+".setHorizontalAlignment(JRadioButton.RIGHT);"); break;
            default: break;
        }
        
        switch(editor.textPosition.getIndex()){
            case 0: case 1: case 2: out.addNestedLine(getName()+".setVerticalTextPosition(JRadioButton.TOP);"); break;
            case 6: case 7: case 8: out.addNestedLine(getName()+".setVerticalTextPosition(JRadioButton.BOTTOM);"); break;
            default: break;
        }
        
        // Column 2 emits nothing for horizontal text position, nor does the center row for
        // vertical.
        switch(editor.textPosition.getIndex()) {
            case 0: case 3: case 6: out.addNestedLine(getName()+".setHorizontalTextPosition(JRadioButton.LEFT);"); break;
            case 1: case 4: case 7: out.addNestedLine(getName()+".setHorizontalTextPosition(JRadioButton.CENTER);"); break;
            default: break;
        }
        
        // Only a non-empty mnemonic is emitted, as a char literal built with Util.escapeChar.
        if(!editor.mnemonic.getValue().equals("")) out.addNestedLine(getName()+".setMnemonic('"+Util.escapeChar(editor.mnemonic.getValue())+"');");
        if(editor.initiallySelected.isChecked()) out.addNestedLine(getName()+".setSelected(true);");
        
        // Each icon line is written only when its selector has a file chosen, using the selector's
        // own icon expression.
        if(editor.icon.hasFileSelected())out.addNestedLine(getName()+".setIcon("+editor.icon.getIconCode()+");");
        if(editor.disabledIcon.hasFileSelected())out.addNestedLine(getName()+".setDisabledIcon("+editor.disabledIcon.getIconCode()+");");
        if(editor.disabledSelectedIcon.hasFileSelected())out.addNestedLine(getName()+".setDisabledSelectedIcon("+editor.disabledSelectedIcon.getIconCode()+");");
        if(editor.pressedIcon.hasFileSelected())out.addNestedLine(getName()+".setPressedIcon("+editor.pressedIcon.getIconCode()+");");
        if(editor.rolloverIcon.hasFileSelected())out.addNestedLine(getName()+".setRolloverIcon("+editor.rolloverIcon.getIconCode()+");");
        if(editor.rolloverSelectedIcon.hasFileSelected())out.addNestedLine(getName()+".setRolloverSelectedIcon("+editor.rolloverSelectedIcon.getIconCode()+");");
        if(editor.selectedIcon.hasFileSelected())out.addNestedLine(getName()+".setSelectedIcon("+editor.selectedIcon.getIconCode()+");");
        
        // Every member button calls declareButtonGroup with the same caption, then adds itself to
        // the group variable of that name.
        if(buttonGroup!=null){
            out.declareButtonGroup(buttonGroup.caption);
            out.addNestedLine(buttonGroup.caption+".add("+getName()+");");
        }
        
        visual.generateCode(out);
        events.writeCode(out);
    }
    
    
     /**
      * Returns JRadioButton, the superclass, as the Swing type this part stands for.
      */
     public Class getClazz(){ return this.getClass().getSuperclass(); }
    public Object getPart(){ return this; }
}
