package datarep.lawt;

import java.awt.Button;
import java.awt.event.ActionListener;

/**
 * A push button. Its action events have the button as their source.
 */
public class ActionButton extends Button {

	public ActionButton() {
		super();
	}

	public ActionButton(String label) {
		super(label);
	}

	public void addListener(ActionListener l) {
		addActionListener(l);
	}

	public void addClickListener(ActionListener l) {
		addActionListener(l);
	}

	public void addButtonListener(ActionListener l) {
		addActionListener(l);
	}

	public void addActionHandler(ActionListener l) {
		addActionListener(l);
	}

	public void registerActionListener(ActionListener l) {
		addActionListener(l);
	}

	/** Callers invalidate the button and validate its parent themselves. */
	public void setCaption(String label) {
		setLabel(label);
	}

	public void setText(String label) {
		setLabel(label);
	}
}
