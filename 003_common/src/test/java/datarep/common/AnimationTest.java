package datarep.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import org.junit.jupiter.api.Test;

class AnimationTest {

	static Flyer flyerWithChild(int childSize) {
		Flyer flyer = new Flyer(100, 100);
		Component child = new Component() {
			public Dimension getPreferredSize() { return new Dimension(childSize, childSize); }
		};
		flyer.add(child);
		flyer.setSize(100, 100);
		flyer.doLayout();
		return flyer;
	}

	/** A started flyer moves its child over time and stays put once stopped. */
	@Test
	void flyerMovesWhileRunning() throws Exception {
		Flyer flyer = flyerWithChild(10);
		flyer.setSpeed(100, 50, 20);
		flyer.zeroComponent();
		flyer.start();
		assertTrue(flyer.isRunning());
		Thread.sleep(400);
		flyer.stop();
		Point p = flyer.getPosition();
		assertTrue(p.x > 0 && p.y > 0, "moved to " + p);
		assertEquals(p, flyer.getComponent(0).getLocation());
		Thread.sleep(200);
		assertEquals(p, flyer.getPosition());
		assertFalse(flyer.isRunning());
	}

	/** At the right edge: bounce reverses, run-off wraps to the other side, neither stops there. */
	@Test
	void flyerEdges() {
		Flyer flyer = flyerWithChild(10);
		flyer.setSpeed(50, 0, 5);	// 10 pixels a tick
		flyer.setPosition(new Point(85, 0));
		flyer.step();
		assertEquals(new Point(90, 0), flyer.getPosition());
		assertTrue(flyer.getSpeedX() < 0);

		flyer.setSpeed(50, 0, 5);
		flyer.setBounce(false, false);
		flyer.setRunOffScreen(true, false);
		flyer.setPosition(new Point(85, 0));
		flyer.step();
		assertEquals(95, flyer.getPosition().x);	// runs over the edge
		flyer.step();
		assertEquals(-10, flyer.getPosition().x);	// gone, so it re-enters from the left

		flyer.setRunOffScreen(false, false);
		flyer.setPosition(new Point(85, 0));
		flyer.step();
		flyer.step();
		assertEquals(90, flyer.getPosition().x);
		assertEquals(50f, flyer.getSpeedX());
	}

	/** The demo animator steps through its frames; a frame number of -1 (no selection) is ignored. */
	@Test
	void animatorCyclesFrames() throws Exception {
		FrameAnimator animator = new FrameAnimator(4, 20, null);
		assertEquals(4, animator.getNumberOfFrames());
		animator.setCurrentFrame(2);
		animator.setCurrentFrame(-1);
		assertEquals(2, animator.getCurrentFrame());
		animator.start();
		Thread.sleep(300);
		animator.stop();
		assertNotEquals(2, animator.getCurrentFrame());
	}
}
