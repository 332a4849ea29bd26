/*
 * Drives MessageBox dialogs from a background thread. answer starts a daemon thread that polls the
 * open windows for a showing MessageBox, then presses a labelled button or sends a window-closing
 * event on the AWT event thread. The test then builds the box and checks which label the box left
 * in the first slot of the array it was given. answer must be called before the constructor, which
 * does not return until the box is dismissed.
 */
package datarep.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class MessageBoxTest {

	/** Waits for the box to show, then presses the labelled button (null: closes the window). */
	static void answer(String label) {
		Thread t = new Thread(() -> {
			try {
				while (true) {
					for (Window w : Window.getWindows()) {
						if (w instanceof MessageBox && w.isShowing()) {
							Thread.sleep(300);	// its modal show() reaches its loop first
							EventQueue.invokeLater(() -> {
								if (label == null) {
									w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
								} else {
									Button b = find((MessageBox)w, label);
									b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
								}
							});
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (InterruptedException e) {
			}
		});
		// A daemon thread, so one that never finds a box does not keep the JVM running after the
		// tests.
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Searches nested Panels depth first and returns null when no Button carries the label.
	 */
	static Button find(java.awt.Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof Button && ((Button)child).getLabel().equals(label)) return (Button)child;
			if (child instanceof Panel) {
				Button b = find((Panel)child, label);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** The pressed label lands in buttons[0]; closing the window leaves "result". */
	@Test
	void pressedButtonIsTheResult() {
		Frame owner = new Frame();
		try {
			String[] result = {"result", "Yes", "No", "Cancel"};
			answer("No");
			assertTimeoutPreemptively(Duration.ofSeconds(20), () ->
				new MessageBox(owner, "Simplicity", "Save changes to X?\n\nReally?", result));
			assertEquals("No", result[0]);

			String[] closed = {"result", "Yes", "No"};
			answer(null);
			assertTimeoutPreemptively(Duration.ofSeconds(20), () ->
				new MessageBox(owner, "Empty Recycling Bin", "Are you sure?", closed));
			assertEquals("result", closed[0]);
		} finally {
			owner.dispose();
		}
	}
}
