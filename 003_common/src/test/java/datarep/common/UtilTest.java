/*
 * Exercises Util's static helpers: copying streams and files with a true or false result, backing
 * up a file, normalising line ends, sorting strings, finding the enclosing Window or Frame of a
 * component, and setting user.dir. Each test undoes what it changes, through the temporary
 * directory, disposing the Frame, or restoring the old user.dir value.
 */
package datarep.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilTest {

	/** fileCopy copies a stream or file and reports failure; backup keeps the old content. */
	@Test
	void fileHelpers(@TempDir File dir) throws Exception {
		File a = new File(dir, "a.txt");
		assertTrue(Util.fileCopy(new ByteArrayInputStream("one".getBytes()), a.getPath()));
		assertEquals("one", Files.readString(a.toPath()));
		assertFalse(Util.fileCopy(null, new File(dir, "b.txt").getPath()), "a missing resource");
		assertFalse(new File(dir, "b.txt").exists());
		assertFalse(Util.fileCopy(new File(dir, "none"), new File(dir, "c.txt")));

		File d = new File(dir, "d.txt");
		assertTrue(Util.fileCopy(a, d));
		assertEquals("one", Files.readString(d.toPath()));

		Util.backup(a);
		Files.writeString(a.toPath(), "two");
		// Any name that starts with a.txt but is not a.txt itself counts as a backup, and the
		// single backup call must leave exactly one such file.
		File[] backups = dir.listFiles((f, name) -> !name.equals("a.txt") && name.startsWith("a.txt"));
		assertEquals(1, backups.length);
		assertEquals("one", Files.readString(backups[0].toPath()));
		Util.backup(new File(dir, "missing.txt")); // silent

		// A CR LF pair becomes one LF rather than two, and a lone CR also becomes LF.
		assertEquals("a\nb\nc\n", Util.stripLF("a\r\nb\rc\n"));
		String[] names = {"b", "c", "a"};
		Util.bubbleSort(names);
		assertArrayEquals(new String[] {"a", "b", "c"}, names);
	}

	/** getWindow / getFrame return the window itself, the enclosing one, the owner Frame, or null. */
	@Test
	void windows() {
		Frame frame = new Frame();
		try {
			Dialog dialog = new Dialog(frame);
			Panel inDialog = new Panel();
			dialog.add(inDialog);
			assertSame(frame, Util.getWindow(frame));
			assertSame(frame, Util.getFrame(frame));
			assertSame(dialog, Util.getWindow(inDialog));
			assertSame(frame, Util.getFrame(inDialog));
			assertNull(Util.getWindow(new Panel()));
		} finally {
			frame.dispose();
		}
	}

	/** changeDirectory points user.dir (which ImageHandler reads) at the project. */
	@Test
	void properties() {
		String old = System.getProperty("user.dir");
		try {
			Util.changeDirectory("/tmp/project");
			assertEquals("/tmp/project", System.getProperty("user.dir"));
		} finally {
			// Restored in finally so the changed process-wide property does not leak into other
			// tests.
			System.setProperty("user.dir", old);
		}
	}
}
