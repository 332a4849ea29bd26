/*
 * Draws a button from an image and an optional label and turns raw mouse events into a press state
 * and an action. A press sets the state, a release clears it, and leaving the button while held
 * clears it too. Only a release inside the button, while still pressed, reaches the listener
 * chain. getPreferredSize and paint share one rule for measuring and stacking the image and the
 * text, so the painted content fits the size asked for.
 */
package datarep.common;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * A push button showing an image with an optional text label under it. It looks raised, and
 * sunken while pressed; a click fires an ActionEvent whose command is the label.<p>
 */
public class ImageButton extends Component {

	Image image;
	String label = "";
	/**
	 * Set by a press and cleared by a release or exit; paint reads it to draw the button sunken.
	 */
	boolean pressed = false;
	/**
	 * Chain built by AWTEventMulticaster; null until the first listener is added.
	 */
	ActionListener actionListener;

	/*******************/
	/* INIT            */
	/*******************/
	public ImageButton() {
		// Turns on mouse events so processMouseEvent runs even with no MouseListener registered;
		// the other constructors reach this through this().
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public ImageButton(Image image) {
		this(image, "");
	}

	public ImageButton(Image image, String label) {
		this();
		this.label = label;
		setImage(image);
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	/**
	 * A null image leaves only the label. The image is waited for, so the preferred size is
	 * known at once.
	 */
	public void setImage(Image image) {
		this.image = image;
		if (image != null) {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(image, 0);
			try {
				// Blocks the caller until the image has loaded or failed; an interrupt only ends
				// the wait early.
				tracker.waitForID(0);
			} catch (InterruptedException e) {
			}
		}
		invalidate();
		repaint();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
		repaint();
	}

	public String getLabel() {
		return label;
	}

	/*******************/
	/* EVENTS          */
	/*******************/
	public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	protected void processMouseEvent(MouseEvent e) {
		switch (e.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			pressed = true;
			repaint();
			break;
		case MouseEvent.MOUSE_RELEASED:
			// Releasing outside the button cancels the click.
			boolean inside = contains(e.getX(), e.getY());
			// pressed is false after an exit, so dragging out and back in before releasing fires
			// nothing.
			if (pressed && inside && actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, label, e.getModifiers()));
			}
			pressed = false;
			repaint();
			break;
		case MouseEvent.MOUSE_EXITED:
			if (pressed) {
				pressed = false;
				repaint();
			}
			break;
		}
		// Passes the event on so registered MouseListeners still get it.
		super.processMouseEvent(e);
	}

	/*******************/
	/* SIZE & PAINT    */
	/*******************/
	Font buttonFont() {
		Font font = getFont();
		return font != null ? font : new Font("Dialog", Font.PLAIN, 12);
	}

	boolean hasLabel() {
		return label != null && label.length() > 0;
	}

	public Dimension getPreferredSize() {
		int w = 0, h = 0;
		// getWidth is -1 while the width is unknown, so an image still loading counts as none.
		if (image != null && image.getWidth(this) > 0) {
			w = image.getWidth(this);
			h = image.getHeight(this);
		}
		if (hasLabel()) {
			FontMetrics fm = getFontMetrics(buttonFont());
			w = Math.max(w, fm.stringWidth(label));
			// The 2-pixel gap applies only when both image and text exist: a 32x32 image, label
			// width 40 and font height 15 give 48 x 57.
			h += fm.getHeight() + (h > 0 ? 2 : 0);
		}
		// 4 pixels on each side leave room for the two bevel rectangles.
		return new Dimension(w + 8, h + 8);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		Color back = getBackground() == null ? Color.lightGray : getBackground();
		g.setColor(back);
		g.fillRect(0, 0, size.width, size.height);
		g.draw3DRect(0, 0, size.width - 1, size.height - 1, !pressed);
		g.draw3DRect(1, 1, size.width - 3, size.height - 3, !pressed);
		// Pressed contents shift one pixel down and right.
		int shift = pressed ? 1 : 0;
		FontMetrics fm = g.getFontMetrics(buttonFont());
		int textHeight = hasLabel() ? fm.getHeight() : 0;
		int iw = 0, ih = 0;
		if (image != null && image.getWidth(this) > 0) {
			iw = image.getWidth(this);
			ih = image.getHeight(this);
		}
		// Same gap rule as getPreferredSize, so the block centres exactly.
		int contentHeight = ih + textHeight + (ih > 0 && textHeight > 0 ? 2 : 0);
		int y = (size.height - contentHeight) / 2 + shift;
		if (ih > 0) {
			g.drawImage(image, (size.width - iw) / 2 + shift, y, this);
			y += ih + 2;
		}
		if (hasLabel()) {
			g.setFont(buttonFont());
			g.setColor(isEnabled() ? (getForeground() == null ? Color.black : getForeground()) : back.darker());
			g.drawString(label, (size.width - fm.stringWidth(label)) / 2 + shift, y + fm.getAscent());
		}
	}
}
