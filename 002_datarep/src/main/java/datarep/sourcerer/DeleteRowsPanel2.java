package datarep.sourcerer;

import datarep.simplicity.ComposerFrame;

/**
 * First page of the DELETE wizard: choose the one table. It writes the keywords and the table;
 * the condition page that follows writes the rest.
 */
public class DeleteRowsPanel2 extends TableChoicePanel {
	public DeleteRowsPanel2(ComposerFrame host, SchemaInfo target) {
		super(host, target, "Choose the Table to delete rows from");
	}

	/**
	 * Marks the statement as SQL, so toJavaCode returns toSqlString.
	 */
	public void applyTo(SqlStatement desc) {
		desc.selectStatement = true;
		desc.selectKeyword = "DELETE";
		desc.fromKeyword = "FROM";
		copyItems(tableTree.getSelectedItems(), desc.tables);
	}

	/**
	 * The next page works on the columns of the chosen table, by their short names.
	 */
	public WizardPage nextPage() {
		return new DeleteRowsPanel(host, metadata, chosenColumns());
	}
}
