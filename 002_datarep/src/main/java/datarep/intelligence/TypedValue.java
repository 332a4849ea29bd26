package datarep.intelligence;

/**
 * An object reference together with the class it is declared as. Slots and results hold one for
 * every object value; primitives travel as their wrappers instead.
 */
public class TypedValue {

	Class type;
	Object value;

	/** a value of the given type that holds null until set */
	public TypedValue(Class type) {
		this(type, null);
	}

	public TypedValue(Class type, Object value) {
		this.type = type;
		this.value = value;
	}

	public Class getType() {
		return type;
	}

	/** the held object */
	public Object getValue() {
		return value;
	}

	public Object getObject() {
		return getValue();
	}

	public Object getPart() {
		return getValue();
	}

	public Object getRawValue() {
		return getValue();
	}

	/** replaces the held object in place, so compiled code sees the new one on its next run */
	public void setValue(Object value) {
		this.value = value;
	}

	public String toString() {
		return (type == null ? "Object" : type.getName()) + " " + value;
	}
}
