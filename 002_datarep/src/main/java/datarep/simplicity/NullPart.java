package datarep.simplicity;

import datarep.common.TabbedCardPanel;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
	a placeholder part which does nothing; most of its methods only
	print a debug notice
*/
public class NullPart implements SimplicityPart,Serializable 
{
	/** prints a debug notice, not expected to be called */
	public int getPos() {
		// Always returns -1.
		System.out.println("LaNullPart.getPos() : this should not be called!");
		return -1;
	}

	/** writes only the version number */
	public void writeTo(ObjectOutputStream out) throws Exception {
		// Writes only the version int, which readFrom reads back, so the stream stays aligned.
		out.writeInt(1);   // store the current version number
	}

	/** reads only the version number */
	public void readFrom(ObjectInputStream in) throws Exception {
		in.readInt();
	}

	/** restores the properties to the default, does nothing */
	public void resetProperties() {
	}

	/** prints a debug notice, not expected to be called */
	public void setPos(int pos) {
		System.out.println("LaNullPart.setPos() : this should not be called!");
	}

	/** returns a dummy name for debug purposes */
	public String getName() {
		return "LaNullPart";
	}

	/** returns null, used for debug purposes */
	public TabbedCardPanel getProperties() {
		System.out.println("LaNullPart.getProperties() : this should not be called!");
		// Callers get null and must handle it.
		return null;
	}

	/** returns null, used for debug purposes */
	public ComponentVisualPanel getVisual() {
		System.out.println("LaNullPart.getVisual() : this should not be called!");
		return null;
	}

	/** returns null, used for debug purposes */
	public EventListenerPanel getEvents() {
		System.out.println("LaNullPart.getEvents() : this should not be called!");
		return null;
	}

	/** prints a debug notice */
	public void generateCode(JavaSourceWriter writer) {
		System.out.println("LaNullPart.generateCode() : this should not be called!");
	}

	/** prints a debug notice */
	public void pack() {
		System.out.println("LaNullPart.pack() : this should not be called!");
	}

	/**  returns the class */
	public Class getClazz() {
		// Returns NullPart.class.
		return getClass();
	}

	/** return this as the part */
	public Object getPart() {
		return this;
	}
}
