/*
 * Base page for editing a list of row conditions. The list shows one condition string per entry,
 * and a condition panel created by a subclass edits them. Each item or text change rebuilds the
 * condition, then replaces the selected entry or, with none selected, appends and selects a new
 * one. applyTo copies every entry into the statement's conditions, and the page is terminal.
 */
package datarep.sourcerer;

import datarep.common.BottomLayout;
import datarep.common.LeftSideLayout;
import datarep.lawt.ActionButton;
import datarep.lawt.ItemList;
import datarep.lawt.LayoutPanel;
import datarep.simplicity.ComposerFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.TextListener;

public class RowEditorPanel extends TableStatementPanel
					implements ActionListener, TextListener {
	
	ActionButton createButton = new ActionButton("Create New");
	ActionButton deleteButton = new ActionButton("Delete");
	ColumnNames columnInfo;
	ItemList rowList = new ItemList(10, false);
	/**
	 * Left null here. A subclass must create it with this page as listener, because the handlers
	 * use it without a check.
	 */
	ConditionPanel conditionPanel;
	LayoutPanel buttonPanel = new LayoutPanel(new LeftSideLayout(0, 9, true));
	
	public RowEditorPanel(ComposerFrame host) {
		super(host);
		
		setLayout(new BorderLayout(5, 5));
		LayoutPanel lp = new LayoutPanel(new BottomLayout(1, 90, true));
		lp.add(createButton);
		lp.add(deleteButton);
		buttonPanel.add(lp);
		add("Center", rowList);
	}

	/**
	 * A column change first narrows the operators, so the rebuilt text uses one that fits the
	 * column's type.
	 */
	public void itemStateChanged(java.awt.event.ItemEvent ie) {
		if (ie.getSource()==conditionPanel.columnChoice)
		{
			conditionPanel.updateOperators();
			if (rowList.getSelectedEntry()==null)
			{
				rowList.addEntry(conditionPanel.buildCondition());
				rowList.selectEntry(rowList.getEntryCount()-1);
			}
			else
			{
				rowList.replaceEntry(conditionPanel.buildCondition(), rowList.getSelectedEntryIndex());
			}
		}
		if (ie.getSource()==conditionPanel.operatorChoice)
		{
			if (rowList.getSelectedEntry()==null)
			{
				rowList.addEntry(conditionPanel.buildCondition());
				rowList.selectEntry(rowList.getEntryCount()-1);
			}
			else
			{
				rowList.replaceEntry(conditionPanel.buildCondition(), rowList.getSelectedEntryIndex());
			}
		}
		else 
		{
			if (rowList.getSelectedEntry()==null)
			{
				rowList.addEntry(conditionPanel.buildCondition());
				rowList.selectEntry(rowList.getEntryCount()-1);
			}
			else
			{
				rowList.replaceEntry(conditionPanel.buildCondition(), rowList.getSelectedEntryIndex());
			}
		}
	}
	
	public void actionPerformed(java.awt.event.ActionEvent ae) {
		if (ae.getSource()==createButton)
		{
			// Adds an empty entry, selects it and resets the panel so the next edit fills it in.
			// toSqlString skips an entry while it is empty.
			rowList.addEntry("");
			rowList.selectEntry(rowList.getEntryCount()-1);
			conditionPanel.reset();
		}
		if (ae.getSource()==deleteButton)
		{
			// A negative index means nothing is selected, so nothing is removed.
			int i = rowList.getSelectedEntryIndex();
			if (i > rowList.getEntryCount())
			{
				rowList.deselectEntry(i);
				return;
			}
			else if (i<0) return;
			rowList.removeEntry(i);
		}
	}

	public void textValueChanged(java.awt.event.TextEvent te) {
		if (rowList.getSelectedEntry()==null)
		{
			rowList.addEntry(conditionPanel.buildCondition());
			rowList.selectEntry(rowList.getEntryCount()-1);
		}
		else
		{
			rowList.replaceEntry(conditionPanel.buildCondition(), rowList.getSelectedEntryIndex());
		}
	}

	public void applyTo(SqlStatement desc) {
		// Entries are copied in list order, empty ones included; toSqlString leaves those out of
		// the WHERE clause.
		copyItems(rowList.getEntries(), desc.conditions);
	}
	public boolean isTerminal() {return true;}

	public WizardPage nextPage() {
		return new NullPage(host);
	}
}
