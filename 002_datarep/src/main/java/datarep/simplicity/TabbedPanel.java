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

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** A JTabbedPane that takes part in the Simplicity GUI construction system. */
public class TabbedPanel extends JTabbedPane
implements PanelContainerPart, ChangeListener
  {
  //===========================================================================
  //==================================================== public variables =
  //===========================================================================

  /** The Properties panel to display when this is selected */
  public TabbedCardPanel properties = new TabbedCardPanel();

  /** The Visual panel to display when this is selected */
  public ComponentVisualPanel visual;

  /** The panel to display when this is selected */
  public TabbedPropertiesPanel layoutPanel;

  /** The Events Property Panel */
  public EventListenerPanel events;

  /** The slot signal */
  public Integer emptyMarker = new Integer(-1);


  //===========================================================================
  //======================================================== private variables =
  //===========================================================================

  public ComposerFrame parts;
  /**
   * This panel's own position in its parent, written out by writeTo.
   */
  private int pos;

  /**
   * One Integer per card, in tab order: a part index into parts.parts, -1 for an empty card shown
   * as a placement slot, or -2 for a card addTab skips. It runs parallel to layoutPanel.cardNames
   * by index.
   */
  public Vector cards = new Vector(10, 5);


  //===========================================================================
  //=================================================================== methods  =
  //===========================================================================

  /** Constructor */
  public TabbedPanel(ComposerFrame parts, int partCount)
    {
    this.parts = parts;

    visual = new DefaultVisual(this);
    layoutPanel = new TabbedPropertiesPanel(this);
    events = new EventListenerPanel(this, parts);

    layoutPanel.nameField.setValue("jTabbedPane" + partCount);

    properties.add("Layout", layoutPanel);
    properties.add("Visual", visual);
    properties.add("Listeners", events);

    addChangeListener(this);

    // layoutPanel must exist before this call because addCard fills its name list. The pane starts
    // with one empty card.
    addCard();
    }

//--------------------------------------------------------------------------

  /** write my state to the specified stream */
  public void writeTo(ObjectOutputStream os)
  throws Exception
    {
    // The write order must match readFrom exactly.
    os.writeInt(1);   // version
    os.writeInt(pos);  // this position for easy loading

    os.writeObject(cards);

    // the contents of the TabbedPropertiesPanel
    os.writeObject(layoutPanel.nameField.getValue());
    // The list entries are saved apart from cardNames. readFrom uses them to refill the list, and
    // they must read back as a String[].
    os.writeObject(layoutPanel.cardNameList.getEntries());
    os.writeObject(layoutPanel.cardNames);
    os.writeInt(layoutPanel.placementChoice.getSelection());

    visual.save(os);
    events.writeState(os);
    }

//--------------------------------------------------------------------------

  /** read my state from the specified stream */
  public void readFrom(ObjectInputStream is)
  throws Exception
    {
    is.readInt();  // version
    pos = is.readInt();

    cards = (Vector)is.readObject();

    layoutPanel.nameField.setValue((String)is.readObject());
    // The entries are held until the visual and event state has been read, then used to refill the
    // list.
    String[] cardNames = (String[])is.readObject();
    layoutPanel.cardNames = (Vector)is.readObject();
    layoutPanel.placementChoice.setSelection(is.readInt());

    visual.load(is);
    events.readState(is);

    // populate the list from the array that was saved with the tabbed pane
    layoutPanel.cardNameList.clearEntries();
    for (int i = 0; i < cardNames.length; i++)
      layoutPanel.cardNameList.addEntry(cardNames[i]);

    // The first card's name is shown only when there is at least one card.
    if (cardNames.length > 0)
      layoutPanel.cardNameField.setValue(cardNames[0]);
    }

//--------------------------------------------------------------------------

  /** applies the settings from the layoutPanel to the internal state of the
    * panel container after a regeneration of the panel
    */
  public void resetProperties()
    {
    // Options 0 to 3 are Top, Bottom, Left and Right, in the order they were added.
    switch (layoutPanel.placementChoice.getSelection())
      {
      case 0: setTabPlacement(JTabbedPane.TOP); break;
      case 1: setTabPlacement(JTabbedPane.BOTTOM); break;
      case 2: setTabPlacement(JTabbedPane.LEFT); break;
      case 3: setTabPlacement(JTabbedPane.RIGHT); break;
      }

    rebuildTabs();
    }

//--------------------------------------------------------------------------

  /** Removes all "Empty" panels.
    * Functionality not provided in JTabbedPane
    */
   public void hideEmptyPanels()
    {
    // nothing to do here!
    }

//--------------------------------------------------------------------------

  /** Called by the JTabbedPane when the state changes. */
  public void stateChanged(ChangeEvent ce)
    {
    // Revalidates after a tab switch so the newly shown card gets laid out.
    validate();
    }

//--------------------------------------------------------------------------

  public void setSelectedIndex(int index)
    {
    super.setSelectedIndex(index);
    validate();
    }

//--------------------------------------------------------------------------

  /** Add a new card to the tabbed pane.
    */
  public void addCard()
    {
    String newName = "New Card";
    // The new card's index is the current size, read before anything is appended.
    layoutPanel.selectedIndex = cards.size();
    layoutPanel.cardNameField.setValue(newName);

    // cards, cardNames and the list entries grow together so one index refers to the same card in
    // all three.
    cards.addElement(emptyMarker);
    layoutPanel.cardNames.addElement(newName);
    layoutPanel.cardNameList.addEntry(newName);

    rebuildTabs();

    setSelectedIndex(layoutPanel.selectedIndex);
    }

//--------------------------------------------------------------------------

  /** removes all tabs and re-adds them from the cards Vector
    */
  public void rebuildTabs()
    {
    // Every tab is removed and re-added, so tab index i shows cards entry i and cardNames entry i.
    removeAll();

    for (int i = 0; i < cards.size(); i++)
      addTab(i);

    validate();
    }

//--------------------------------------------------------------------------

  /** removes the specified part */
  public void removePart(Component part)
    {
    // A component that is not a tab here is reported and ignored.
    int id = indexOfComponent(part);
    if (id < 0)
      {
      System.out.println("LaJTabbedPane.removePart(): id < 0");
      return;
      }

    // The property editor loses its selection because the edited card changes.
    layoutPanel.selectedIndex = -1;
    layoutPanel.cardNameField.setValue("");

    // The card stays in place, keeping its name, but becomes empty and shows a placement slot.
    cards.removeElementAt(id);
    cards.insertElementAt(emptyMarker, id);

    rebuildTabs();

    validate();
    }

//--------------------------------------------------------------------------

  /** returns true if the part specified is a child of me */
  public boolean isChild(int partId)
    {
    // Every entry must be an Integer for this cast.
    for (int j = 0; j < cards.size(); j++)
      if (((Integer)cards.elementAt(j)).intValue() == partId)
        return true;
    return false;
    }

//--------------------------------------------------------------------------

  /** called when the user clicks on an empty placement slot
    */
  public void clickedEmptyPanel(PlacementSlot slot)
    {
    // -1 means no part was created, and the card stays empty.
    int newPartId = parts.createPart();
    if (newPartId == -1) return;

    int selTab = slot.getIndex();

    cards.removeElementAt(selTab);
    cards.insertElementAt(new Integer(newPartId), selTab);
    rebuildTabs();
    setSelectedIndex(selTab);

    pack();
    }

//--------------------------------------------------------------------------

  /** adds the tab with the specified index. */
  private void addTab(int i)
    {
    Component comp;

    switch (((Integer)cards.elementAt(i)).intValue())
      {
      case -2: return;

      case -1: comp = new PlacementSlot((String)layoutPanel.cardNames.elementAt(i), i, this); break;

      // The part is told its tab index.
      default: comp = (Component)parts.parts.elementAt(((Integer)cards.elementAt(i)).intValue());
               ((SimplicityPart)comp).setPos(i);
               break;
      }

    // The title comes from cardNames at the same index, so cardNames must be at least as long as
    // cards.
    add(comp, (String)layoutPanel.cardNames.elementAt(i), i);
    }

//--------------------------------------------------------------------------

  /** Fixes all of my children's colors if I receive a new background.
    * overrides java.awt.Component
    */
  public synchronized void setBackground(Color c)
    {
    super.setBackground(c);
    Component[] comps = getComponents();
    for (int i = 0; i < comps.length; i++)
      if (comps[i] instanceof SimplicityPart)
          ((SimplicityPart)comps[i]).getVisual().applyBackground();
      else
        comps[i].setBackground(c);
    }

//--------------------------------------------------------------------------

  /** Fixes all of my children's foreground colors if I receive a new foreground.
    * overrides java.awt.Component
    */
  public synchronized void setForeground(Color c)
    {
    super.setForeground(c);
    Component[] comps = getComponents();
    for (int i = 0; i < comps.length; i++)
      if (comps[i] instanceof SimplicityPart)
          ((SimplicityPart)comps[i]).getVisual().applyForeground();
      else
        comps[i].setForeground(c);
    }

//--------------------------------------------------------------------------

  /** Fixes all of my children's fonts if I receive a new font.
    * overrides java.awt.Component
    */
  public synchronized void setFont(Font f)
    {
    super.setFont(f);
    Component[] comps = getComponents();
    for (int i = 0; i < comps.length; i++)
      if (comps[i] instanceof SimplicityPart)
          ((SimplicityPart)comps[i]).getVisual().applyFont();
      else
        comps[i].setFont(f);
    }

//--------------------------------------------------------------------------

  /** Fixes all of my children's cursors if I receive a new cursor.
    * overrides java.awt.Component
    */
  public synchronized void setCursor(Cursor c)
    {
    // A null cursor falls back to the parent's cursor, which needs a parent.
    if (c == null) c = getParent().getCursor();
    super.setCursor(c);
    Component[] comps = getComponents();
    for (int i = 0; i < comps.length; i++)
      if (comps[i] instanceof SimplicityPart)
          ((SimplicityPart)comps[i]).getVisual().applyCursor();
      else
        comps[i].setCursor(c);
    }

//--------------------------------------------------------------------------

  /** For Simplicity. */
  public int getPos()             { return pos; }
  public void setPos(int newPos)  { pos = newPos; }

//--------------------------------------------------------------------------

  /** For Simplicity */
  public String getName()                     { return layoutPanel.nameField.getValue(); }

//--------------------------------------------------------------------------

  /** For the Simplicity GUI Designer */
  public TabbedCardPanel getProperties()
  { return properties; }

//--------------------------------------------------------------------------

  /** For the Simplicity GUI Designer */
  public ComponentVisualPanel getVisual()
  { return visual; }

//--------------------------------------------------------------------------

  /** For the Simplicity GUI Designer */
  public EventListenerPanel getEvents()  { return events; }

//--------------------------------------------------------------------------

  /** Repack the parent frame after a change */
  public void pack()
    {
    try
      {
      invalidate();
      Util.getWindow(this).pack();
      }
    catch (Exception e)
      {}
    }

//--------------------------------------------------------------------------

  /** For Simplicity */
  public void generateCode(JavaSourceWriter out)
    {
    // recursively generate code for the contents of this tabbed pane
    for (int i = 0; i < cards.size(); i++)
      {
      // Children are generated first so their variables exist before being added to the pane.
      int id = ((Integer)cards.elementAt(i)).intValue();
      if (id >= 0)
        ((SimplicityPart)parts.parts.elementAt(id)).generateCode(out);
      }

    // TOP is the JTabbedPane default, so option 0 emits nothing below. "Left" emits
    // JTabbedPane.LEFT.
    out.addMethodLine("JTabbedPane " + getName() +
      " = new JTabbedPane();");

    // set the tab placement if it is not default
    if (layoutPanel.placementChoice.getSelection() > 0)
      out.addNestedLine(getName() + ".setTabPlacement(JTabbedPane." +
        layoutPanel.placementChoice.getSelectionText().toUpperCase() + ");");

    visual.generateCode(out);
    events.writeCode(out);

    // recursively generate code for my contents
    for (int i = 0; i < cards.size(); i++)
      {
      int id = ((Integer)cards.elementAt(i)).intValue();
      if (id >= 0)
        {
        SimplicityPart part = (SimplicityPart)parts.parts.elementAt(id);
        // Emits for example jTabbedPane1.add(panel1,"New Card"), with the card name placed between
        // quotes, its quote marks and backslashes escaped.
        out.addNestedLine(getName() + ".add(" + part.getName() + ",\"" +
          Util.escapeJava((String)layoutPanel.cardNames.elementAt(i)) + "\");");
        }
      }
    }

//--------------------------------------------------------------------------

  /** For Simplicity */
  public Class getClazz()
    { return this.getClass().getSuperclass(); }

//--------------------------------------------------------------------------
/** Returns, you got it, the part
  *
  *
  */
public Object getPart()
{
return this;
}


  } // end class TabbedPanel
