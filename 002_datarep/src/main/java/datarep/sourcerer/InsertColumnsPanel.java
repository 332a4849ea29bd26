/*
 * Presents the insert form of the column selection page: it fills the tree with the qualified
 * column names handed over and arranges the header, the two checkboxes and the tree.
 */
package datarep.sourcerer;

import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.BorderLayout;
import java.awt.Container;

public class InsertColumnsPanel
	extends ColumnSelectionPanel
{
	TitleLabel header = new TitleLabel("Choose the Column(s) to insert data to");

	public InsertColumnsPanel(ComposerFrame h,
		SchemaInfo metadata,ColumnNames columnNames)
	{
		super(h);
		this.metadata = metadata;
		this.columnNames = columnNames;
		// The tree lists qualified names, which toSqlLiterals needs for its type and size lookups.
		columnTree.setItems(columnNames.getNames(false));
		setLayout(new BorderLayout(5,5));
		Container headerPanel = new LayoutPanel(new LeftSideLayout(0,5));
		headerPanel.add(header);
		headerPanel.add(new Spacer(5,5));
		headerPanel.add(selectAllButton);
		headerPanel.add(chooseColumnsButton);
		add("North",headerPanel);
		add("Center",columnTree);
	}
}
