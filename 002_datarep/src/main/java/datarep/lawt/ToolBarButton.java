/*
 * Draws a flat image button and turns raw mouse events into action events. The constructor blocks
 * until a MediaTracker has loaded the image and keeps it only if loading did not fail. The hover
 * and pressed flags are set by processMouseEvent and cleared by setEnabled, and they decide the
 * frame paint draws and where it puts the image.
 */
package datarep.lawt;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * A flat image button with a tooltip: raised under the pointer, sunk while pressed, greyed when
 * disabled. A click fires an action event whose source is the button; a disabled one fires none.
 * An image that is null or fails to load leaves an empty 16x16 face.
 */
public class ToolBarButton extends CustomCanvas {
	Image image;
	boolean hover, pressed;
	transient ActionListener actionListener;

	public ToolBarButton(Image image, String tip) {
		setTooltipText(tip);
		if (image != null) {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(image, 0);
			try {
				// An interrupt is swallowed, so the constructor goes on at once and the error
				// check below still runs.
				tracker.waitForID(0);
			} catch (InterruptedException e) {
			}
			if (!tracker.isErrorID(0))
				this.image = image;
		}
	}

	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		hover = pressed = false;
		repaint();
	}

	public Dimension getPreferredSize() {
		int width = image == null ? -1 : image.getWidth(this);
		int height = image == null ? -1 : image.getHeight(this);
		// A width or height that is not yet known (-1) counts as 16, and 6 pixels surround the
		// image: a 24x24 image gives 30x30, and a null image gives 22x22.
		return new Dimension((width < 0 ? 16 : width) + 6, (height < 0 ? 16 : height) + 6);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		// The image moves one pixel down and right only while it is pressed with the pointer still
		// over it.
		int offset = pressed && hover ? 1 : 0;
		if (image != null)
			g.drawImage(image, (size.width - image.getWidth(this)) / 2 + offset,
					(size.height - image.getHeight(this)) / 2 + offset, this);
		Color face = SystemColor.control;
		if (!isEnabled()) {
			// Alpha 160 lays a translucent control-coloured wash over the image to grey it out.
			g.setColor(new Color(face.getRed(), face.getGreen(), face.getBlue(), 160));
			g.fillRect(0, 0, size.width, size.height);
		} else if (hover) {
			g.setColor(face);
			g.draw3DRect(0, 0, size.width - 1, size.height - 1, !pressed);
		}
	}

	protected void processMouseEvent(MouseEvent e) {
		switch (e.getID()) {
			case MouseEvent.MOUSE_ENTERED:
				hover = isEnabled();
				break;
			case MouseEvent.MOUSE_EXITED:
				hover = false;
				break;
			case MouseEvent.MOUSE_PRESSED:
				pressed = isEnabled();
				break;
			case MouseEvent.MOUSE_RELEASED:
				// The listener is read once into a local, so a concurrent add or remove cannot
				// change it between the null check and the call.
				ActionListener listener = actionListener;
				// A release off the button fires nothing, because MOUSE_EXITED has cleared hover;
				// the command string is the tooltip text.
				if (pressed && hover && isEnabled() && listener != null)
					listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getTooltipText()));
				pressed = false;
				break;
		}
		repaint();
		super.processMouseEvent(e);
	}
}
