/*
 * Edits one TabbedPanel: its object name, tab placement and ordered list of cards. Three lists are
 * kept parallel index for index: cardNames here, the entries of cardNameList, and
 * tabbedPane.cards, which holds the part id or the empty marker -1 for each tab. selectedIndex
 * names the card being edited, and -1 means none. Every add, move or recycle updates all three
 * lists and then has the pane rebuild its tabs from them. The updating flag is raised around
 * programmatic list changes so that itemStateChanged ignores the events they fire.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.ChoiceBox;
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

import javax.swing.JTabbedPane;

class TabbedPropertiesPanel extends GroupBoxPanel
  implements ItemListener, TextListener, ActionListener
  {
  //===========================================================================
  //================================================= public variables   =
  //===========================================================================

  public NumericField nameField = new NumericField(18, "", 25);

  // the top/bottom/left/right choice
  public ChoiceBox placementChoice = new ChoiceBox();

  /**
   * Displays the card names; its entries must match cardNames one to one.
   */
  public ItemList cardNameList = new ItemList(5, false);
  public ActionButton addButton = new ActionButton("Add a new Card");
  
  public TextField2 cardNameField = new TextField2("", 18);
  public ActionButton upButton = new ActionButton("Up");
  public ActionButton downButton = new ActionButton("Down");
  public ActionButton recycleButton = new ActionButton("Recycle");


  //===========================================================================
  //================================================= private variables =
  //===========================================================================

  private TabbedPanel tabbedPane;
  
  /**
   * Titles for the tabs; TabbedPanel.addTab reads entry i as the title of tab i, so its size must
   * equal tabbedPane.cards.
   */
  public Vector cardNames = new Vector(10, 5);
  
  /**
   * TabbedPanel.addCard sets this to the new card's index, and TabbedPanel.removePart resets it to
   * -1.
   */
  public int selectedIndex = -1;
  /**
   * While true, selection events from cardNameList are dropped, which stops list edits made here
   * from re-selecting tabs.
   */
  boolean updating = false;


  //===========================================================================
  //================================================================ methods  =
  //===========================================================================

  /** Constructor */
  public TabbedPropertiesPanel(TabbedPanel tabbedPane)
    {
    super("JTabbedPane Properties");

    this.tabbedPane = tabbedPane;

    // The option order must match the 0 to 3 switches here and in TabbedPanel.resetProperties.
    // Generated code upper-cases the option text, so "Left" yields JTabbedPane.LEFT, and choice 0
    // emits no call.
    placementChoice.addOption("Top");
    placementChoice.addOption("Bottom");
    placementChoice.addOption("Left");
    placementChoice.addOption("Right");

    // set up the name field
    Container topContainer = new LayoutPanel(new LeftSideLayout());
    topContainer.add(new TitleLabel("Object name"));
    topContainer.add(nameField);
    topContainer.add(new Spacer(5, 5));
    topContainer.add(new TitleLabel("Tab Placement"));
    topContainer.add(placementChoice);

    // set up the up / down buttons
    Container upDownContainer = new LayoutPanel(new GridLayout(3,1,0,5));
    upDownContainer.add(upButton);
    upDownContainer.add(downButton);
    upDownContainer.add(recycleButton);

    // set up the list containing the card names
    Container cardNameListContainer = new LayoutPanel(new LeftSideLayout());
    cardNameListContainer.add(new TitleLabel("Card names"));
    cardNameListContainer.add(cardNameList);

    // add the up down buttons next to the list container
    Container listAndButtons = new LayoutPanel(new BottomLayout());
    listAndButtons.add(cardNameListContainer);
    listAndButtons.add(new Spacer(5, 5));
    listAndButtons.add(upDownContainer);

    // set up container to hold the cardNameList and the add button
    Container bottomContainer = new LayoutPanel(new LeftSideLayout());

    bottomContainer.add(new TitleLabel("Current Card"));
    bottomContainer.add(cardNameField);
    bottomContainer.add(listAndButtons);
    bottomContainer.add(new Spacer(5, 5));
    bottomContainer.add(addButton);

    setLayout(new BottomLayout());
    add(topContainer);
    add(new Spacer(15, 15));
    add(bottomContainer);

    // install the text listeners
    nameField.addValueListener((TextListener)this);
    cardNameField.addValueListener((TextListener)this);

    // install the item listener on the list pane
    cardNameList.addItemListener(this);

    // install the action listener on the buttons
    addButton.addButtonListener((ActionListener)this);
    upButton.addButtonListener((ActionListener)this);
    downButton.addButtonListener((ActionListener)this);
    recycleButton.addButtonListener((ActionListener)this);
    
    // install the item listener on the placement choice
    placementChoice.addItemListener(this);
    }


//---------------------------------------------------------------------------

  /** Called when the object name or the current card name is edited. */
  public void textValueChanged(TextEvent e)
    {
    if (e.getSource() == nameField)
      {
      tabbedPane.parts.renameCurrent(nameField);
      }
    if (e.getSource() == cardNameField)
      {
      // With no current card, for example right after a part was removed, edits to the card name
      // change nothing.
      if (selectedIndex < 0) return;

      cardNames.removeElementAt(selectedIndex);
      cardNames.insertElementAt(cardNameField.getValue(), selectedIndex);

      // only want to do this to reflect the change in the ListBox
      // but don't want the tabbedPane then to change the selection
      updating = true;
      cardNameList.replaceEntry(cardNameField.getValue(), selectedIndex);
      cardNameList.selectEntry(selectedIndex);
      updating = false;

      // Rebuilding removes every tab and adds them back, which also resets the selected tab, so
      // the edited card is selected again afterwards.
      tabbedPane.rebuildTabs();
      tabbedPane.setSelectedIndex(selectedIndex);
      }
    }

