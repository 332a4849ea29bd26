/*
 * Serves as the base page for choosing the columns an insert or update touches and for generating
 * sample values for them. applyTo puts the column names into the statement's selectColumns, taking
 * either all of them or the ticked tree items. toSqlLiterals turns the same qualified names into
 * one SQL literal each for the statement's values, using the type and size found in the inherited
 * metadata. Subclasses set metadata and columnNames and fill the tree before applyTo runs.
 */
package datarep.sourcerer;

import datarep.common.tree.TreeView;
import datarep.lawt.CheckBoxField;
import datarep.simplicity.ComposerFrame;

import java.awt.event.ItemEvent;
import java.sql.Types;

public class ColumnSelectionPanel
	extends TableStatementPanel
{
	CheckBoxField selectAllButton =
		new CheckBoxField("Select all",selector,true);
	CheckBoxField chooseColumnsButton =
		new CheckBoxField("Choose columns",selector,false);
	TreeView columnTree = new TreeView();
	ColumnNames columnNames = new ColumnNames();

	public ColumnSelectionPanel(ComposerFrame h)
	{
		super(h);
		columnTree.setMultipleSelection(true);
		columnTree.setEnabled(false);
		selectAllButton.addItemListener(this);
		chooseColumnsButton.addItemListener(this);
	}

	// Override: Inserts must be last page.
	public WizardPage nextPage()
	{
		return new NullPage(host);
	}

	// Override: Inserts are terminal.
	public boolean isTerminal()
	{
		return true;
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
		{
			// Display names go into selectColumns, but the literals are built from the qualified
			// names because type and size are looked up by those.
			copyItems(columnNames.getNames(true),statement.selectColumns);
			copyItems(toSqlLiterals(columnNames.getNames(false)),statement.values);
		}
		else
		{
			String[] qualifiedNames = columnTree.getSelectedItems();
			// Tree items are qualified names; appendAllNames shortens them only when the shared
			// ColumnNames has short names switched on.
			columnNames.appendAllNames(qualifiedNames,statement.selectColumns);
			copyItems(toSqlLiterals(qualifiedNames),statement.values);
		}
	}

	/**
	 * Builds January 1 of the given year, so 1050 gives "1050-1-1" and 1100 gives "1100-1-1".
	 */
	String toDateLiteral(int nthYear)
	{
		// Years from 9999 on are capped at the last day of 9999.
		if(nthYear<9999)
			return
				(new StringBuffer(new Integer(nthYear).toString()))
					.append("-1-1").toString();
		else
			return "9999-12-31";
	}

	/**
	 * Spreads successive counters over different time shapes: 5 gives "05:05:00", 12 gives
	 * "12:12:00", 30 gives "23:30:00" and 70 gives "23:59:00.70". Any value of 99 or more gives
	 * the fixed value below.
	 */
	String toTimeLiteral(int nthHour)
	{
		Integer hour = new Integer(nthHour);
		if(nthHour<23)
		{
			if(nthHour<10)
				return (new StringBuffer("0"))
					.append(hour.toString()).append(":0")
					.append(hour.toString()).append(":00").toString();
			else
				return (new StringBuffer(hour.toString())).append(":")
					.append(hour.toString()).append(":00").toString();
		}
		else if(nthHour<59)
		{
			return (new StringBuffer("23:")).append(hour.toString())
				.append(":00").toString();
		}
		else if(nthHour<99)
		{
			return (new StringBuffer("23:59:00.")).append(hour.toString())
				.toString();
		}
		else
		{
			return "01:23:45.67";
		}
	}

	String[] toSqlLiterals(String[] columnNames)
	{
		String[] literals = new String[columnNames.length];
		// The counters persist across the loop, so each numeric, date, time or timestamp column
		// gets a different value. Integer and decimal columns share nextInteger, and timestamp
		// columns advance both the date counter and the time counter.
		int nextInteger = 11;
		int nextDateYear = 1050;
		int nextTimeHour = 0;
		for(int i = 0;i<columnNames.length;i++)
		{
			String value = "";
			short columnType = metadata.getColumnType(columnNames[i]);
			switch(columnType)
			{
			case Types.CHAR:
			case Types.LONGVARCHAR:
			case Types.VARCHAR:
				{
					// Strip off table names from dotted fields.
					int offset =
						columnNames[i].lastIndexOf(".") + 1;
					if(offset < 0)
					{
						offset = 0;
					}
					int j = 0;
					// Copies the text after the last dot, stopping at the column size: "emp.name"
					// with size 3 yields "nam", which is later quoted as "'nam'".
					while((j<metadata.getColumnSize(columnNames[i])) &&
						(j+offset < columnNames[i].length()))
					{
						value = (new StringBuffer(value))
							.append(columnNames[i].charAt(j+offset))
							.toString();
						j++;
					}
				}
				break;
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
			case Types.OTHER:
				// Truncate to the column size when one is given.
				if(metadata.getColumnSize(columnNames[i])>0)
				{
					// Strip off table names from dotted fields.
					int offset =
						columnNames[i].lastIndexOf(".") + 1;
					if(offset < 0)
					{
						offset = 0;
					}
					int j = 0;
					while((j<metadata.getColumnSize(columnNames[i])) &&
						(j+offset < columnNames[i].length()))
					{
						value = (new StringBuffer(value))
							.append(columnNames[i].charAt(j+offset))
							.toString();
						j++;
					}
				}
				else
				{
					// Without a positive size, the full qualified name is used, dots included.
					value =
						columnNames[i];
				}
				break;
			case Types.DECIMAL:
			case Types.DOUBLE:
			case Types.FLOAT:
			case Types.NUMERIC:
				Integer integer = new Integer(nextInteger);
				// With nextInteger at 11 this gives "11.1", and later columns get "22.2", "33.3"
				// and so on.
				value = (new StringBuffer(integer.toString()))
					.append(".")
					.append(integer.toString().substring(1))
					.toString();
				nextInteger += 11;
				break;
			case Types.BIT:
				value = "1";
				break;
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
			case Types.BIGINT:
			case Types.REAL:
				// Shares its counter with the decimal case, so a decimal column followed by an
				// integer column gives "11.1" and then "22".
				value = (new Integer(nextInteger)).toString();
				nextInteger += 11;
				break;
			case Types.DATE:
				value = (new StringBuffer("DATE '"))
					.append(toDateLiteral(nextDateYear))
					.append("'")
					.toString();
				nextDateYear += 50;
				break;
			case Types.TIME:
				value = (new StringBuffer("TIME '"))
					.append(toTimeLiteral(nextTimeHour))
					.append("'")
					.toString();
				nextTimeHour++;
				break;
			case Types.TIMESTAMP:
				value = (new StringBuffer("TIMESTAMP '"))
				.append(toDateLiteral(nextDateYear)).append(" ")
				.append(toTimeLiteral(nextTimeHour))
				.append("'")
				.toString();
				nextDateYear += 50;
				nextTimeHour++;
				break;
			case Types.NULL:
				value = "NULL";
				break;
			}
			// Only the character types are wrapped in single quotes here; date, time and timestamp
			// values already carry their own quotes from the cases above.
			if(needsQuotes(columnType) == true)
				value = (new StringBuffer("'")).append(value).append("'").toString();
			// Types that have no case leave the value empty, and it becomes the unquoted word
			// null. An empty character value has already become "''", so it is kept.
			if(value.equals(""))
				value = "null";
			literals[i] = value;
		}
		return literals;
	}

	public boolean needsQuotes(short columnType)
	{
		switch(columnType)
		{
		case Types.CHAR:
		case Types.LONGVARCHAR:
		case Types.VARCHAR:
			return true;
		case Types.BINARY:
		case Types.BIT:
		case Types.DECIMAL:
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.INTEGER:
		case Types.NUMERIC:
		case Types.REAL:
		case Types.SMALLINT:
		case Types.TINYINT:
		case Types.BIGINT:
		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.OTHER:
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
		case Types.NULL:
			return false;
		default:
			return false;
		}
	}
}
