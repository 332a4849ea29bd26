/*
 * Property editor for a TabbedCardEditor: object name, gaps, and the list of cards with add, up,
 * down and recycle buttons. It keeps cardNames, the cardList entries and the owner's partIds
 * aligned index by index and moves all three together. selectedIndex is the card being edited, or
 * -1 for none, and updatingList makes itemStateChanged ignore the selection events that these
 * methods cause themselves.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.TextField2;
import datarep.lawt.ItemList;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.LayoutPanel;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

class TabbedCardPropertiesPanel
extends GroupBoxPanel
implements ItemListener, TextListener, ActionListener
{
	
	private TabbedCardEditor  owner;
	
	public NumericField	nameField;
	public TitleLabel		nameLabel;
	
	GroupBoxPanel		gapsBox;
	public NumericField	hgapField, vgapField;
	public TitleLabel		hgapLabel, vgapLabel;
	
	public ItemList			cardList;
	public ActionButton	addButton;
	
	public TextField2			cardNameField;
	
	public ActionButton	upButton, downButton, recycleButton;
	
	/**
	 * One name per card, parallel to the owner's partIds and to the cardList entries.
	 */
	public	Vector	cardNames;
	/**
	 * -1 means no card is selected; the text and button handlers check it before indexing.
	 */
	public	int	selectedIndex;
	boolean updatingList;
	
	public
	TabbedCardPropertiesPanel
	( TabbedCardEditor  owner )
	{
		super( "Tabbed Card Layout Properties" );
		this.owner = owner;
		
		selectedIndex = -1;
		updatingList = false;
		
		nameField = new NumericField( 18, "", 25 );
		nameLabel = new TitleLabel( "Object name" );
		
		gapsBox = new GroupBoxPanel( "Gaps" );
		
		hgapField = new NumericField( 3, "5" );
		vgapField = new NumericField( 3, "5" );
		
		hgapLabel = new TitleLabel( "Horizontal" );
		vgapLabel = new TitleLabel( "Vertical" );
		
		cardList = new ItemList( 5, false );
		addButton = new ActionButton( "Add a new Card" );
		
		cardNameField = new TextField2( "", 18 );
		
		upButton = new ActionButton( "Up" );
		downButton = new ActionButton( "Down" );
		recycleButton = new ActionButton( "Recycle" );
		
		cardNames = new Vector( 10, 5 );
		
		gapsBox.setLayout( new GridLayout( 2, 2 ) );
		gapsBox.add( hgapLabel );
		gapsBox.add( hgapField );
		gapsBox.add( vgapLabel );
		gapsBox.add( vgapField );
		
		Container  propsPanel1 = new LayoutPanel( new LeftSideLayout() );
		propsPanel1.add( nameLabel );
		propsPanel1.add( nameField );
		propsPanel1.add( new Spacer( 5, 5 ) );
		propsPanel1.add( gapsBox );
		
		Container  buttonPanel = new LayoutPanel( new GridLayout( 3, 1, 0, 5 ) );
		buttonPanel.add( upButton );
		buttonPanel.add( downButton );
		buttonPanel.add( recycleButton );
		
		Container  listPanel1 = new LayoutPanel( new LeftSideLayout() );
		listPanel1.add( new TitleLabel( "Card names" ) );
		listPanel1.add( cardList );
		
		Container  listPanel = new LayoutPanel( new BottomLayout() );
		listPanel.add( listPanel1 );
		listPanel.add( new Spacer( 5, 5 ) );
		listPanel.add( buttonPanel );
		
		Container  propsPanel2 = new LayoutPanel( new LeftSideLayout() );
		propsPanel2.add( new TitleLabel( "Current Card" ) );
		propsPanel2.add( cardNameField );
		propsPanel2.add( listPanel );
		propsPanel2.add( new Spacer( 5, 5 ) );
		propsPanel2.add( addButton );
		
		setLayout( new BottomLayout() );
		add( propsPanel1 );
		add( new Spacer( 15, 15 ) );
		add( propsPanel2 );
		
		nameField.addValueListener( (TextListener)this );
		hgapField.addValueListener( (TextListener)this );
		vgapField.addValueListener( (TextListener)this );
		cardNameField.addValueListener(  (TextListener) this );
		cardList.addItemListener(  (ItemListener) this );
		addButton.addClickListener(  (ActionListener) this );
		upButton.addClickListener(  (ActionListener) this );
		downButton.addClickListener(  (ActionListener) this );
		recycleButton.addClickListener(  (ActionListener) this );
	}
	
	public
	void	textValueChanged
	( TextEvent  e )
	{
		// Each source gets its own branch: the name goes to the frame, gaps are applied and
		// repacked, and a card name is written into the selected card.
		if ( e.getSource() == nameField )
		{
			owner.frame.renameCurrent(nameField);
		}
		else
		{
			if ( e.getSource() == hgapField )
			{
				owner.setHgap( hgapField.getIntValue() );
				owner.pack();
			}
			else
			{
				if ( e.getSource() == vgapField )
				{
					owner.setVgap( vgapField.getIntValue() );
					owner.pack();
				}
				else
				{
					if ( e.getSource() == cardNameField )
					{
						// With no card selected, typing in the card name field changes nothing.
						if ( selectedIndex < 0 )
							return;
						cardNames.removeElementAt( selectedIndex );
						cardNames.insertElementAt( cardNameField.getValue(), selectedIndex );
						
						// The flag is set so the selection event from replacing and reselecting
						// the entry is ignored.
						updatingList = true;
						cardList.replaceEntry( cardNameField.getValue(), selectedIndex );
						cardList.selectEntry( selectedIndex );
						updatingList = false;
						// Rebuilding is needed because each card is added under its name, so the
						// renamed card only shows under the new name afterwards.
						owner.refreshCards();
						owner.show( cardNameField.getValue() );
					}
				}
			}
		}
	}
	
	public
	void	actionPerformed
	( ActionEvent  e )
	{
		if ( e.getSource() == addButton )
		{
			owner.addCard();
		}
		else
		{
			if ( e.getSource() == upButton )
			{
				// The first card cannot move up; otherwise the name, list entry and part id swap
				// with index-1, so a card at 2 moves to 1.
				if ( selectedIndex < 1 )
					return;
				updatingList = true;
				String t1 = (String)cardNames.elementAt( selectedIndex );
				cardNames.removeElementAt( selectedIndex );
				cardNames.insertElementAt(
					t1, selectedIndex-1 );
				cardList.removeEntry( selectedIndex );
				cardList.insertEntry( t1,  selectedIndex-1);
				Object t2 = owner.partIds.elementAt( selectedIndex );
				owner.partIds.removeElementAt( selectedIndex );
				owner.partIds.insertElementAt( t2, selectedIndex-1 );
				selectedIndex--;
				cardList.selectEntry( selectedIndex );
				updatingList = false;
			}
			else
			{
				if ( e.getSource() == downButton )
				{
					if ( selectedIndex < 0 )
						return;
					// The last card cannot move down: with three cards, index 2 is above 3-2 and
					// returns.
					if ( selectedIndex > cardNames.size()-2 )
						return;
					updatingList = true;
					String t1 = (String)cardNames.elementAt( selectedIndex );
					cardNames.removeElementAt( selectedIndex );
					cardNames.insertElementAt(
						t1, selectedIndex+1 );
						cardList.removeEntry( selectedIndex );
						cardList.insertEntry( t1,  selectedIndex+1);
						Object t2 = owner.partIds.elementAt( selectedIndex );
						owner.partIds.removeElementAt( selectedIndex );
						owner.partIds.insertElementAt( t2, selectedIndex+1 );
						selectedIndex++;
						cardList.selectEntry( selectedIndex );
						updatingList = false;
					}
					else
					{
						if ( e.getSource() == recycleButton )
						{
							if ( selectedIndex < 0 )
								return;
							// A card holding a part gives the part to the palette and empties its
							// slot through removePart, which rebuilds the cards itself, so the
							// method returns before the rebuild below.
							int	   id = ( (Integer) owner.partIds.elementAt( selectedIndex ) ).intValue();
							if ( id >= 0 )
							{
								// card holds a part
								SimplicityPart  part =
								(SimplicityPart) owner.frame.parts.elementAt( id );
								// do recycling
								owner.frame.palette.addRecycledPart( part, id );
									// REMOVE this part from the parent
									owner.removePart( (Component)part );
								// A pos of -1 marks the part as no longer placed, so its own
								// removePart skips repacking.
								part.setPos( -1 );
								return;
							}
							else
							{
								// card is empty
								// remove card
								owner.partIds.removeElementAt( selectedIndex );
								cardNames.removeElementAt( selectedIndex );
								cardList.removeEntry( selectedIndex );
								selectedIndex = 0;
								cardList.selectEntry( selectedIndex );
							}
						}
					}
				}
			}
			
			// Reached after add, up, down or removing an empty card; it rebuilds and shows the
			// selected card.
			owner.refreshCards();
			try
			{
				// this may throw
				String t3 =
				(String)cardNames.elementAt( selectedIndex );
				owner.show( selectedIndex );
				cardNameField.setValue( t3 );
			}
			catch ( Exception ex )
			{
				// if selectedIndex is not a valid index,
				selectedIndex = -1;
				cardNameField.setValue( "" );
				Component  c = new Canvas();
				c.setBackground( Color.black );
				owner.add( c, "None" );
				owner.show( "None" );
			}
			owner.validate();
		}
		
		public
		void	itemStateChanged
		( ItemEvent  e )
		{
			int  t1 = cardList.getSelectedEntryIndex();
			// Events during our own list changes, with no selection, or for the already selected
			// card are ignored; otherwise the name field and the shown card follow the new
			// selection.
			if ( ! updatingList )
			{
				if ( t1 >= 0 )
				{
					if ( selectedIndex != t1 )
					{
						selectedIndex = t1;
						String  t2 = (String) cardNames.elementAt( selectedIndex );
						cardNameField.setValue( t2 );
						owner.requestFocus();
						owner.show( selectedIndex );
					}
				}
			}
		}
	}
	
	// Local Variables:
	// mode: java
	// c-indentation-style: gnu
	// end:
