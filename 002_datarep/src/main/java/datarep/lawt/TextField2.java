package datarep.lawt;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.TextListener;

/**
 * A one-line text field. Its text and action events have the field as their source.
 */
public class TextField2 extends Toggleable {

	public TextField2() {
		super();
	}

	public TextField2(int columns) {
		super(columns);
	}

	public TextField2(String text) {
		super(text);
	}

	public TextField2(String text, int columns) {
		super(text, columns);
	}

	// text

	public String getValue() {
		return getText();
	}

	public String getFieldText() {
		return getText();
	}

	public String text() {
		return getText();
	}

	public String getContent() {
		return getText();
	}

	public String currentText() {
		return getText();
	}

	public String getInputText() {
		return getText();
	}

	public void setValue(String text) {
		setText(text);
	}

	public void setFieldText(String text) {
		setText(text);
	}

	public void setContent(String text) {
		setText(text);
	}

	public void setStatusText(String text) {
		setText(text);
	}

	/** Same as setEditable. */
	public void setInteractive(boolean interactive) {
		setEditable(interactive);
	}

	// listeners

	public void addValueListener(TextListener l) {
		addTextListener(l);
	}

	public void addTextChangeListener(TextListener l) {
		addTextListener(l);
	}

	public void addFieldListener(TextListener l) {
		addTextListener(l);
	}

	public void registerTextListener(TextListener l) {
		addTextListener(l);
	}

	public void addListener(TextListener l) {
		addTextListener(l);
	}

	public void addActionHandler(ActionListener l) {
		addActionListener(l);
	}

	public void addFieldActionListener(ActionListener l) {
		addActionListener(l);
	}

	public void registerActionListener(ActionListener l) {
		addActionListener(l);
	}

	public void addListener(ActionListener l) {
		addActionListener(l);
	}

	// caret

	/**
	 * Inserts text at the caret and puts the caret after it.
	 */
	public void insertText(String insert) {
		String text = getText();
		int caret = Math.min(getCaretPosition(), text.length());
		setText(text.substring(0, caret) + insert + text.substring(caret));
		setCaretPosition(caret + insert.length());
	}

	/**
	 * The caret's place in the coordinates of the window holding the field: x is the end of the
	 * text before the caret, y the top of the field.
	 */
	public Point caretLocation() {
		String text = getText();
		int caret = Math.min(getCaretPosition(), text.length());
		FontMetrics metrics = getFontMetrics(getFont());
		int x = 4 + metrics.stringWidth(text.substring(0, caret));
		int y = 0;
		for (Component c = this; c != null && !(c instanceof Window); c = c.getParent()) {
			x += c.getX();
			y += c.getY();
		}
		return new Point(x, y);
	}
}
