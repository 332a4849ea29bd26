package datarep.lawt;

import java.awt.TextArea;

/**
 * A plain multi-line text area.
 */
public class MultiLineText extends TextArea {

	public MultiLineText() {
		super();
	}

	public MultiLineText(int rows, int columns) {
		super(rows, columns);
	}

	/**
	 * @param scrollbars one of the TextArea.SCROLLBARS_ constants
	 */
	public MultiLineText(String text, int rows, int columns, int scrollbars) {
		super(text, rows, columns, scrollbars);
	}
}
