/*
 * Builds the Layout tab of a card stack part: an object name, the two CardLayout gaps, a list of
 * card names with Up, Down and Recycle buttons, a field for the current card's name and a button
 * that adds a card. The listener methods edit this panel's cardNames and cardList together with
 * the owner's cardIndices, keeping the same position in each, then rebuild the owner's cards and
 * show the selected one. selectedIndex tracks the card being edited. The updating flag marks list
 * changes made by this code so itemStateChanged does not treat them as user selections.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.ItemList;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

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

/** This panel contains specific properties other than the general
    component visual and event handling properties that apply to any
    component. 
*/

class CardStackProperties extends GroupBoxPanel
    implements ItemListener, TextListener, ActionListener
{
    private CardStackPart owner;

    public NumericField nameField
	= new NumericField(18, "", 25);

    public TitleLabel nameLabel =
	new TitleLabel("Object name");

    GroupBoxPanel box1 = new GroupBoxPanel("Gaps");

    public NumericField horizontalGapField = 
	new NumericField(3, "5");

    public NumericField verticalGapField
	= new NumericField(3, "5");

    public TitleLabel horizontalLabel =
	new TitleLabel("Horizontal");

    public TitleLabel verticalLabel
	= new TitleLabel("Vertical");


    public ItemList cardList = 
	new ItemList(5, false);

    public ActionButton addCardButton = new ActionButton
                           ("Add a new Card");

    public TextField2 currentCardName =
	new TextField2("", 18);

    public ActionButton upButton =
	new ActionButton("Up");

    public ActionButton downButton
	= new ActionButton("Down");


    public ActionButton recycleButton =
	new ActionButton("Recycle");

    /**
     * Card names in card order; each is also the name the owner adds its card under, so entry i
     * must match cardList item i and owner.cardIndices entry i.
     */
    public Vector cardNames = new Vector(10,5);
    /**
     * Index of the card being edited in cardNames, cardList and owner.cardIndices; -1 means no
     * card is selected.
     */
    public int selectedIndex = -1;


    /**
     * True while this panel changes cardList itself, so itemStateChanged ignores the events that
     * causes.
     */
    boolean updating = false;

    /* Constructor. Build up panels for
       nickname, gaps, and the card list, together with
       other auxiliary components.
    */

    public CardStackProperties(CardStackPart owner)
    { 
	super("Card Layout Properties");

	this.owner = owner;

	box1.setLayout(new GridLayout(2,2));
	box1.add(horizontalLabel);
	box1.add(horizontalGapField);
	box1.add(verticalLabel);
	box1.add(verticalGapField);

	Container box2 = new LayoutPanel(new LeftSideLayout());
	box2.add(nameLabel);
	box2.add(nameField);
	box2.add(new Spacer(5,5));
	box2.add(box1);

	Container ctl = 
	    new LayoutPanel(new GridLayout(3,1,0,5));
	ctl.add(upButton);
	ctl.add(downButton);
	ctl.add(recycleButton);

	Container box3 = 
	    new LayoutPanel(new LeftSideLayout());
	box3.add
	    (new TitleLabel("Card names"));
	box3.add(cardList);

	Container box4 = 
	    new LayoutPanel(new BottomLayout());

	box4.add(box3);
	box4.add(new Spacer(5,5));
	box4.add(ctl);

	
	Container box5 = 
	    new LayoutPanel(new LeftSideLayout());
	box5.add
	    (new TitleLabel("Current Card"));

	box5.add(currentCardName);
	box5.add(box4);
	box5.add(new Spacer(5,5));
	box5.add(addCardButton);

	setLayout(new BottomLayout());
	add(box2);
	add(new Spacer(15,15));
	add(box5);

	nameField.addValueListener(this);
	horizontalGapField.addValueListener(this);
	verticalGapField.addValueListener(this);
	currentCardName.addValueListener(this);

	cardList.addItemListener(this);
	addCardButton.addClickListener(this);
	upButton.addClickListener(this);
	downButton.addClickListener(this);
	recycleButton.addClickListener(this);
    }


    /** Implementation of interface methods for listeners. */


    public void textValueChanged(TextEvent tex)
    {
	if(tex.getSource() == nameField)
	{
	    // A name change is handed to the main frame, which renames the part.
	    owner.container.renameCurrent(nameField);
	    return;
	}
	
	if(tex.getSource() == horizontalGapField)
	{
	    // Gap edits go straight to the owner's live CardLayout; pack then lets the window resize
	    // to the new gaps.
	    owner.cardLayout.setHgap
		(horizontalGapField.getIntValue());

	    owner.pack();

	    return;
	}//end if

	if(tex.getSource() == verticalGapField)
	{
	    owner.cardLayout.setVgap
		(verticalGapField.getIntValue());

	    owner.pack();

	    return;
	}//end if

	if(tex.getSource() == currentCardName)
	{
	    // Renaming needs a selected card; at -1, for example after removePart has cleared the
	    // selection, the edit is dropped.
	    if(selectedIndex < 0) return;

	    // The name is replaced at the same index, so it stays aligned with owner.cardIndices.
	    // rebuildCards re-adds every card under its current name, which is what lets show find the
	    // renamed card.
	    cardNames.removeElementAt(selectedIndex);
	    cardNames.insertElementAt
		(currentCardName.getValue(), selectedIndex);

	    // The list's replace and select would otherwise reach itemStateChanged as if the user had
	    // picked an item.
	    updating = true;

	    cardList.replaceItemAt
		(currentCardName.getValue(),
		 selectedIndex);

	    cardList
		.selectItemAt(selectedIndex);

	    updating = false;

	    owner.rebuildCards();

	    owner.cardLayout.show
		(owner, currentCardName.getValue());

	    return;
	}//end if
    }


    public void actionPerformed(ActionEvent ae)
    {
	if(ae.getSource() == addCardButton)
	{
	    owner.addCard();
	}
	else if(ae.getSource() == upButton) //move up one
	{
	    // Index 0 has no card above it and -1 has no card at all. For example, with names [A, B,
	    // C] and selectedIndex 2, the same swap on cardNames, cardList and cardIndices gives [A,
	    // C, B] and selectedIndex 1.
	    if(selectedIndex < 1) return;

	    updating = true;

	    String cni = 
		(String)cardNames.elementAt
		(selectedIndex);

	    //move card name

	    cardNames.removeElementAt
		(selectedIndex);

	    cardNames
		.insertElementAt
		(cni,
		 selectedIndex-1);

	    //move card name in display

	    cardList.removeItemAt(selectedIndex);

	    cardList.insertItemAt
		(cni,
		 selectedIndex-1);

	    //move card's object index

	    Object cni2 = 
		owner.cardIndices.elementAt
		(selectedIndex);

	    owner.cardIndices.removeElementAt
		(selectedIndex);

	    owner.cardIndices.insertElementAt
		(cni2, selectedIndex-1);

	    selectedIndex--;

	    cardList
		.selectItemAt(selectedIndex);

	    updating = false;
	}
	else if(ae.getSource() == downButton) //move down one
	{
	    // Only an index up to size-2 has a card below it; with three cards, index 2 returns here.
	    if(selectedIndex < 0 ||
	       selectedIndex > cardNames.size()-2) 
		   return;
	    //end if

	    updating = true;

	    String cni = 
		(String)cardNames.elementAt
		(selectedIndex);

	    //move card name

	    cardNames.removeElementAt
		(selectedIndex);

	    cardNames
		.insertElementAt
		(cni,
		 selectedIndex+1);


	    //move card name in display

	    cardList.removeItemAt(selectedIndex);

	    cardList.insertItemAt
		(cni,
		 selectedIndex+1);

	    //move card's object index

	    Object cni2 = 
		owner.cardIndices
		.elementAt(selectedIndex);

	    owner.cardIndices.removeElementAt
		(selectedIndex);

	    owner.cardIndices.insertElementAt
		(cni2, selectedIndex+1);

	    selectedIndex++;

	    cardList.selectItemAt
		(selectedIndex);

	    updating = false;
	}
	else if(ae.getSource() == recycleButton)
	{
	    // With no card selected, recycling does nothing.
	    if(selectedIndex < 0)
		return;
	    //end if

	    int i = 
		((Integer)owner.cardIndices
		 .elementAt(selectedIndex))
		.intValue();

	    //if the content of the card is a component
	    //then recycle that component

	    if(i >= 0)
	    {
		// A card holding a part keeps its card: the part goes to the palette's recycled parts, and
		// removePart turns the card back into an empty slot (-1), rebuilds the cards and sets
		// selectedIndex to -1. The early return skips the shared rebuild below.
		SimplicityPart sp = 
		    (SimplicityPart)owner.container
		    .parts.elementAt(i);

		owner.container.palette.addRecycledPart(sp, i);
		owner.removePart((Component)sp);

		sp.setPos(-1);

		return;
	    }
	    else //Otherwise, remove a card
	    {
		// A card with no part (-1 or -2) is removed from all three lists at the same index, and
		// the selection moves to the first card.
		owner.cardIndices.removeElementAt
		    (selectedIndex);
		
		cardNames.removeElementAt
		    (selectedIndex);
		
		cardList.removeItemAt(selectedIndex);
		
		selectedIndex = 0;
		
		cardList.selectItemAt(selectedIndex);
	    }
	}
	//end if

	owner.rebuildCards();

	// If selectedIndex names no card, elementAt throws. That happens when the last card was just
	// removed, or when the index is -1. The catch then clears the selection and shows a black
	// canvas added under the name default.
	try
	{
	    String cni = (String)cardNames
		.elementAt(selectedIndex);

	    owner.cardLayout.show(owner, cni);
	    currentCardName.setValue(cni);
	}
	catch(Exception e)
	{
	    selectedIndex = -1;
	    currentCardName.setValue("");

	    //no cards are defined
	    Component c = new Canvas();
	    c.setBackground(Color.black);
	    owner.add(c, "default");
	    owner.cardLayout.show(owner, "default");
	}//end try/catch

	owner.validate();
    }

	
    public void itemStateChanged(ItemEvent ie)
    {
	// Only a selection the user made (updating false) of a real item (index 0 or more) that
	// differs from the current one switches the shown card and fills the name field.
	int cn = cardList.getSelectionIndex();

	if(!updating && cn >= 0)
	{
	    if(selectedIndex != cn)
	    {
		//change action item
		selectedIndex = cn;

		String cni = 
		    (String)cardNames.elementAt
		    (selectedIndex);


		currentCardName.setValue(cni);

		owner.requestFocus();
		owner.cardLayout.show(owner, cni);
		owner.validate();
	    }//end if
	}//end if
    }
}
