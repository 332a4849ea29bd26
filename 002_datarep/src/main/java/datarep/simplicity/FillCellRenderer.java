/*
 * Draws a GridBag fill value in a table cell as a shape that shows the directions a component
 * stretches: a centre square for none, a full-width band, a full-height band, or the whole cell.
 * getTableCellRendererComponent stores the value, table and selection flags in fields that paint
 * reads, and FillCellEditor sets the same fields.
 */
package datarep.simplicity;

import java.awt.GridBagConstraints;

class FillCellRenderer extends javax.swing.JComponent implements javax.swing.table.TableCellRenderer {
    protected int fill;
    protected javax.swing.JTable table;
    protected boolean selected,
                      focused;
    public FillCellRenderer() {
        super();
    }
    public java.awt.Component getTableCellRendererComponent(javax.swing.JTable tableA, Object value, boolean selectedA, boolean focusedA, int row, int column) {
        // A value that is not a fill keeps the previous fill, so such a cell repeats the last
        // drawing.
        if (value instanceof LaGridBagFill) {
            fill = ((LaGridBagFill) value).getFill();
        }
        table = tableA;
        selected = selectedA;
        focused = focusedA;
        return this;
    }
    public void paint(java.awt.Graphics g) {
        java.awt.Dimension cellSize = getSize();
        int x1 = 0,
            x2 = cellSize.width / 3,
            x4 = cellSize.width,
            y1 = 0,
            y2 = cellSize.height / 3,
            y4 = cellSize.height;

        // Clear cell to table's background color
        g.setColor(selected ? table.getSelectionBackground() : table.getBackground());
        // When focused, only an outline is drawn in the background colour; otherwise the cell is
        // cleared.
        if (focused) {
            g.drawRect(0, 0, cellSize.width - 1, cellSize.height - 1);
        } else {
            g.fillRect(0, 0, cellSize.width, cellSize.height);
        }
        // Draw current fill
        g.setColor(selected ? table.getSelectionForeground() : table.getForeground());
        // Sizes come from thirds. In a 90×30 cell, NONE fills 30×10 at (30,10), HORIZONTAL fills
        // 88×10 at (1,10), VERTICAL fills 30×28 at (30,1) and BOTH fills 88×28 at (1,1); the
        // one-pixel inset keeps the edges clear. Unknown values draw nothing.
        switch (fill) {
            case GridBagConstraints.NONE:       g.fillRect(x2, y2, x2, y2);
                                                break;
            case GridBagConstraints.HORIZONTAL: g.fillRect(x1 + 1, y2, x4 - 2, y2);
                                                break;
            case GridBagConstraints.BOTH:       g.fillRect(x1 + 1, y1 + 1, x4 - 2, y4 - 2);
                                                break;
            case GridBagConstraints.VERTICAL:   g.fillRect(x2, y1 + 1, x2, y4 - 2);
        }
    }
}
