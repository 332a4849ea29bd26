/*
 * Wraps a Swing text area as an editable part of the composer, with its settings held in a
 * properties panel that sits beside visual and listener panels in one tabbed panel. writeTo and
 * readFrom store and restore those panel values in one fixed order, resetProperties copies them
 * onto the live component, and generateCode emits Java source that builds an equivalent text area.
 * getPart returns the component itself.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import javax.swing.JTextArea;

public class TextAreaComponent extends JTextArea implements SimplicityPart {
	public TabbedCardPanel propertiesPanel = 
		new TabbedCardPanel();
	public ComponentVisualPanel visualPanel = new DefaultVisual(this);
	public TextAreaPropertiesPanel properties = 
		new TextAreaPropertiesPanel(this);
	public EventListenerPanel eventsPanel;
	public ComposerFrame parentHost;
	/**
	 * Value stored right after the version in the saved state and exposed through getPos and
	 * setPos.
	 */
	private int pos;
	
	public TextAreaComponent(ComposerFrame composer, int count) {
		parentHost = composer;
		// Created here rather than as a field initializer because it needs the composer, which is
		// only known once the constructor runs.
		eventsPanel = new EventListenerPanel(this, parentHost);
		
		// With count 3 the default name is "jTextArea3", used as the name field, the text property
		// and the component's own text.
		String name = "jTextArea"+count;
		setText(name);
		properties.nameField.setFieldText(name);
		properties.textArea.setText(name);
		
		propertiesPanel.add("JTextArea", properties);
		propertiesPanel.add("Visual", visualPanel);
		propertiesPanel.add("Listeners", eventsPanel);		
	}
	public void writeTo(ObjectOutputStream s) throws Exception {
		// The version is written first and the switch picks the layout for it; readFrom discards
		// the number and always reads the version 1 layout.
		int version = 1;
		s.writeInt(version);
		
		switch (version) {
			case 1:
				// This order is the stored format: position, name, text, three flags, columns,
				// rows, tab size, four color indexes, then the visual and listener panels;
				// readFrom must read them in exactly the same order.
				s.writeInt(pos);
				s.writeObject(properties.nameField.getFieldText());
				s.writeObject(properties.textArea.getText());
				
				s.writeBoolean(properties.editableBox.isChecked());
				s.writeBoolean(properties.wrapLinesBox.isChecked());
				s.writeBoolean(properties.wrapWordsBox.isChecked());
				s.writeInt(properties.columnsField.intValue());
				s.writeInt(properties.rowsField.intValue());
				s.writeInt(properties.tabSizeField.intValue());
				s.writeInt(properties.caretColorChooser.getColorIndex());
				s.writeInt(properties.disabledTextColorChooser.getColorIndex());
				s.writeInt(properties.selectionColorChooser.getColorIndex());
				s.writeInt(properties.selectedTextColorChooser.getColorIndex());
				
				visualPanel.save(s);
				eventsPanel.writeState(s);
				break;
		}		
	}
	
	public void readFrom(ObjectInputStream s) throws Exception {
		// version number
		s.readInt();
		
		pos = s.readInt();
		properties.nameField.setFieldText((String)s.readObject());
		properties.textArea.setText((String)s.readObject());
		
		properties.editableBox.setChecked(
			s.readBoolean());
		properties.wrapLinesBox.setChecked(
			s.readBoolean());
		properties.wrapWordsBox.setChecked(
			s.readBoolean());
		properties.columnsField.setValueText(
			String.valueOf(s.readInt()));
		properties.rowsField.setValueText(
			String.valueOf(s.readInt()));
		properties.tabSizeField.setValueText(
			String.valueOf(s.readInt()));
		
		properties.caretColorChooser.setColorIndex(s.readInt());
		properties.disabledTextColorChooser.setColorIndex(s.readInt());
		properties.selectionColorChooser.setColorIndex(s.readInt());
		properties.selectedTextColorChooser.setColorIndex(s.readInt());
		
		visualPanel.load(s);
		eventsPanel.readState(s);
	}
	
	public void resetProperties() {
		// Pushes the panel values onto the live text area, taking colors from the choosers and
		// numbers from the numeric fields.
		setText(properties.textArea.getText());
		setColumns(properties.columnsField.intValue());
		setRows(properties.rowsField.intValue());
		setTabSize(properties.tabSizeField.intValue());
		setEditable(properties.editableBox.isChecked());
		setLineWrap(properties.wrapLinesBox.isChecked());
		setWrapStyleWord(properties.wrapWordsBox.isChecked());
		setCaretColor(properties.caretColorChooser.getColor());
		setDisabledTextColor(properties.disabledTextColorChooser.getColor());
		setSelectionColor(properties.selectionColorChooser.getColor());
		setSelectedTextColor(properties.selectedTextColorChooser.getColor());
	}
	
	public int getPos() {
		return pos;
	}
	public void setPos(int i) {
		pos = i;
	}
	public String getName() {
		return properties.nameField.getFieldText();
	}
	public TabbedCardPanel getProperties() {
		return propertiesPanel;
	}
	public ComponentVisualPanel getVisual() {
		return visualPanel;
	}
	public EventListenerPanel getEvents() {
		return eventsPanel;
	}
	public void pack() {
		// Invalidates this component and repacks its enclosing window so a new size takes effect;
		// any exception from finding or packing the window is ignored.
		try {
			invalidate();
			Util.getWindow(this).pack();
		} catch (Exception exc) {
		}
	}
	
	public synchronized void setCursor(Cursor c) {
		// A null cursor is replaced by the parent's cursor, so the area shows whatever its
		// container shows; this needs a parent.
		if (c == null) {
			c = getParent().getCursor();
		}
		super.setCursor(c);
	}	
	
	public void generateCode(JavaSourceWriter w) {
		// Rows come before columns, the order the JTextArea constructor takes them.
		w.addMethodLine("JTextArea "+getName()+" = new JTextArea("+
			properties.rowsField.intValue()+","+
			properties.columnsField.intValue()+");");
		
		// escape line breaks, tabs, quotes and backslashes for the generated string literal
		StringTokenizer st = new StringTokenizer(properties.textArea.getText(), "\n\r\t\"\\", true);
		StringBuffer sb = new StringBuffer(properties.textArea.getText().length()+50);
		while (st.hasMoreTokens()) {
			String str = st.nextToken();
			if (str.equals("\n") || str.equals("\r")) {
				sb.append("\\n");
			} else if (str.equals("\t")) {
				sb.append("\\t");
			} else if (str.equals("\"")) {
				sb.append("\\\"");
			} else if (str.equals("\\")) {
				sb.append("\\\\");
			} else {
				sb.append(str);
			}
		}
		
		// Each later setter is emitted only when needed: text when the escaped result is
		// non-empty, tab size when its field is not blank, editable only when unchecked, wrapping
		// only when checked, and colors only when a chooser is not on its default.
		if (sb.length() > 0) {
			w.addNestedLine(getName()+".setText(\""+sb+"\");");
		}
		if (!properties.tabSizeField.getValueText().equals("")) {
			w.addNestedLine(getName()+".setTabSize("+
				properties.tabSizeField.intValue()+");");
		}
		if (!properties.editableBox.isChecked()) {
			w.addNestedLine(getName()+".setEditable("+
				false+");");
		}
		if (properties.wrapLinesBox.isChecked()) {
			w.addNestedLine(getName()+".setLineWrap("+
				true+");");
		}
		if (properties.wrapWordsBox.isChecked()) {
			w.addNestedLine(getName()+".setWrapStyleWord("+
				true+");");
		}
		if (!properties.caretColorChooser.isDefault()) {
			// The chooser's name is written as the color expression in the generated source.
			w.addNestedLine(getName()+".setCaretColor("+
				properties.caretColorChooser.getName()+");");
		}
		if (!properties.disabledTextColorChooser.isDefault()) {
			w.addNestedLine(getName()+".setDisabledTextColor("+
				properties.disabledTextColorChooser.getName()+");");
		}
		if (!properties.selectionColorChooser.isDefault()) {
			w.addNestedLine(getName()+".setSelectionColor("+
				properties.selectionColorChooser.getName()+");");
		}
		if (!properties.selectedTextColorChooser.isDefault()) {
			w.addNestedLine(getName()+".setSelectedTextColor("+
				properties.selectedTextColorChooser.getName()+");");
		}
		
		// Visual and listener code follows the text area's own setters, so those panels refer to a
		// component already declared.
		visualPanel.generateCode(w);
		eventsPanel.writeCode(w);
	}
	
	public Class getClazz() {
		// Returns JTextArea, the superclass, rather than this wrapper class.
		return this.getClass().getSuperclass();
	}
	
	public Object getPart() {
		return this;
	}
}
