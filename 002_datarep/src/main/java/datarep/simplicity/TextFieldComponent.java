/*
 * Design-time text field that a composer frame places, edits through a tabbed property sheet,
 * saves to and restores from an object stream, and turns into Java source. The panel holds the
 * settings. writeTo and readFrom move panel values and pos, resetProperties copies the panel onto
 * the live field, and generateCode reads the panel to emit statements. Visual and listener state
 * are delegated after the component's own values. The stream layout matches the password field's
 * up to the colors but has no echo string, so a record of one cannot be read by the other.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JTextField;

public class TextFieldComponent extends JTextField implements SimplicityPart {
	public TabbedCardPanel properties=new TabbedCardPanel();
	public ComponentVisualPanel visual=new DefaultVisual(this);
	public TextFieldPropertiesPanel2 propertiesPanel=new TextFieldPropertiesPanel2(this);
	public EventListenerPanel events;
	public ComposerFrame parent;
	private int pos;
	/**
	 * Uses "jTextField" plus the count as both object name and text, so count 7 gives jTextField7,
	 * and then adds the three property tabs.
	 */
	public TextFieldComponent(ComposerFrame parent,int componentCount){
		this.parent=parent;
		events=new EventListenerPanel(this,parent);
		String s="jTextField"+componentCount;
		this.setText(s);
		propertiesPanel.nameField.setValue(s);
		propertiesPanel.textField.setValue(s);
		properties.add("JTextField",propertiesPanel);
		properties.add("Visual",visual);
		properties.add("Listeners",events);
	}
	/**
	 * The field order here is the file format: marker, pos, name, text, editable, columns,
	 * alignment index, four color indices, then visual and listener state. readFrom must read the
	 * same sequence.
	 */
	public void writeTo(ObjectOutputStream os)throws Exception{
		os.writeInt(1);//leading marker, skipped again by readFrom
		os.writeInt(pos);
		os.writeObject(propertiesPanel.nameField.getValue());
		os.writeObject(propertiesPanel.textField.getValue());	
		os.writeBoolean(propertiesPanel.editable.isChecked());
		os.writeInt(propertiesPanel.columns.intValue());
		os.writeInt(propertiesPanel.alignment.selectedOption());
		os.writeInt(propertiesPanel.caretColor.getColorIndex());
		os.writeInt(propertiesPanel.disabledTextColor.getColorIndex());
		os.writeInt(propertiesPanel.selectionColor.getColorIndex());
		os.writeInt(propertiesPanel.selectedTextColor.getColorIndex());
		visual.save(os);
		events.writeState(os);
	}
	/**
	 * Fills only the panel and pos. The live field changes when resetProperties copies the panel
	 * values over.
	 */
	public void readFrom(ObjectInputStream oi)throws Exception {
		oi.readInt();
		pos=oi.readInt();
		propertiesPanel.nameField.setValue((String)oi.readObject());
		propertiesPanel.textField.setValue((String)oi.readObject());
		propertiesPanel.editable.setChecked(oi.readBoolean());
		propertiesPanel.columns.setValue(String.valueOf(oi.readInt()));
		propertiesPanel.alignment.selectOption(oi.readInt());
		propertiesPanel.caretColor.setColorIndex(oi.readInt());
		propertiesPanel.disabledTextColor.setColorIndex(oi.readInt());
		propertiesPanel.selectionColor.setColorIndex(oi.readInt());
		propertiesPanel.selectedTextColor.setColorIndex(oi.readInt());
		visual.load(oi);
		events.readState(oi);		
	}
	/**
	 * Alignment indexes 0, 1 and 2 mean Left, Right and Center, as in the panel's choice. Any
	 * other index keeps the current alignment.
	 */
	public void resetProperties() {
		this.setText(propertiesPanel.textField.getValue());
		this.setColumns(propertiesPanel.columns.intValue());
		this.setEditable(propertiesPanel.editable.isChecked());
		switch(propertiesPanel.alignment.selectedOption()) {
			case 0:
				this.setHorizontalAlignment(JTextField.LEFT);
				break;
			case 1: this.setHorizontalAlignment(JTextField.RIGHT);
				break;
			case 2:this.setHorizontalAlignment(JTextField.CENTER);
				break;
		}
		this.setCaretColor(propertiesPanel.caretColor.getColor());
		this.setDisabledTextColor(propertiesPanel.disabledTextColor.getColor());
		this.setSelectionColor(propertiesPanel.selectionColor.getColor());
		this.setSelectedTextColor(propertiesPanel.selectedTextColor.getColor());
	}
	public int getPos() {
		return pos;
	}
	public void setPos(int pos) {
		this.pos=pos;
	}
	public String getName() {
		return propertiesPanel.nameField.getValue();
	}
	public TabbedCardPanel getProperties() {
		return properties;
	}
	public ComponentVisualPanel getVisual() {
		return visual;
	}
	public EventListenerPanel getEvents() {
		return events;
	}
	/**
	 * Invalidates the field and packs the enclosing window. Exceptions, such as when no window
	 * holds the field yet, are dropped.
	 */
	public void pack() {
		try {
			this.invalidate();
			Util.getWindow(this).pack();
		}catch(Exception g){}
	}
	/**
	 * Null means inherit the parent's cursor, which requires a parent.
	 */
	public synchronized void setCursor(Cursor c) {
		if (c==null)
			c=this.getParent().getCursor();
		super.setCursor(c);
	}
	/**
	 * Adds newline, carriage return and tab escapes to Util.escapeJava for the string literal of
	 * the generated constructor. Unlike the password field, there is no single-quote escape,
	 * because no char literal is written.
	 */
	private static String escapeJava(String s) {
		return Util.escapeJava(s).replace("\n","\\n").replace("\r","\\r").replace("\t","\\t");
	}
	/**
	 * The constructor line is always emitted. Setters follow only for editable off, an alignment
	 * other than Left, and colors that are not default. The alignment constant is the choice label
	 * in upper case, so Right becomes JTextField.RIGHT.
	 */
	public void generateCode(JavaSourceWriter jsw) {
		jsw.addMethodLine("JTextField "+this.getName()+" = new JTextField(\""+escapeJava(propertiesPanel.textField.getValue())+"\","+propertiesPanel.columns.intValue()+");");
		if (!propertiesPanel.editable.isChecked())
			jsw.addNestedLine(this.getName()+".setEditable(false);");
		if (propertiesPanel.alignment.selectedOption()>0)
			jsw.addNestedLine(this.getName()+".setHorizontalAlignment(JTextField."+propertiesPanel.alignment.selectedLabel().toUpperCase()+");");
		if (!propertiesPanel.caretColor.isDefaultColor()) 
			jsw.addNestedLine(this.getName()+".setCaretColor("+propertiesPanel.caretColor.getName()+");");
		if (!propertiesPanel.disabledTextColor.isDefaultColor())
			jsw.addNestedLine(this.getName()+".setDisabledTextColor("+propertiesPanel.disabledTextColor.getName()+");");
		if (!propertiesPanel.selectionColor.isDefaultColor())
			jsw.addNestedLine(this.getName()+".setSelectionColor("+propertiesPanel.selectionColor.getName()+");");
		if (!propertiesPanel.selectedTextColor.isDefaultColor())
			jsw.addNestedLine(this.getName()+".setSelectedTextColor("+propertiesPanel.selectedTextColor.getName()+");");
		visual.generateCode(jsw);
		events.writeCode(jsw);
	}
	/**
	 * For an instance of this class this is JTextField, the type the generated code builds.
	 */
	public Class getClazz() {
		return this.getClass().getSuperclass();
	}
	public Object getPart() {
		return this;
	}
}
