package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.lawt.PackListener;
import datarep.lawt.TextField2;

import java.awt.Component;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
	the user component associated with the ObjectPart category
*/
public class ObjectPart 
	implements NameFieldPart
{
	/** the frame to which this component belongs */
	public ComposerFrame 			main;
	/** the property panels */
	public TabbedCardPanel 			tabs = new TabbedCardPanel();
	/** the special field and name label for naming this */
	public ObjectPropertiesPanel 	objectPanel = new ObjectPropertiesPanel(this);
	/** contains the class code for this  */
	public ClassCodePanel classPanel;
	


	/** instantiates the property panels */
	public ObjectPart(ComposerFrame f, int count) {
		// main must be set before the class panel is built from the frame.
		main = f;
		classPanel = new ClassCodePanel(f);
		// The default name comes from the part count; for example, count 2 gives "object2".
		objectPanel.nameField.setFieldText("object"+count);
		tabs.add("Object", objectPanel);
		tabs.add("Class", classPanel);
	}


	/** serializes property info and code */
	public void writeTo(ObjectOutputStream out) throws Exception {
		// The format is the version, then the name, then the class code state; readFrom reads them
		// in that order.
		out.writeInt(1);   // store the current version number
		out.writeObject(objectPanel.nameField.getFieldText());
		classPanel.writeState(out);
	}

	/** reads previously serialized state */
	public void readFrom(ObjectInputStream in) throws Exception {
		// The version is read but ignored.
		in.readInt();   // the version number
		objectPanel.nameField.setFieldText(
			(String)in.readObject());
		classPanel.readState(in);
	}
	
	/** a dummy method used to satisfy NameFieldPart */
	public void hideEmptyPanels() {
	}

	/** recompiles the class code */
	public void resetProperties() {
		classPanel.compileAllSections();
	}


	// the functions below are dummy functions used for implementing the NameFieldPart interface
	// and are described in the NameFieldPart interface

	/** a dummy method used to satisfy NameFieldPart */
	public int getPos() {
		// Always 0.
		return 0;
	}

	/** a dummy method used to satisfy NameFieldPart */
	public void setPos(int pos) {
	}

	/** the name of this, as set by nameField */
	public String getName() {
		return objectPanel.nameField.getFieldText();
	}

	/** the TabbedCardPanel of properties associated with this */
	public TabbedCardPanel getProperties() {
		return tabs;
	}

	/** a dummy method used to satisfy NameFieldPart */
	public ComponentVisualPanel getVisual() {
		// Callers get null here and must handle it.
		return null;
	}

	/** a dummy method used to satisfy NameFieldPart */
	public EventListenerPanel getEvents() {
		return null;
	}

	/** a dummy method used to satisfy NameFieldPart */
	public void pack() {
	}

	/** send java code for this to the java code writer */
	public void generateCode(JavaSourceWriter writer) {
		// For example, the name object2 gives "public class object2 extends Object".
		writer.setDefinition("public class "+getName()+" extends Object");
		writer.addNestedLine("public "+getName()+"() {");
		classPanel.generateCode(writer);
	}

	/** a dummy method used to satisfy NameFieldPart */
	public Class getClazz() {
		// ObjectPart declares no superclass, so this returns Object.class.
		return getClass().getSuperclass();
	}

	/** return this as the part */
	public Object getPart() {
		return this;
	}

	/** a dummy method used to satisfy NameFieldPart */
	public void clickedEmptyPanel(PlacementSlot t) {
	}

	/** a dummy method used to satisfy NameFieldPart */
	public void removePart(Component c) {
	}

	/** a dummy method used to satisfy NameFieldPart */
	public void addAfterPackListener_(PackListener l) {
	}

	/**
	 * Satisfies NameFieldPart by returning the field that names this part.
	 */
	public TextField2 getNameField() {
		return objectPanel.nameField;
	}

	/** return the ComposerFrame which contains this */
	public ComposerFrame getMain() {
		return main;
	}

	/** a dummy method used to satisfy NameFieldPart */
	public boolean isSwingComponent() {
		return false;
	}

	/** a dummy method used to satisfy NameFieldPart */
	public boolean isChild(int index) {
		return false;
	}
}
