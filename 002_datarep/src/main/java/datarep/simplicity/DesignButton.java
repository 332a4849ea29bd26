package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JButton;

/**
 * Design-time JButton part.
 ******************************************************************************
 */
public class DesignButton extends JButton implements SimplicityPart {

    /**
     * Tab container holding the "JButton", "Visual" and "Listeners" panels in that order; handed
     * out by getProperties.
     */
    public TabbedCardPanel properties;
    public ComponentVisualPanel visual;
    public JButtonPropertiesPanel buttonPanel; // general properties
    public EventListenerPanel events;
    public ComposerFrame parent; // contains us
    /**
     * Only set through setPos or readFrom; it is written into the stream but never derived here.
     */
    private int pos; // position in it's parent


    // Constructor
    // ===========================================================================

    public DesignButton(ComposerFrame parent, int count) {
	properties = new TabbedCardPanel();
	visual = new DefaultVisual(this);
	buttonPanel = new JButtonPropertiesPanel(this);
	// The parent must be assigned before the EventListenerPanel is built, because that panel
	// receives it too.
	this.parent = parent;
	events = new EventListenerPanel(this, parent);
	// For example, count 3 gives "jButton3", which becomes the live text, the object name and the
	// text field value.
	String name = new StringBuffer("jButton").append(count).toString();
	setText(name);
	buttonPanel.nameField.setValue(name);
	buttonPanel.textField.setValue(name);
	properties.add("JButton", buttonPanel);
        properties.add("Visual", visual);
	properties.add("Listeners", events);

    }

	
	// Interface
	// ===========================================================================

    public void writeTo(ObjectOutputStream os) throws Exception {
	// Record layout is version, position, name, text, two choice indexes, mnemonic, seven icon
	// states, visual, listeners; readFrom must consume exactly this order.
	os.writeInt(1); // version
	os.writeInt(pos);
	os.writeObject(buttonPanel.nameField.getValue());
	os.writeObject(buttonPanel.textField.getValue());
	os.writeInt(buttonPanel.alignmentChoice.getSelectedIndex());
	os.writeInt(buttonPanel.textPositionChoice.getSelectedIndex());
	os.writeObject(buttonPanel.mnemonicField.getValue());   
	buttonPanel.icon.writeState(os);
	buttonPanel.disabledIcon.writeState(os);
	buttonPanel.disabledSelectedIcon.writeState(os);
	buttonPanel.pressedIcon.writeState(os);
	buttonPanel.rolloverIcon.writeState(os);
	buttonPanel.rolloverSelectedIcon.writeState(os);
	buttonPanel.selectedIcon.writeState(os);
	visual.save(os);
	events.writeState(os);
    }

    public void readFrom(ObjectInputStream is) throws Exception {
	// The version number is read only to keep the stream aligned; its value is not checked.
	is.readInt(); // version
	pos = is.readInt();	
	buttonPanel.nameField.setValue((String)is.readObject());
	buttonPanel.textField.setValue((String)is.readObject());
	buttonPanel.alignmentChoice.selectIndex(is.readInt());
	buttonPanel.textPositionChoice.selectIndex(is.readInt());
	buttonPanel.mnemonicField.setValue((String)is.readObject());
	buttonPanel.icon.readState(is);
	buttonPanel.disabledIcon.readState(is);
	buttonPanel.disabledSelectedIcon.readState(is);
	buttonPanel.pressedIcon.readState(is);
	buttonPanel.rolloverIcon.readState(is);
	buttonPanel.rolloverSelectedIcon.readState(is);
	buttonPanel.selectedIcon.readState(is);
	visual.load(is);
	events.readState(is);
    }

    /**
     * Applies the panel's current values to the live button, which readFrom alone does not do.
     */
    public void resetProperties() {
	setText(buttonPanel.textField.getValue());
	buttonPanel.updateAlignment();
	buttonPanel.updateTextPosition();
	setMnemonic(buttonPanel.mnemonicField.charValue());
	setIcon(buttonPanel.icon.getIcon());
	setDisabledIcon(buttonPanel.disabledIcon.getIcon());
	setDisabledSelectedIcon(buttonPanel.disabledSelectedIcon.getIcon());
	setPressedIcon(buttonPanel.pressedIcon.getIcon());
	setRolloverIcon(buttonPanel.rolloverIcon.getIcon());
	setRolloverSelectedIcon(buttonPanel.rolloverSelectedIcon.getIcon());
	setSelectedIcon(buttonPanel.selectedIcon.getIcon());
    }

    public int getPos() {
	return pos;
    }

    public void setPos(int pos) {
	this.pos = pos;
    }

