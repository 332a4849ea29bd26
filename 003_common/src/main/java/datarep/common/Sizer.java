package datarep.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Wraps one child (added at "Center") with settable margins. It can be given a fixed
 * preferred size; otherwise its preferred size is the child's plus the margins.<p>
 */
public class Sizer extends Panel {

	Insets insets = new Insets(0, 0, 0, 0);

	/*******************/
	/* INIT            */
	/*******************/
	public Sizer() {
		super(new BorderLayout());
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public void setInsets(int top, int left, int bottom, int right) {
		setInsets(new Insets(top, left, bottom, right));
	}

	public void setInsets(Insets insets) {
		this.insets = (Insets)insets.clone();
		invalidate();
	}

	public Insets getInsets() {
		return (Insets)insets.clone();
	}

	/**
	 * Fixes the preferred size; setPreferredSize(null) clears it again.
	 */
	public void setPreferredSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
		invalidate();
	}
}
