package datarep.lawt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * A dialog, modal or not as asked, that closes from the title-bar close box. The dialog's own
 * window listeners are told first, then it is disposed.
 */
public class ModalDialog extends Dialog {

	public ModalDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
	}

	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			dispose();
	}
}
