/*
 * Builds one SQL WHERE condition from three controls: a column choice, an operator choice and a
 * value field that also lists the column names. The column's SQL type, looked up through the
 * schema info, decides which operators are offered and how the value is quoted. Non-text types get
 * bare or DATE/TIME/TIMESTAMP literals, and text types get quoted strings or pattern
 * concatenations. Every change goes to the listener passed in, which calls buildCondition to get
 * the text.
 */
package datarep.sourcerer;

import datarep.common.BottomLayout;
import datarep.lawt.ChoiceBox;
import datarep.lawt.ComboTextField;
import datarep.lawt.LayoutPanel;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;
import java.awt.event.TextListener;

public class ConditionPanel extends LayoutPanel
					implements ItemListener {
	/**
	 * Order matters. operatorSql maps positions 0 to 11 of this list to SQL. The numeric and
	 * equality lists are prefixes of it, so a position means the same operator in each.
	 */
	static final String[] allOperators = {"equals", "does not equal", "is greater than", "is less than", "is greater than or equals", "is less than or equals", "is like", "is not like", "contains", "does not contain", "begins with", "ends with"};
	static final String[] numericOperators = {"equals", "does not equal", "is greater than", "is less than", "is greater than or equals", "is less than or equals"};
	static final String[] equalityOperators = {"equals", "does not equal"};

	ChoiceBox operatorChoice = new ChoiceBox(allOperators);
	ComboTextField valueField;
	ChoiceBox columnChoice;

	/**
	 * Working copy of the entered value. buildCondition sets it and operatorSql may rewrite it for
	 * pattern operators, so the two must run in that order.
	 */
	String value;
	ColumnNames columnInfo;
	SchemaInfo tableInfo;
	LayoutPanel fieldsPanel = new LayoutPanel(new BottomLayout(0, 15, true));

	/**
	 * The listener is also cast to TextListener for the value field, so passing one that is not a
	 * TextListener throws ClassCastException.
	 */
	public ConditionPanel(SchemaInfo db, ColumnNames data, ItemListener l) {
		
		super(new BorderLayout());
		columnInfo = data;
		initFields();
		tableInfo = db;

		fieldsPanel.add(columnChoice);
		fieldsPanel.add(operatorChoice);
		fieldsPanel.add(valueField);
		add("Center", fieldsPanel);
		
		columnChoice.addItemListener(l);
		operatorChoice.addItemListener(l);
		valueField.addItemListener(l);
		valueField.addValueListener((TextListener)l);	
	}
	/**
	 * Does nothing; changes are handled by the listener given to the constructor.
	 */
	public void itemStateChanged(java.awt.event.ItemEvent ie) {
	}

	/**
	 * For non-text columns, narrows the list to the six comparison operators and keeps the current
	 * position unless it lies past them. For example, position 8 ("contains") becomes 0
	 * ("equals"). With no column selected, the full list is restored without reselecting.
	 */
	public void updateOperators() {
	 	int i = columnChoice.getSelectedPosition();
		int j = operatorChoice.getSelectedPosition();
		
		if (i<0)
		{
			operatorChoice.setChoices(allOperators);
			return;
		}
		
		if (!isTextType(tableInfo.getColumnType(columnInfo.getColumnName(i, false))))
		{
			operatorChoice.setChoices(numericOperators);
			if (j>=numericOperators.length) j=0;
			operatorChoice.selectPosition(j);
		}
		else
		{
			operatorChoice.setChoices(allOperators);
			operatorChoice.selectPosition(j);
		}
		
	}

	public void initFields() {
		// The column choice and the value field's drop-down use the same names, so a value can
		// name another column.
		columnChoice = new ChoiceBox(columnInfo.getColumnNames(true));

		valueField = new ComboTextField(columnInfo.getColumnNames(true), 15);
		valueField.setTextEditable(true);
		valueField.setValue("");
	}

	public void reset() {
		columnChoice.selectPosition(0);
		operatorChoice.selectPosition(0);
		valueField.setValue("");
		updateOperators();
	}

	/**
	 * Maps an operator position to SQL. Positions 8 to 11 also rewrite value into a concatenation
	 * that the caller's quotes complete. For example, "contains" with abc gives LIKE '%' || 'abc'
	 * || '%', and "begins with" gives LIKE 'abc' || '%'. Unknown positions return an empty string.
	 */
	String operatorSql(int i) {
		switch (i)
		{
			case 0:	return "=";
			case 1:	return "<>";
			case 2:	return ">";
			case 3:	return "<";
			case 4:	return ">=";
			case 5:	return "<=";
			case 6:	return "LIKE";
			case 7:	return "NOT LIKE";
			case 8:	value = "%' || '"+value+"' || '%";
							return "LIKE";
			case 9:	value = "%' || '"+value+"' || '%";
							return "NOT LIKE";
			case 10: value+= "' || '%";
							return "LIKE";
			case 11: value = "%' || '"+value;
							return "LIKE";
			default: {}
		};
		return "";
	}

	boolean contains(String[] list, String item)
	{
		for (int i=0; i < list.length; i++)
			if (item.equals(list[i])) return true;

		return false;
	}

	/**
	 * Produces text such as PRICE > 10 or NAME LIKE 'x'. An empty or null value gives "IS NULL",
	 * or "IS NOT NULL" when "does not equal" is selected, whatever the column type.
	 */
	public String buildCondition() {
		StringBuffer s = new StringBuffer(36);

		s.append(columnChoice.getSelectedChoice());
		s.append(" ");
	 	
		value = valueField.getValue();
		if (value==null || value.equals(""))
		{
			value="NULL";
			if (operatorChoice.getSelectedPosition()==1) s.append("IS NOT ");
			else s.append("IS ");
			s.append(value);
			return s.toString();
		}
		int i = columnChoice.getSelectedPosition();
		short dataType = tableInfo.getColumnType(columnInfo.getColumnName(i, false));
	 	
	 	if (!isTextType(dataType))
		{
			// Positions above 5 are pattern operators. For non-text columns the condition is then
			// returned empty, and toSqlString skips it.
			if (operatorChoice.getSelectedPosition()>5) return "";
			s.append(operatorSql(operatorChoice.getSelectedPosition()));
			s.append(" ");
	    	// A value with no quote in it is wrapped, so x becomes DATE 'x'. A value already
	    	// holding a quote is used as typed.
	    	if ((dataType==java.sql.Types.DATE) && (value.indexOf("'")<0)) value = "DATE '"+value+"'";
	    	if ((dataType==java.sql.Types.TIME) && (value.indexOf("'")<0)) value = "TIME '"+value+"'";
	    	if ((dataType==java.sql.Types.TIMESTAMP) && (value.indexOf("'")<0)) value = "TIMESTAMP '"+value+"'";
	   		s.append(value);
		}
  	else
		{
			
			// A value matching a column name is treated as a column reference and left unquoted.
			// With a pattern operator it is spliced into the concatenation. For example,
			// "contains" with column B traces to LIKE '%' || '' || B || '' || '%'. "is like" with
			// B gives LIKE B.
			if (contains(columnInfo.getColumnNames(false), value) || contains(columnInfo.getColumnNames(true), value))
			{
				boolean pattern = operatorChoice.getSelectedPosition() > 7;
				if (pattern) value = "' || " + value + " || '";
				s.append(operatorSql(operatorChoice.getSelectedPosition()));
				s.append(pattern ? " '" : " ");
				s.append(value);
				if (pattern) s.append("'");
			}
			else
			{
				// Literal text has every single quote doubled, as SQL string literals require, so
				// it's becomes 'it''s'.
				value = value.replace("'", "''");
				s.append(operatorSql(operatorChoice.getSelectedPosition()));
				s.append(" '");
				s.append(value);
				s.append("'");
			}
		}

		return s.toString();
	}

	public void setEnabled(boolean b) {
		valueField.setEnabled(b);
		columnChoice.setEnabled(b);
		operatorChoice.setEnabled(b);
	}
	
	/**
	 * Only LONGVARCHAR, CHAR and VARCHAR count as text. Every other code, including unknown ones,
	 * is treated as non-text and gets the comparison operators only.
	 */
	public boolean isTextType(short dataType) {
	
		switch (dataType)
		{
			case -7: //BIT        
			case -6: //TINYINT    
			case -5: //BIGINT     
			case -4: //LONGVARBINARY
			case -3: //VARBINARY  
			case -2: //BINARY     
			case 0:  //NULL       
			case 2:  //NUMERIC    
			case 3:  //DECIMAL    
			case 4:  //INTEGER    
			case 5:  //SMALLINT   
			case 6:  //FLOAT      
			case 7:  //REAL       
			case 8:  //DOUBLE     
			case 91: //DATE       
			case 92: //TIME       
			case 93: //TIMESTAMP  
				 		return false;
			case -1: //LONGVARCHAR
			case 1:  //CHAR       
			case 12: //VARCHAR    
				 		return true;
		  case 1111: //OTHER      
			default:
				 		return false;
		}
	}
}
