package Tutorial4;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class FinishedQueryTableTest {

	/**
	 * A SELECT on the shipped sample fills the table with its rows and column names; a bad
	 * query prints "Bad SQL query" and leaves no rows. The data folder is set as a user would
	 * (system property SimpleText.dataDirectory).
	 */
	@Test
	void queryAndBadQuery() {
		System.setProperty("SimpleText.dataDirectory", new File("data").getAbsolutePath());
		FinishedQueryTable window = new FinishedQueryTable();
		PrintStream out = System.out;
		try {
			window.query.setText("SELECT * FROM customers");
			window.query.postActionEvent();
			assertEquals(4, window.table.getRowCount());
			assertEquals("NAME", window.table.getColumnName(1));
			assertEquals("Bob", window.table.getValueAt(1, 1));

			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			System.setOut(new PrintStream(printed, true));
			window.query.setText("SELECT * FROM nosuchtable");
			window.query.postActionEvent();
			assertTrue(printed.toString().startsWith("Bad SQL query: "), printed.toString());
			assertEquals(0, window.table.getRowCount());
		} finally {
			System.setOut(out);
			window.dispose();
		}
	}
}
