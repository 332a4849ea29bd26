/*
 * Design-time password field that a composer frame places, edits through a tabbed property sheet,
 * saves to and restores from an object stream, and turns into Java source. The properties panel
 * holds the settings. writeTo and readFrom move only panel values plus pos, resetProperties copies
 * the panel onto the live field, and generateCode reads the panel to emit statements. Visual and
 * listener state go to the visual and events panels after the component's own values, so save and
 * load must keep the same order.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JPasswordField;

public class PasswordFieldComponent extends JPasswordField implements SimplicityPart {
	public TabbedCardPanel properties=new TabbedCardPanel();
	public ComponentVisualPanel visual=new DefaultVisual(this);
	public PasswordFieldPropertiesPanel propertiesPanel=new PasswordFieldPropertiesPanel(this);
	/**
	 * Created in the constructor rather than here because it needs the parent frame.
	 */
	public EventListenerPanel events;
	public ComposerFrame parent;
	private int pos;
	/**
	 * Seeds both the object name and the shown text with "jPasswordField" plus the count, so count
	 * 3 gives jPasswordField3. The three tabs appear in the property sheet in the order they are
	 * added.
	 */
	public PasswordFieldComponent(ComposerFrame parent,int componentCount){
		this.parent=parent;
		events=new EventListenerPanel(this,parent);
		String s="jPasswordField"+componentCount;
		this.setText(s);
		propertiesPanel.nameField.setValue(s);
		propertiesPanel.textField.setValue(s);
		properties.add("JPasswordField",propertiesPanel);
		properties.add("Visual",visual);
		properties.add("Listeners",events);
	}
	/**
	 * Writes a fixed sequence that readFrom reads back field for field: marker, pos, name, text,
	 * editable, columns, alignment index, four color indices, echo string, then visual and
	 * listener state. Adding or moving a value here needs the same change in readFrom, or every
	 * later value is read at the wrong place or type.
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
		os.writeObject(propertiesPanel.echoChar.getValue());
		visual.save(os);
		events.writeState(os);
	}
	/**
	 * Restores only the panel fields and pos. The field's own text, colors and echo character take
	 * these values when resetProperties runs.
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
		propertiesPanel.echoChar.setValue((String)oi.readObject());
		this.visual.load(oi);
		this.events.readState(oi);		
	}
	/**
	 * Applies every panel setting to the field. Alignment indexes follow the choice order Left,
	 * Right, Center, and any other index keeps the current alignment.
	 */
	public void resetProperties() {
		this.setText(propertiesPanel.textField.getValue());
		this.setColumns(propertiesPanel.columns.intValue());
		this.setEditable(propertiesPanel.editable.isChecked());
		switch(propertiesPanel.alignment.selectedOption()) {
			case 0:
				this.setHorizontalAlignment(JPasswordField.LEFT);
				break;
			case 1: this.setHorizontalAlignment(JPasswordField.RIGHT);
				break;
			case 2:this.setHorizontalAlignment(JPasswordField.CENTER);
				break;
		}
		this.setCaretColor(propertiesPanel.caretColor.getColor());
		this.setDisabledTextColor(propertiesPanel.disabledTextColor.getColor());
		this.setSelectionColor(propertiesPanel.selectionColor.getColor());
		this.setSelectedTextColor(propertiesPanel.selectedTextColor.getColor());
		this.setEchoChar(propertiesPanel.echoChar.charValue());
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
	 * Recomputes the enclosing window's size after a property change. Any exception, such as when
	 * the field is not yet in a window, is ignored.
	 */
	public void pack() {
		try {
			this.invalidate();
			Util.getWindow(this).pack();
		}catch(Exception g){}
	}
	/**
	 * A null cursor is replaced by the parent's cursor, so a null call needs the field to have a
	 * parent.
	 */
	public synchronized void setCursor(Cursor c) {
		if (c==null)
			c=this.getParent().getCursor();
		super.setCursor(c);
	}
	/**
	 * The constructor line is always emitted. Setters follow only for settings that differ from a
	 * new JPasswordField: editable off, an alignment other than Left, non-default colors, or a
	 * non-empty echo character. The alignment constant is the choice label in upper case, so
	 * Center becomes JPasswordField.CENTER.
	 */
	public void generateCode(JavaSourceWriter jsw) {
		jsw.addMethodLine("JPasswordField "+this.getName()+" = new JPasswordField(\""+escapeJava(propertiesPanel.textField.getValue())+"\","+propertiesPanel.columns.intValue()+");");
		if (!propertiesPanel.editable.isChecked())
			jsw.addNestedLine(this.getName()+".setEditable(false);");
		if (propertiesPanel.alignment.selectedOption()>0)
			jsw.addNestedLine(this.getName()+".setHorizontalAlignment(JPasswordField."+propertiesPanel.alignment.selectedLabel().toUpperCase()+");");
		if (!propertiesPanel.caretColor.isDefaultColor()) 
			jsw.addNestedLine(this.getName()+".setCaretColor("+propertiesPanel.caretColor.getName()+");");
		if (!propertiesPanel.disabledTextColor.isDefaultColor())
			jsw.addNestedLine(this.getName()+".setDisabledTextColor("+propertiesPanel.disabledTextColor.getName()+");");
		if (!propertiesPanel.selectionColor.isDefaultColor())
			jsw.addNestedLine(this.getName()+".setSelectionColor("+propertiesPanel.selectionColor.getName()+");");
		if (!propertiesPanel.selectedTextColor.isDefaultColor())
			jsw.addNestedLine(this.getName()+".setSelectedTextColor("+propertiesPanel.selectedTextColor.getName()+");");
		if (!propertiesPanel.echoChar.getValue().equals(""))
			jsw.addNestedLine(this.getName()+".setEchoChar('"+escapeJava(String.valueOf(propertiesPanel.echoChar.charValue()))+"');");
		visual.generateCode(jsw);
		events.writeCode(jsw);
	}
	/**
	 * Adds single quote, newline, carriage return and tab escapes to Util.escapeJava, because the
	 * result goes into both a string literal and a char literal. An echo character ' is emitted as
	 * '\''.
	 */
	private static String escapeJava(String s) {
		return Util.escapeJava(s).replace("'","\\'").replace("\n","\\n").replace("\r","\\r").replace("\t","\\t");
	}
	/**
	 * For an instance of this class this returns JPasswordField, so callers see the Swing type
	 * that the generated code builds rather than the design class.
	 */
	public Class getClazz() {
		return this.getClass().getSuperclass();
	}
	public Object getPart() {
		return this;
	}
}
