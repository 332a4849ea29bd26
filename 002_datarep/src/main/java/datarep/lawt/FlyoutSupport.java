package datarep.lawt;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Flyouts: while the pointer rests on an attached component, a small window beside it shows the
 * component at twice its size. Leaving or pressing the component closes it.
 */
public class FlyoutSupport extends MouseAdapter implements ActionListener {
	static final FlyoutSupport hook = new FlyoutSupport();
	javax.swing.Timer timer = new javax.swing.Timer(500, this);
	Component target;
	Window flyout;

	FlyoutSupport() {
		timer.setRepeats(false);
	}

	/** Gives the component a flyout; attaching twice gives it one still. */
	public static void attach(Component c) {
		c.removeMouseListener(hook);
		c.addMouseListener(hook);
	}

	/** Takes the flyout off the component, closing it if it is open. */
	public static void detach(Component c) {
		c.removeMouseListener(hook);
		if (hook.target == c)
			hook.close();
	}

	public void mouseEntered(MouseEvent e) {
		close();
		target = e.getComponent();
		timer.restart();
	}

	public void mouseExited(MouseEvent e) {
		close();
	}

	public void mousePressed(MouseEvent e) {
		close();
	}

	/** The pointer has rested long enough: open the flyout. */
	public void actionPerformed(ActionEvent e) {
		if (target == null || !target.isShowing() || target.getWidth() <= 0 || target.getHeight() <= 0)
			return;
		final int width = target.getWidth();
		final int height = target.getHeight();
		final Image image = target.createImage(width, height);
		if (image == null)
			return;
		Graphics g = image.getGraphics();
		target.paint(g);
		g.dispose();
		Canvas view = new Canvas() {
			public void paint(Graphics g) {
				g.drawImage(image, 0, 0, width * 2, height * 2, this);
			}
			public Dimension getPreferredSize() {
				return new Dimension(width * 2, height * 2);
			}
		};
		flyout = popup(target, view, width + 4, 0);
	}

	void close() {
		timer.stop();
		target = null;
		if (flyout != null)
			flyout.dispose();
		flyout = null;
	}

	/**
	 * Shows content in a borderless window at (x, y) from the top left corner of near, and
	 * returns the window; null when near is in no window.
	 */
	static Window popup(Component near, Component content, int x, int y) {
		Component owner = near;
		while (owner != null && !(owner instanceof Window))
			owner = owner.getParent();
		if (owner == null)
			return null;
		Window window = new Window((Window)owner);
		window.add(content);
		window.pack();
		Point at = near.getLocationOnScreen();
		window.setLocation(at.x + x, at.y + y);
		window.setVisible(true);
		return window;
	}
}