//---------------------------------------------------------------------------

  public void actionPerformed(ActionEvent ae)
    {
    if (ae.getSource() == addButton)
      tabbedPane.addCard();
    else 
    if (ae.getSource() == upButton)
      {
      // The first card cannot move up. For example, with selectedIndex 2, the names, list entries
      // and cards at 1 and 2 swap, and selectedIndex becomes 1.
      if (selectedIndex < 1) return;
		  
		  updating = true;
      String s = (String)cardNames.elementAt(selectedIndex);
      cardNames.removeElementAt(selectedIndex);
      cardNames.insertElementAt(s, selectedIndex-1);
      cardNameList.removeEntry(selectedIndex);
      cardNameList.insertEntry(s, selectedIndex - 1);
      
      // move the card in the cards array
      Object card = tabbedPane.cards.elementAt(selectedIndex);
      tabbedPane.cards.removeElementAt(selectedIndex);
      tabbedPane.cards.insertElementAt(card, selectedIndex - 1);
      
      selectedIndex--;

      cardNameList.selectEntry(selectedIndex);
			updating = false;
      }
    else
    if (ae.getSource() == downButton)
      {
      if (selectedIndex < 0) return;
      // The last card cannot move down: with three cards, index 2 exceeds 3 - 2 and returns.
      if (selectedIndex > cardNames.size() - 2) return;
			
			updating = true;
      String s = (String)cardNames.elementAt(selectedIndex);
      cardNames.removeElementAt(selectedIndex);
      cardNames.insertElementAt(s, selectedIndex+1);
      
      cardNameList.removeEntry(selectedIndex);
      cardNameList.insertEntry(s, selectedIndex+1);
      
      // move the card in the cards array
      Object card = tabbedPane.cards.elementAt(selectedIndex);
      tabbedPane.cards.removeElementAt(selectedIndex);
      tabbedPane.cards.insertElementAt(card, selectedIndex + 1);
      
      selectedIndex++;
      cardNameList.selectEntry(selectedIndex);
			updating = false;
      }
    else
    if (ae.getSource() == recycleButton)
      {
      if (selectedIndex < 0) return;
        
      // remove the selectedIndex'th tab
      int partId = ((Integer)tabbedPane.cards.elementAt(selectedIndex)).intValue();
      // A card holding a part hands the part to the palette's recycle store. removePart puts the
      // empty marker in its slot, rebuilds the tabs and clears the selection, so the method
      // returns early. The card's name stays in the list.
      if (partId >= 0)
        {
        SimplicityPart part = (SimplicityPart)tabbedPane.parts.parts.elementAt(partId);
        tabbedPane.parts.palette.addRecycledPart(part, partId);
        tabbedPane.removePart((Component)part);
        part.setPos(-1);
        return;
        }
      else
      {
        // An empty card is dropped from all three lists together, and selection moves to the first
        // card.
        tabbedPane.cards.removeElementAt(selectedIndex);
        cardNames.removeElementAt(selectedIndex);
        cardNameList.removeEntry(selectedIndex);
        
        selectedIndex = 0;
        cardNameList.selectEntry(selectedIndex);
      }
      }
      
    // Add, up, down and the empty-card recycle all end here. The add path has already rebuilt the
    // tabs in addCard and rebuilds them again.
    tabbedPane.rebuildTabs();  
    
    try
        {
        // elementAt throws when selectedIndex is out of range, chiefly when recycling removed the
        // last card and index 0 no longer exists.
        String s = (String)cardNames.elementAt(selectedIndex);
        tabbedPane.setSelectedIndex(selectedIndex);

        cardNameField.setValue(s);
        }
    catch (Exception e)
        {
				// there are no cards left
				// or at least the currently asked for one
				// so, null some stuff out
        selectedIndex = -1;
        cardNameField.setValue("");
    
        // reset the tabbedpane to just have one
        Component c = new Canvas();
        c.setBackground(Color.black);
        tabbedPane.add(c, "None");
        tabbedPane.setSelectedIndex(0);
        }
      
    tabbedPane.validate();
    }

//---------------------------------------------------------------------------

  public void itemStateChanged(ItemEvent ie)
    {
    if (ie.getSource() == placementChoice)
      {
      int what = placementChoice.getSelection();
      switch (what)
        {
        case 0: tabbedPane.setTabPlacement(JTabbedPane.TOP); break;
        case 1: tabbedPane.setTabPlacement(JTabbedPane.BOTTOM); break;
        case 2: tabbedPane.setTabPlacement(JTabbedPane.LEFT); break;
        case 3: tabbedPane.setTabPlacement(JTabbedPane.RIGHT); break;
        }
      }


    if (ie.getSource() == cardNameList)
      {
      int selIndex = cardNameList.getSelectedEntryIndex();
      // Events raised while updating, and clears of the selection, are ignored; selecting the card
      // already current is also a no-op.
      if (updating || (selIndex < 0)) return;
      if (selectedIndex == selIndex) return;

      selectedIndex = selIndex;

      // Shows the chosen card's name for editing and brings its tab to the front.
      cardNameField.setValue((String)cardNames.elementAt(selectedIndex));
      tabbedPane.setSelectedIndex(selectedIndex);
      }
    // Runs for every item event, placement changes included.
    tabbedPane.validate();
    }
  }
