package datarep.sourcerer;

import datarep.common.tree.TreeNode;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * What the database wizard pages know of a database: its tables, and the name, java.sql.Types
 * code and size of each column. It is read once from a connection's metadata. Columns are kept
 * by their qualified name "TABLE.COLUMN".
 */
public class SchemaInfo {
	TreeNode tableTree;
	/** Keys are table names; values are String[] of qualified column names in order. */
	Hashtable columnNames = new Hashtable(10);
	/** Keys are qualified column names; values are int[] {type, size}. */
	Hashtable columnInfo = new Hashtable(40);

	/**
	 * Reads every table and its columns from the connection's metadata. The root of the table
	 * tree is named after the catalog (or the product when there is none), with one leaf per
	 * table.
	 */
	public SchemaInfo(Connection connection) throws SQLException {
		DatabaseMetaData md = connection.getMetaData();
		String rootName = connection.getCatalog();
		if (rootName == null || rootName.equals(""))
			rootName = md.getDatabaseProductName();
		tableTree = new TreeNode(rootName, null);

		Vector tables = new Vector(10, 5);
		ResultSet rs = md.getTables(null, null, "%", null);
		while (rs.next())
			tables.addElement(rs.getString("TABLE_NAME"));
		rs.close();

		for (int i=0; i<tables.size(); i++) {
			String table = (String)tables.elementAt(i);
			tableTree.addElement(table);
			Vector names = new Vector(10, 5);
			rs = md.getColumns(null, null, table, "%");
			while (rs.next()) {
				String name = table + "." + rs.getString("COLUMN_NAME");
				names.addElement(name);
				columnInfo.put(name, new int[] {rs.getInt("DATA_TYPE"), rs.getInt("COLUMN_SIZE")});
			}
			rs.close();
			String[] list = new String[names.size()];
			names.copyInto(list);
			columnNames.put(table, list);
		}
	}

	/**
	 * The root of the table tree; its children are the table names.
	 */
	public TreeNode getTableTree() {
		return tableTree;
	}

	/**
	 * The qualified names of the table's columns in order; empty for an unknown table.
	 */
	public String[] getColumnNames(String table) {
		String[] names = (String[])columnNames.get(table);
		return names == null ? new String[0] : names;
	}

	/**
	 * The java.sql.Types code of the qualified column; Types.OTHER when unknown.
	 */
	public short getColumnType(String qualifiedColumn) {
		int[] info = (int[])columnInfo.get(qualifiedColumn);
		return (short)(info == null ? java.sql.Types.OTHER : info[0]);
	}

	/**
	 * The display size of the qualified column; 0 when unknown.
	 */
	public int getColumnSize(String qualifiedColumn) {
		int[] info = (int[])columnInfo.get(qualifiedColumn);
		return info == null ? 0 : info[1];
	}
}
