package datarep.beans;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class KnobTest {

	static void press(Knob knob, int dx, int dy) {
		int c = knob.getPreferredSize().width / 2;
		knob.dispatchEvent(new MouseEvent(knob, MouseEvent.MOUSE_PRESSED, 0, 0, c + dx, c + dy, 1, false));
	}

	/**
	 * The value may be set before the maximum (as Tutorial3 does); it stays within the range.
	 * Turning to lower left, top and lower right gives min, middle and max, and tells the
	 * listener of each change (not of setValue, nor of a turn that changes nothing).
	 */
	@Test
	void turning() {
		Knob knob = new Knob();
		knob.setMinimum(32);
		knob.setValue(73);
		knob.setMaximum(212);
		knob.setRadius(35);
		assertEquals(73, knob.getValue());
		assertEquals(78, knob.getPreferredSize().width);

		List<Integer> seen = new ArrayList<>();
		knob.addKnobTurnListener(e -> {
			assertSame(knob, e.getSource());
			seen.add(((Knob)e.getSource()).getValue());
		});
		knob.setValue(100);
		press(knob, -20, 20);
		press(knob, 0, -20);
		press(knob, 20, 20);
		press(knob, 25, 30); // past the end: still max, no event
		assertEquals(List.of(32, 122, 212), seen);

		knob.setValue(500);
		assertEquals(212, knob.getValue());
	}
}
