/*
 * Tests that Mapping.setText(query, row, column) fills a JList, JComboBox or JTable from a Query's
 * columnNames and data and selects the given row. It also tests that QueryTableModel accepts each
 * valid column only once and is kept while the table shows the same Query object.
 */
package datarep.common.database;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class QueryModelsTest {

	static Query query() {
		Query q = new Query();
		q.columnNames = new String[] {"ID", "NAME"};
		q.data = new String[][] {{"1", "Alice"}, {"2", "Bob"}, {"3", "Carol"}};
		return q;
	}

	static Mapping mapping(java.awt.Component c) {
		Mapping m = new Mapping();
		m.component = c;
		return m;
	}

	/** A Query fills a JList, a JComboBox and a JTable through Mapping, selecting the row. */
	@Test
	void queryFillsListComboAndTable() {
		Query q = query();
		JList list = new JList();
		mapping(list).setText(q, 1, 1);
		assertEquals(3, list.getModel().getSize());
		assertEquals("Carol", list.getModel().getElementAt(2));
		assertEquals(1, list.getSelectedIndex());
		// Index 7 is past the three rows, yet the model returns an empty string instead of
		// throwing.
		assertEquals("", list.getModel().getElementAt(7));

		JComboBox combo = new JComboBox();
		mapping(combo).setText(q, 2, 1);
		assertEquals("Carol", combo.getSelectedItem());
		assertEquals(3, combo.getItemCount());

		JTable table = new JTable();
		Mapping m = mapping(table);
		// Two calls on the same Query add columns in call order, NAME then ID, so table column 0
		// is NAME and column 1 holds the IDs.
		m.setText(q, 0, 1);
		m.setText(q, 0, 0);
		assertEquals(2, table.getColumnCount());
		assertEquals("NAME", table.getColumnName(0));
		assertEquals("2", table.getValueAt(1, 1));
		assertEquals(0, table.getSelectedRow());
	}

	/** The table model refuses out-of-range and duplicate columns; the same Query keeps its model. */
	@Test
	void tableModelColumns() {
		Query q = query();
		// After one accepted addColumn the count is 1. Column 1 repeated is refused, and 2 and -1
		// fall outside the two column names.
		QueryTableModel model = new QueryTableModel(q, 0, 0);
		assertTrue(model.addColumn(1));
		assertFalse(model.addColumn(1));
		assertFalse(model.addColumn(2));
		assertFalse(model.addColumn(-1));
		assertEquals(1, model.getColumnCount());

		JTable table = new JTable(model);
		Mapping m = mapping(table);
		m.setText(q, 0, 0);
		assertSame(model, table.getModel(), "the same Query keeps its model");
		assertEquals(2, table.getColumnCount());
		// A different Query object, even with equal contents, gets a fresh model holding only the
		// column asked for.
		m.setText(query(), 1, 1);
		assertNotSame(model, table.getModel(), "another Query gets a new model");
		assertEquals(1, table.getColumnCount());
	}
}
