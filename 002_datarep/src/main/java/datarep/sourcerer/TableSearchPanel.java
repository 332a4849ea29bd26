/*
 * First step of building a SELECT: the user picks tables from a schema tree. Two radio-style
 * options switch the tree between single and multiple selection. Tree changes recompute the page's
 * validity. applyTo marks the statement as a SELECT ... FROM over the chosen tables, and the next
 * page chooses columns from those same tables.
 */
package datarep.sourcerer;

import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.common.tree.TreeView;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.BorderLayout;

public class TableSearchPanel extends TableStatementPanel {
	TitleLabel tableLabel = new TitleLabel("Choose the Table(s) to do the search with");
	CheckBoxField singleTableRadio = new CheckBoxField("Single Table", selector, true);
	CheckBoxField multipleTablesRadio = new CheckBoxField("Multiple Tables (Join several tables)", selector, false);
	TreeView tableTree = new TreeView();

	/**
	 * The tree starts expanded. Its selection mode is set only when one of the two options
	 * changes.
	 */
	public TableSearchPanel(ComposerFrame host, SchemaInfo db) {
		super(host);
		metadata = db;
		tableTree.setRoot(db.getTableTree());
		
		setLayout(new BorderLayout(5, 5));
		LayoutPanel lp = new LayoutPanel(new LeftSideLayout(0, 5));
		lp.add(tableLabel);
		lp.add(new Spacer(5, 5));
		lp.add(singleTableRadio);
		lp.add(multipleTablesRadio);
		add("North", lp);
		
		add("Center", tableTree);

		singleTableRadio.addItemListener(this);
		multipleTablesRadio.addItemListener(this);
		tableTree.addItemListener(this);
		
		tableTree.setExpanded(true);

	}

	public void itemStateChanged(java.awt.event.ItemEvent ie) {
		if (ie.getSource()==singleTableRadio)
		{
			tableTree.setMultipleSelection(false);
		}
		if (ie.getSource()==multipleTablesRadio)
		{
			tableTree.setMultipleSelection(true);
		}
		if (ie.getSource()==tableTree) updateEnabled();
	}

	/**
	 * The page is valid when at least one selected item is non-null; an empty selection leaves it
	 * invalid. The inherited updateEnabled then acts on that flag.
	 */
	public void updateEnabled() {

		String[] selectedItems = tableTree.getSelectedItems();
			
		valid = false;
		
		for (int i=0; i < selectedItems.length; i++)
		{
			if (selectedItems[i]!=null) valid = true;
		}
		
		super.updateEnabled();	
	}
	public void applyTo(SqlStatement desc) {
		desc.selectStatement=true;
		desc.selectKeyword = "SELECT";
		desc.fromKeyword = "FROM";
		// The selection is read afresh here and in nextPage, so each uses the tree's state at the
		// time of its call.
		copyItems(tableTree.getSelectedItems(), desc.tables);
	}

	public WizardPage nextPage() {
		return new ColumnChooserPanel(host, metadata, tableTree.getSelectedItems());
	}
}
