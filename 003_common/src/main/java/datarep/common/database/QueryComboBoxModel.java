/*
 * Shows one column of a query's rows as combo box items and keeps the chosen item separately. An
 * index outside the data yields an empty string as the item and leaves the selection unchanged.
 */
package datarep.common.database;

class QueryComboBoxModel extends javax.swing.AbstractListModel implements javax.swing.ComboBoxModel {

	Query query;
	int column;
	Object selection;

	public QueryComboBoxModel(Query query, int row, int column) {
		this.query = query;
		this.column = column;
		selection = query.data[row][column];
	}

	public void setSelectedIndex(int row) {
		try { selection = query.data[row][column]; } catch (Exception e) { }
	}

	public int getSize() {
		return query.data.length;
	}

	public Object getElementAt(int index) {
		try { return query.data[index][column]; } catch (Exception e) { return ""; }
	}

	public void setSelectedItem(Object item) {
		selection = item;
	}

	public Object getSelectedItem() {
		return selection;
	}
}
