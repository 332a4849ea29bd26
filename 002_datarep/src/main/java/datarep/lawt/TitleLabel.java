package datarep.lawt;

import java.awt.Label;

/**
 * A plain label. Callers invalidate it and validate its parent themselves after a text change.
 */
public class TitleLabel extends Label {

	public TitleLabel() {
		super();
	}

	public TitleLabel(String text) {
		super(text);
	}

	/**
	 * @param alignment Label.LEFT, Label.CENTER or Label.RIGHT
	 */
	public TitleLabel(String text, int alignment) {
		super(text, alignment);
	}

	public void setCaption(String text) {
		setText(text);
	}

	public void setLabelText(String text) {
		setText(text);
	}

	public void setTitle(String text) {
		setText(text);
	}

	public void showText(String text) {
		setText(text);
	}
}