    public String getName() {
	return buttonPanel.nameField.getValue();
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

    public void pack() {
	// Recompute layout caches up component's hierarchy
	try {
	    // invalidate marks this button stale so the window's pack recomputes sizes up the
	    // hierarchy; any exception from locating or packing the window is dropped.
	    invalidate(); 
	    Util.getWindow(this).pack();
	} catch (Exception e) {
	}
    }

    /** We interpet setCursor(null) to mean revert to default,
        which is the parent's cursor.   */
    public synchronized void setCursor(Cursor cursor) {
	if (cursor == null) cursor = getParent().getCursor();
	super.setCursor(cursor);
    }

    public Object getPart() {
	return this;
    }

    public Class getClazz() {
	// For a DesignButton instance this is JButton, so callers see the Swing class rather than the
	// design-time one.
	return getClass().getSuperclass();
    }

    public void generateCode(JavaSourceWriter out) {
	// The declaration goes out as a method line before any nested line that refers to the name.
	out.addMethodLine("JButton " + getName() + " = new JButton();");
	// Text is emitted only when non-empty, and it is placed between quotes escaped.
	if (!buttonPanel.textField.getValue().equals("")) 
	    out.addNestedLine(getName() + ".setText(\"" +
				       Util.escapeJava(buttonPanel.textField.getValue()) + "\");");

	// The alignment index is row*3+column of a 3x3 grid, so the centre row (3-5) emits no vertical
	// call and the centre column emits no horizontal call; for example index 7 (Bottom - Center)
	// yields only setVerticalAlignment(JButton.BOTTOM).
	switch (buttonPanel.alignmentChoice.getSelectedIndex()) {
	case 0: case 1: case 2 /* Top */:
	    out.addNestedLine(getName() +
		   ".setVerticalAlignment(JButton.TOP);");
	    break;
	case 6: case 7: case 8 /* Bottom */:
	    out.addNestedLine(getName() + 
		   ".setVerticalAlignment(JButton.BOTTOM);");
	    break;
	}
	switch (buttonPanel.alignmentChoice.getSelectedIndex()) {
	case 0: case 3: case 6 /* Left */:
	    out.addNestedLine(getName() + 
		   ".setHorizontalAlignment(JButton.LEFT);");
	    break;
	case 2: case 5: case 8 /* Right */:
	    out.addNestedLine(getName() + 
		   ".setHorizontalAlignment(JButton.RIGHT);");
	    break;
	}

	switch (buttonPanel.textPositionChoice.getSelectedIndex()) {
	case 0: case 1: case 2 /* Top */:
	    out.addNestedLine(getName() + 
		   ".setVerticalTextPosition(JButton.TOP);");
	    break;
	case 6: case 7: case 8 /* Bottom */:
	    out.addNestedLine(getName() + 
		   ".setVerticalTextPosition(JButton.BOTTOM);");
	    break;
	}
	// The right column (2, 5, 8) emits no horizontal text position call and keeps JButton's own
	// default; the panel's default index 5 therefore produces no text position line at all.
	switch (buttonPanel.textPositionChoice.getSelectedIndex()) {
	case 0: case 3: case 6 /* Left */:
	    out.addNestedLine(getName() + 
		   ".setHorizontalTextPosition(JButton.LEFT);");
	    break;
	case 1: case 4: case 7 /* Center */:
	    out.addNestedLine(getName() + 
		   ".setHorizontalTextPosition(JButton.CENTER);");
	    break;
	}

	// The mnemonic field text's first char goes inside a char literal, escaped.
	if (!buttonPanel.mnemonicField.getValue().equals(""))
	    out.addNestedLine(getName() + ".setMnemonic(\'" +
				       Util.escapeChar(buttonPanel.mnemonicField.getValue()) + "\');");
	// Only selectors holding an image produce a setter line, in the same order as the fields.
	if (buttonPanel.icon.hasImage())
	    out.addNestedLine(getName() + ".setIcon(" + 
				       buttonPanel.icon.getIconCode() + ");");
	if (buttonPanel.disabledIcon.hasImage())
	    out.addNestedLine(getName() + ".setDisabledIcon(" +
				       buttonPanel.disabledIcon.getIconCode() + ");");
	if (buttonPanel.disabledSelectedIcon.hasImage())
	    out.addNestedLine(getName() + ".setDisabledSelectedIcon(" +
				       buttonPanel.disabledSelectedIcon.getIconCode() +
				       ");");
	if (buttonPanel.pressedIcon.hasImage())
	    out.addNestedLine(getName() + ".setPressedIcon(" +
				       buttonPanel.pressedIcon.getIconCode() + ");");
	if (buttonPanel.rolloverIcon.hasImage())
	    out.addNestedLine(getName() + ".setRolloverIcon(" +
				       buttonPanel.rolloverIcon.getIconCode() + ");");
	if (buttonPanel.rolloverSelectedIcon.hasImage())
	    out.addNestedLine(getName() + ".setRolloverSelectedIcon(" +
				       buttonPanel.rolloverSelectedIcon.getIconCode() +
				       ");");
	if (buttonPanel.selectedIcon.hasImage())
	    out.addNestedLine(getName() + ".setSelectedIcon(" +
				       buttonPanel.selectedIcon.getIconCode() + ");");

	// Visual settings and listener code are appended after all button-specific lines.
	visual.generateCode(out);
	events.writeCode(out);
    }

} // end of class DesignButton
