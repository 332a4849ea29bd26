/*
 * Fires "Cycle Light" three times and checks that the light goes red, yellow, green and back to
 * red.
 */
package Tutorial5;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;

import org.junit.jupiter.api.Test;

class FinishedRunTrafficTest {

	/** "Cycle Light" steps red, yellow, green and back to red. */
	@Test
	void cycleLight() {
		FinishedRunTraffic window = new FinishedRunTraffic();
		try {
			FinishedTrafficLight light = window.theLight;
			// The states expected after each press, in order.
			int[] expected = {FinishedTrafficLight.YELLOW, FinishedTrafficLight.GREEN, FinishedTrafficLight.RED};
			assertEquals(FinishedTrafficLight.RED, light.getState());
			for (int i=0;i<3;i++) {
				window.actionPerformed(new ActionEvent(window.button3, ActionEvent.ACTION_PERFORMED, "Cycle Light"));
				assertEquals(expected[i], light.getState());
			}
		} finally {
			window.dispose();
		}
	}
}
