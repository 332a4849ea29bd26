/*
 * Shows one column of a query's rows as list items, one per row, with an empty string for any
 * index outside the data.
 */
package datarep.common.database;

import javax.swing.AbstractListModel;

class QueryListModel extends AbstractListModel {

	Query query;
	int column;

	public QueryListModel(Query query, int row, int column) {
		this.query = query;
		this.column = column;
	}

	public int getSize() {
		return query.data.length;
	}

	public Object getElementAt(int index) {
		try { return query.data[index][column]; } catch (Exception e) { return ""; }
	}
}
