/*
 * Presses the mouse on the knob bean and checks that its value and the progress bar it drives move
 * from 73 to 212, the bar's maximum.
 */
package Tutorial3;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class FinishedThermostatTest {

	/** The knob starts at 73; turned to its lower right end (max) the bar is full. */
	@Test
	void knobToMaxFillsTheBar() {
		FinishedThermostat window = new FinishedThermostat();
		try {
			window.pack();
			assertEquals(73, window.bean2.getValue());
			assertEquals(73, window.jProgressBar3.getValue());
			// Half the preferred width serves as the center on both axes, so the press lands 30
			// pixels right of and below it.
			int c = window.bean2.getPreferredSize().width / 2;
			window.bean2.dispatchEvent(new MouseEvent(window.bean2, MouseEvent.MOUSE_PRESSED, 0, 0,
				c + 30, c + 30, 1, false));
			assertEquals(212, window.bean2.getValue());
			assertEquals(212, window.jProgressBar3.getValue());
			assertEquals(1.0, window.jProgressBar3.getPercentComplete());
		} finally {
			window.dispose();
		}
	}
}
