/*
 * Edits a table cell that holds a LaGridBagFill. Each mouse click that reaches shouldSelectCell
 * moves the fill to the next of four GridBag fill modes and reports editing stopped, so the table
 * stores the value from getCellEditorValue. State and painting come from FillCellRenderer;
 * getTableCellEditorComponent loads the current fill and marks the component focused.
 */
package datarep.simplicity;

import java.awt.GridBagConstraints;

class FillCellEditor extends FillCellRenderer implements javax.swing.table.TableCellEditor {
    protected java.util.Vector listeners = new java.util.Vector(4,2);
    public FillCellEditor() {
        super();
    }
    public java.awt.Component getTableCellEditorComponent(javax.swing.JTable tableA, Object value, boolean selectedA, int row, int column) {
        if (value instanceof LaGridBagFill) {
            super.fill = ((LaGridBagFill) value).getFill();
        }
        super.table = tableA;
        super.selected = selectedA;
        // Forcing focused makes the inherited paint draw an outline instead of clearing the cell.
        super.focused = true;
        return this;
    }
    public void cancelCellEditing() {
        // Listeners are notified from last to first with a fresh ChangeEvent each, so a listener
        // may remove itself during the call.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ((javax.swing.event.CellEditorListener) listeners.elementAt(i)).editingCanceled(new javax.swing.event.ChangeEvent(this));
        }
    }
    public Object getCellEditorValue() {
        return new LaGridBagFill(super.fill);
    }
    public boolean isCellEditable(java.util.EventObject value) {
        return true;
    }
    /**
     * Only mouse events rotate the fill; other events start editing without changing it.
     */
    public boolean shouldSelectCell(java.util.EventObject e) {
        if (e instanceof java.awt.event.MouseEvent) {
            rotateFill();
        }
        return true;
    }
    public boolean stopCellEditing() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ((javax.swing.event.CellEditorListener) listeners.elementAt(i)).editingStopped(new javax.swing.event.ChangeEvent(this));
        }
        return true;
    }
    public void addCellEditorListener(javax.swing.event.CellEditorListener l) {
        // Null and duplicate listeners are ignored, so each listener hears each notification once.
        if (l != null && !listeners.contains(l)) {
            listeners.addElement(l);
        }
    }
    public void removeCellEditorListener(javax.swing.event.CellEditorListener l) {
        listeners.removeElement(l);
    }
    /**
     * Cycles NONE → HORIZONTAL → VERTICAL → BOTH → NONE. A fill outside these four is left
     * unchanged, and listeners are told editing stopped either way.
     */
    public void rotateFill() {
        getSize();
        switch (super.fill) {
            case GridBagConstraints.NONE:       super.fill = GridBagConstraints.HORIZONTAL;
                                                break;
            case GridBagConstraints.HORIZONTAL: super.fill = GridBagConstraints.VERTICAL;
                                                break;
            case GridBagConstraints.BOTH:       super.fill = GridBagConstraints.NONE;
                                                break;
            case GridBagConstraints.VERTICAL:   super.fill = GridBagConstraints.BOTH;
        }
        // Update registered listeners
        for (int i = 0; i < listeners.size(); i++) {
            ((javax.swing.event.CellEditorListener) listeners.elementAt(i)).editingStopped(new javax.swing.event.ChangeEvent(this));
        }
    }
}
