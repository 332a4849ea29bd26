package datarep.common;

import java.awt.Component;
import java.awt.Dimension;

/**
 * An invisible gap of a fixed size. Its preferred, minimum and maximum sizes are all the size
 * it was given; it paints nothing.<p>
 */
public class Spacer extends Component {

	Dimension size;

	/*******************/
	/* INIT            */
	/*******************/
	public Spacer(int width, int height) {
		size = new Dimension(width, height);
	}

	/**
	 * A horizontal gap of the given width, as used between buttons in a row.
	 */
	public Spacer(int width) {
		this(width, 1);
	}

	/*******************/
	/* SIZE            */
	/*******************/
	public void setPreferredSize(int width, int height) {
		size = new Dimension(width, height);
		invalidate();
	}

	/**
	 * Setting the size also sets the gap, so a spacer resized at run time keeps its new size
	 * when the container lays it out again.
	 */
	public void setSize(int width, int height) {
		setPreferredSize(width, height);
		super.setSize(width, height);
	}

	public Dimension getPreferredSize() {
		return new Dimension(size);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public Dimension getMaximumSize() {
		return getPreferredSize();
	}
}
