/*
 * Shows a query's rows as a table whose visible columns are a growing list of query column
 * indexes; any lookup outside the data yields an empty string.
 */
package datarep.common.database;

import javax.swing.table.AbstractTableModel;

class QueryTableModel extends AbstractTableModel {

	Query query;
	int[] columns = new int[0];

	public QueryTableModel(Query query, int row, int column) {
		this.query = query;
	}

	/**
	 * Rejects out-of-range indexes and duplicates by returning false. Otherwise it appends the
	 * index and fires a structure change, so adding 2 and then 0 shows the columns in the order 2,
	 * 0.
	 */
	public boolean addColumn(int column) {
		if (column < 0 || column >= query.columnNames.length) return false;
		for (int i=0;i<columns.length;i++) {
			if (columns[i] == column) return false;
		}
		int[] columns2 = new int[columns.length+1];
		System.arraycopy(columns,0,columns2,0,columns.length);
		columns2[columns.length] = column;
		columns = columns2;
		fireTableStructureChanged();
		return true;
	}

	public int getRowCount() {
		return query.data.length;
	}

	public int getColumnCount() {
		return columns.length;
	}

	public String getColumnName(int columnIndex) {
		try { return query.columnNames[columns[columnIndex]]; } catch (Exception e) { return ""; }
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		try { return query.data[rowIndex][columns[columnIndex]]; } catch (Exception e) { return ""; }
	}
}
