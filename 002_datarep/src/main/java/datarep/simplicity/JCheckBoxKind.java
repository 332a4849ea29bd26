/*
 * Design-time check box part that keeps its settings in three property panels (general, visual,
 * listeners), pushes them onto the live JCheckBox, saves and reloads them through object streams,
 * and turns them into Java source. writeTo and readFrom must keep the same field order, because
 * the stream holds no field names. readFrom only fills the panels; resetProperties copies panel
 * values onto the component. refresh rebuilds the group choice from the form's button groups and
 * joins the chosen one. generateCode reads the panels, not the component's state.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JCheckBox;

/**
 * Design-time JCheckBox part, the check box sibling of DesignToggleButton; it shares
 * ToggleButtonPropertiesPanel and the stream layout.
 ******************************************************************************
 */
public class JCheckBoxKind extends JCheckBox 
    implements SimplicityPart, Refreshable {
    public TabbedCardPanel properties;
    public ComponentVisualPanel visual;
    public ToggleButtonPropertiesPanel buttonPanel; // general properties
    public EventListenerPanel events;
    public ComposerFrame form; // contains us
    private int pos; // position in it's parent
    /**
     * The button group this part belongs to, or null. It is resolved against form.swingGroups
     * using the choice index minus one.
     */
    public NamedButtonGroup group;

    // Constructor
    // ===========================================================================

    public JCheckBoxKind(ComposerFrame parent, int count) {
	properties = new TabbedCardPanel();
	visual = new DefaultVisual(this);
	buttonPanel = new ToggleButtonPropertiesPanel(this);
	// form must be set here, before the listener panel is built and before refresh, which reads
	// form.swingGroups.
	this.form = parent;
	events = new EventListenerPanel(this, form);
	// E.g. count 2 gives "jCheckBox2", used for both the object name and the text.
	String name = new StringBuffer("jCheckBox").append(count).toString();
	setText(name);
	buttonPanel.nameField.setValue(name);
	buttonPanel.textField.setValue(name);
	properties.add("JCheckBox", buttonPanel);
        properties.add("Visual", visual);
	properties.add("Listeners", events);
	// group is still null at this point, so the selectItem call in refresh throws and the
	// exception is ignored.
	refresh();
    }
	
    // Interface
    // ===========================================================================

    public void writeTo(ObjectOutputStream os) throws Exception {
	// readFrom reads this version number and discards it.
	os.writeInt(1); // version
	os.writeInt(pos);
	os.writeObject(buttonPanel.nameField.getValue());
	os.writeObject(buttonPanel.textField.getValue());
	// The alignment and text position indexes address a 3x3 grid; generateCode explains how they
	// map to the Swing constants.
	os.writeInt(buttonPanel.alignmentChoice.getSelectedIndex());
	os.writeInt(buttonPanel.textPositionChoice.getSelectedIndex());
	os.writeObject(buttonPanel.mnemonicField.getValue());   
	os.writeBoolean(buttonPanel.selectedBox.getState());
	// Saves the group's position in the choice, not its name. 0 means none and n means
	// form.swingGroups[n - 1] at load time, so the group list order must match on reload.
	os.writeInt(buttonPanel.groupChoice.getSelectedIndex());

	// The seven icons are written in a fixed order that readFrom repeats exactly; each icon panel
	// writes its own state.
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
	// The version is not checked, so every stream is read with this layout.
	is.readInt(); // version
	pos = is.readInt();	
	buttonPanel.nameField.setValue((String)is.readObject());
	buttonPanel.textField.setValue((String)is.readObject());
	buttonPanel.alignmentChoice.selectIndex(is.readInt());
	buttonPanel.textPositionChoice.selectIndex(is.readInt());
	buttonPanel.mnemonicField.setValue((String)is.readObject());
	buttonPanel.selectedBox.setState(is.readBoolean());
	int index = is.readInt();
	// An index of 0 leaves group as it was rather than clearing it; refresh later re-derives group
	// from the choice.
	if (index > 0)
	    group = form.swingGroups[index - 1];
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

    public void resetProperties() {
	// The panel values become the component's actual text, alignment, mnemonic, selection and
	// icons, so the design view matches what generateCode emits.
	setText(buttonPanel.textField.getValue());
	buttonPanel.updateAlignment();
	buttonPanel.updateTextPosition();
	setMnemonic(buttonPanel.mnemonicField.charValue());
	setSelected(buttonPanel.selectedBox.getState());
	// refresh runs before the icons are set, so the group choice and membership are rebuilt from
	// the current form groups.
	refresh();

	setIcon(buttonPanel.icon.getIcon());
	setDisabledIcon(buttonPanel.disabledIcon.getIcon());
	setDisabledSelectedIcon(buttonPanel.disabledSelectedIcon.getIcon());
	setPressedIcon(buttonPanel.pressedIcon.getIcon());
	setRolloverIcon(buttonPanel.rolloverIcon.getIcon());
	setRolloverSelectedIcon(buttonPanel.rolloverSelectedIcon.getIcon());
	setSelectedIcon(buttonPanel.selectedIcon.getIcon());
    }

    /**
     * Rebuilds the group choice with "none" at 0 and item i + 1 as form.swingGroupNames[i].
     * swingGroupNames must be at least as long as swingGroups.
     */
    public void refresh() {
	buttonPanel.groupChoice.clearItems();
	buttonPanel.groupChoice.addItem("none");
	// Rebuild list of button group names
	for (int i = 0; i < form.swingGroups.length; i++)
	    buttonPanel.groupChoice.addItem(form.swingGroupNames[i]);
	// Reset choice of current group
	try {
	    // If group is null or its caption is not in the list, the exception is ignored and the
	    // choice keeps its current selection.
	    buttonPanel.groupChoice.selectItem(group.caption);
	} catch (Exception e) {
	}
	try {
	    // Choice index n maps to swingGroups[n - 1]; for example, index 2 gives swingGroups[1],
	    // and "none" at index 0 gives -1, which throws and leaves group null.
	    group = form.swingGroups[buttonPanel.groupChoice.getSelectedIndex() - 1];
	    group.add(this);
	} catch (Exception e) {
	    // no group chosen, or the chosen group no longer exists
	    group = null;
	}
	try {
	    // The choice may have no parent yet, for example while the constructor runs; the exception
	    // is then ignored.
	    buttonPanel.groupChoice.getParent().invalidate();
	    buttonPanel.validate();
	} catch (Exception e) {
	}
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
	    invalidate(); 
	    // Any exception, such as the part not yet being inside a window, is ignored, so pack does
	    // nothing then.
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
	// Reports JCheckBox, the superclass, rather than this design-time class.
	return getClass().getSuperclass();
    }

    public void generateCode(JavaSourceWriter out) {
	out.addMethodLine("JCheckBox " + getName() + 
			  " = new JCheckBox();");
	// Empty text emits no setText; other text is escaped so quotes and backslashes stay valid
	// inside the Java string literal.
	if (!buttonPanel.textField.getValue().equals("")) 
	    out.addNestedLine(getName() + ".setText(\"" +
				       Util.escapeJava(buttonPanel.textField.getValue()) + "\");");

	// The index reads as row-major cells of a 3x3 grid: index / 3 gives the row (top, centre,
	// bottom) and index % 3 gives the column (left, centre, right). For example, index 5 is the
	// centre row and right column, so this switch emits nothing and the next emits
	// setHorizontalAlignment(RIGHT). Centre cells emit no call and leave the JCheckBox default.
	switch (buttonPanel.alignmentChoice.getSelectedIndex()) {
	case 0: case 1: case 2 /* Top */:
	    out.addNestedLine(getName() +
		   ".setVerticalAlignment(JCheckBox.TOP);");
	    break;
	case 6: case 7: case 8 /* Bottom */:
	    out.addNestedLine(getName() + 
		   ".setVerticalAlignment(JCheckBox.BOTTOM);");
	    break;
	}
	switch (buttonPanel.alignmentChoice.getSelectedIndex()) {
	case 0: case 3: case 6 /* Left */:
	    out.addNestedLine(getName() + 
		   ".setHorizontalAlignment(JCheckBox.LEFT);");
	    break;
	case 2: case 5: case 8 /* Right */:
	    out.addNestedLine(getName() + 
		   ".setHorizontalAlignment(JCheckBox.RIGHT);");
	    break;
	}
	    
	// The text position uses the same 3x3 grid, but the horizontal switch below emits LEFT and
	// CENTER and nothing for the right column. For example, index 8 emits only
	// setVerticalTextPosition(BOTTOM).
	switch (buttonPanel.textPositionChoice.getSelectedIndex()) {
	case 0: case 1: case 2 /* Top */:
	    out.addNestedLine(getName() + 
		   ".setVerticalTextPosition(JCheckBox.TOP);");
	    break;
	case 6: case 7: case 8 /* Bottom */:
	    out.addNestedLine(getName() + 
		   ".setVerticalTextPosition(JCheckBox.BOTTOM);");
	    break;
	}
	switch (buttonPanel.textPositionChoice.getSelectedIndex()) {
	case 0: case 3: case 6 /* Left */:
	    out.addNestedLine(getName() + 
		   ".setHorizontalTextPosition(JCheckBox.LEFT);");
	    break;
	case 1: case 4: case 7 /* Center */:
	    out.addNestedLine(getName() + 
		   ".setHorizontalTextPosition(JCheckBox.CENTER);");
	    break;
	}

	// Util.escapeChar handles the mnemonic so that it forms a valid char literal between the
	// single quotes.
	if (!buttonPanel.mnemonicField.getValue().equals(""))
	    out.addNestedLine(getName() + ".setMnemonic(\'" +
				       Util.escapeChar(buttonPanel.mnemonicField.getValue()) + "\');");

	if (buttonPanel.selectedBox.getState())
	    out.addNestedLine(getName() + ".setSelected(true);");

	// Each icon is emitted only when its panel holds an image, using the creation expression that
	// the panel supplies.
	if (buttonPanel.icon.hasImage())
	    out.addNestedLine(getName() + ".setIcon(" + 
				       buttonPanel.icon.getIconCode() + ");");
	if (buttonPanel.disabledIcon.hasImage())
	    out.addNestedLine(getName() + ".setDisabledIcon(" +
				       buttonPanel.disabledIcon.getIconCode() + ");");
	if (buttonPanel.disabledSelectedIcon.hasImage())
	    out.addNestedLine(getName() + ".setDisabledSelectedIcon(" +
				       buttonPanel.disabledSelectedIcon.getIconCode() + ");");
	if (buttonPanel.pressedIcon.hasImage())
	    out.addNestedLine(getName() + ".setPressedIcon(" + 
				       buttonPanel.pressedIcon.getIconCode() + ");");
	if (buttonPanel.rolloverIcon.hasImage())
	    out.addNestedLine(getName() + ".setRolloverIcon(" +
				       buttonPanel.rolloverIcon.getIconCode() + ");");
	if (buttonPanel.rolloverSelectedIcon.hasImage())
	    out.addNestedLine(getName() + ".setRolloverSelectedIcon(" +
				       buttonPanel.rolloverSelectedIcon.getIconCode() + ");");
	if (buttonPanel.selectedIcon.hasImage())
	    out.addNestedLine(getName() + ".setSelectedIcon(" + 
				       buttonPanel.selectedIcon.getIconCode() + ");");
	// The group variable is named by its caption, so it is declared through the writer before this
	// part is added to it.
	if (group != null) {
	    out.declareButtonGroup(group.caption);
	    out.addNestedLine(group.caption + ".add(" + getName()+ ");");
	}

	// Visual settings and listener code come after the component's own lines, so they act on the
	// variable declared above.
	visual.generateCode(out);
	events.writeCode(out);
    }


} // end of class JCheckBoxKind
