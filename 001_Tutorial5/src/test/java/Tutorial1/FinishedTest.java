/*
 * Tests the Finished window's New, Save and Load commands by calling its actionPerformed with
 * hand-made events, while a helper thread fills in and hides each file dialog that Save and Load
 * open. The helper is started before each such call, because that call does not return until its
 * modal dialog is hidden.
 */
package Tutorial1;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FinishedTest {

	/**
	 * Answers the next file dialog with dir/name, from another thread, once it shows.
	 */
	static void answerFileDialog(File dir, String name) {
		new Thread(() -> {
			// Polls 200 times, 50 ms apart, so it waits about ten seconds for a dialog to show
			// before the thread ends.
			for (int i=0;i<200;i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof FileDialog && w.isShowing()) {
						try { Thread.sleep(300); } catch (InterruptedException e) { return; }	// its modal show() reaches its loop first
						FileDialog fd = (FileDialog)w;
						fd.setDirectory(dir.getPath());
						fd.setFile(name);
						// Hiding the dialog ends its modal show, so the waiting command goes on
						// with the directory and file set here.
						fd.setVisible(false);
						return;
					}
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		}).start();
	}

	/** New clears, Save writes the text, Load reads it back; the close box disposes. */
	@Test
	void newSaveLoadAndClose(@TempDir File dir) throws Exception {
		Finished window = new Finished();
		window.pack();
		window.setVisible(true);
		try {
			window.text.setText("hello tutorial");
			answerFileDialog(dir, "a.txt");
			window.actionPerformed(new ActionEvent(window.button6, ActionEvent.ACTION_PERFORMED, "Save"));
			assertEquals("hello tutorial", Files.readString(new File(dir, "a.txt").toPath()));

			window.actionPerformed(new ActionEvent(window.button4, ActionEvent.ACTION_PERFORMED, "New"));
			assertEquals("", window.text.getText());

			answerFileDialog(dir, "a.txt");
			window.actionPerformed(new ActionEvent(window.button5, ActionEvent.ACTION_PERFORMED, "Load"));
			assertEquals("hello tutorial", window.text.getText());

			// Calls windowClosing directly; the assertion below expects it to dispose the window.
			window.windowClosing(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			assertFalse(window.isDisplayable());
		} finally {
			window.dispose();
		}
	}
}
