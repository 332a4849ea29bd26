package datarep.common.database;

/**
 * The result of a query, as the models and mappings of this package read it.<p>
 */
public class Query {

	/** Column names, one per column of data. */
	public String[] columnNames = new String[0];
	/** The cells as text, indexed [row][column]. */
	public String[][] data = new String[0][];
}
