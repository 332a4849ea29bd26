package datarep.intelligence;

/**
 * A named variable cell. Its value is a TypedValue for objects or a wrapper (Integer, Boolean...)
 * for primitives, and is read by compiled code each time the code runs.
 */
public class ArgumentSlot {

	String name;
	Object value;

	public ArgumentSlot(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void assign(Object value) {
		setValue(value);
	}

	public Object getValue() {
		return value;
	}

	public Object getObject() {
		return getValue();
	}

	public String toString() {
		return name + " " + value;
	}
}
