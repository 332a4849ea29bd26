package datarep.lawt;

import java.awt.TextField;

/**
 * A text field whose input can be switched off, leaving it as a read-only display.
 */
public abstract class Toggleable extends TextField {

	public Toggleable() {
		super();
	}

	public Toggleable(int columns) {
		super(columns);
	}

	public Toggleable(String text) {
		super(text);
	}

	public Toggleable(String text, int columns) {
		super(text, columns);
	}

	/** Same as setEditable. */
	public void setInputEnabled(boolean enabled) {
		setEditable(enabled);
	}
}
