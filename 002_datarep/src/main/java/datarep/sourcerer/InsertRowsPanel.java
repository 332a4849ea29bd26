package datarep.sourcerer;

import datarep.simplicity.ComposerFrame;

/**
 * First page of the INSERT wizard: choose the one table. It writes the keywords and the table;
 * the column page that follows writes the rest.
 */
public class InsertRowsPanel extends TableChoicePanel {
	public InsertRowsPanel(ComposerFrame host, SchemaInfo target) {
		super(host, target, "Choose the Table to add rows to");
	}

	/**
	 * Marks the statement as SQL, so toJavaCode returns toSqlString.
	 */
	public void applyTo(SqlStatement desc) {
		desc.selectStatement = true;
		desc.selectKeyword = "INSERT";
		desc.fromKeyword = "INTO";
		copyItems(tableTree.getSelectedItems(), desc.tables);
	}

	/**
	 * The next page works on the columns of the chosen table, by their short names.
	 */
	public WizardPage nextPage() {
		return new InsertColumnsPanel(host, metadata, chosenColumns());
	}
}
