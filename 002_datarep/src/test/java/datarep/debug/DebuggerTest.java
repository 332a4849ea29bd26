package datarep.debug;

import static datarep.ide.TestIde.*;
import static org.junit.jupiter.api.Assertions.*;

import datarep.ide.Console;
import datarep.ide.SimplicityIde;

import java.awt.Window;

import org.junit.jupiter.api.Test;

class DebuggerTest {

	/** J97: Debug on a class opens the debugger windows with a Run class dialog filled with it; a bad JDB command is refused. */
	@Test
	void debugOpensRunClassDialog() throws Exception {
		get();
		String[] name = new String[1];
		Watcher dialog = whenShown(RunClassDialog.class, d -> {
			name[0] = d.className.getValue();
			d.dispose();
		});
		new Debugger("Hello");
		dialog.join(10000);
		assertEquals("Hello", name[0]);
		for (Window w : Window.getWindows())
			if (w instanceof Console || w instanceof CommandWindow)
				w.dispose();

		SimplicityIde.programSettings.jdbCommand = "/no/such/jdb";
		try {
			assertThrows(IllegalStateException.class, () -> new Debugger("Hello"));
		} finally {
			SimplicityIde.programSettings.jdbCommand = "";
		}
	}
}
