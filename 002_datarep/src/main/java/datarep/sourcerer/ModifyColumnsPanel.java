/*
 * Presents the update form of the column selection page. Unlike its base class it is not terminal,
 * and it passes the metadata and the shared ColumnNames on to ModifyRowsPanel.
 */
package datarep.sourcerer;

import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.BorderLayout;
import java.awt.Container;

public class ModifyColumnsPanel
	extends ColumnSelectionPanel
{
	TitleLabel header = new TitleLabel("Choose the Column(s) to modify");

	public ModifyColumnsPanel(ComposerFrame h,
		SchemaInfo metadata,ColumnNames columnNames)
	{
		super(h);
		this.metadata = metadata;
		this.columnNames = columnNames;
		// Qualified names are listed so that the type and size lookups in toSqlLiterals find the
		// columns.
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

	public WizardPage nextPage()
	{
		return new ModifyRowsPanel(host,metadata,columnNames);
	}

	public boolean isTerminal()
	{
		return false;
	}
}
