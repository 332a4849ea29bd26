/*
 * Checks that ChoiceBox and ItemList ignore positions and texts they do not hold, and that
 * selecting from code posts no ItemEvent. Both lists send their events into one recorded list,
 * which must still be empty at the end.
 */
package datarep.lawt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SelectionTest {

	/**
	 * Selecting from the program fires no item event; a position or text not in the list is
	 * ignored, including selecting position 0 of an empty choice.
	 */
	@Test
	void programmaticSelects() throws Exception {
		Frame frame = new Frame();
		try {
			frame.setLayout(new FlowLayout());
			ChoiceBox choice = new ChoiceBox(new String[] {"a", "b", "c"});
			ItemList list = new ItemList(4, false);
			list.addItems(new String[] {"x", "y", "z"});
			frame.add(choice);
			frame.add(list);
			frame.pack();
			List<ItemEvent> events = new ArrayList<>();
			choice.addItemListener(events::add);
			list.addItemListener(events::add);

			choice.selectIndex(2);
			// After index 2 ("c") is selected, position 5, -1, an unknown text and null all leave
			// the choice at 2.
			choice.selectPosition(5);
			choice.setSelection(-1);
			choice.setValue("zzz");
			choice.setValue(null);
			assertEquals(2, choice.getSelection());
			assertEquals("c", choice.getSelectedOption());
			choice.selectEntry("b");
			assertEquals(1, choice.selectedOption());
			// An empty choice has no position 0, so this call must neither select nor throw.
			new ChoiceBox().selectPosition(0);

			assertNull(list.getSelectedEntry());
			list.selectEntry(1);
			list.selectItemAt(3);
			list.selectEntry(-1);
			assertEquals("y", list.getSelectedEntry());
			assertEquals(1, list.getSelectedEntryIndex());
			list.deselectAll();
			assertNull(list.getSelectedEntry());

			// Two empty tasks on the event thread let any item event queued above be delivered
			// before the list is checked.
			EventQueue.invokeAndWait(() -> {});
			EventQueue.invokeAndWait(() -> {});
			assertTrue(events.isEmpty());
		} finally {
			frame.dispose();
		}
	}
}
