/*
 * A combo box placed in the composer that carries its own property tabs for JComboBox settings,
 * model code, visual settings and listeners. It can save and load those settings, push them back
 * onto itself, and emit Java source that rebuilds it. writeTo and readFrom must keep the same
 * field order, and resetProperties is the step that applies loaded settings to the live box.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class CustomComboBox extends JComboBox implements SimplicityPart {
	
	public TabbedCardPanel properties = new TabbedCardPanel();
	public ComponentVisualPanel visual = new DefaultVisual(this);
	public ComboBoxProperties listboxProperties = new ComboBoxProperties(this);
	public ModelCodePanel modelPanel;
	public EventListenerPanel events;
	public ComposerFrame container;
	private int pos;
	ComboBoxModel defaultModel;
	
	public CustomComboBox(ComposerFrame targetContainer, int toCount) {
		// The design-time box starts non-editable with a heavyweight popup until resetProperties
		// applies the panel's settings.
		setEditable(false);
		setLightWeightPopupEnabled(false);
		// Kept so refreshItems can switch back from the delegate model to the plain one.
		defaultModel = getModel();
		
		container = targetContainer;
		events = new EventListenerPanel(this, container);
		modelPanel = new ModelCodePanel(this, container);
		// For toCount 3 this is "jComboBox3", used as the object name and as both initial items,
		// matching the two lines put into itemsText.
		String newName = new StringBuffer("jComboBox").append(toCount).toString();
		addItem(newName);
		addItem(newName);
		listboxProperties.objectName.setContent(newName);
		listboxProperties.itemsText.setText(new StringBuffer(newName).append("\n").append(newName).toString());
		
		properties.add("JComboBox", listboxProperties);
		properties.add("ComboBoxModel", modelPanel);
		properties.add("Visual", visual);
		properties.add("Listeners",  events);
	}

	/**
	 * Layout: version, position, name, item text, custom-model flag, the three version-2 fields,
	 * then model, visual and listener state; readFrom reads in exactly this order.
	 */
	public void writeTo(ObjectOutputStream s) throws Exception {
		// version number
		s.writeInt(2);
		s.writeInt(this.pos);
		// main visible properties
		s.writeObject(listboxProperties.objectName.getContent());
		s.writeObject(listboxProperties.itemsText.getText());
		s.writeBoolean(listboxProperties.customModel.isChecked());
		
		// properties introduced in version 2
		s.writeBoolean(listboxProperties.editable.isChecked());
		s.writeBoolean(listboxProperties.lightweightPopup.isChecked());
		s.writeObject(listboxProperties.maxRows.getContent());
		
		modelPanel.writeState(s);
		visual.save(s);
		events.writeState(s);
	}

	public void readFrom(ObjectInputStream s) throws Exception {
		int version = s.readInt();
		this.pos = s.readInt();
		listboxProperties.objectName.setContent((String) s.readObject());
		listboxProperties.itemsText.setText((String) s.readObject());
		listboxProperties.customModel.setChecked(s.readBoolean());

		// Streams written as version 1 lack the editable, popup and row fields, so those controls
		// keep their current values.
		if (version > 1) {
			listboxProperties.editable.setChecked(s.readBoolean());
			listboxProperties.lightweightPopup.setChecked(s.readBoolean());
			listboxProperties.maxRows.setContent((String) s.readObject());
		}
		
		modelPanel.readState(s);
		visual.load(s);
		events.readState(s);
	}
		
	public void resetProperties() {
		// Mirrors ComboBoxProperties: an empty row field means 8 rows.
		if (listboxProperties.maxRows.getContent().equals("")) {
			setMaximumRowCount(8);
		} else setMaximumRowCount(listboxProperties.maxRows.getIntValue());
		
		setEditable(listboxProperties.editable.isChecked());
		setLightWeightPopupEnabled(listboxProperties.lightweightPopup.isChecked());
		
		if (listboxProperties.customModel.isChecked()) {
			listboxProperties.itemsText.setEnabled(false);
			setModel(modelPanel.delegate);
		} else {
			listboxProperties.itemsText.setEnabled(true);
			listboxProperties.refreshItems();
		}
	}

	/**
	 * Returns the pos.
	 * @return int
	 */
	public int getPos() {
		return pos;
	}

	/**
	 * Sets the pos.
	 * @param pos The pos to set
	 */
	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {
		return listboxProperties.objectName.getContent();
	}

	/**
	 * Returns the properties.
	 * @return TabbedCardPanel
	 */
	public TabbedCardPanel getProperties() {
		return properties;
	}

	/**
	 * Returns the visual.
	 * @return ComponentVisualPanel
	 */
	public ComponentVisualPanel getVisual() {
		return visual;
	}

	/**
	 * Marks every model method for recompilation before the listener panel is handed out.
	 */
	public EventListenerPanel getEvents() {
		modelPanel.resetIndices();
		return events;
	}

	/**
	 * Resizes the enclosing window to the box's new preferred size; errors, such as having no
	 * window yet, are ignored.
	 */
	public void pack() {
		try {
			invalidate();
			Util.getWindow(this).pack(); 
		} catch (Exception e) {
			// do nothing
		}
	}

	public synchronized void setCursor(Cursor cursor) {
		// A null cursor is replaced by the parent's current cursor.
		if (cursor != null) {
			super.setCursor(cursor);
		} else super.setCursor(getParent().getCursor());
	}
		
	/**
	 * Emits a declaration, then either a setModel call on the generated model class plus that
	 * class, or one escaped addItem per non-empty item line. Only non-default settings produce
	 * calls: editable on, lightweight popup off, and a non-empty row limit copied as typed. For
	 * example, a box named box1 with rows "5" gets box1.setMaximumRowCount(5);.
	 */
	public void generateCode(JavaSourceWriter source) {
		source.addMethodLine(new StringBuffer("JComboBox ").append(getName()).append(" = new JComboBox();").toString());
		if (listboxProperties.customModel.isChecked()) {
			source.addNestedLine(new StringBuffer(getName()).append(".setModel( new ").append(modelPanel.modelClassName()).append("() );").toString());
			modelPanel.writeCode(source);
		} else {
			StringTokenizer st = new StringTokenizer(listboxProperties.itemsText.getText(), "\n");
			while (st.hasMoreTokens()) {
				source.addNestedLine(new StringBuffer(getName()).append(".addItem(\"").append(Util.escapeJava(st.nextToken())).append("\");").toString());
			}
		}

		if (listboxProperties.editable.isChecked()) {
			source.addNestedLine(new StringBuffer(getName()).append(".setEditable(true);").toString());
		}
		if (!listboxProperties.lightweightPopup.isChecked()) {
			source.addNestedLine(new StringBuffer(getName()).append(".setLightWeightPopupEnabled(false);").toString());
		}
		if (!listboxProperties.maxRows.getContent().equals("")) {
			source.addNestedLine(new StringBuffer(getName()).append(".setMaximumRowCount(").append(listboxProperties.maxRows.getContent()).append(");").toString());
		}
				
		visual.generateCode(source);
		events.writeCode(source);
		
	}
	
	/**
	 * Reports JComboBox, the superclass, as the type of this part.
	 */
	public Class getClazz() {
		return getClass().getSuperclass();
	}
	
	public Object getPart() {
		return this;
	}
	
}
