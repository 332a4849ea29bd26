package datarep.common;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

/**
 * A sunken horizontal bar, filled in proportion to how far the value lies between the
 * limits. A value outside the limits shows an empty or a full bar.<p>
 */
public class ProgressBar extends Canvas {

	int minimum;
	int maximum;
	int value;

	/*******************/
	/* INIT            */
	/*******************/
	public ProgressBar(int minimum, int maximum) {
		setLimits(minimum, maximum);
		value = minimum;
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public void setLimits(int minimum, int maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
		repaint();
	}

	public void setValue(int value) {
		this.value = value;
		repaint();
	}

	/**
	 * The filled part, from 0 to 1.
	 */
	double fraction() {
		if (maximum <= minimum) return value >= maximum ? 1 : 0;
		double f = (double)(value - minimum) / (maximum - minimum);
		return Math.max(0, Math.min(1, f));
	}

	/*******************/
	/* SIZE & PAINT    */
	/*******************/
	public Dimension getPreferredSize() {
		return new Dimension(100, 16);
	}

	public Dimension getMinimumSize() {
		return new Dimension(20, 8);
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		Color back = getBackground() == null ? Color.lightGray : getBackground();
		g.setColor(back);
		g.fillRect(0, 0, size.width, size.height);
		g.draw3DRect(0, 0, size.width - 1, size.height - 1, false);
		int w = (int)Math.round((size.width - 2) * fraction());
		// An unset foreground fills with the system highlight colour.
		g.setColor(isForegroundSet() ? getForeground() : SystemColor.textHighlight);
		g.fillRect(1, 1, w, size.height - 2);
	}
}
