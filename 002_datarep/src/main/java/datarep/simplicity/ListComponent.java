/*
 * Makes a JList act as an editable list part in a composer. It owns a tabbed property sheet with
 * list settings, a custom-model editor, visual settings and listeners. It saves and restores that
 * state to a stream, reapplies the stored settings to itself, and emits Java source that rebuilds
 * the configured list. writeTo and readFrom must stay in step field by field, including the nested
 * model, visual and listener sections that follow the list settings. When the custom-model box is
 * checked, the list shows the ListModelPanel adapter, whose contents come from interpreted user
 * code; otherwise it shows the newline-separated items text.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class ListComponent extends JList implements SimplicityPart {
  public TabbedCardPanel properties = new TabbedCardPanel();
  /**
   * Field initializers run before the constructor body, so these panels are built while owner is
   * still null; listProperties reads the list's current selection colors at that point.
   */
  public ComponentVisualPanel visual = new DefaultVisual( this );
  public ListPropertiesPanel listProperties = new ListPropertiesPanel( this );
  /**
   * Built in the constructor rather than as initializers, because both need the owner.
   */
  public ListModelPanel listModel;
  public EventListenerPanel events;
  public ComposerFrame owner;
  /**
   * Index reported through getPos and setPos; it is the first value persisted after the version
   * number.
   */
  private int position;
 
  /**
   * Writes strings as objects and choices and colors as their indices, in exactly the order
   * readFrom consumes them; then it delegates to the model, visual and listener panels in that
   * same order.
   */
  public void writeTo( ObjectOutputStream out ) throws Exception {
    out.writeInt( 1 ); // version number

    out.writeInt( position );
    out.writeObject( listProperties.nameField.getValue() );
    out.writeObject( listProperties.itemsField.getText() );
    out.writeObject( listProperties.prototypeField.getValue() );
    out.writeInt( listProperties.selectionModeChoice.getSelection() );
    out.writeInt( listProperties.foregroundColorChooser.getColorIndex() );
    out.writeInt( listProperties.backgroundColorChooser.getColorIndex() );
    out.writeBoolean( listProperties.dragEventCheck.isChecked() );
    out.writeObject( listProperties.visibleRowsField.getValue() );
    out.writeBoolean( listProperties.customModelCheck.isChecked() );

    listModel.writeTo( out );
    visual.save( out );
    events.writeState( out );
  }  

  /**
   * Ignores the version value and restores the panel fields in writeTo's order; resetProperties is
   * the method that pushes all of them onto the list in one pass.
   */
  public void readFrom( ObjectInputStream in ) throws Exception {
    in.readInt(); // version number
 
    position = in.readInt();
    listProperties.nameField.setValue( (String) in.readObject() );
    listProperties.itemsField.setText( (String) in.readObject() );
    listProperties.prototypeField.setValue( (String) in.readObject() );
    listProperties.selectionModeChoice.setSelection( in.readInt() );
    listProperties.foregroundColorChooser.setColorIndex( in.readInt() );
    listProperties.backgroundColorChooser.setColorIndex( in.readInt() );
    listProperties.dragEventCheck.setChecked( in.readBoolean() );
    listProperties.visibleRowsField.setValue( (String) in.readObject() );
    listProperties.customModelCheck.setChecked( in.readBoolean() );
    
    listModel.readFrom( in );
    visual.load( in );
    events.readState( in );
  }

  public ListComponent( ComposerFrame owner, int number ) {
    // Starts with two items named after the list, matching the items text set below so the display
    // and the text field agree.
    super( new String[] { "jList"+number, "jList"+number});
    this.owner = owner;
    events = new EventListenerPanel( this, owner );
    listModel = new ListModelPanel( this, owner );

    String nameString = "jList"+number;
    listProperties.nameField.setValue( nameString );
    listProperties.itemsField.setText( nameString + "\n" + nameString );
    
    properties.add( "JList", listProperties );
    properties.add( "ListModel", listModel );
    properties.add( "Visual", visual );
    properties.add( "Listeners", events );
    // Matches case 0 of the selection-mode switch in resetProperties.
    setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
  }

  /**
   * An empty prototype clears the prototype and sets the fixed cell width and height to -1, so
   * JList sizes cells from the items again. An empty visible-rows field falls back to 8 rows.
   */
  public void resetProperties() {
    if (listProperties.prototypeField.getValue().equals( "" )) {
      setPrototypeCellValue( null );
      setFixedCellWidth( -1 );
      setFixedCellHeight( -1 );
    } else 
      setPrototypeCellValue( listProperties.prototypeField.getValue() );

    if (listProperties.visibleRowsField.getValue().equals( "" ))
      setVisibleRowCount( 8 );  
    else
      setVisibleRowCount( listProperties.visibleRowsField.getIntValue() );  

    // Indices 0 to 2 follow the option order added in ListPropertiesPanel; any other index leaves
    // the current mode unchanged.
    switch (listProperties.selectionModeChoice.getSelection()) {
      case 0: setSelectionMode( ListSelectionModel.SINGLE_SELECTION ); break;
      case 1: setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION ); break;
      case 2: setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION ); break;
    }      

    setSelectionForeground( listProperties.foregroundColorChooser.getColor() );
    setSelectionBackground( listProperties.backgroundColorChooser.getColor() );
    // The drag checkbox is mapped onto the list's valueIsAdjusting flag.
    setValueIsAdjusting( listProperties.dragEventCheck.isChecked() ); 

    // With a custom model, the items text is disabled and the adapter is installed. Otherwise,
    // updateListData rebuilds the items with setListData, which replaces whatever model was
    // installed.
    if (listProperties.customModelCheck.isChecked()) {
      listProperties.itemsField.setEnabled( false );
      setModel( listModel.model );
    } else {
      listProperties.itemsField.setEnabled( true );
      listProperties.updateListData();
    }

  }

  public int getPos() { return position; }
  public void setPos( int pos ) { position = pos; }
  public String getName() { return listProperties.nameField.getValue(); }
  public TabbedCardPanel getProperties() { return properties; }
  public ComponentVisualPanel getVisual() { return visual; }
  /**
   * Resets the model's cached compile states to -1 before returning the listeners, so the next
   * size or element query recompiles the user code.
   */
  public EventListenerPanel getEvents() { listModel.resetStates(); return events; }
  /**
   * Any exception from finding or packing the enclosing window is ignored.
   */
  public void pack() { try { invalidate(); Util.getWindow( this ).pack(); } catch (Exception e) {} }
  /**
   * A null cursor is replaced by the parent's cursor instead of being stored as null.
   */
  public synchronized void setCursor( Cursor cursor ) { if (cursor == null) cursor = getParent().getCursor();  super.setCursor( cursor ); }
  
  
  /**
   * Emits the declaration as a method line, then nested setter lines only for settings that differ
   * from the defaults. For example, a list named jList1 with items "a\nb" yields
   * jList1.setListData(new String[] { "a", "b" } );. Empty items text emits no setListData line. A
   * custom model emits setModel(new ModelForjList1()) and lets the model panel add the class.
   */
  public void generateCode( JavaSourceWriter jsw ) {

  jsw.addMethodLine( "JList "+getName()+" = new JList();" );  
  if (listProperties.customModelCheck.isChecked()) {
    jsw.addNestedLine( getName()+".setModel( new "+listModel.getModelClassName()+"() );" );
    listModel.generateCode( jsw );
  } else {
    StringTokenizer items = new StringTokenizer( listProperties.itemsField.getText(), "\n" );
    if (items.hasMoreTokens()) {
      String data = "new String[] { \""+Util.escapeJava(items.nextToken())+"\"";
      while (items.hasMoreTokens())
        data += ", \""+Util.escapeJava(items.nextToken())+"\"";
      data += " } ";
      jsw.addNestedLine( getName()+".setListData("+data+");" );
    }
  }  
   
  if (!listProperties.prototypeField.getValue().equals( "" )) 
    jsw.addNestedLine( getName()+".setPrototypeCellValue(\""+Util.escapeJava(listProperties.prototypeField.getValue())+"\");" );

  if (!listProperties.visibleRowsField.getValue().equals( "" )) 
    jsw.addNestedLine( getName()+".setVisibleRowCount("+listProperties.visibleRowsField.getValue()+");" );

  // Always emitted; for example, "Single Interval" becomes
  // ListSelectionModel.SINGLE_INTERVAL_SELECTION.
  jsw.addNestedLine( getName()+".setSelectionMode(ListSelectionModel."+listProperties.selectionModeChoice.getSelectionText().replace(' ','_').toUpperCase()+"_SELECTION);" );

  // Color setters are written only when the chooser is not at its default, using the chooser's
  // name as the expression.
  if (!listProperties.foregroundColorChooser.isDefault())
    jsw.addNestedLine( getName()+".setSelectionForeground("+listProperties.foregroundColorChooser.getName()+");" ); 
  
  if (!listProperties.backgroundColorChooser.isDefault())
    jsw.addNestedLine( getName()+".setSelectionBackground("+listProperties.backgroundColorChooser.getName()+");" ); 
    
  if (listProperties.dragEventCheck.isChecked())
    jsw.addNestedLine( getName()+".setValueIsAdjusting(true);" );
  
  visual.generateCode( jsw );

  events.writeCode( jsw );

  }

  /**
   * Returns JList.class, the type that the generated code instantiates.
   */
  public Class getClazz() { return getClass().getSuperclass(); }
  public Object getPart() { return this; }
}
