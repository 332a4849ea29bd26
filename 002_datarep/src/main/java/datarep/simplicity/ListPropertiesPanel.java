/*
 * Provides the property sheet for a ListComponent, in a general column and an extra column. Every
 * field listens to itself, so each edit is applied to the list at once through the matching JList
 * setter, followed by a repack or relayout. ListComponent reads these public fields directly when
 * it saves, restores, reapplies and generates code.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.MultiLineText;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

import javax.swing.ListSelectionModel;

class ListPropertiesPanel extends GroupBoxPanel implements TextListener, ItemListener {

  private ListComponent list;
  public NumericField nameField          = new NumericField( 18, "", 25 );
  public MultiLineText itemsField        = new MultiLineText( "", 7, 25, 0 );
  public TextField2     prototypeField    = new TextField2( "", 25 );
  public ChoiceBox      selectionModeChoice = new ChoiceBox();
  public ColorProperty        backgroundColorChooser = new ColorProperty();
  public ColorProperty        foregroundColorChooser = new ColorProperty();
  /**
   * When checked, the items text is disabled and the list shows the model panel's adapter.
   */
  public CheckBoxField       customModelCheck  = new CheckBoxField( "Create custom ListModel", false );
  public CheckBoxField       dragEventCheck  = new CheckBoxField( "Single event while dragging", false );
  public NumericField visibleRowsField = new NumericField( 3, "", 4 );

  public ListPropertiesPanel( ListComponent list ) {
    super( "Listbox Properties" );
    this.list = list;

    // These positions give the indices 0 to 2 used by the selection-mode switches; the text,
    // uppercased with spaces turned to underscores, names the constant in generated code.
    selectionModeChoice.addOption( "Single" );
    selectionModeChoice.addOption( "Single Interval" );
    selectionModeChoice.addOption( "Multiple Interval" );
    // The choosers start from the list's current selection colors.
    backgroundColorChooser.setColor(list.getSelectionBackground() );
    foregroundColorChooser.setColor(list.getSelectionForeground() );

    Container general = new LayoutPanel( new LeftSideLayout() );  
    general.add( new TitleLabel( "Object name" ) );
    general.add( nameField );
    general.add( new Spacer( 5, 5 ) );
    general.add( new TitleLabel( "Prototype Value for Sizing" ) );
    general.add( prototypeField );
    general.add( new Spacer( 5, 5 ) );
    general.add( new TitleLabel( "Selection Mode" ) );
    general.add( selectionModeChoice );
    general.add( new Spacer( 5, 5 ) );
    general.add( new TitleLabel( "Foreground Selection color" ) );
    general.add( foregroundColorChooser );
    general.add( new Spacer( 5, 5 ) );
    general.add( new TitleLabel( "Background Selection color" ) );
    general.add( backgroundColorChooser );
    
    Container extra = new LayoutPanel( new LeftSideLayout() );
    extra.add( dragEventCheck );
    extra.add( new Spacer( 5, 5 ) );
    extra.add( new TitleLabel( "Visible rows" ) );
    extra.add( visibleRowsField );
    extra.add( new Spacer( 5, 5 ) );
    extra.add( customModelCheck );
    extra.add( new Spacer( 5, 5 ) );
    extra.add( new TitleLabel( "JList items" ) );
    extra.add( itemsField );
    
    setLayout( new BottomLayout( 0, 15 ) );
    add( general );
    add( extra );
    
    itemsField.addTextListener( this );
    nameField.addTextChangeListener( this );
    prototypeField.addTextChangeListener( this );
    selectionModeChoice.addItemListener( this );
    foregroundColorChooser.addItemListener( this );
    backgroundColorChooser.addItemListener( this );
    visibleRowsField.addTextChangeListener( this );
    dragEventCheck.addItemListener( this );
    customModelCheck.addItemListener( this );
  }

  /**
   * Splits the items text on newlines, and StringTokenizer drops empty lines: "a\n\nb" gives {"a",
   * "b"}, and empty text gives an empty list.
   */
  public void updateListData() {
    StringTokenizer items = new StringTokenizer( itemsField.getText(), "\n" );
    String[] tableData = new String[items.countTokens()];
    int count = 0;
    while (items.hasMoreTokens())
      tableData[count++] = items.nextToken();  
    list.setListData( tableData );
  }  
  public void textValueChanged( TextEvent e ) {
    if (e.getSource() == nameField) {
      // A rename is handed to the owner and ends the handling here.
      list.owner.renameCurrent(nameField);
      return;
    }

    if (e.getSource() == itemsField) {
      updateListData();
      list.pack();
    }

    if (e.getSource() == prototypeField) {
      // Same rule as resetProperties: an empty prototype clears it and restores automatic cell
      // sizing with -1.
      if (prototypeField.getValue().equals( "" )) {
        list.setPrototypeCellValue( null );
        list.setFixedCellWidth( -1 );
        list.setFixedCellHeight( -1 );
      } else
        list.setPrototypeCellValue( prototypeField.getValue() );
      list.pack();
    }
    if (e.getSource() == visibleRowsField) {
      // An empty field falls back to 8 rows, as in resetProperties.
      if (visibleRowsField.getValue().equals( "" ))
        list.setVisibleRowCount( 8 );  
      else
        list.setVisibleRowCount( visibleRowsField.getIntValue() );  
      list.pack();
    }
  }

  public void itemStateChanged( ItemEvent itemEvent ) {
    if (itemEvent.getSource() == selectionModeChoice) {
      switch (selectionModeChoice.getSelection()) {
        case 0: list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION ); break;
        case 1: list.setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION ); break;
        case 2: list.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION ); break;
      }
    }
    
    if (itemEvent.getSource() == customModelCheck) {
      if (customModelCheck.isChecked()) {
        itemsField.setEnabled( false );
        list.setModel( list.listModel.model );
      } else {
        itemsField.setEnabled( true );
        // setListData replaces the custom model with one built from the items text.
        updateListData();
      }
    }
       
    if (itemEvent.getSource() == foregroundColorChooser) 
      list.setSelectionForeground( foregroundColorChooser.getColor() );
    if (itemEvent.getSource() == backgroundColorChooser) 
      list.setSelectionBackground( backgroundColorChooser.getColor() );
    if (itemEvent.getSource() == dragEventCheck) 
      list.setValueIsAdjusting( dragEventCheck.isChecked() );
    
    // relayout the list within its parent
    list.invalidate();
    try { 
      list.getParent().validate(); 
    } catch (NullPointerException e) {} 
  } 
  
}
