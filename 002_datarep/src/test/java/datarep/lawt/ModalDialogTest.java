package datarep.lawt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.junit.jupiter.api.Test;

class ModalDialogTest {

	/**
	 * A7: the modal flag is kept (the palette is non-modal), and the title-bar close box closes the
	 * dialog after its own window listeners have been told.
	 */
	@Test
	void closesFromTheTitleBar() throws Exception {
		Frame owner = new Frame();
		try {
			assertTrue(new ModalDialog(owner, "modal", true).isModal());
			ModalDialog palette = new ModalDialog(owner, "Object Palette", false);
			assertFalse(palette.isModal());
			boolean[] told = {false};
			palette.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					told[0] = palette.isDisplayable();
				}
			});
			palette.setSize(100, 80);
			palette.setVisible(true);
			EventQueue.invokeAndWait(() -> palette.dispatchEvent(new WindowEvent(palette, WindowEvent.WINDOW_CLOSING)));
			assertTrue(told[0]);
			assertFalse(palette.isVisible());
			assertFalse(palette.isDisplayable());
		} finally {
			owner.dispose();
		}
	}
}
