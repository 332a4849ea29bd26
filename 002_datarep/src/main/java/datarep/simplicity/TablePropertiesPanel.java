/*
 * Property sheet for one TableComponent. Its public widgets hold the table's configuration, and
 * TableComponent reads them to save, restore and generate code. The constructor fills the two
 * choice lists, seeds the colors from the table, and lays the widgets out in two groups. It then
 * registers itself on every widget, so each change is applied to the table at once, and a name
 * edit is passed to the owning frame.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class TablePropertiesPanel extends GroupBoxPanel implements TextListener, ItemListener
{
    /**
     * Table these widgets configure; itemStateChanged writes every change onto it.
     */
    private TableComponent table;
    /**
     * Its text is the part's name: TableComponent.getName returns it, and generated code uses it
     * as the variable name.
     */
    public NumericField objectName = new NumericField( 18, "", 25 );
    public ChoiceBox autoResizeMode = new ChoiceBox();
    public ChoiceBox selectionMode = new ChoiceBox();
    public CheckBoxField cellSelection = new CheckBoxField( "Cell selection", false );
    public CheckBoxField rowSelection = new CheckBoxField( "Row selection", true );
    public CheckBoxField columnSelection = new CheckBoxField( "Column selection", false );
    public ColorProperty gridColor = new ColorProperty();
    public ColorProperty selectionBackground = new ColorProperty();
    public ColorProperty selectionForeground = new ColorProperty();
    public CheckBoxField horizontalLines = new CheckBoxField( "Horizontal lines", true );
    public CheckBoxField verticalLines = new CheckBoxField( "Vertical lines", true );

    public TablePropertiesPanel( TableComponent table )
    {
        super( "JTable Properties" );
        this.table = table;
        // Entry order fixes indexes 0 to 4. itemStateChanged and resetProperties pass these
        // directly as JTable's AUTO_RESIZE_ values, and generateCode turns the entry text into
        // those constant names, so reordering or renaming entries changes both.
        autoResizeMode.addChoice( "off" );
        autoResizeMode.addChoice( "next column" );
        autoResizeMode.addChoice( "subsequent columns" );
        autoResizeMode.addChoice( "last column" );
        autoResizeMode.addChoice( "all columns" );
        autoResizeMode.setChoiceIndex( 2 ); // subsequent columns
        // Indexes 0 to 2 equal ListSelectionModel's SINGLE, SINGLE_INTERVAL and MULTIPLE_INTERVAL
        // constants, for the same reason.
        selectionMode.addChoice( "single" );
        selectionMode.addChoice( "single interval" );
        selectionMode.addChoice( "multiple interval" );
        selectionMode.setChoiceIndex( 0 ); // single
        // Seeds each color property with the table's current color; JTable's constructor has
        // already run, so these are its default colors.
        gridColor.setColor( table.getGridColor() );
        selectionBackground.setColor( table.getSelectionBackground() );
        selectionForeground.setColor( table.getSelectionForeground() );

        Container jPropertiesPanel = new LayoutPanel( new LeftSideLayout() );
        jPropertiesPanel.add( new TitleLabel( "Object name" ) );
        jPropertiesPanel.add( objectName );
        jPropertiesPanel.add( new Spacer( 5, 5 ) );
        jPropertiesPanel.add( new TitleLabel( "Auto resize mode" ) );
        jPropertiesPanel.add( autoResizeMode );
        jPropertiesPanel.add( new Spacer( 5, 5 ) );
        jPropertiesPanel.add( new TitleLabel( "Selection mode" ) );
        jPropertiesPanel.add( selectionMode );
        jPropertiesPanel.add( new Spacer( 10, 10 ) );
        jPropertiesPanel.add( cellSelection );
        jPropertiesPanel.add( rowSelection );
        jPropertiesPanel.add( columnSelection );
        Container colorsPanel = new LayoutPanel( new LeftSideLayout() );
        colorsPanel.add( new TitleLabel( "Selection background" ) );
        colorsPanel.add( selectionBackground );
        colorsPanel.add( new Spacer( 5, 5 ) );
        colorsPanel.add( new TitleLabel( "Selection foreground" ) );
        colorsPanel.add( selectionForeground );
        colorsPanel.add( new Spacer( 5, 5 ) );
        colorsPanel.add( new TitleLabel( "Grid color" ) );
        colorsPanel.add( gridColor );
        colorsPanel.add( new Spacer( 10, 10 ) );
        colorsPanel.add( horizontalLines );
        colorsPanel.add( verticalLines );
        // Two groups stacked: name, modes and selection flags first, then colors and grid-line
        // flags.
        setLayout( new BottomLayout( 0, 15 ) );
        add( jPropertiesPanel );
        add( colorsPanel );
        // Listeners are attached only after every widget has its initial value.
        objectName.addFieldListener( this );
        autoResizeMode.addItemListener( this );
        selectionMode.addItemListener( this );
        cellSelection.addItemListener( this );
        rowSelection.addItemListener( this );
        columnSelection.addItemListener( this );
        gridColor.addItemListener( this );
        selectionBackground.addItemListener( this );
        selectionForeground.addItemListener( this );
        horizontalLines.addItemListener( this );
        verticalLines.addItemListener( this );
    }

    public void textValueChanged( TextEvent evt )
    {

        // objectName is the only widget given this panel as field listener; a rename is forwarded
        // to the owning frame.
        if ( evt.getSource() == objectName )
        {
            table.owner.renameCurrent(objectName);
        }
    }

    public void itemStateChanged( ItemEvent event )
    {

        // Ten widgets share this handler; each branch tests the event source and copies that
        // widget's value onto the table.
        if ( event.getSource() == autoResizeMode )
        {
            table.setAutoResizeMode( autoResizeMode.getChoiceIndex() );
        }

        if ( event.getSource() == selectionMode )
        {
            table.setSelectionMode( selectionMode.getChoiceIndex() );
        }

        if ( event.getSource() == cellSelection )
        {
            table.setCellSelectionEnabled( cellSelection.isChecked() );
        }

        if ( event.getSource() == rowSelection )
        {
            table.setRowSelectionAllowed( rowSelection.isChecked() );
        }

        if ( event.getSource() == columnSelection )
        {
            table.setColumnSelectionAllowed( columnSelection.isChecked() );
        }

        if ( event.getSource() == gridColor )
        {
            table.setGridColor( gridColor.getColor() );
        }

        if ( event.getSource() == selectionBackground )
        {
            table.setSelectionBackground( selectionBackground.getColor() );
        }

        if ( event.getSource() == selectionForeground )
        {
            table.setSelectionForeground( selectionForeground.getColor() );
        }

        if ( event.getSource() == horizontalLines )
        {
            table.setShowHorizontalLines( horizontalLines.isChecked() );
        }

        if ( event.getSource() == verticalLines )
        {
            table.setShowVerticalLines( verticalLines.isChecked() );
        }

        // After any change the table is invalidated and its parent revalidated so the layout
        // reflects the new setting; with no parent, getParent returns null and the resulting
        // NullPointerException is caught and ignored.
        table.invalidate();

        try
        {
            table.getParent().validate();
        }
        catch ( NullPointerException e )
        {
        }
    }
}
