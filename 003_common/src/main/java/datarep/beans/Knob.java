package datarep.beans;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A round dial, turned with the mouse between its minimum (lower left) and maximum (lower
 * right) through a sweep of 270 degrees. Each turn that changes the value tells the
 * KnobTurnListeners.<p>
 */
public class Knob extends Component {

	/** The dial's sweep, in degrees, starting at START (counter-clockwise from 3 o'clock). */
	static final double SWEEP = 270, START = 225;
	static final int MARGIN = 4;

	int minimum = 0;
	int maximum = 100;
	int value = 0;
	int radius = 20;
	Vector listeners = new Vector();

	/*******************/
	/* INIT            */
	/*******************/
	public Knob() {
		MouseAdapter turner = new MouseAdapter() {
			public void mousePressed(MouseEvent e) { turnTo(e.getX(), e.getY()); }
			public void mouseDragged(MouseEvent e) { turnTo(e.getX(), e.getY()); }
		};
		addMouseListener(turner);
		addMouseMotionListener(turner);
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public int getMinimum() { return minimum; }

	public void setMinimum(int minimum) {
		this.minimum = minimum;
		repaint();
	}

	public int getMaximum() { return maximum; }

	public void setMaximum(int maximum) {
		this.maximum = maximum;
		repaint();
	}

	public int getValue() { return value; }

	/**
	 * Sets the value, kept within minimum..maximum. Listeners are told only of turns.
	 */
	public void setValue(int value) {
		this.value = Math.max(minimum, Math.min(maximum, value));
		repaint();
	}

	public int getRadius() { return radius; }

	public void setRadius(int radius) {
		this.radius = radius;
		invalidate();
		repaint();
	}

	public void addKnobTurnListener(KnobTurnListener l) {
		listeners.addElement(l);
	}

	public void removeKnobTurnListener(KnobTurnListener l) {
		listeners.removeElement(l);
	}

	/*******************/
	/* TURNING         */
	/*******************/
	/**
	 * Turns the pointer towards the point (x,y) and tells the listeners when the value changed.
	 */
	void turnTo(int x, int y) {
		if (!isEnabled()) return;
		int c = radius + MARGIN;
		double angle = Math.toDegrees(Math.atan2(c - y, x - c));
		if (angle < -90) angle += 360;
		double f = Math.max(0, Math.min(1, (START - angle) / SWEEP));
		int old = value;
		setValue(minimum + (int)Math.round(f * (maximum - minimum)));
		if (value != old) {
			KnobTurnEvent e = new KnobTurnEvent(this);
			Vector v = (Vector)listeners.clone();
			for (int i=0;i<v.size();i++) ((KnobTurnListener)v.elementAt(i)).knobValueChanged(e);
		}
	}

	/*******************/
	/* PAINT           */
	/*******************/
	public Dimension getPreferredSize() {
		return new Dimension(2 * (radius + MARGIN), 2 * (radius + MARGIN));
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		int c = radius + MARGIN;
		g.setColor(Color.lightGray);
		g.fillOval(MARGIN, MARGIN, 2 * radius, 2 * radius);
		g.setColor(Color.gray);
		g.drawOval(MARGIN, MARGIN, 2 * radius, 2 * radius);
		double f = maximum > minimum ? (double)(value - minimum) / (maximum - minimum) : 0;
		double a = Math.toRadians(START - f * SWEEP);
		g.setColor(Color.black);
		g.drawLine(c, c, c + (int)Math.round(Math.cos(a) * (radius - 3)),
			c - (int)Math.round(Math.sin(a) * (radius - 3)));
	}
}
