package datarep.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class TabbedCardPanelTest {

	/**
	 * The first card is shown; show by index, title or card switches (Console, the designer's
	 * property tabs); remove by title drops that card (EventListenerRow); clicking a tab shows it.
	 */
	@Test
	void switchingCards() {
		TabbedCardPanel tabs = new TabbedCardPanel(5, 5);
		Panel out = new Panel(), err = new Panel(), in = new Panel();
		tabs.add("Standard Output", out);
		tabs.add(err, "Standard Error");
		tabs.add("Standard Input (history)", in);
		assertEquals(0, tabs.getSelectedIndex());
		assertSame(out, tabs.getSelectedCard());
		assertFalse(err.isVisible());

		tabs.show(1);
		assertSame(err, tabs.getSelectedCard());
		assertFalse(out.isVisible());
		tabs.show("Standard Input (history)");
		assertEquals(2, tabs.getSelectedIndex());
		tabs.show(out);
		assertEquals(0, tabs.getSelectedIndex());

		tabs.setSize(400, 200);
		tabs.doLayout();
		assertTrue(out.getY() >= tabs.getInsets().top + 5, "cards sit under the tab row");
		Rectangle third = tabs.tabBounds()[2];
		tabs.dispatchEvent(new MouseEvent(tabs, MouseEvent.MOUSE_PRESSED, 0, 0,
			third.x + 3, third.y + 3, 1, false, MouseEvent.BUTTON1));
		assertSame(in, tabs.getSelectedCard());

		tabs.remove("Standard Error");
		assertEquals(2, tabs.getComponentCount());
		assertSame(in, tabs.getComponent(1));
		tabs.removeAll();
		assertEquals(-1, tabs.getSelectedIndex());
	}
}
