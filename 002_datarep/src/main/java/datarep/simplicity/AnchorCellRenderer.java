/*
 * Paints a GridBag anchor value as a 3×3 grid with one filled square marking the anchor, for use
 * as a JTable cell renderer. getTableCellRendererComponent stores the table, selection and focus
 * in fields that paint reads later, and AnchorCellEditor sets the same fields. The one component
 * is returned for every cell, so each render call overwrites that state.
 */
package datarep.simplicity;

class AnchorCellRenderer extends javax.swing.JComponent implements javax.swing.table.TableCellRenderer {
    protected int anchor;
    protected javax.swing.JTable table;
    protected boolean selected,
                      focused;
    public AnchorCellRenderer() {
        super();
    }
    public java.awt.Component getTableCellRendererComponent(javax.swing.JTable tableA, Object value, boolean selectedA, boolean focusedA, int row, int column) {
        // A value that is not an anchor leaves the previous anchor in place, so such a cell
        // repeats whatever was drawn last.
        if (value instanceof LaGridBagAnchor) {
            anchor = ((LaGridBagAnchor) value).getAnchor();
        }
        table = tableA;
        selected = selectedA;
        focused = focusedA;
        return this;
    }
    public void paint(java.awt.Graphics g) {
        java.awt.Dimension cellSize = getSize();
        // Grid lines fall at one and two thirds of each side; for example a 90×30 cell gives x at
        // 0, 30, 60, 90 and y at 0, 10, 20, 30.
        int x1 = 0,
            x2 = cellSize.width / 3,
            x3 = (cellSize.width * 2) / 3,
            x4 = cellSize.width,
            y1 = 0,
            y2 = cellSize.height / 3,
            y3 = (cellSize.height * 2) / 3,
            y4 = cellSize.height;

        // Clear cell to table's background color
        g.setColor(selected ? table.getSelectionBackground() : table.getBackground());
        // When focused, only a one-pixel outline is drawn in the background colour; otherwise the
        // whole cell is filled.
        if (focused) {
            g.drawRect(0, 0, cellSize.width - 1, cellSize.height - 1);
        } else {
            g.fillRect(0, 0, cellSize.width, cellSize.height);
        }
        // Draw new anchor
        g.setColor(selected ? table.getSelectionForeground() : table.getForeground());
        // Each case fills one square a third wide and a third high: 11 top middle, 12 top right,
        // 13 middle right, 14 bottom right, 15 bottom middle, 16 bottom left, 17 middle left, 18
        // top left, and any other value the centre. The width x2 - x1 equals x2, one third of the
        // cell.
        switch (anchor) {
            default:    g.fillRect(x2, y2, x2 - x1, y2 - y1);
                        break;
            case 11:    g.fillRect(x2, y1, x2 - x1, y2 - y1);
                        break;
            case 12:    g.fillRect(x3, y1, x2 - x1, y2 - y1);
                        break;
            case 13:    g.fillRect(x3, y2, x2 - x1, y2 - y1);
                        break;
            case 14:    g.fillRect(x3, y3, x2 - x1, y2 - y1);
                        break;
            case 15:    g.fillRect(x2, y3, x2 - x1, y2 - y1);
                        break;
            case 16:    g.fillRect(x1, y3, x2 - x1, y2 - y1);
                        break;
            case 17:    g.fillRect(x1, y2, x2 - x1, y2 - y1);
                        break;
            case 18:    g.fillRect(x1, y1, x2 - x1, y2 - y1);
        }
        // Draw grid lines
        g.setColor(table.getGridColor());
        // Grid lines are drawn last so they stay visible over the filled square.
        g.drawLine(x2, y1, x2, y4);
        g.drawLine(x3, y1, x3, y4);
        g.drawLine(x1, y2, x4, y2);
        g.drawLine(x1, y3, x4, y3);
    }
}
