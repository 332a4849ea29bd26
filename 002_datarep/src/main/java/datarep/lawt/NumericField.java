package datarep.lawt;

import datarep.common.ValidatedTextField;

import java.awt.event.KeyEvent;
import java.awt.event.TextListener;

/**
 * A text field that accepts only what fits its type code, and reads its text as a value.
 * The codes are those of the validated text field: 0 Null (anything), 1 Byte, 2 Short, 3 Integer,
 * 4 Long, 5 Character, 6 Float, 7 Double, 8 String (anything), 9 Boolean, 10 Phone,
 * 11 Social Security, 12 Zip, 13 Zip+4, 14 Dollar amount, 15 Time, 16 Date, 17 Date2000 and
 * 18 Identifier (a Java identifier, as object names need).
 * A typed key that would make the text unfit is refused; text set by the program is kept as given.
 * An empty or unreadable text reads as 0.
 */
public class NumericField extends TextField2 {
	int fieldType;

	public NumericField(int type, String text, int columns) {
		super(text, columns);
		fieldType = type;
		enableEvents(java.awt.AWTEvent.KEY_EVENT_MASK);
	}

	public NumericField(int type, String text) {
		this(type, text, text.length());
	}

	public NumericField(int type) {
		this(type, "", 0);
	}

	public NumericField(int type, int columns) {
		this(type, "", columns);
	}

	/** Changes the accepted type; the current text is left as it is. */
	public void setFieldType(int type) {
		fieldType = type;
	}

	/**
	 * Refuses a typed character that would make the text unfit for the type.
	 */
	protected void processKeyEvent(KeyEvent e) {
		char c = e.getKeyChar();
		if (e.getID() == KeyEvent.KEY_TYPED && c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c)) {
			String text = getText();
			int start = Math.min(getSelectionStart(), text.length());
			int end = Math.max(start, Math.min(getSelectionEnd(), text.length()));
			if (!accepts(text.substring(0, start) + c + text.substring(end))) {
				e.consume();
				getToolkit().beep();
				return;
			}
		}
		super.processKeyEvent(e);
	}

	/**
	 * Whether text is, or can be typed on to become, a value of the field's type.
	 */
	boolean accepts(String text) {
		return ValidatedTextField.accepts(fieldType, text);
	}

	// tests

	/** Whether the text reads as a number. */
	public boolean hasValue() {
		try {
			Double.parseDouble(getText().trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** Whether the text reads as an int. */
	public boolean hasIntValue() {
		try {
			Integer.parseInt(getText().trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** Whether the text is not empty. */
	public boolean hasContent() {
		return getText().length() > 0;
	}

	// values

	/** The text as a long; a decimal is cut to its whole part; empty or unreadable gives 0. */
	public long longValue() {
		String text = getText().trim();
		try {
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			return (long)doubleValue();
		}
	}

	/** The text as a double; empty or unreadable gives 0. */
	public double doubleValue() {
		try {
			return Double.parseDouble(getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getIntValue() {
		return (int)longValue();
	}

	public int intValue() {
		return getIntValue();
	}

	public int getInt() {
		return getIntValue();
	}

	public int getNumber() {
		return getIntValue();
	}

	public int currentValue() {
		return getIntValue();
	}

	public short shortValue() {
		return (short)longValue();
	}

	public byte byteValue() {
		return (byte)longValue();
	}

	public float getFloatValue() {
		return (float)doubleValue();
	}

	public float floatValue() {
		return getFloatValue();
	}

	/** True only for the text "true", in any case. */
	public boolean booleanValue() {
		return getText().trim().equalsIgnoreCase("true");
	}

	/** The first character, or 0 when the text is empty. */
	public char charValue() {
		String text = getText();
		return text.length() > 0 ? text.charAt(0) : 0;
	}

	public char getCharValue() {
		return charValue();
	}

	public char firstChar() {
		return charValue();
	}

	/** The float value as a Java literal, for example "10.0f". */
	public String getFloatText() {
		return getFloatValue() + "f";
	}

	// text

	public String getValueText() {
		return getText();
	}

	public String valueText() {
		return getText();
	}

	public String getStringValue() {
		return getText();
	}

	public void setValueText(String text) {
		setText(text);
	}

	// listeners

	public void addContentListener(TextListener l) {
		addTextListener(l);
	}

	public void addFieldTextListener(TextListener l) {
		addTextListener(l);
	}
}
