/*
 * A window that runs an SQL query typed into a text field and shows the result in a table. The
 * constructor opens a connection through the SimpleText JDBC driver and keeps one Statement.
 * Pressing Enter in the field runs the query, copies every cell into the flat data vector, and
 * tells the table its structure changed. ModelFortable then reads its columns from the stored
 * metadata and its cells from that vector, so meta and data must describe the same result.
 */
package Tutorial4;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import jdbc.SimpleText.SimpleTextDriver;

public class FinishedQueryTable extends JFrame
    implements java.awt.event.ActionListener {

    public FinishedQueryTable() {
        super("SQL Query Table");

        this.setResizable(true);
        this.setDefaultCloseOperation(FinishedQueryTable.DISPOSE_ON_CLOSE);
        this.setBackground(SystemColor.control);
        this.setForeground(SystemColor.controlText);

        jLabel5.setText("Enter a query:");

        query.addActionListener(this);

        flow4.add(jLabel5);
        flow4.add(query);

        // The model reads the frame's meta and data fields directly on every call, so it takes the
        // frame instance itself.
        table.setModel(new ModelFortable(this));

        jScrollPane2.setViewportView(table);

        border1.add("North",flow4);
        border1.add("Center",jScrollPane2);
        this.getContentPane().add("Center",border1);

        try {
            // creating the driver registers it with the DriverManager
            new SimpleTextDriver();
            Properties props = new Properties();
            props.put("Directory", "C:/Simplicity/Project/Tutorial4/Databases");
            db = DriverManager.getConnection("jdbc:SimpleText",props);
            // If connecting fails, the exception is ignored and statement stays null. Every later
            // query then throws in actionPerformed and is reported there with a beep.
            statement = db.createStatement();
        }
        catch (SQLException sqle) {}
    }

    public void actionPerformed(ActionEvent a) {
        if(a.getSource()==query) {
            try {
                rs = statement.executeQuery(query.getText());
                meta = rs.getMetaData();
                data = new Vector();
                while(rs.next()) {
                    // Cells are appended row by row, so the vector is row-major. JDBC columns are
                    // 1-based, hence i+1. For example, 2 rows of 3 columns give 6 elements.
                    for(int i = 0; i < meta.getColumnCount(); i++) {
                        data.addElement(rs.getString(i+1));
                    }
                }
            }
            catch(Exception e) {
                this.getToolkit().beep();
                System.out.println("Bad SQL query: "+e.getMessage());
                // With data null, getRowCount's division throws and is caught, so the table shows
                // no rows.
                data = null;
            }
            ((AbstractTableModel)table.getModel()).fireTableStructureChanged();
        }
    }

    static public void main(String[] a) {
        FinishedQueryTable t = new FinishedQueryTable();
        t.pack();
        t.show();
    }

    JLabel jLabel5 = new JLabel();
    JTextField query = new JTextField("", 30);
    JPanel flow4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
    JTable table = new JTable();
    JScrollPane jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    JPanel border1 = new JPanel(new BorderLayout(5, 5));

    Connection db;
    Statement statement;
    ResultSet rs;
    ResultSetMetaData meta;
    Vector data;

    static class ModelFortable extends AbstractTableModel {

        ModelFortable(FinishedQueryTable a) {
            owner = a;
        }

        public int getColumnCount() {
            try {
                return owner.meta.getColumnCount();
            }
            catch(Exception sqle) { return 0;}
        }
        public String getColumnName(int j) {
            try {
                return owner.meta.getColumnName(j+1);
            }
            catch(Exception sqle) { return "Error"; }
        }
        public int getRowCount() {
            try {
                // Integer division of the cell count by the column count; 6 values over 3 columns
                // gives 2 rows. Before any query meta is null, and the catch returns 0.
                return owner.data.size()/owner.meta.getColumnCount();
            }
            catch(Exception sqle) { return 0; }
        }
        public Object getValueAt(int row, int col) {
            try {
                // Row-major index: row 1, column 2 of a 3-column result is 2 + 1*3 = 5.
                return owner.data.elementAt(col+row*(owner.meta.getColumnCount()));
            }
            catch(Exception sqle) { return "Error"; }
        }

        private final FinishedQueryTable owner;
    }
}
