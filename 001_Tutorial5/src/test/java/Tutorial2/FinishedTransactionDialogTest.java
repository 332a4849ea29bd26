/*
 * Checks FinishedTransactionDialog: setCommand sets the button's label, the amount field's key
 * listeners consume a typed letter, and pressing the command button keeps the typed float and
 * disposes the dialog.
 */
package Tutorial2;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.jupiter.api.Test;

class FinishedTransactionDialogTest {

	/** The caller names the button; a float typed in comes back from getAmount. */
	@Test
	void deposit() {
		Frame owner = new Frame();
		try {
			FinishedTransactionDialog dialog = new FinishedTransactionDialog(owner);
			dialog.setCommand("Deposit");
			assertEquals("Deposit", dialog.commandButton.getLabel());

			KeyEvent letter = new KeyEvent(dialog.amountField, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x');
			// The listeners are called directly, since an event made by hand reaches none without
			// dispatching; a consumed event is how a key is refused.
			for (KeyListener l : dialog.amountField.getKeyListeners()) l.keyTyped(letter);
			assertTrue(letter.isConsumed(), "a letter is refused");

			dialog.amountField.setText("12.5");
			dialog.actionPerformed(new ActionEvent(dialog.commandButton, ActionEvent.ACTION_PERFORMED, "Deposit"));
			assertEquals(12.5f, dialog.getAmount());
			assertFalse(dialog.isDisplayable(), "the button closes the dialog");
		} finally {
			owner.dispose();
		}
	}
}
