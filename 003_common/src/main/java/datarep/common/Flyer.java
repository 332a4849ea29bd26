package datarep.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;

/**
 * A fixed-size area in which its single child moves. While running, a thread ticks frameRate
 * times a second and moves the child by speed/frameRate pixels on each axis (speeds are in
 * pixels per second). At an edge the child bounces back when bouncing is on for that axis;
 * otherwise, with running off screen on, it leaves the area and comes back in from the other
 * side; with neither, it stops at the edge.<p>
 */
public class Flyer extends Panel {

	int areaWidth;
	int areaHeight;
	float speedX = 10;
	float speedY = 0;
	float frameRate = 5;
	boolean bounceX = true;
	boolean bounceY = true;
	boolean runOffX = false;
	boolean runOffY = false;
	float posX = 0;
	float posY = 0;
	Thread ticker;

	/*******************/
	/* INIT            */
	/*******************/
	public Flyer(int width, int height) {
		super(null);
		areaWidth = width;
		areaHeight = height;
	}

	public Flyer(int width, int height, float hSpeed, float vSpeed, float frameRate) {
		this(width, height);
		setSpeed(hSpeed, vSpeed, frameRate);
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public void setSpeed(float hSpeed, float vSpeed, float frameRate) {
		speedX = hSpeed;
		speedY = vSpeed;
		this.frameRate = frameRate;
	}

	public float getSpeedX() { return speedX; }
	public float getSpeedY() { return speedY; }
	public float getFrameRate() { return frameRate; }

	public void setBounce(boolean h, boolean v) {
		bounceX = h;
		bounceY = v;
	}

	public void setBounceX(boolean b) { bounceX = b; }
	public void setBounceY(boolean b) { bounceY = b; }
	public boolean isBouncingX() { return bounceX; }
	public boolean isBouncingY() { return bounceY; }

	public void setRunOffScreen(boolean h, boolean v) {
		runOffX = h;
		runOffY = v;
	}

	public void setRunOffScreenX(boolean b) { runOffX = b; }
	public void setRunOffScreenY(boolean b) { runOffY = b; }
	public boolean isRunningOffScreenX() { return runOffX; }
	public boolean isRunningOffScreenY() { return runOffY; }

	/**
	 * The child's position within the area.
	 */
	public void setPosition(Point p) {
		posX = p.x;
		posY = p.y;
		placeChild();
	}

	public Point getPosition() {
		return new Point(Math.round(posX), Math.round(posY));
	}

	/**
	 * Puts the child back at the top left corner.
	 */
	public void zeroComponent() {
		setPosition(new Point(0, 0));
	}

	/*******************/
	/* SIZE & LAYOUT   */
	/*******************/
	/**
	 * Setting the size also sets the area, so the enclosing window packs around it.
	 */
	public void setSize(int width, int height) {
		areaWidth = width;
		areaHeight = height;
		super.setSize(width, height);
		invalidate();
	}

	public Dimension getPreferredSize() {
		return new Dimension(areaWidth, areaHeight);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	 * The child keeps its preferred size at the current position.
	 */
	public void doLayout() {
		Component[] children = getComponents();
		for (int i = 0; i < children.length; i++) {
			children[i].setSize(children[i].getPreferredSize());
		}
		placeChild();
	}

	void placeChild() {
		if (getComponentCount() > 0) getComponent(0).setLocation(Math.round(posX), Math.round(posY));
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
					if (ticker == this) step();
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
	 * Generated programs never call start(), so the flyer runs once it is shown.
	 */
	public void addNotify() {
		super.addNotify();
		start();
	}

	public void removeNotify() {
		stop();
		super.removeNotify();
	}

	/**
	 * One tick: moves the child and handles the edges.
	 */
	void step() {
		if (getComponentCount() == 0) return;
		Dimension child = getComponent(0).getSize();
		Dimension area = getSize();
		posX += speedX / frameRate;
		posY += speedY / frameRate;
		if (posX + child.width > area.width && speedX > 0 || posX < 0 && speedX < 0) {
			if (bounceX) {
				speedX = -speedX;
				posX = speedX < 0 ? area.width - child.width : 0;
			} else if (runOffX) {
				if (posX >= area.width) posX = -child.width;
				else if (posX + child.width <= 0) posX = area.width;
			} else {
				posX = speedX > 0 ? area.width - child.width : 0;
			}
		}
		if (posY + child.height > area.height && speedY > 0 || posY < 0 && speedY < 0) {
			if (bounceY) {
				speedY = -speedY;
				posY = speedY < 0 ? area.height - child.height : 0;
			} else if (runOffY) {
				if (posY >= area.height) posY = -child.height;
				else if (posY + child.height <= 0) posY = area.height;
			} else {
				posY = speedY > 0 ? area.height - child.height : 0;
			}
		}
		placeChild();
	}
}
