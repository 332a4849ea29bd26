/*
 * Edits a table cell that holds a LaGridBagAnchor: the user clicks one of nine squares in the 3×3
 * grid that the inherited paint draws. getTableCellEditorComponent loads the anchor and records
 * the cell's rectangle. shouldSelectCell then turns a mouse click into cell-relative coordinates
 * and passes them to updateAnchor, which picks the new anchor and tells listeners editing stopped,
 * so the table reads getCellEditorValue. The anchor, table and selection flags are fields shared
 * with AnchorCellRenderer.
 */
package datarep.simplicity;

import java.awt.GridBagConstraints;

class AnchorCellEditor extends AnchorCellRenderer implements javax.swing.table.TableCellEditor {
    protected java.util.Vector listeners = new java.util.Vector(4,2);
    /**
     * Bounds of the cell being edited, in table coordinates. getTableCellEditorComponent sets it
     * and shouldSelectCell needs it, so it stays null until the first editor request.
     */
    java.awt.Rectangle cellRect;
    public AnchorCellEditor() {
        super();
    }
    public java.awt.Component getTableCellEditorComponent(javax.swing.JTable tableA, Object value, boolean selectedA, int row, int column) {
        if (value instanceof LaGridBagAnchor) {
            super.anchor = ((LaGridBagAnchor) value).getAnchor();
        }
        super.table = tableA;
        super.selected = selectedA;
        // Forcing focused makes the inherited paint outline the cell rather than fill it with the
        // background colour.
        super.focused = true;

        cellRect = table.getCellRect(row, column, false);

        return this;
    }
    public void cancelCellEditing() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ((javax.swing.event.CellEditorListener) listeners.elementAt(i)).editingCanceled(new javax.swing.event.ChangeEvent(this));
        }
    }
    public Object getCellEditorValue() {
        return new LaGridBagAnchor(super.anchor);
    }
    public boolean isCellEditable(java.util.EventObject value) {
        return true;
    }
    public boolean shouldSelectCell(java.util.EventObject e) {
        if (e instanceof java.awt.event.MouseEvent) {
            java.awt.Point p = ((java.awt.event.MouseEvent) e).getPoint();
            // Mouse points arrive in table coordinates; subtracting the cell origin gives the
            // position inside the cell that updateAnchor expects.
            p.x -= cellRect.x;
            p.y -= cellRect.y;
            updateAnchor(p);
        }
        return true;
    }
    public boolean stopCellEditing() {
        // Listeners are notified from last to first, each with a new ChangeEvent. Walking
        // backwards lets a listener remove itself during the call without another being skipped.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ((javax.swing.event.CellEditorListener) listeners.elementAt(i)).editingStopped(new javax.swing.event.ChangeEvent(this));
        }
        return true;
    }
    public void addCellEditorListener(javax.swing.event.CellEditorListener l) {
        // Null and duplicate listeners are ignored, so each registered listener gets one event per
        // notification.
        if (l != null && !listeners.contains(l)) {
            listeners.addElement(l);
        }
    }
    public void removeCellEditorListener(javax.swing.event.CellEditorListener l) {
        listeners.removeElement(l);
    }
    /**
     * Splits the cell into thirds: the column picks west, center or east, and the row may then
     * turn that into the north or south variant. Example: in a 90×30 cell the x thresholds are 30
     * and 60 and the y thresholds are 10 and 20, so point (70,5) gives EAST and then NORTHEAST. A
     * y equal to y2 stays in the middle row, because the south test is strictly greater.
     */
    public void updateAnchor(java.awt.Point p) {
        java.awt.Dimension cellSize = getSize();
        int x1 = cellSize.width / 3,
            x2 = (cellSize.width * 2) / 3,
            y1 = cellSize.height / 3,
            y2 = (cellSize.height * 2) / 3;
        if (p.x < x1)
            super.anchor = GridBagConstraints.WEST;
        else
            if (p.x < x2)
                super.anchor = GridBagConstraints.CENTER;
            else
                super.anchor = GridBagConstraints.EAST;
        if (p.y < y1)
            switch (super.anchor) {
                case GridBagConstraints.WEST:
                    super.anchor = GridBagConstraints.NORTHWEST;
                    break;
                case GridBagConstraints.CENTER:
                    super.anchor = GridBagConstraints.NORTH;
                    break;
                case GridBagConstraints.EAST:
                    super.anchor = GridBagConstraints.NORTHEAST;
                    break;
            }
        else
            if (p.y > y2)
                switch (super.anchor) {
                    case GridBagConstraints.WEST:
                        super.anchor = GridBagConstraints.SOUTHWEST;
                        break;
                    case GridBagConstraints.CENTER:
                        super.anchor = GridBagConstraints.SOUTH;
                        break;
                    case GridBagConstraints.EAST:
                        super.anchor = GridBagConstraints.SOUTHEAST;
                        break;
                }
        // Update registered listeners
        for (int i = 0; i < listeners.size(); i++) {
            ((javax.swing.event.CellEditorListener) listeners.elementAt(i)).editingStopped(new javax.swing.event.ChangeEvent(this));
        }
    }
}
