package datarep.common;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Cycles through a list of frame images at a set rate (frames per second) on a thread. Frame
 * names are resolved as ImageHandler resolves them (URL, class resource, file, or relative to
 * user.dir). With no images it runs a demo: a given number of frames drawn as a turning
 * wheel.<p>
 */
public class FrameAnimator extends Canvas {

	static final int DEMO_SIZE = 40;

	Image[] frames = new Image[0];
	int demoFrames = 0;
	float frameRate;
	int current = 0;
	Thread ticker;

	/*******************/
	/* INIT            */
	/*******************/
	/**
	 * The demo of 10 frames at 10 frames a second.
	 */
	public FrameAnimator() {
		this(10, 10, null);
	}

	public FrameAnimator(String[] imageNames, float frameRate) {
		this.frameRate = frameRate;
		setFrames(imageNames);
	}

	public FrameAnimator(int demoFrames, float frameRate, Component owner) {
		demo(demoFrames, frameRate, owner);
	}

	/*******************/
	/* FRAMES          */
	/*******************/
	/**
	 * Shows a demo of the given number of drawn frames at this rate. The frames are drawn
	 * directly, so the owner is not needed for them.
	 */
	public void demo(int frameCount, float frameRate, Component owner) {
		frames = new Image[0];
		demoFrames = frameCount;
		this.frameRate = frameRate;
		current = 0;
		invalidate();
		repaint();
	}

	/**
	 * Loads the named images and waits for them, so the preferred size is known at once.
	 */
	public void setFrames(String[] imageNames) {
		Image[] images = new Image[imageNames.length];
		MediaTracker tracker = new MediaTracker(this);
		for (int i = 0; i < imageNames.length; i++) {
			images[i] = new ImageHandler(imageNames[i], this).getImage();
			if (images[i] != null) tracker.addImage(images[i], 0);
		}
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
		}
		frames = images;
		demoFrames = 0;
		current = 0;
		invalidate();
		repaint();
	}

	public int getNumberOfFrames() {
		return frames.length > 0 ? frames.length : demoFrames;
	}

	/**
	 * A frame number outside the list (-1 when nothing is chosen) is ignored.
	 */
	public void setCurrentFrame(int frame) {
		if (frame < 0 || frame >= getNumberOfFrames()) return;
		current = frame;
		repaint();
	}

	public int getCurrentFrame() {
		return current;
	}

	public void setFrameRate(float frameRate) {
		this.frameRate = frameRate;
	}

	public int getFrameRate() {
		return Math.round(frameRate);
	}

	/*******************/
	/* ANIMATION       */
	/*******************/
	public synchronized void start() {
		if (ticker != null) return;
		ticker = new Thread() {
			public void run() {
				while (ticker == this) {
					try {
						sleep((long)(1000 / frameRate));
					} catch (InterruptedException e) {
						return;
					}
					int count = getNumberOfFrames();
					if (ticker == this && count > 0) {
						current = (current + 1) % count;
						repaint();
					}
				}
			}
		};
		ticker.setDaemon(true);
		ticker.start();
	}

	public synchronized void stop() {
		if (ticker != null) ticker.interrupt();
		ticker = null;
	}

	public boolean isRunning() {
		return ticker != null;
	}

	/**
	 * Generated programs never call start(), so the animator runs once it is shown.
	 */
	public void addNotify() {
		super.addNotify();
		start();
	}

	public void removeNotify() {
		stop();
		super.removeNotify();
	}

	/*******************/
	/* SIZE & PAINT    */
	/*******************/
	/**
	 * The size of the largest frame.
	 */
	public Dimension getPreferredSize() {
		if (frames.length == 0) return new Dimension(DEMO_SIZE, DEMO_SIZE);
		Dimension d = new Dimension(0, 0);
		for (int i = 0; i < frames.length; i++) {
			if (frames[i] == null) continue;
			d.width = Math.max(d.width, frames[i].getWidth(this));
			d.height = Math.max(d.height, frames[i].getHeight(this));
		}
		return d;
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		g.setColor(getBackground() == null ? Color.lightGray : getBackground());
		g.fillRect(0, 0, size.width, size.height);
		int frame = current;
		if (frames.length > 0) {
			if (frame < frames.length && frames[frame] != null) g.drawImage(frames[frame], 0, 0, this);
		} else if (demoFrames > 0) {
			// Demo frame n of N: a wheel with one spoke turned n/N of the way round.
			int d = Math.min(size.width, size.height) - 4;
			g.setColor(getForeground() == null ? Color.black : getForeground());
			g.drawOval(2, 2, d, d);
			g.fillArc(2, 2, d, d, 90 - 360 * frame / demoFrames, -360 / demoFrames);
		}
	}
}
