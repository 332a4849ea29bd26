/*
 * Checks the menu bar built from the menu config: counts and actions of the shipped menu, enabling
 * by state, an empty label, the test frame reading the working folder, and a command action's
 * echoed output.
 */
package datarep.ide.config;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfiguredMenuBarTest {

	/** The shipped menu has 7 menus and 45 items, each with its action; always-enabled items stay on. None creates servlets. */
	@Test
	void shippedMenuParses() {
		// The file sits in a folder that does not exist, so the counts asserted below are those of
		// the shipped menu.
		ConfiguredMenuBar bar = new ConfiguredMenuBar(new File("no-such-folder", "IDEmenu.config"));
		assertEquals(7, bar.getMenuCount());
		assertEquals(45, bar.menuitems.size());
		for (int i = 0; i < bar.menuitems.size(); i++) {
			ActionMenuItem item = (ActionMenuItem) bar.menuitems.elementAt(i);
			assertEquals(1, item.actions.size(), item.getLabel());
			// Each item's one action must be a subclass, never the plain Action base class.
			assertNotSame(Action.class, item.actions.elementAt(0).getClass(), item.getLabel());
			assertFalse(item.actions.elementAt(0) instanceof CreateServletAction
					|| item.actions.elementAt(0) instanceof CreateHttpServletAction, item.getLabel());
		}
		ActionMenuItem newProject = (ActionMenuItem) bar.getMenu(0).getItem(0);
		assertEquals("New Project...", newProject.getLabel());
		assertTrue(newProject.actions.elementAt(0) instanceof NewProjectAction);
		MenuItem save = bar.getMenu(0).getItem(2);
		assertEquals("Save Project", save.getLabel());

		// With false, only always-enabled items such as New Project stay on; Save Project stays
		// off until true is passed.
		bar.enableMenuItems(false);
		assertTrue(newProject.isEnabled());
		assertFalse(save.isEnabled());
		bar.enableMenuItems(true);
		assertTrue(save.isEnabled());
	}

	/** An empty label ends at its own closing quote. */
	@Test
	void emptyLabel() {
		MenuBar bar = new MenuBar();
		// The parser must stop at the second quote of label="", or neither the empty menu label
		// nor the item A would come out as asserted.
		new MenuParser("<menubar>\n<menu label=\"\">\n<menuitem label=\"A\">\n</menubar>", bar).buildMenu();
		assertEquals("", bar.getMenu(0).getLabel());
		assertEquals("A", bar.getMenu(0).getItem(0).getLabel());
	}

	/** The test frame shows the menus of ./IDEMenu.config. */
	@Test
	void testFrameReadsWorkingFolder() throws Exception {
		File config = new File(System.getProperty("user.dir"), "IDEMenu.config");
		// The finally block deletes this file, so the test refuses to run over one already in the
		// working folder.
		assertFalse(config.exists());
		try (InputStream in = ConfiguredMenuBar.class.getResourceAsStream("IDEmenu.config")) {
			Files.copy(in, config.toPath());
			ConfiguredMenuBar.main(new String[0]);
		} finally {
			config.delete();
		}
		// Stays -1 if no frame has the title, which fails the last assertion; a matching frame is
		// disposed so it does not outlive the test.
		int menus = -1;
		for (Frame f : Frame.getFrames())
			if (f.getTitle().equals("Test ConfiguredMenuBar")) {
				menus = f.getMenuBar().getMenuCount();
				f.dispose();
			}
		assertEquals(7, menus);
	}

	/** A command action echoes the command, then its output. */
	@Test
	void commandEchoesItsOutput() {
		// System.out goes to an auto-flushing buffer and is restored in finally, so later tests
		// print to the console again.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			new Command("echo\thi").run();
		} finally {
			System.setOut(out);
		}
		String nl = System.lineSeparator();
		// The command is echoed with its tab, then its output line, each ended by the platform
		// line separator.
		assertEquals("echo\thi" + nl + "hi" + nl, buffer.toString());
	}
}
