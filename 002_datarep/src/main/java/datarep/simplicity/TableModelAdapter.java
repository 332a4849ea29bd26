/*
 * Forwards each AbstractTableModel query and update to the owning TableModelEditor, so a JTable
 * bound to this model runs the editor's scriplets. Change notification comes from the owner
 * calling fireTableStructureChanged on this adapter.
 */
package datarep.simplicity;

import javax.swing.table.AbstractTableModel;

// Convert the calls on the AbstractTableModel interface to calls on the owning editor

class TableModelAdapter extends AbstractTableModel {
    TableModelEditor owner;

    /**
     * The owner is fixed at construction and supplies every answer.
     */
    TableModelAdapter(TableModelEditor ownerParam) { owner = ownerParam; }

    public int getRowCount() { return owner.evalRowCount(); }

    public int getColumnCount() { return owner.evalColumnCount(); }

    public String getColumnName(int columnIndex) { return owner.evalColumnName(columnIndex); }

    public Class getColumnClass(int columnIndex) { return owner.evalColumnClass(columnIndex); }

    public boolean isCellEditable(int rowIndex, int columnIndex) { return owner.evalCellEditable(rowIndex, columnIndex); }

    public Object getValueAt(int rowIndex, int columnIndex) { return owner.evalValueAt(rowIndex, columnIndex); }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) { owner.evalSetValueAt(aValue, rowIndex, columnIndex); }
}
