package datarep.ide;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

/**
 * Starts one IDE for the tests (settings in a temporary folder, no console) and answers the
 * modal dialogs it opens.
 */
public class TestIde {
	public static SimplicityIde ide;
	public static File home;

	public static synchronized SimplicityIde get() throws Exception {
		if (ide == null) {
			home = Files.createTempDirectory("ide").toFile();
			if (System.getProperty("SettingsDirectory") == null)
				System.setProperty("SettingsDirectory", home.getPath());
			System.setProperty("NoConsole", "true");
			ide = SimplicityIde.settings.getIDE();
			if (ide == null)
				ide = new SimplicityIde(new String[0]);
			// the tests' JVM must stay free to exit
			ide.exitManager.enabled = false;
			System.setSecurityManager(null);
		}
		return ide;
	}

	/**
	 * Waits up to 10 s for a showing window of the type, then runs the action on the event thread.
	 */
	public static class Watcher extends Thread {
		public volatile boolean seen;
		Class type;
		Consumer action;

		Watcher(Class type, Consumer action) {
			this.type = type;
			this.action = action;
			setDaemon(true);
		}

		public void run() {
			try {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows())
						if (type.isInstance(w) && w.isShowing()) {
							seen = true;
							// A modal dialog disposed before its show() has entered its loop blocks
							// that show() for good: act only once it is waiting, and again if a
							// modal one is still up.
							for (int tries = 0; tries < 5 && w.isShowing(); tries++) {
								Thread.sleep(300);
								EventQueue.invokeLater(() -> action.accept(w));
								Thread.sleep(1000);
								if (!(w instanceof Dialog) || !((Dialog)w).isModal()) return;
							}
							return;
						}
					Thread.sleep(50);
				}
			} catch (InterruptedException e) {
			}
		}
	}

	public static <T extends Window> Watcher whenShown(Class<T> type, Consumer<T> action) {
		Watcher watcher = new Watcher(type, action);
		watcher.start();
		return watcher;
	}

	/** Presses the button with the label in the window. */
	public static void press(Window window, String label) {
		Button button = find(window, label);
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand()));
	}

	static Button find(Container container, String label) {
		for (Component c : container.getComponents()) {
			if (c instanceof Button && ((Button) c).getLabel().equals(label))
				return (Button) c;
			if (c instanceof Container) {
				Button b = find((Container) c, label);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	public static File write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	public static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}
}
