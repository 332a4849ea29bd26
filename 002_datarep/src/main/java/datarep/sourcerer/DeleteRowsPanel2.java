package datarep.sourcerer;

import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.common.tree.TreeView;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;

/**
 * First page of the DELETE wizard: choose the one table. It writes the keywords and the table;
 * the condition page that follows writes the rest.
 */
public class DeleteRowsPanel2 extends TableStatementPanel {
	TitleLabel tableLabel = new TitleLabel("Choose the Table to delete rows from");
	TreeView tableTree = new TreeView();

	public DeleteRowsPanel2(ComposerFrame host, SchemaInfo target) {
		super(host);
		metadata = target;
		tableTree.setRoot(target.getTableTree());
		tableTree.setMultipleSelection(false);

		setLayout(new BorderLayout(5, 5));
		LayoutPanel lp = new LayoutPanel(new LeftSideLayout(0, 5));
		lp.add(tableLabel);
		lp.add(new Spacer(5, 5));
		add("North", lp);
		add("Center", tableTree);

		tableTree.addItemListener(this);
		tableTree.setExpanded(true);
		// Next stays off until a table is picked.
		valid = false;
	}

	public void itemStateChanged(ItemEvent ie) {
		if (ie.getSource()==tableTree) updateEnabled();
	}

	/**
	 * The page is valid once a table is selected.
	 */
	public void updateEnabled() {
		valid = tableTree.getSelectedItems().length > 0;
		super.updateEnabled();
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
		String table = tableTree.getSelectedItems()[0];
		return new DeleteRowsPanel(host, metadata, new ColumnNames(metadata.getColumnNames(table), true));
	}
}
