/*
 * Builds a wizard page that lists the columns of one or more tables and records which of them a
 * query returns. The constructor merges the column names of every table into one ColumnNames, and
 * the two checkboxes switch the column tree off or on. applyTo writes either "*" or the tree's
 * selected items into the statement's selectColumns, and nextPage passes the same ColumnNames on
 * to SearchRowsPanel.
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
import java.awt.Container;
import java.awt.event.ItemEvent;

public class ColumnChooserPanel
	extends TableStatementPanel
{
	TitleLabel header = new TitleLabel("Choose the Column(s) to display");
	CheckBoxField selectAllButton =
		new CheckBoxField("Select all",selector,true);
	CheckBoxField chooseColumnsButton =
		new CheckBoxField("Choose columns",selector,false);
	ColumnNames columnNames = new ColumnNames();
	TreeView columnTree = new TreeView();
	String[] columns;

	public ColumnChooserPanel(ComposerFrame h,SchemaInfo metadata,String[] tableNames)
	{
		super(h);
		this.metadata = metadata;
		columns = tableNames;
		columnTree.setMultipleSelection(true);
		// The tree starts disabled to match the default Select all choice; itemStateChanged
		// enables it only when Choose columns is picked.
		columnTree.setEnabled(false);
		String[] names = null;
		// Concatenates the column names of each table in order. Short names are switched on for
		// the first table and off again once a second one is appended, so only a single table is
		// shown unqualified. At least one table name is expected, because names stays null
		// otherwise.
		for(int i = 0;i<tableNames.length;i++)
		{
			String[] tempNames = metadata.getColumnNames(tableNames[i]);
			if(i>0)
			{
				String[] tempCopy = names;
				names = new String[names.length+tempNames.length];
				System.arraycopy(tempCopy,0,names,0,tempCopy.length);
				System.arraycopy(tempNames,0,names,tempCopy.length,tempNames.length);
				columnNames.setUseShortNames(false);
			}
			else
			{
				names = tempNames;
				columnNames.setUseShortNames(true);
			}
		}
		columnNames.setNames(names);
		columnTree.setItems(columnNames.getNames(true));
		setLayout(new BorderLayout(5,5));
		Container headerPanel = new LayoutPanel(new LeftSideLayout(0,5));
		headerPanel.add(header);
		headerPanel.add(new Spacer(5,5));
		headerPanel.add(selectAllButton);
		headerPanel.add(chooseColumnsButton);
		add("North",headerPanel);
		add("Center",columnTree);
		selectAllButton.addItemListener(this);
		chooseColumnsButton.addItemListener(this);
	}

	public void itemStateChanged(ItemEvent e)
	{
		if(e.getSource() == selectAllButton)
			columnTree.setEnabled(false);
		if(e.getSource() == chooseColumnsButton)
			columnTree.setEnabled(true);
	}

	public void applyTo(SqlStatement statement)
	{
		if(selectAllButton.isChecked() == true)
			statement.selectColumns.addElement("*");
		else
			copyItems(columnTree.getSelectedItems(),statement.selectColumns);
	}

	public WizardPage nextPage()
	{
		return new SearchRowsPanel(host,metadata,columnNames);
	}
}
