/*
 * Binds one component to a column of a query's string data. setText shows a cell, clearText
 * empties the component, getText reads its value back and getSelectedRow reports the chosen row.
 * Lists, choices, combo boxes and tables get the whole column or table plus a selected row. Any
 * other component receives one cell through the first string setter it offers. The String class
 * used for those reflective lookups is cached in a static field shared by all mappings.
 */
package datarep.common.database;

class Mapping {

	String name;
	java.awt.Component component;
	/**
	 * Filled on the first reflective lookup and reused after that.
	 */
	static Class stringClass;

	/**
	 * Builds an array with one cell per row, so every row must have an entry at that column index.
	 */
	static String[] getColumn(String[][] str, int column) {
		String[] column_ = new String[str.length];
		for (int i=0;i<column_.length;i++) column_[i] = str[i][column];
		return column_;
	}

	/**
	 * List-like components are emptied. Anything else gets an empty string through the first of
	 * setText, setLabel, select, setString and setTitle that exists and succeeds; nothing happens
	 * if none does.
	 */
	void clearText() {
		if (component instanceof java.awt.List) {
			((java.awt.List)component).removeAll();
		} else if (component instanceof java.awt.Choice) {
			((java.awt.Choice)component).removeAll();
		} else if (component instanceof javax.swing.JList) {
			((javax.swing.JList)component).setModel(new javax.swing.DefaultListModel());
		} else if (component instanceof javax.swing.JComboBox) {
			((javax.swing.JComboBox)component).setModel(new javax.swing.DefaultComboBoxModel());
		} else if (component instanceof javax.swing.JTable) {
			((javax.swing.JTable)component).setModel(new javax.swing.table.DefaultTableModel());
		} else {
			try {
				component.getClass().getMethod("setText",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{""});
			} catch (Exception e) {
				try {
					component.getClass().getMethod("setLabel",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{""});
				} catch (Exception e2) {
					try {
						component.getClass().getMethod("select",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{""});
					} catch (Exception e3) {
						try {
							component.getClass().getMethod("setString",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{""});
						} catch (Exception e4) {
							try {
								component.getClass().getMethod("setTitle",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{""});
							} catch (Exception e5) {
							}
						}
					}
				}
			}
		}
	}

