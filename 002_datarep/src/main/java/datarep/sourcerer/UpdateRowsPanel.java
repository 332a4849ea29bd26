package datarep.sourcerer;

import datarep.simplicity.ComposerFrame;

/**
 * First page of the UPDATE wizard: choose the one table. It writes the keywords and the table;
 * the column page that follows writes the rest.
 */
public class UpdateRowsPanel extends TableChoicePanel {
	public UpdateRowsPanel(ComposerFrame host, SchemaInfo target) {
		super(host, target, "Choose the Table to modify rows in");
	}

	/**
	 * Marks the statement as SQL, so toJavaCode returns toSqlString.
	 */
	public void applyTo(SqlStatement desc) {
		desc.selectStatement = true;
		desc.selectKeyword = "UPDATE";
		desc.useSet = true;
		copyItems(tableTree.getSelectedItems(), desc.tables);
	}

	/**
	 * The next page works on the columns of the chosen table, by their short names.
	 */
	public WizardPage nextPage() {
		return new ModifyColumnsPanel(host, metadata, chosenColumns());
	}
}
