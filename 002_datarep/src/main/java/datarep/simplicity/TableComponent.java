/*
 * A JTable that also acts as a designer part: it owns a tabbed property sheet for its table
 * properties, model, visual settings and listeners. It saves those settings to an object stream,
 * restores them, and re-applies them to itself. It also writes Java source that recreates the
 * configured table. TablePropertiesPanel pushes each widget change onto the table as it happens.
 * writeTo and readFrom must keep the same field order. Code generation writes a setting only when
 * it differs from JTable's default.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JTable;

public class TableComponent extends JTable implements SimplicityPart
{
    /**
     * Property sheet returned by getProperties; the constructor adds its four tabs in the order
     * JTable, TableModel, Visual, Listeners.
     */
    public TabbedCardPanel tabs = new TabbedCardPanel();
    /**
     * Field initializers run after JTable's constructor, so the properties panel can read the
     * table's default colors, but owner is still null while they run.
     */
    public ComponentVisualPanel visual = new DefaultVisual( this );
    public TablePropertiesPanel tablePanel = new TablePropertiesPanel( this );
    public TableModelEditor tableModel;
    public EventListenerPanel events;
    public ComposerFrame owner;

    /**
     * Position saved and restored with the part's state; it changes only through setPos or
     * readFrom.
     */
    private int pos;

    public TableComponent( ComposerFrame owner, int index )
    {

        this.owner = owner;
        // These two panels take owner, so they are built here, after owner is assigned, instead of
        // in field initializers.
        events = new EventListenerPanel( this, owner );
        tableModel = new TableModelEditor( this, owner );
        setModel( tableModel.tableModel );
        // Default name is "jTable" followed by the index, e.g. index 3 gives "jTable3".
        tablePanel.objectName.setFieldText( new StringBuffer( "jTable" ).append( index ).toString() );
        tabs.add( "JTable", tablePanel );
        tabs.add( "TableModel", tableModel );
        tabs.add( "Visual", visual );
        tabs.add( "Listeners", events );
    }

    public void writeTo( ObjectOutputStream out ) throws Exception
    {
        // Format version 1, which readFrom reads and discards. readFrom must read everything after
        // it in exactly this order: pos, name, two choice indexes, three selection flags, three
        // color indexes, two grid-line flags, then the model, visual and listener sections.
        out.writeInt( 1 );
        out.writeInt( pos );
        out.writeObject( tablePanel.objectName.getFieldText() );
        out.writeInt( tablePanel.autoResizeMode.getChoiceIndex() );
        out.writeInt( tablePanel.selectionMode.getChoiceIndex() );
        out.writeBoolean( tablePanel.cellSelection.isChecked() );
        out.writeBoolean( tablePanel.rowSelection.isChecked() );
        out.writeBoolean( tablePanel.columnSelection.isChecked() );
        out.writeInt( tablePanel.gridColor.getColorIndex() );
        out.writeInt( tablePanel.selectionBackground.getColorIndex() );
        out.writeInt( tablePanel.selectionForeground.getColorIndex() );
        out.writeBoolean( tablePanel.horizontalLines.isChecked() );
        out.writeBoolean( tablePanel.verticalLines.isChecked() );
        tableModel.writeTo( out );
        visual.save( out );
        events.writeState( out );
    }

    public void readFrom( ObjectInputStream in ) throws Exception
    {
        // Mirrors writeTo field by field to fill the panel widgets; resetProperties is what copies
        // them onto the table.
        in.readInt();
        pos = in.readInt();
        tablePanel.objectName.setFieldText( (String) in.readObject() );
        tablePanel.autoResizeMode.setChoiceIndex( in.readInt() );
        tablePanel.selectionMode.setChoiceIndex( in.readInt() );
        tablePanel.cellSelection.setChecked( in.readBoolean() );
        tablePanel.rowSelection.setChecked( in.readBoolean() );
        tablePanel.columnSelection.setChecked( in.readBoolean() );

        tablePanel.gridColor.setColorIndex( in.readInt() );
        tablePanel.selectionBackground.setColorIndex( in.readInt() );
        tablePanel.selectionForeground.setColorIndex( in.readInt() );
        tablePanel.horizontalLines.setChecked( in.readBoolean() );
        tablePanel.verticalLines.setChecked( in.readBoolean() );
        tableModel.readFrom( in );
        visual.load( in );
        events.readState( in );
    }

    public void resetProperties()
    {
        // Choice indexes are passed straight through as JTable and ListSelectionModel constants,
        // so the panel's list order must match those constant values.
        setAutoResizeMode( tablePanel.autoResizeMode.getChoiceIndex() );
        setSelectionMode( tablePanel.selectionMode.getChoiceIndex() );
        // JTable's setCellSelectionEnabled also sets row and column selection, so the two calls
        // after it decide the final row and column flags.
        setCellSelectionEnabled( tablePanel.cellSelection.isChecked() );
        setRowSelectionAllowed( tablePanel.rowSelection.isChecked() );
        setColumnSelectionAllowed( tablePanel.columnSelection.isChecked() );
        setGridColor( tablePanel.gridColor.getColor() );
        setSelectionBackground( tablePanel.selectionBackground.getColor() );
        setSelectionForeground( tablePanel.selectionForeground.getColor() );
        setShowHorizontalLines( tablePanel.horizontalLines.isChecked() );
        setShowVerticalLines( tablePanel.verticalLines.isChecked() );
        // Reattaching the editor's model and firing a structure change makes the table rebuild its
        // columns from the model.
        setModel( tableModel.tableModel );
        tableModel.tableModel.fireTableStructureChanged();
    }

    public int getPos()
    {
        return pos;
    }

    public void setPos( int pos )
    {
        this.pos = pos;
    }

    public String getName()
    {
        return tablePanel.objectName.getFieldText();
    }

    public TabbedCardPanel getProperties()
    {
        return tabs;
    }

    public ComponentVisualPanel getVisual()
    {
        return visual;
    }

    public EventListenerPanel getEvents()
    {
        tableModel.resetStatus();
        return events;
    }

    public void pack()
    {
        try
        {
            // Invalidates first so that packing the enclosing window recomputes this table's size;
            // any exception while finding or packing the window is ignored.
            invalidate();
            Util.getWindow( this ).pack();
        }
        catch ( Exception e )
        {
            // do nothing
        }
    }

    public synchronized void setCursor( Cursor cursor )
    {

        // A null cursor is replaced by the parent's cursor, which requires the table to have a
        // parent at that moment.
        if ( cursor == null )
        {
            cursor = getParent().getCursor();
        }

        super.setCursor( cursor );
    }

    public void generateCode( JavaSourceWriter writer )
    {

        // The declaration goes through addMethodLine and every setting through addNestedLine; a
        // setModel line is written only when the model editor reports that it generated a class.
        writer.addImport( "javax.swing.table.*" );
        writer.addMethodLine( new StringBuffer( "JTable " ).append( getName() ).append( " = new JTable();" ).toString() );

        if ( tableModel.generateClass( writer ) )
        {
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setModel( new " ).append( tableModel.getModelName() ).append( "() );" ).toString() );
        }

        // Only non-default settings are emitted; index 2 in both checks below is JTable's
        // default.
        if ( tablePanel.autoResizeMode.getChoiceIndex() != 2 )
        {
            // Choice text becomes the constant name, e.g. "last column" gives
            // JTable.AUTO_RESIZE_LAST_COLUMN.
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setAutoResizeMode(JTable.AUTO_RESIZE_" ).append( tablePanel.autoResizeMode.getChoiceText().toUpperCase().replace( ' ', '_' ) ).append( ");" ).toString() );
        }

        if ( tablePanel.selectionMode.getChoiceIndex() != 2 )
        {
            // e.g. "single interval" gives ListSelectionModel.SINGLE_INTERVAL_SELECTION.
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setSelectionMode(ListSelectionModel." ).append( tablePanel.selectionMode.getChoiceText().toUpperCase().replace( ' ', '_' ) ).append( "_SELECTION);" ).toString() );
        }

        // Each flag is written only when it differs from JTable's defaults: cell and column
        // selection off, row selection and both grid lines on.
        if ( tablePanel.cellSelection.isChecked() )
        {
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setCellSelectionEnabled(true);" ).toString() );
        }

        if ( !tablePanel.rowSelection.isChecked() )
        {
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setRowSelectionAllowed(false);" ).toString() );
        }

        if ( tablePanel.columnSelection.isChecked() )
        {
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setColumnSelectionAllowed(true);" ).toString() );
        }

        // Colors are written by their ColorProperty name, and only when they are not left at
        // default.
        if ( !tablePanel.selectionBackground.isDefault() )
        {
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setSelectionBackground(" ).append( tablePanel.selectionBackground.getName() ).append( ");" ).toString() );
        }

        if ( !tablePanel.selectionForeground.isDefault() )
        {
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setSelectionForeground(" ).append( tablePanel.selectionForeground.getName() ).append( ");" ).toString() );
        }

        if ( !tablePanel.gridColor.isDefault() )
        {
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setGridColor(" ).append( tablePanel.gridColor.getName() ).append( ");" ).toString() );
        }

        if ( !tablePanel.horizontalLines.isChecked() )
        {
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setShowHorizontalLines(false);" ).toString() );
        }

        if ( !tablePanel.verticalLines.isChecked() )
        {
            writer.addNestedLine( new StringBuffer( String.valueOf( getName() ) ).append( ".setShowVerticalLines(false);" ).toString() );
        }

        visual.generateCode( writer );
        events.writeCode( writer );
    }

    public Class getClazz()
    {
        // Reports JTable, the superclass, instead of this designer subclass.
        return getClass().getSuperclass();
    }

    public Object getPart()
    {
        return this;
    }
}
