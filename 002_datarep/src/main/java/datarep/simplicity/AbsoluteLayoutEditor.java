/*
 * Edits a panel whose parts sit at fixed rectangles under an AbsoluteLayout. The parallel vectors
 * partIds and bounds describe one slot per index: a part id indexing frame.parts, -1 for an empty
 * slot shown as a PlacementSlot, or -2 for a hidden slot that adds no child. rebuild clears the
 * panel and re-adds every slot through addPartAt, and clicking an empty slot asks the frame for a
 * new part and puts it in that slot. writeTo and readFrom save and restore the property fields and
 * both vectors in one fixed order, and generateCode emits Java source that declares the children
 * first, then this panel, then the calls that add them.
 */
package datarep.simplicity;

import datarep.common.AbsoluteLayout;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JPanel;

public class AbsoluteLayoutEditor
extends JPanel
implements PanelContainerPart
{
	
	/**
	 * Entry i of partIds and entry i of bounds describe the same slot, so any removal must hit
	 * both vectors at the same index, as hideEmptyPanels does.
	 */
	public
	Vector	partIds, // will contain empty panel code if no part is in place.
	bounds; // will contain empty panel rectangle if none is in place
	
	/**
	 * Static, so every editor shares this marker; hideEmptyPanels finds it with equals, while the
	 * other methods compare the int value -1.
	 */
	public
	static
	Integer	emptyId = new Integer( -1 );
	
	/**
	 * Installed in the constructor; resetProperties pushes the design size, the two scaling flags
	 * and auto-size into it.
	 */
	public
	AbsoluteLayout absoluteLayout = new AbsoluteLayout();
	
	public
	AbsoluteLayoutEditor
	( ComposerFrame	frame, int primaryNum )
	{
		partIds=new Vector( 10, 5 );
		bounds=new Vector( 10, 5 );
		
		this.frame = frame;
		
		// The properties panel is created before the name is set and before resetProperties,
		// because both read its fields.
		layout = new AbsoluteLayoutPropertiesPanel( this );
		events = new EventListenerPanel( this, this.frame );
		
		// For example, a primaryNum of 3 gives "absolute3", which getName returns and generated
		// code uses as the variable name.
		layout.objectNameField.setValue( new StringBuffer( "absolute" )
				.append( primaryNum ).toString() );
		
		properties.add( "Layout", layout );
		properties.add( "Visual", visual );
		properties.add( "Listeners", events );
		
		setLayout( absoluteLayout );
		
		// The layout takes its design size and options from the fields as they start.
		resetProperties();
	}
	
	/**
	 * The order of writes must match readFrom exactly, since the stream carries no field names.
	 */
	public
	void	writeTo
	( ObjectOutputStream  out )
	throws Exception
	{
		// Version 2 adds the two booleans written after bounds; readFrom reads them only when the
		// version is above 1.
		int	version = 2;
		out.writeInt( version );
		
		out.writeInt( pos );
		
		out.writeObject( layout.objectNameField.getValue() );
		
		out.writeObject( layout.widthField.getValue() );
		out.writeObject( layout.heightField.getValue() );
		
		out.writeBoolean( layout.horizontalScalingBox.isChecked() );
		out.writeBoolean( layout.verticalScalingBox.isChecked() );
		
		out.writeObject( partIds );
		out.writeObject( bounds );
		
		out.writeBoolean( layout.usePreferredSizeBox.isChecked() );
		
		out.writeBoolean( layout.enableMouseEditingBox.isChecked() );
		
		visual.save( out );
		
		events.writeState( out );
	}
	
	/**
	 * Only sets the fields and vectors; it neither pushes them into absoluteLayout nor rebuilds
	 * the children, so resetProperties or rebuild must follow before the panel shows the loaded
	 * state.
	 */
	public
	void	readFrom
	( ObjectInputStream  in )
	throws Exception
	{
		int	version = in.readInt();
		
		pos = in.readInt();
		
		layout.objectNameField.setValue( (String)in.readObject() );
		
		layout.widthField.setValue( (String)in.readObject() );
		layout.heightField.setValue( (String)in.readObject() );
		
		layout.horizontalScalingBox.setChecked( in.readBoolean() );
		layout.verticalScalingBox.setChecked( in.readBoolean() );
		
		// The vectors are replaced whole by the deserialized ones, so the lengths of partIds and
		// bounds are whatever the stream held.
		partIds = (Vector) in.readObject();
		bounds = (Vector) in.readObject();
		
		// A version 1 stream has no such booleans, so those two checkboxes keep their current
		// values.
		if ( version > 1 )
		{
			layout.usePreferredSizeBox.setChecked( in.readBoolean() );
			layout.enableMouseEditingBox.setChecked( in.readBoolean() );
		}
		
		visual.load( in );
		events.readState( in );
	}
	
	public TabbedCardPanel  properties = new TabbedCardPanel();
	public ComponentVisualPanel  visual = new ComponentVisualPanel( this );
	public AbsoluteLayoutPropertiesPanel  layout;
	public EventListenerPanel  events;
	
	public ComposerFrame frame;
	
	public
	void	resetProperties
	()
	{
		absoluteLayout.setSize(
			layout.widthField.getIntValue(),
			layout.heightField.getIntValue());
		
		absoluteLayout.setHorizontalScaling( layout.horizontalScalingBox.isChecked() );
		absoluteLayout.setVerticalScaling( layout.verticalScalingBox.isChecked() );
		absoluteLayout.setAutoSize( layout.usePreferredSizeBox.isChecked() );
		
		// The handler is removed first so that repeated calls do not register it twice; it is
		// added back only while mouse editing is checked.
		removeMouseListener( layout.mouseHandler );
		removeMouseMotionListener( layout.mouseHandler );
		if ( layout.enableMouseEditingBox.isChecked() )
		{
			addMouseListener( layout.mouseHandler );
			addMouseMotionListener( layout.mouseHandler );
		}
		
		// Re-adding every slot makes the children pick up the new layout settings.
		rebuild();
	}
	
	public
	void	hideEmptyPanels
	()
	{
		// Walks backwards so that a removal does not shift indices still to be visited; partIds
		// [-1, 4, -1] loses index 2, then index 0, leaving [4].
		for ( int i=partIds.size()-1;  i >= 0;  i-- )
		{
			if ( partIds.elementAt( i ).equals( emptyId ) )
			{
				partIds.removeElementAt( i );
				bounds.removeElementAt( i );
			}
		}
		rebuild();
		// The table and its scroll pane are refreshed because the slot list they show has just
		// shrunk.
		layout.table.invalidate();
		layout.scrollPane.validate();
	}
	
	public
	void	rebuild
	()
	{
		// Slots are re-added in increasing order, so each child's position matches its slot order.
		removeAll();
		for ( int i=0;  i < partIds.size();  i++ )
			addPartAt( i );
	}
	
	public
	void	addPartAt
	( int  index )
	{
		Component newPart;
		// -2 adds nothing, -1 adds a PlacementSlot labelled with this panel's name, and any other
		// id fetches that part from frame.parts and tells it its slot index.
		int      id = ( (Integer) partIds.elementAt( index ) ).intValue();
		switch ( id )
		{
			case -2:
				return; // panel is not visible
			case -1:	// panel is empty
				newPart = new PlacementSlot(
				    getName(), index, this );
				break;
			default:	// normal case, panel contains a part
				newPart = (Component) frame.parts.elementAt( id );
				( (SimplicityPart) newPart ).setPos( index );
		}
		
		// Each component is added after the components of the visible slots before it, since
		// hidden slots add no child.
		int  position = 0;
		// For partIds [5, -2, -1] and index 2, slot 0 counts and slot 1 is skipped, so the
		// PlacementSlot goes in at position 1.
		for ( int j=0;  j < index;  j++ )
			if ( ( (Integer) partIds.elementAt( j ) ).intValue() != -2 )
				position++;
		// The slot's Rectangle is the AbsoluteLayout constraint.
		add( newPart, (Rectangle) bounds.elementAt( index ), position );
	}
	
	public
	void	removePart
	( Component  c )
	{
		// The child index is used as the slot index, which lines up with partIds only while no
		// earlier slot is -2; a component that is not a child runs getComponent past its end and
		// throws.
		int  i=0;
		while ( getComponent( i ) != c )
			i++;
		partIds.setElementAt( emptyId, i );
		remove( c);
		addPartAt( i );
		// A negative pos, such as the -1 given to a recycled part, skips repacking the window.
		if(this.pos >=0)
			pack();
	}
	
	public
	boolean	isChild
	( int  component )
	{
		// Linear scan over the slots; passing -1 is true whenever any slot is empty.
		for ( int i=0;  i < partIds.size();  i++ )
			if ( ( (Integer) partIds.elementAt( i ) ).intValue() == component )
				return true;
		return false;
	}
	
	public
	void	clickedEmptyPanel
	( PlacementSlot  slot )
	{
		// create a new part
		int  id = frame.createPart();
		
		// A -1 from createPart means no part was made, so the slot is left as it is.
		if ( id == -1 )
		{
			// no part was created
			return;
		}
		
		int  slotIndex = slot.getIndex();
		// The slot's index is the same in partIds and bounds, so the new part takes over the empty
		// slot's rectangle.
		partIds.setElementAt( new Integer( id ), slotIndex );
		remove( slot );
		addPartAt( slotIndex );
		
		pack();
	}
	
	public
	void	paintComponent
	( Graphics  g )
	{
		// Handles are drawn after the normal painting so that they appear on top of it.
		super.paintComponent( g );
		if ( layout.enableMouseEditingBox.isChecked() )
			layout.mouseHandler.drawHandles( g );
	}
	
	public
	void	validate
	()
	{
		super.validate();
		// Repainting after each validate redraws the handles at the children's new places.
		repaint();
	}
	
	public synchronized void	setBackground
	( Color  c )
	{
		// Parts apply their own visual settings instead of taking c; other children, such as
		// PlacementSlots, take c directly. The three setters below follow the same rule.
		super.setBackground( c );
		
		Component[] components = getComponents();
		for ( int i=0;  i < components.length;  i++ )
		{
			if ( components[i] instanceof SimplicityPart )
				( (SimplicityPart)components[i] ).getVisual().applyBackground();
			else
				components[i].setBackground( c );
		}
	}
	
	public synchronized void	setForeground
	( Color  c )
	{
		super.setForeground( c );
		
		Component[] components = getComponents();
		for ( int i=0;  i < components.length;  i++ )
		{
			if ( components[i] instanceof SimplicityPart )
				( (SimplicityPart)components[i] ).getVisual().applyForeground();
			else
				components[i].setForeground( c );
		}
	}
	
	public synchronized void	setFont
	( Font  f )
	{
		super.setFont( f );
		
		Component[] components = getComponents();
		for ( int i=0;  i < components.length;  i++ )
		{
			if ( components[i] instanceof SimplicityPart )
				( (SimplicityPart)components[i] ).getVisual().applyFont();
			else
				components[i].setFont( f );
		}
	}
	
	public synchronized void	setCursor
	( Cursor  c )
	{
		// A null cursor means the parent's cursor, which requires a parent at that point.
		if ( c == null )
		{
			c = getParent().getCursor();
		}
		
		super.setCursor( c );
		
		Component[] components = getComponents();
		for ( int i=0;  i < components.length;  i++ )
		{
			if ( components[i] instanceof SimplicityPart )
				( (SimplicityPart)components[i] ).getVisual().applyCursor();
			else
				components[i].setCursor( c );
		}
	}
	
	/**
	 * This panel's slot index in its own parent, set by that parent and written right after the
	 * version by writeTo.
	 */
	private int pos;
	public int getPos(){
		return pos;
	}
	
	public void setPos(int pos){
		this.pos = pos;
	}
	
	public	String  getName(){
		
		return layout.objectNameField.getValue();
	}
	
	public
	TabbedCardPanel
	getProperties
	()
	{	return properties; }
	
	public
	ComponentVisualPanel
	getVisual
	()
	{	return visual; }
	
	public
	EventListenerPanel
	getEvents
	()
	{	return events; }
	
	public
	void
	pack
	()
	{
		try
		{
			// Invalidating first makes the window's pack use fresh preferred sizes; any exception
			// from finding or packing the window is ignored.
			invalidate();
			Util.getWindow( this ).pack();
		}
		catch( Exception ignore ){}
	}
	
	public
	void
	generateCode
	( JavaSourceWriter  writer )
	{
		// first, write out code for any child panels
		for ( int i=0;  i < partIds.size();  i++ )
		{
			int  id = ( (Integer) partIds.elementAt( i ) ).intValue();
			
			// Only slots holding a part produce code; -1 and -2 are skipped both here and in the
			// add loop below.
			if ( id >= 0 )
			{
				SimplicityPart  part = (SimplicityPart) frame.parts.elementAt( id );
				part.generateCode( writer );
			}
		}
		
		// The window decides between Swing and AWT; a name of absolute3 at 200 by 100 with scaling
		// on and off yields JPanel absolute3 = new JPanel(new
		// AbsoluteLayout(200,100,true,false));.
		boolean  isSwing = ( (NameFieldPart) Util.getWindow( this ) ).isSwingComponent();
		
		// generate code for this panel
		writer.addMethodLine( new StringBuffer()
				.append( isSwing ? "JPanel " : "Panel " )
				.append( getName() )
				.append( " = new " )
				.append( isSwing ? "JPanel" : "Panel" )
				.append( "(new AbsoluteLayout(" )
				.append( layout.widthField.getIntValue() )
				.append( "," )
				.append( layout.heightField.getIntValue() )
				.append( "," )
				.append( layout.horizontalScalingBox.isChecked() )
				.append( "," )
				.append( layout.verticalScalingBox.isChecked() )
				.append( "));" )
				.toString() );
		
		// The auto-size line is emitted only when that option is checked, so the generated layout
		// otherwise keeps its constructor defaults.
		if ( layout.usePreferredSizeBox.isChecked() )
		{
			writer.addNestedLine( new StringBuffer()
					.append( "((AbsoluteLayout)" )
					.append( getName() )
					.append( ".getLayout()).setAutoSize(true);" )
					.toString() );
		}
		
		// generate visual code
		visual.generateCode( writer );
		
		// generate code for listeners
		events.writeCode( writer );
		
		// generate code to connect this panel to components
		for ( int i=0;  i < partIds.size();  i++ )
		{
			int  id = ( (Integer) partIds.elementAt( i ) ).intValue();
			
			if ( id >= 0 )
			{
				SimplicityPart  part = (SimplicityPart) frame.parts.elementAt( id );
				// The local named bounds hides the field, so the field is reached as this.bounds.
				Rectangle  bounds = (Rectangle) this.bounds.elementAt( i );
				writer.addNestedLine( new StringBuffer()
						.append( getName() )
						.append( ".add(" )
						.append( part.getName() )
						.append( ", new Rectangle(" )
						.append( bounds.x )
						.append( "," )
						.append( bounds.y )
						.append( "," )
						.append( bounds.width )
						.append( "," )
						.append( bounds.height )
						.append( "));" )
						.toString() );
			}
		}
	}
	
	/**
	 * Filled lazily by getClazz on first use and shared by all editors.
	 */
	static  Class  swingPanelClass, awtPanelClass;
	public
	Class
	getClazz
	()
	{
		// Without a window, or with a Swing window, the JPanel class is returned; otherwise
		// java.awt.Panel.
		NameFieldPart  target = (NameFieldPart) Util.getWindow( this );
		if ( target == null )
		{
			return ( swingPanelClass != null )
			? swingPanelClass
			: ( swingPanelClass = classForName( "javax.swing.JPanel" ) );
		}
		
		if ( target.isSwingComponent() )
		{
			return ( swingPanelClass != null )
			? swingPanelClass
			: ( swingPanelClass = classForName( "javax.swing.JPanel" ) );
		}
		else
		{
			return ( awtPanelClass != null )
			? awtPanelClass
			: ( awtPanelClass = classForName( "java.awt.Panel" ) );
		}
	}
	
	public
	Object
	getPart
	()
	{	return this; }
	
	static
	Class
	classForName
	( String  nameOfClass )
	{
		try
		{
			return Class.forName( nameOfClass );
		}
		catch ( ClassNotFoundException  e )
		{
			// The checked ClassNotFoundException becomes an Error, so getClazz needs no try block.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
	
}


// Local Variables:
// mode: java
// c-indentation-style: gnu
// end:
