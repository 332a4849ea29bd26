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
 * First page of the INSERT, UPDATE and DELETE wizards: choose the one table. The subclass writes
 * the keywords and the table, and gives the page that follows.
 */
public abstract class TableChoicePanel extends TableStatementPanel {
	TitleLabel tableLabel;
	TreeView tableTree = new TreeView();

	public TableChoicePanel(ComposerFrame host, SchemaInfo target, String title) {
		super(host);
		tableLabel = new TitleLabel(title);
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
	 * The short column names of the chosen table, for the page that follows.
	 */
	ColumnNames chosenColumns() {
		return new ColumnNames(metadata.getColumnNames(tableTree.getSelectedItems()[0]), true);
	}
}
