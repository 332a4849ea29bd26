/*
 * Wraps a Swing JLabel as an editable designer part. The live label sits on the form, and a tabbed
 * property panel holds the values the user edits in three tabs: label editor, visual settings and
 * listeners. writeTo and readFrom stream those editor values in one fixed order. resetProperties
 * pushes them back onto the live label, for example after loading. generateCode turns the same
 * values into Java source lines through a JavaSourceWriter, so the editor fields, not the label
 * itself, are where the edited state lives.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Component;
import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JLabel;

public class JLabelComponent extends JLabel implements SimplicityPart{
    public TabbedCardPanel properties=new TabbedCardPanel();
    public ComponentVisualPanel visual = new DefaultVisual(this);
    public LabelProperties editor = new LabelProperties(this);
    public EventListenerPanel events;
    public ComposerFrame form;
    /**
     * Position value that writeTo and readFrom save and restore; other code reads and sets it
     * through getPos and setPos.
     */
    private int pos;
    /**
     * Model of the editor's label-for chooser, created in the constructor from the form. Its
     * selection is saved as the selected item and resolved to a component when it is applied or
     * generated.
     */
    public ComboBoxListModel labelFor;
    
    public JLabelComponent(ComposerFrame _form,int id) {
        super();
        form=_form;
        // The listener panel needs the form, so it is built here after form is assigned rather
        // than as a field initializer.
        events=new EventListenerPanel(this,form);
        editor.labeledPart.setModel(labelFor=new ComboBoxListModel(form, true));
        // Default name, e.g. id 3 gives "jLabel3", used at once as the shown text, the object name
        // and the label text field.
        String s="jLabel"+id;
        setText(s);
        editor.objectName.setValue(s);
        editor.labelText.setValue(s);
        properties.add("JLabel",editor);
        properties.add("Visual", visual);
        properties.add("Listeners",events);
    }
    
    /**
     * Writes a version int, the position, the editor values, both icon selectors, then the visual
     * and listener panels. readFrom must read the same types in exactly this order or the stream
     * falls out of step.
     */
    public void writeTo(ObjectOutputStream out)throws Exception{
        // format version
        out.writeInt(1);
        out.writeInt(pos);
        out.writeObject(editor.objectName.getValue());
        out.writeObject(editor.labelText.getValue());
        out.writeInt(editor.alignment.getIndex());
        out.writeInt(editor.textToIconPosition.getIndex());
        out.writeObject(editor.mnemonic.getValue());
        out.writeObject(editor.iconTextGap.getValue());
        out.writeObject(labelFor.getSelectedItem());
        
        editor.icon.writeState(out);
        editor.disabledIcon.writeState(out);
        
        visual.save(out);
        events.writeState(out);
    }
    
    public void readFrom(ObjectInputStream in) throws Exception{
        // Skips the format version written by writeTo; its value is not checked.
        in.readInt();
        pos=in.readInt();
        editor.objectName.setValue((String)in.readObject());
        editor.labelText.setValue((String)in.readObject());
        editor.alignment.setIndex(in.readInt());
        editor.textToIconPosition.setIndex(in.readInt());
        editor.mnemonic.setValue((String)in.readObject());
        editor.iconTextGap.setValue((String)in.readObject());
        // The saved label-for item is handed to setPendingName instead of being selected directly.
        labelFor.setPendingName((String)in.readObject());
        
        editor.icon.readState(in);
        editor.disabledIcon.readState(in);
        
        visual.load(in);
        events.readState(in);
    }
    
    /**
     * Applies every editor value to the live label; alignment and text position go through the
     * editor's own apply methods.
     */
    public void resetProperties(){
        setText(editor.labelText.getValue());
        editor.applyAlignment();
        editor.applyTextPosition();
        setDisplayedMnemonic(editor.mnemonic.firstChar());
        // An empty gap field falls back to 4, the JLabel default, instead of parsing the empty
        // string.
        if(editor.iconTextGap.getValue().equals("")) setIconTextGap(4);
        else setIconTextGap(editor.iconTextGap.intValue());
        // The resolved label-for target is cast to Component; a null result clears the label-for
        // link.
        setLabelFor((Component)labelFor.resolveSelected());
        setIcon(editor.icon.getIcon());
        setDisabledIcon(editor.disabledIcon.getIcon());
    }
    
    public int getPos() {return pos;}
    public void setPos(int p) {pos=p;}
    /**
     * Overrides Component.getName with the editor's object name, which generateCode also uses as
     * the variable name.
     */
    public String getName() {return editor.objectName.getValue();}
    public TabbedCardPanel getProperties() {return properties;}
    public ComponentVisualPanel getVisual(){return visual;}
    public EventListenerPanel getEvents() {return events;}
    
    /**
     * Invalidates the label and repacks its window so a changed size shows; any failure of the
     * window lookup or pack is ignored.
     */
    public void pack(){
        try{
            this.invalidate();
            Util.getWindow(this).pack();
        }catch(Exception e){}
    }
    
    public synchronized void setCursor(Cursor cur){
        // A null cursor means inherit the parent's cursor, which needs the label to have a parent
        // at that point.
        if(cur==null) cur=getParent().getCursor();
        super.setCursor(cur);
    }
    
    /**
     * Emits the declaration, then setter lines only for non-empty or non-default editor values,
     * and finally the visual and listener code.
     */
    public void generateCode(JavaSourceWriter out){
        out.addMethodLine("JLabel "+getName()+" = new JLabel();");
        // Text is escaped for Java, and line breaks become \n and \r escapes so the string literal
        // stays on one source line.
        if(!editor.labelText.getValue().equals(""))out.addNestedLine(getName()+".setText(\""+Util.escapeJava(editor.labelText.getValue()).replace("\n","\\n").replace("\r","\\r")+"\");");
        // Alignment indexes a 3x3 grid: index/3 is the row (top, center, bottom) and index%3 the
        // column (left, center, right). The center row emits nothing, e.g. index 7 gives BOTTOM
        // here and CENTER in the next switch.
        switch(editor.alignment.getIndex()){
            case 0: case 1: case 2: out.addNestedLine(getName()+".setVerticalAlignment(JLabel.TOP);"); break;
            case 6: case 7: case 8: out.addNestedLine(getName()+".setVerticalAlignment(JLabel.BOTTOM);"); break;
            default: break;
        }
        
        // Column 0 emits nothing, leaving JLabel's default horizontal alignment.
        switch(editor.alignment.getIndex()){
            case 1: case 4: case 7: out.addNestedLine(getName()+".setHorizontalAlignment(JLabel.CENTER);"); break;
            case 2: case 5: case 8: out.addNestedLine(getName()+".setHorizontalAlignment(JLabel.RIGHT);"); break;
            default: break;
        }
        
        switch(editor.textToIconPosition.getIndex()){
            case 0: case 1: case 2: out.addNestedLine(getName()+".setVerticalTextPosition(JLabel.TOP);"); break;
            case 6: case 7: case 8: out.addNestedLine(getName()+".setVerticalTextPosition(JLabel.BOTTOM);"); break;
            default: break;
        }
        
        // Here column 2 emits nothing, leaving JLabel's default horizontal text position.
        switch(editor.textToIconPosition.getIndex()){
            case 0: case 3: case 6: out.addNestedLine(getName()+".setHorizontalTextPosition(JLabel.LEFT);"); break;
            case 1: case 4: case 7: out.addNestedLine(getName()+".setHorizontalTextPosition(JLabel.CENTER);"); break;
            default: break;
        }
        
        if(!editor.mnemonic.getValue().equals("")) out.addNestedLine(getName()+".setDisplayedMnemonic('"+Util.escapeChar(editor.mnemonic.getValue())+"');");
        
        if(editor.icon.hasFileSelected())out.addNestedLine(getName()+".setIcon("+editor.icon.getIconCode()+");");
        if(editor.disabledIcon.hasFileSelected())out.addNestedLine(getName()+".setDisabledIcon("+editor.disabledIcon.getIconCode()+");");
        
        if(!editor.iconTextGap.getValue().equals("")) out.addNestedLine(getName()+".setIconTextGap("+editor.iconTextGap.getValue()+");");
        // The resolved target's getName supplies the variable name used in the generated call.
        if(labelFor.resolveSelected()!=null) out.addNestedLine(getName()+".setLabelFor("+labelFor.resolveSelected().getName()+");");
        visual.generateCode(out);
        events.writeCode(out);
    }
    
    
    /**
     * Returns the superclass, JLabel, so callers get the Swing type rather than this wrapper
     * class.
     */
    public Class getClazz(){ return this.getClass().getSuperclass(); }
    public Object getPart(){ return this; }
}