	void setText(Query query, int row, int column) {
		if (component instanceof java.awt.List) {
			java.awt.List list = (java.awt.List)component;
			// Items are rebuilt only when the item count differs from the row count; every
			// selection is then cleared before the row is selected.
			if (list.getItemCount() != query.data.length) {
				list.removeAll();
				for (int i=0;i<query.data.length;i++)
					list.add(query.data[i][column]);
			}
			int[] selected = list.getSelectedIndexes();
			for (int i=0;i<selected.length;i++)
				list.deselect(selected[i]);
			list.select(row);
		} else if (component instanceof java.awt.Choice) {
			java.awt.Choice choice = (java.awt.Choice)component;
			if (choice.getItemCount() != query.data.length) {
				choice.removeAll();
				for (int i=0;i<query.data.length;i++)
					choice.add(query.data[i][column]);
			}
			choice.select(row);
		} else if (component instanceof javax.swing.JList) {
			javax.swing.JList list = (javax.swing.JList)component;
			// A new model is made only when the current one is not a query model over this same
			// query object, compared by identity; combo boxes and tables follow the same rule.
			if (!(list.getModel() instanceof QueryListModel) || ((QueryListModel)list.getModel()).query!=query)
				list.setModel(new QueryListModel(query,row,column));
			list.clearSelection();
			list.setSelectedIndex(row);
			list.ensureIndexIsVisible(row);
		} else if (component instanceof javax.swing.JComboBox) {
			javax.swing.JComboBox combo = (javax.swing.JComboBox)component;
			if (!(combo.getModel() instanceof QueryComboBoxModel) || ((QueryComboBoxModel)combo.getModel()).query != query)
				combo.setModel(new QueryComboBoxModel(query,row,column));
			combo.setSelectedIndex(row);
			combo.repaint();
		} else if (component instanceof javax.swing.JTable) {
			javax.swing.JTable table = (javax.swing.JTable)component;
			if (!(table.getModel() instanceof QueryTableModel) || ((QueryTableModel)table.getModel()).query!=query)
				table.setModel(new QueryTableModel(query,row,column));
			// addColumn returns true only for a newly shown column, so the columns are resized
			// only when the table grows.
			if (((QueryTableModel)table.getModel()).addColumn(column))
				table.sizeColumnsToFit(-1);
			table.setRowSelectionInterval(row,row);
		} else {
			// The setters are tried in the same order as in clearText, passing the cell at row and
			// column.
			try {
				component.getClass().getMethod("setText",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{query.data[row][column]});
			} catch (Exception e) {
				try {
					component.getClass().getMethod("setLabel",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{query.data[row][column]});
				} catch (Exception e2) {
					try {
						component.getClass().getMethod("select",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{query.data[row][column]});
					} catch (Exception e3) {
						try {
							component.getClass().getMethod("setString",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{query.data[row][column]});
						} catch (Exception e4) {
							try {
								component.getClass().getMethod("setTitle",new Class[]{stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))}).invoke(component,new Object[]{query.data[row][column]});
							} catch (Exception e5) {
							}
						}
					}
				}
			}
		}
	}

	String getText() {
		try {
			// Tries getText, getLabel, getSelectedItem, getSelectedValue, getTitle, getString and
			// getPassword in that order, and the first that exists and succeeds wins. A null
			// result becomes the text null through String.valueOf, and an empty string is returned
			// if all of them fail.
			Object obj = (Object)component.getClass().getMethod("getText",new Class[0]).invoke(component,new Object[0]);
			return String.valueOf(obj);
		} catch (Exception e) {
			try {
				Object obj = (Object)component.getClass().getMethod("getLabel",new Class[0]).invoke(component,new Object[0]);
				return String.valueOf(obj);
			} catch (Exception e2) {
				try {
					Object obj = (Object)component.getClass().getMethod("getSelectedItem",new Class[0]).invoke(component,new Object[0]);
					return String.valueOf(obj);
				} catch (Exception e3) {
					try {
						Object obj = (Object)component.getClass().getMethod("getSelectedValue",new Class[0]).invoke(component,new Object[0]);
						return String.valueOf(obj);
					} catch (Exception e4) {
						try {
							Object obj = (Object)component.getClass().getMethod("getTitle",new Class[0]).invoke(component,new Object[0]);
							return String.valueOf(obj);
						} catch (Exception e5) {
							try {
								Object obj = (Object)component.getClass().getMethod("getString",new Class[0]).invoke(component,new Object[0]);
								return String.valueOf(obj);
							} catch (Exception e6) {
								try {
									Object obj = (Object)component.getClass().getMethod("getPassword",new Class[0]).invoke(component,new Object[0]);
									return String.valueOf(obj);
								} catch (Exception e7) {
									return "";
								}
							}
						}
					}
				}
			}
		}
	}

	int getSelectedRow() {
		// Unsupported components give -1, the same value these components report when nothing is
		// selected.
		if (component instanceof java.awt.List) {
			return ((java.awt.List)component).getSelectedIndex();
		} else if (component instanceof java.awt.Choice) {
			return ((java.awt.Choice)component).getSelectedIndex();
		} else if (component instanceof javax.swing.JComboBox) {
			return ((javax.swing.JComboBox)component).getSelectedIndex();
		} else if (component instanceof javax.swing.JList) {
			return ((javax.swing.JList)component).getSelectedIndex();
		} else if (component instanceof javax.swing.JTable) {
			return ((javax.swing.JTable)component).getSelectedRow();
		} else return -1;
	}

	static Class classForName(String name) {
		// Turns the checked ClassNotFoundException into an unchecked error, so the lookup can sit
		// inline in an expression.
		try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}
}
