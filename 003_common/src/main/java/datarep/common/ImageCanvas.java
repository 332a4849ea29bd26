package datarep.common;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;

/**
 * Shows an image at its natural size. The preferred size is the image size.<p>
 */
public class ImageCanvas extends Canvas {

	Image image;

	/*******************/
	/* INIT            */
	/*******************/
	public ImageCanvas() {
	}

	public ImageCanvas(Image image) {
		setImage(image);
	}

	public ImageCanvas(File file) {
		this(Toolkit.getDefaultToolkit().getImage(file.getPath()));
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	/**
	 * The image is waited for, so the preferred size is right at once.
	 */
	public void setImage(Image image) {
		this.image = image;
		if (image != null) {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(image, 0);
			try {
				tracker.waitForID(0);
			} catch (InterruptedException e) {
			}
		}
		invalidate();
		repaint();
	}

	/*******************/
	/* SIZE & PAINT    */
	/*******************/
	public Dimension getPreferredSize() {
		if (image != null && image.getWidth(this) > 0) {
			return new Dimension(image.getWidth(this), image.getHeight(this));
		}
		return new Dimension(20, 20);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		// the background inherited now (a parent's new colour); the peer keeps the one it was made with
		g.setColor(getBackground());
		g.fillRect(0, 0, getSize().width, getSize().height);
		if (image != null) g.drawImage(image, 0, 0, this);
	}
}
