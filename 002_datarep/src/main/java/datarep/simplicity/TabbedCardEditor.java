/*
 * Edits a tabbed card container in which each card shows one part or an empty PlacementSlot. Index
 * i in partIds (part id, -1 empty, -2 not added) and in layout.cardNames (the card's name)
 * together describe one card; the TabbedCardPropertiesPanel reorders, renames and removes entries
 * in both, then calls refreshCards to rebuild the children in order. writeTo and readFrom save the
 * name, gaps, card names and part ids in one fixed order, and generateCode emits source for the
 * children, the TabbedCardPanel and its add calls.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public
class TabbedCardEditor
extends TabbedCardPanel
implements PanelContainerPart
{
	
	public
	Vector	partIds;
	
	public
	TabbedCardEditor
	( ComposerFrame frame,
		int primaryNum )
	{
		// The 5 and 5 gaps match the initial "5" in the hgap and vgap fields of the properties
		// panel.
		super( 5, 5 );
		
		partIds = new Vector( 10, 5 );
		
		this.frame = frame;
		
		events = new EventListenerPanel( this, frame );
		
		// A primaryNum of 2 gives "tabbedCardStack2"; the layout field already exists here because
		// field initializers run before the constructor body.
		layout.nameField.setValue( new StringBuffer( "tabbedCardStack" )
				.append( primaryNum ).toString() );
		
		properties.add( "Layout", layout );
		properties.add( "Visual", visual );
		properties.add( "Listeners", events );
		
		// Every new editor starts with one empty card named "New Card".
		addCard();
	}
	
	/**
	 * The order of writes must match readFrom exactly.
	 */
	public
	void	writeTo
	( ObjectOutputStream  out )
	throws Exception
	{
		int	version = 1;
		out.writeInt( version );
		
		out.writeInt( pos );
		
		out.writeObject( partIds );
		
		out.writeObject( layout.nameField.getValue() );
		
		out.writeInt( layout.hgapField.getIntValue() );
		out.writeInt( layout.vgapField.getIntValue() );
		
		// The list widget's entries are saved apart from cardNames; readFrom rebuilds the widget
		// from them.
		out.writeObject( layout.cardList.getEntries() );
		out.writeObject( layout.cardNames );
		
		visual.save( out );
		
		events.writeState( out );
	}
	
	public
	void	readFrom
	( ObjectInputStream  in )
	throws Exception
	{
		// The version is read and discarded, since only one layout of the stream is read.
		in.readInt();
		
		pos = in.readInt();
		
		partIds = (Vector) in.readObject();
		
		layout.nameField.setValue( (String)in.readObject() );
		
		// Gaps travel as ints but the fields hold text, so they are turned back into strings.
		layout.hgapField.setValue( String.valueOf( in.readInt() ) );
		layout.vgapField.setValue( String.valueOf( in.readInt() ) );
		
		// start of set cardList
		String[]	cardListElements =
		(String[]) in.readObject();
		layout.cardNames = (Vector) in.readObject();
		visual.load( in );
		events.readState( in );
		
		// The list is refilled only after every stream read; the first entry, if any, is put in
		// the name field, but refreshCards is not called here.
		layout.cardList.clearEntries();
		for ( int i=0;  i < cardListElements.length;  i++ )
			layout.cardList.appendEntry( cardListElements[i] );
		if ( cardListElements.length > 0 )
			layout.cardNameField.setValue( cardListElements[0] );
	}
	
	public TabbedCardPanel		properties = new TabbedCardPanel();
	public ComponentVisualPanel  visual = new ComponentVisualPanel( this );
	public TabbedCardPropertiesPanel  layout = new TabbedCardPropertiesPanel( this );
	public EventListenerPanel	events;
	/**
	 * Applies the gap fields and then rebuilds the cards so the new gaps take effect.
	 */
	public
	void	resetProperties
	()
	{
		setHgap( layout.hgapField.getIntValue() );
		setVgap( layout.vgapField.getIntValue() );
		
		refreshCards();
	}
	
	/**
	 * Does nothing here, so empty cards stay until recycled.
	 */
	public
	void	hideEmptyPanels
	()
	{
	}
	
	public
	void	addCard
	()
	{
		String	cardName = "New Card";
		// The new card's index is the old size, so with two cards it becomes 2; partIds, cardNames
		// and the list all grow by one together.
		layout.selectedIndex=partIds.size();
		layout.cardNameField.setValue( cardName );
		partIds.addElement( emptyId );
		layout.cardNames.addElement( cardName );
		layout.cardList.appendEntry( cardName );
		refreshCards();
		show( cardName );
	}
	
	public
	void	refreshCards
	()
	{
		// Cards are re-added in index order, each under its name from cardNames.
		removeAll();
		
		for ( int i=0;  i < partIds.size();  i++ )
			addCardAt( i );
		
		validate();
	}
	
	public
	void	removePart
	( Component  part )
	{
		// The selection is cleared because the card's slot is about to be rebuilt.
		layout.selectedIndex=-1;
		layout.cardNameField.setValue( "" );
		Component[]	cards = getComponents();
		// The loop has no bound, so a component that is not a child runs past the array and
		// throws; the child index is used as the slot index, which lines up only while no earlier
		// card is -2.
		for ( int i=0;  true;  i++ )
		{
			if ( cards[i] == part )
			{
				// The card keeps its name in cardNames; only its id becomes empty.
				partIds.removeElementAt( i );
				partIds.insertElementAt( emptyId, i );
				refreshCards();
				validate();
				break;
			}
		}
	}
	
	public ComposerFrame	frame;
	
	public
	boolean	isChild
	( int  id )
	{
		for ( int i=0;  i < partIds.size();  i++ )
			if ( ( (Integer) partIds.elementAt( i ) ).intValue() == id )
				return true;
		return false;
	}
	
	/**
	 * Unlike the absolute editor, each instance has its own marker.
	 */
	public Integer  emptyId = new Integer( -1 );
	
	public
	void	clickedEmptyPanel
	( PlacementSlot  clickedSlot )
	{
		int	newId = frame.createPart();
		if ( newId == -1 )
		{
			// no part was created
			return;
		}
		int	index = clickedSlot.getIndex();
		// The id is replaced in place, so cardNames needs no change and the card keeps its name.
		partIds.removeElementAt( index );
		partIds.insertElementAt( new Integer( newId ), index );
		refreshCards();
		// Shows the card that was just filled, found by its name.
		show( (String)layout.cardNames.elementAt( index ) );
		pack();
	}
	
	private
	void	addCardAt
	( int  index )
	{
		Component  card;
		// -2 adds no child, -1 adds a PlacementSlot labelled with the card's name, and any other
		// id fetches that part and tells it its index.
		switch ( ( (Integer) partIds.elementAt( index ) ).intValue() )
		{
			case -2:	// panel is not added
				return;
			case -1:	// empty panel
				card =
				new PlacementSlot( (String)layout.cardNames.elementAt( index ),
					index, this );
				break;
			default:
				card = (Component) frame.parts.elementAt(
						( (Integer) partIds.elementAt( index ) ).intValue() );
				( (SimplicityPart) card ).setPos( index );
				break;
		}
		add( card, (String)layout.cardNames.elementAt( index ) );
	}
	
	public synchronized void	setBackground
	( Color  c )
	{
		// Parts apply their own visual settings; other children take the value directly. The
		// setters below follow the same rule.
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
		// A null cursor means the parent's cursor, which requires a parent.
		if ( c == null )
			c = getParent().getCursor();
		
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
	
	private int pos;
	
	public int getPos(){
		return pos;
	}
	
	public void setPos(int pos){
		this.pos = pos;
	}
	
	
	public String  getName(){
		return layout.nameField.getValue();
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
			// Children are generated first so their variables exist before the add lines below use
			// them.
			int  id = ( (Integer) partIds.elementAt( i ) ).intValue();
			
			if ( id >= 0 )
			{
				SimplicityPart  part = (SimplicityPart) frame.parts.elementAt( id );
				part.generateCode( writer );
			}
		}
		
		// generate code for this panel
		writer.addMethodLine( new StringBuffer()
				.append( "TabbedCardPanel " )
				.append( getName() )
				.append( " = new TabbedCardPanel(" )
				.append( layout.hgapField.getIntValue() )
				.append( "," )
				.append( layout.vgapField.getIntValue() )
				.append( ");" )
				.toString() );
		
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
				// Each filled card becomes a line such as tabbedCardStack2.add(button1,"New
				// Card");, with the card name as the constraint.
				writer.addNestedLine( new StringBuffer()
						.append( getName() )
						.append( ".add(" )
						.append( part.getName() )
						.append( ",\"" )
						.append( (String)layout.cardNames.elementAt( i ) )
						.append( "\"" )
						.append( ");" )
						.toString() );
			}
		}
	}
	
	/**
	 * The superclass is TabbedCardPanel, the class the generated code creates.
	 */
	public
	Class
	getClazz
	()
	{	return getClass().getSuperclass(); }
	
	public
	Object
	getPart
	()
	{	return this; }
	
}
