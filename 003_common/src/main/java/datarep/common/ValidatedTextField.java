package datarep.common;

import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A TextField that takes only typed input valid for its type: digits for the whole number
 * types, a decimal point too for FLOAT and DOUBLE, the fixed formats for PHONE, SOCIAL_SECURITY,
 * ZIP, ZIP4, TIME, DATE and DATE2000, a Java name for IDENTIFIER, and anything for NULL and
 * STRING. Text set by the program is not checked.<p>
 * The type codes are positions in the IDE's list of types; lawt's NumericField uses the same
 * codes and may share {@link #accepts(int,String)}.
 */
public class ValidatedTextField extends TextField {

	public static final int NULL = 0;
	public static final int BYTE = 1;
	public static final int SHORT = 2;
	public static final int INTEGER = 3;
	public static final int LONG = 4;
	public static final int CHARACTER = 5;
	public static final int FLOAT = 6;
	public static final int DOUBLE = 7;
	public static final int STRING = 8;
	public static final int BOOLEAN = 9;
	public static final int PHONE = 10;
	public static final int SOCIAL_SECURITY = 11;
	public static final int ZIP = 12;
	public static final int ZIP4 = 13;
	public static final int DOLLAR = 14;
	public static final int TIME = 15;
	public static final int DATE = 16;
	public static final int DATE2000 = 17;
	public static final int IDENTIFIER = 18;

	/** Fixed formats, indexed by type - PHONE: '9' stands for a digit, other characters for themselves. */
	static final String[] FORMATS = {"999-999-9999", "999-99-9999", "99999", "99999-9999", null,
		"99:99", "99/99/99", "99/99/9999"};

	int type;

	/*******************/
	/* INIT            */
	/*******************/
	public ValidatedTextField() {
		this(NULL, "", 0);
	}

	public ValidatedTextField(int type, String text, int columns) {
		super(text, columns);
		this.type = type;
		addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (c < ' ' || c == KeyEvent.VK_DELETE) return; // editing keys
				String text = getText();
				int start = Math.min(getSelectionStart(), text.length());
				int end = Math.max(start, Math.min(getSelectionEnd(), text.length()));
				if (!accepts(ValidatedTextField.this.type, text.substring(0, start) + c + text.substring(end)))
					e.consume();
			}
		});
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public void setValidationType(int type) {
		this.type = type;
	}

	/**
	 * The text as a float; 0 when it is empty or not a number.
	 */
	public float floatValue() {
		try {
			return Float.parseFloat(getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/*******************/
	/* RULES           */
	/*******************/
	/**
	 * True when text is valid for the type, or the start of something valid (text being typed).
	 */
	public static boolean accepts(int type, String text) {
		switch (type) {
			case BYTE: return fitsWhole(text, Byte.MIN_VALUE, Byte.MAX_VALUE);
			case SHORT: return fitsWhole(text, Short.MIN_VALUE, Short.MAX_VALUE);
			case INTEGER: return fitsWhole(text, Integer.MIN_VALUE, Integer.MAX_VALUE);
			case LONG: return fitsWhole(text, Long.MIN_VALUE, Long.MAX_VALUE);
			case CHARACTER: return text.length() <= 1;
			case FLOAT:
			case DOUBLE: return text.matches("-?[0-9]*\\.?[0-9]*");
			case BOOLEAN: return "true".startsWith(text.toLowerCase()) || "false".startsWith(text.toLowerCase());
			case DOLLAR: return text.matches("\\$?-?[0-9,]*(\\.[0-9]{0,2})?");
			case IDENTIFIER:
				for (int i=0;i<text.length();i++) {
					if (i == 0 ? !Character.isJavaIdentifierStart(text.charAt(i))
							: !Character.isJavaIdentifierPart(text.charAt(i))) return false;
				}
				return true;
			case PHONE: case SOCIAL_SECURITY: case ZIP: case ZIP4: case TIME: case DATE: case DATE2000:
				String format = FORMATS[type - PHONE];
				if (text.length() > format.length()) return false;
				for (int i=0;i<text.length();i++) {
					char f = format.charAt(i);
					if (f == '9' ? !Character.isDigit(text.charAt(i)) : text.charAt(i) != f) return false;
				}
				return true;
			default: return true; // NULL, STRING
		}
	}

	static boolean fitsWhole(String text, long min, long max) {
		if (!text.matches("-?[0-9]*")) return false;
		if (text.length() == 0 || text.equals("-")) return true;
		try {
			long value = Long.parseLong(text);
			return value >= min && value <= max;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
