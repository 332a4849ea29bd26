package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JPanel;

/** This class lets the developer save one component to a card,
    specifically a reference to a component in the main component
    palette. 
*/

public class CardStackPart extends JPanel
    implements PanelContainerPart
{
    /* General Properties  */

    public TabbedCardPanel properties = new TabbedCardPanel();
    public ComponentVisualPanel visualProperties = 
	new ComponentVisualPanel(this);

    /* Specific Properties */

    
    public CardStackProperties cardStackProperties =
	new CardStackProperties(this);
    /**
     * Created in the constructor because it needs container, which field initialisers cannot see.
     */
    public EventListenerPanel eventProperties;

    

    /* Container is the main program frame that builds up the structure
       of the program. */

    public ComposerFrame container; //main frame



    /* newCardMarker holds a constant marking "new" card
       that has no component attached to it. */

    public Integer newCardMarker = new Integer(-1);


    /** Integer position of the object in the palette. */
    private int pos;


    /** Palette index of the part shown on each card, in card order.

	A value of -1 marks an empty card that shows a PlacementSlot.
	A value of -2 marks a card to which nothing is added.
	A value greater than or equal to zero is an index into the
	main frame's parts.

	The vector is kept in step with the card names held by
	CardStackProperties. */

    public Vector cardIndices = new Vector(10,5);


    /** Layout manager for the panel. Cards are added to this
	panel.
    */

    public CardLayout cardLayout = 
	new CardLayout(5,5); //gaps



    /** Creates a new card stack for the given main frame.
	Initially, the object has a single card named <I>New Card</I>,
	containing the PlacementSlot object as the object to be
	used to refer to the part it contains (a placeholder).
    */

    public  CardStackPart(ComposerFrame container,
			  int paletteIndex)
    {
	this.container = container;
	eventProperties = new EventListenerPanel(this, container);

        //set nicknames
	cardStackProperties.nameField.setValue("cardStack" + 
			      paletteIndex);

	//add to tabbed panel

	properties.add("Layout", cardStackProperties);
	properties.add("Visual", visualProperties);
	properties.add("Listeners", eventProperties);

	// The CardLayout must be installed before addCard, which adds components with card-name
	// constraints and shows by name.
	setLayout(cardLayout);

	//Add a new card to the panel
	addCard();
    }



    /** The state of the CardStackPart is written or read via the
	given stream: pos, the card indices, the name, the gaps,
	the card names and the visual and listener properties. */

    public void writeTo(ObjectOutputStream s) throws Exception
    {
	// Leading format marker, discarded by readFrom. The read order there must mirror these writes.
	s.writeInt(1);

	s.writeInt(pos);
	s.writeObject(cardIndices);

	s.writeObject(cardStackProperties.nameField.getValue());

	s.writeInt(cardStackProperties.horizontalGapField.getIntValue());
	s.writeInt(cardStackProperties.verticalGapField.getIntValue());

	// Both the displayed list items and the cardNames vector are stored. They are expected to hold
	// the same names in the same order.
	s.writeObject(cardStackProperties.cardList.getItemNames());
	s.writeObject(cardStackProperties.cardNames);

	visualProperties.save(s);
	eventProperties.writeState(s);
    }


    public void readFrom(ObjectInputStream s) throws Exception
    {
	s.readInt();

	pos = s.readInt();
	// Replaces the indices outright. Cards are not rebuilt here.
	cardIndices = (Vector)s.readObject();

	cardStackProperties.nameField.setValue((String)s.readObject());

	cardStackProperties.horizontalGapField.setValue(String.valueOf(s.readInt()));
	cardStackProperties.verticalGapField.setValue(String.valueOf(s.readInt()));

	String listItems[] = (String[])s.readObject();
	cardStackProperties.cardNames = (Vector)s.readObject();

	visualProperties.load(s);
	eventProperties.readState(s);

	//refill the card list
	cardStackProperties.cardList.clearItems();

	// Refills the visible list. The first name goes into the current-card field, but the
	// properties' selectedIndex is left unchanged.
	for(int i = 0; i<listItems.length; i++)
	    cardStackProperties.cardList.appendItem(listItems[i]);
	//end for

	if(listItems.length > 0)
	    cardStackProperties.currentCardName.setValue(listItems[0]);
	//end if
    }



    /** Applies the gaps to the layout and rebuilds the cards. */

    public void resetProperties()
    {
	((CardLayout)getLayout()).setHgap(cardStackProperties.horizontalGapField.getIntValue());
	((CardLayout)getLayout()).setVgap(cardStackProperties.verticalGapField.getIntValue());
	// Gaps are set before the rebuild so the re-added cards use them.
	rebuildCards();
    }

    public void hideEmptyPanels(){}



    /** Adds a new card to the panel. This is made easy, because
	the card just points to a PlacementSlot as a container
	for the component. Upon creation of the new object, the
	PlacementSlot replaces itself with the new Part to be used. */

    public void addCard()
    {
	// Every new card starts with this same name until it is renamed.
	String cardName = "New Card";
	// Index of the card about to be appended, e.g. 3 when three cards already exist.
	cardStackProperties.selectedIndex = cardIndices.size();
	cardStackProperties.currentCardName.setValue(cardName);


	//add card directly to vectors for parts and names;
	//the "new card marker" marks the card as empty.

	cardIndices.addElement(newCardMarker);
	cardStackProperties.cardNames.addElement(cardName);
	cardStackProperties.cardList.appendItem(cardName);

	// Cards are rebuilt before show, since CardLayout can only show a name already added.
	rebuildCards();

	cardLayout.show(this, cardName);
    }



    /** Removes all cards and adds them again according to the
	current state, whether the card is a placement slot or
	a component. */

    public void rebuildCards()
    {
	// Re-adding in order keeps each component's position equal to its card index, which removePart
	// relies on.
	removeAll();

	for(int i = 0; i<cardIndices.size(); i++)
	    addCardComponent(i);
	//end for

	validate();
    }



    /** Removes a part from the CardStackPanel. Replaces the component
	with a new PlacementSlot object. */

    public void removePart(Component part)
    {
	cardStackProperties.selectedIndex = -1;
	cardStackProperties.currentCardName.setValue("");

	int i=0;

	Component cp[] = getComponents();

	// The part must be one of this panel's components. Its position is taken as its card index.
	while(cp[i] != part)
	{
	    i++;
	}//end while

	cardIndices.removeElementAt(i);
	// The card stays in place but becomes empty, so names and order are kept.
	cardIndices.insertElementAt(newCardMarker, i);

	rebuildCards();

	validate();
    }



    /** Tells whether a particular card contains the component
	that has the given index in the current global palette. */

    public boolean isChild(int paletteIndex)
    { 
	int i;

	for(i=0; i<cardIndices.size(); i++)
	{
	    // Cards holding -1 or -2 never match, because palette indices are 0 or more.
	    if( ((Integer)cardIndices.elementAt(i)).intValue() ==
		paletteIndex )
		return true;
	    //end if
	}//end for

	return false;
    }



    /** Fills in the PlacementSlot with a newly created component
	from the main frame's palette and shows its card.
    */


    public void clickedEmptyPanel(PlacementSlot slot)
    { 
	int paletteIndex = container.createPart();

	// createPart returns -1 when no part was made, and the card is then left empty.
	if(paletteIndex == -1)
	    return;
	//end if

	int pos = slot.getIndex();

	//remove PlacementSlot from card
	cardIndices.removeElementAt(pos);
	//insert new index
	cardIndices.insertElementAt(new Integer(paletteIndex), pos);

	// Only the slot is swapped for the new part at the same position, without a full rebuild.
	remove(slot);

	//add the new part and show its card

	addCardComponent(pos);
	cardLayout.show(this, 
			(String)cardStackProperties.cardNames
			.elementAt(pos));

	pack();
    }



    /** Adds a Component to this panel according to the passed
	index, which should be the index in the "cardIndices" marker
	of the current cards: a PlacementSlot for an empty card,
	otherwise the part from the main frame.

    */


    private void addCardComponent(int i)
    {
	// Adds at position i, so components 0..i-1 must already be present for component order to
	// match card order.
	Component sp;

	//find current position in palette

	switch(((Integer)cardIndices.elementAt(i)).intValue())
	{
	case -2: //nothing is added
	    return;
	case -1:
	    sp = new PlacementSlot((String)cardStackProperties.cardNames
				   .elementAt(i), i, this);
	      
	    break;
	// The part records its card index as its position.
	default:
	    sp = 
		(Component)container.parts
		.elementAt
		( ((Integer)cardIndices
		   .elementAt(i)).intValue() );
	    
	    ((SimplicityPart)sp)
		.setPos(i);
	    
	    break;
	}//end switch


	// The card name is the CardLayout constraint used by show.
	add(sp,
	    cardStackProperties.cardNames.elementAt(i),
	    i);
    }



    /* The following methods pass along changes to this object
       to the cards. */

      /* Applies to this object and all children. */


    public synchronized void  setBackground(Color c) {
	super.setBackground(c); 

	// SimplicityPart children reapply their own visual settings, and other components take the
	// colour.
	Component ct[] = getComponents();

	for(int i = 0; i<ct.length; i++)
	{
	    if(ct[i] instanceof SimplicityPart)
		((SimplicityPart)ct[i]).getVisual().applyBackground();
	    else
		ct[i].setBackground(c);
	}
    }


    public synchronized void setForeground(Color c) 
    { 
	super.setForeground(c); 

	Component ct[] = getComponents();

	for(int i = 0; i<ct.length; i++)
	{
	    if(ct[i] instanceof SimplicityPart)
		((SimplicityPart)ct[i]).getVisual().applyForeground();
	    else
		ct[i].setForeground(c);
	}
    }



    public synchronized void setFont(Font f) 
    {
	super.setFont(f);

	Component ct[] = getComponents();

	for(int i = 0; i<ct.length; i++)
	{
	    if(ct[i] instanceof SimplicityPart)
		((SimplicityPart)ct[i]).getVisual().applyFont();
	    else
		ct[i].setFont(f);
	}//end for
    }



    public synchronized void setCursor(Cursor c) 
    { 
	// A null cursor becomes the parent's cursor, so a parent is needed in that case.
	if(c == null)
	    c = getParent().getCursor();
	//end if

	super.setCursor(c);

	Component ct[] = getComponents();

	for(int i = 0; i<ct.length; i++)
	{
	    if(ct[i] instanceof SimplicityPart)
		((SimplicityPart)ct[i]).getVisual().applyCursor();
	    else
		ct[i].setCursor(c);
	}
    }


    /* Miscellaneous SimplicityPart functions */


    public int getPos() { return pos; }

    public void setPos(int x) { pos = x; }

    public String getName() 
    { 
	return cardStackProperties.nameField.getValue(); 
    }

    public TabbedCardPanel getProperties() { return properties; }
    public ComponentVisualPanel getVisual() {  return visualProperties; }
    public EventListenerPanel getEvents() { return eventProperties; }

    /** Repacks the window that contains this part. */

    public void pack()
    {
	try
	{
	    invalidate();
	    Util.getWindow(this).pack();
	}
	catch(Exception e)
	{
	}//end try/catch
    }


    /** For dialog export. */

    public void generateCode(JavaSourceWriter proclet)
    {
	// Contained parts are generated first, so their variables are declared before the add lines
	// below.
	for(int i =0; i<cardIndices.size(); i++)
	{
	    int paletteIndex = ((Integer)cardIndices.elementAt(i))
		.intValue();

	    if(paletteIndex >= 0)
		((SimplicityPart)container.parts.elementAt(paletteIndex))
		    .generateCode(proclet);
	}//end for


	// The window must be a NameFieldPart. It decides whether a Swing or an AWT panel is generated.
	boolean swing = ((NameFieldPart)Util.getWindow(this)).isSwingComponent();

	proclet.addMethodLine( 
	    (swing ? "JPanel " : "Panel ") +
	    getName() + 
	    " = new " +
	    (swing ? "JPanel" : "Panel") + 
	    "(new CardLayout(" +
	    cardStackProperties.horizontalGapField.getIntValue() +
	    "," + 
	    cardStackProperties.verticalGapField.getIntValue() + 
	    "));");

	visualProperties.generateCode(proclet);
	eventProperties.writeCode(proclet);

	for(int i =0; i<cardIndices.size(); i++)
	{
	    int paletteIndex = ((Integer)cardIndices.elementAt(i))
		.intValue();

	    if(paletteIndex >= 0)
	    {
		SimplicityPart sp = (SimplicityPart)
		    container.parts.elementAt(paletteIndex);

		// Each part is added under its card's name, in card order. Empty cards produce no line.
		proclet.addNestedLine(getName() +
				      ".add(" +
				      sp.getName() +
				      ",\""+
				      Util.escapeJava((String)
				      cardStackProperties.cardNames.elementAt(i))+
				      "\""+");");
	    }//end if
	}//end for
    }
	


     /** The class of the object represented by this panel. */

     static Class swingPanelClass, awtPanelClass;
     
     public Class getClazz()
     {
	 NameFieldPart transformer = 
	     (NameFieldPart)Util.getWindow(this);

	 // With no window, the class defaults to JPanel.
	 if(transformer == null)
	 {
	     if(swingPanelClass != null) return swingPanelClass;
	     return swingPanelClass = class$("javax.swing.JPanel");
	 }//end if

	 if(transformer.isSwingComponent()) 
	 {
	     if(swingPanelClass != null) return swingPanelClass;
	     return swingPanelClass = class$("javax.swing.JPanel");
	 }//end if

	 if(awtPanelClass != null) return awtPanelClass;
	 return awtPanelClass = class$("java.awt.Panel");
     }


     public Object getPart()
     {
	 // Returns this panel itself, unlike ScrollPanePart, which returns its inner pane.
	 return this;
     }



     static Class class$(String className) {
	 try {
	     return Class.forName(className);
	 } catch( ClassNotFoundException e ) {
	     throw new NoClassDefFoundError(e.getMessage());
	 }
     }

}
