package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 *  A JToolBar that has a properties panel, a visual state panel that supports
 *  custom visual settings and an event listeners panel for event listener management.
 *  The contained parts are kept as ids in the parts vector, where -1 marks the
 *  empty panel slot; the state is persisted through writeTo and readFrom.
 */

public class PartToolBar extends JToolBar implements PanelContainerPart
{
  // members
  public TabbedCardPanel       properties;
  public ComponentVisualPanel  visual;
  public ToolBarPropertiesPanel general;
  public EventListenerPanel     events;
  public ComposerFrame          owner;
  private int                   pos;
  /**
   * Shared marker for the empty slot. Vector.removeElement and indexOf compare with equals, so any
   * Integer of -1 matches it.
   */
  public static Integer        emptyPanelId = new Integer(-1);
  /**
   * Ids in display order. -1 is the empty slot, -2 ends rebuild early, and any value of 0 or more
   * indexes owner.parts.
   */
  public Vector                  parts;

  /**
   *  Constructs the toolbar part
   *
   *  @param parent The parent composer frame
   *  @param index  A disambiguation index number used for the naming the toolBar
   */
  public PartToolBar(ComposerFrame parent, int index)
  {
    super(SwingConstants.HORIZONTAL);
    properties = new TabbedCardPanel();
    visual     = new DefaultVisual(this);
    general    = new ToolBarPropertiesPanel(this);
    owner      = parent;
    events     = new EventListenerPanel(this, parent);
    parts      = new Vector(10,5);

    // For example, index 3 gives "JToolBar3".
    general.nameField.setValue(new StringBuffer("JToolBar")
                     .append(index).toString());

    properties.add("JToolBar",general);
    properties.add("Visual", visual);
    properties.add("Listeners", events);
    // A new toolbar starts with only the empty slot, so there is something to click to add the
    // first part.
    parts.addElement(emptyPanelId);
    rebuild();
  }

  /**
   * Writes the state of this part
   *
   * @param out ObjectOutputStream
   */
  public void writeTo(ObjectOutputStream out) throws Exception
  {
    // Format version 2 adds the parts vector and the show-empty-panel flag. readFrom must read
    // every value in exactly this order.
    out.writeInt(2);
    out.writeInt(pos);

    out.writeObject(parts);
    out.writeBoolean(general.showEmptyPanel.isChecked());
    out.writeObject( general.nameField.getValue());

    out.writeInt( general.marginTop.getIntValue() );
    out.writeInt( general.marginLeft.getIntValue() );
    out.writeInt( general.marginBottom.getIntValue() );
    out.writeInt( general.marginRight.getIntValue() );
    out.writeBoolean( general.paintBorder.isChecked() );
    out.writeBoolean( general.allowFloatable.isChecked() );
    out.writeInt(general.orientation.getSelection());

    visual.save(out);
    events.writeState(out);
  }

  /**
   * Reads the state of this part
   *
   * @param in ObjectInputStream
   */
  public void readFrom(ObjectInputStream in) throws Exception
  {
    int version = in.readInt();
    pos         = in.readInt();

    // Version 1 streams held a single part id and no empty slot, so the flag is turned off to
    // match.
    if (version<2)
    {
      parts.removeAllElements();
      parts.addElement(new Integer(in.readInt()));
      general.showEmptyPanel.setChecked(false);
    }
    else
    {
      // The vector read from the stream replaces the one built in the constructor, including its
      // empty slot entry.
      parts = (Vector)in.readObject();
      general.showEmptyPanel.setChecked( in.readBoolean() );
    }

    general.nameField.setValue( (String)in.readObject() );

    general.marginTop.setValue( String.valueOf(in.readInt()) );
    general.marginLeft.setValue( String.valueOf(in.readInt()) );
    general.marginBottom.setValue( String.valueOf(in.readInt()) );
    general.marginRight.setValue( String.valueOf(in.readInt()) );
    general.paintBorder.setChecked( in.readBoolean() );
    general.allowFloatable.setChecked( in.readBoolean() );
    general.orientation.setSelection( in.readInt() );

    visual.load(in);
    events.readState(in);

    // Four zero margins are restored as blank fields, the state a new toolbar starts in, rather
    // than as explicit zeros.
    if (general.marginTop.getIntValue() == 0 &&
        general.marginLeft.getIntValue() == 0 &&
        general.marginBottom.getIntValue() == 0 &&
        general.marginRight.getIntValue() == 0)
    {
      general.marginTop.setValue("");
      general.marginLeft.setValue("");
      general.marginBottom.setValue("");
      general.marginRight.setValue("");
    }
  }

  /**
   *  Rebuilds the panel according to the change in properties
   */
  public void resetProperties()
  {

    // Any one filled margin field gives explicit Insets. With all four blank the margin is reset
    // to null.
    if (general.marginTop.hasValue() ||
        general.marginBottom.hasValue() ||
        general.marginLeft.hasValue() ||
        general.marginRight.hasValue() )
    {
      setMargin (new Insets(
                 general.marginTop.getIntValue(),
                 general.marginLeft.getIntValue(),
                 general.marginBottom.getIntValue(),
                 general.marginRight.getIntValue()));
    }
    else
    {
      setMargin(null);
    }

    setBorderPainted( general.paintBorder.isChecked() );
    setFloatable( general.allowFloatable.isChecked() );
    if (general.orientation.getSelection() == 0)
    {
      setOrientation(HORIZONTAL);
    }
    else
    {
      setOrientation(VERTICAL);
    }
    // Comes after the orientation change so the children are re-added under it.
    rebuild();
  }

  /**
   *  Hides the empty panel slots
   */
  public void hideEmptyPanels()
  {
    general.showEmptyPanel.setChecked(false);
    general.emptyPanelPosition.setEnabled(false);
    parts.removeElement(emptyPanelId);
    rebuild();
  }

  /**
   *  Removes the given part and repositions the empty panel slot
   *
   *  @param part The part to be removed
   */
  public void removePart(Component part)
  {
    // Child order follows the order of parts as laid down by rebuild, so the component index is
    // also the index into parts. The part must be a child, or getComponent runs past the end and
    // throws.
    int i=0;
    while (getComponent(i) != part) i++;
    parts.removeElementAt(i);
    remove(part);

    // Drops the highest numbered position choice, keeping one numbered choice per part.
    general.emptyPanelPosition.removeChoice(general.emptyPanelPosition.getChoiceCount() - 1 );

    if (pos >=0) pack();
  }

  /**
   *  Tests whether the given Id is already inserted in the panel array
   *
   *  @param id The Id to test
   *  @return <B>true</B> if it is found,<P>otherwise <B>false</B>
   */
  public boolean isChild( int id )
  {
    for (int i=0; i< parts.size(); i++)
    {
      if ( ((Integer)parts.elementAt(i)).intValue() == id )
      {
        return true;
      }
    }
    return false;
  }

  /**
   *  Handles the mouse events and adds a component
   *
   *  @param slot The slot calling this method
   */
  public void clickedEmptyPanel(PlacementSlot slot)
  {
    // createPart returns -1 when no part was made, and nothing changes then.
    int i = owner.createPart();
    if (i == -1) return;

    // The new id is inserted at the empty slot's index, which pushes the slot one place right so
    // it stays after the new part.
    int pos = parts.indexOf(emptyPanelId);

    if (general.emptyPanelPosition.getSelection() == 1)
    {
      // With "Left side" selected the slot sits at index 0, so the new part goes just after it.
      pos = 1;
    }

    parts.insertElementAt(new Integer(i),pos);

    rebuild();
    pack();

    // Appends the next number. For example, with choices "Right side", "Left side" and "0" the
    // count is 3, so "1" is added.
    general.emptyPanelPosition.addChoice(Integer.toString(general.emptyPanelPosition.getChoiceCount()-2));
  }

  /**
   *  Adds all available components to the toolbar according to setting
   */
  public void rebuild()
  {
    // Every call clears and re-adds all children, so parts alone decides what is shown.
    removeAll();

    for (int i=0;i<parts.size();i++)
    {
      Component part;
      switch( ((Integer)parts.elementAt(i)).intValue() )
      {
      // A -2 id stops the build here, so ids after it are never shown.
      case -2: return;

      case -1: part = new PlacementSlot(getName(),this);
               break;
      default:
              part = (Component)owner.parts.elementAt(
                                    ((Integer)parts.elementAt(i)).intValue());
              ((SimplicityPart)part).setPos(1);
      }
      add(part);
    }
  }

  /**
   *  Sets my own and the background color of all contained beans
   *
   *  @param color The new back ground color
   */
  public synchronized void setBackground(Color color)
  {
    super.setBackground(color);
    Component [] components = getComponents();
    for (int i=0; i <components.length;i++)
    {
      // Contained parts reapply their own visual settings instead of taking the toolbar's colour.
      // Other children, such as placement slots, take it directly.
      if (components[i] instanceof SimplicityPart)
        ((SimplicityPart)components[i])
                 .getVisual()
                 .applyBackground();
      else
        components[i].setBackground(color);
    }
  }

  /**
   *  Sets my own and the foreground color of all contained beans
   *
   *  @param color The new foreground color
   */
  public synchronized void setForeground(Color color)
  {
    super.setForeground(color);
    Component [] components = getComponents();
    for (int i=0; i <components.length;i++)
    {
      if (components[i] instanceof SimplicityPart)
        ((SimplicityPart)components[i])
                 .getVisual()
                 .applyForeground();
      else
        components[i].setForeground(color);
    }
  }

  /**
   *  Sets my own and the font of all contained beans
   *
   *  @param font The new font
   */
  public synchronized void setFont(Font font)
  {
    super.setFont(font);
    Component [] components = getComponents();
    for (int i=0; i <components.length;i++)
    {
      if (components[i] instanceof SimplicityPart)
        ((SimplicityPart)components[i])
                 .getVisual()
                 .applyFont();
      else
        components[i].setFont(font);
    }
  }

  /**
   *  Sets my own and the cursor of all contained beans
   *
   *  @param cursor The new cursor
   */
  public synchronized void setCursor(Cursor cursor)
  {
    // A null cursor falls back to the parent's cursor, which needs the toolbar to already have a
    // parent.
    if (cursor == null) cursor = getParent().getCursor();
    super.setCursor(cursor);
    Component [] components = getComponents();
    for (int i=0; i <components.length;i++)
    {
      if (components[i] instanceof SimplicityPart)
        ((SimplicityPart)components[i])
                 .getVisual()
                 .applyCursor();
      else
        components[i].setCursor(cursor);
    }
  }

  // Part interface method implementations
  /**
   * Returns the integer position value used to add this part the default position of BorderLayout.Center.
   */
  public int getPos()
  {
    return pos;
  }

  /**
   * Sets the integer position value used to add this part, example, of BorderLayout.Center.
   */
  public void setPos(int pos)
  {
    this.pos=pos;
  }

  /**
   * Returns a Properties tabbed panel.
   */
  public TabbedCardPanel getProperties()
  {
    return properties;
  }

  /**
   * Returns the Visual state panel of this part.
   */
  public ComponentVisualPanel getVisual()
  {
    return visual;
  }

  /**
   * Returns the EventListeners panel of this part.
   */
  public EventListenerPanel getEvents()
  {
    return events;
  }

  /**
   * Packs the parent window around this panels properties being changed
   */
  public void pack()
  {
    try
    {
      // Failures, such as having no window yet, are ignored so a property change never aborts.
      this.invalidate();
      Util.getWindow(this).pack();
    }
    catch (Exception ignored)
    {}
  }

  /**
   * Returns the part name value adjusted for logical bean reference. This indirection allows for accounting names that are different from
   * the java code.
   */
  public String getName()
  {
    try
    {
      // Until the constructor has assigned general, this access fails and the component's own name
      // is used.
      return general.nameField.getValue();
    }
    catch (Exception e)
    {
      return super.getName();
    }
  }

  /**
   * Generates the appropriate code that represents the state of this part.
   *
   * @param out The source writer
   */
  public void generateCode(JavaSourceWriter out)
  {

    // Children are generated first so their variables are declared before the add calls at the
    // end.
    for (int i = 0; i < parts.size(); i++)
    {
      int id = ( (Integer) parts.elementAt(i)).intValue();
      if (id >= 0)
      {
        SimplicityPart part = (SimplicityPart) owner.parts.elementAt(id);
        part.generateCode(out);
      }
    }

    // The uppercased orientation text names the constant, for example "Vertical" gives
    // JToolBar.VERTICAL.
    out.addMethodLine("JToolBar " + getName() + " = new JToolBar(JToolBar." +
                      general.orientation.getSelectionText().toUpperCase() + ");");

    // Border painting and floating default to on, so only the false case is written.
    if (!general.paintBorder.isChecked())
    {
      out.addNestedLine(getName() + ".setBorderPainted(false);");
    }

    if (!general.allowFloatable.isChecked())
    {
      out.addNestedLine(getName() + ".setFloatable(false);");
    }

    if (general.marginTop.hasValue() ||
        general.marginBottom.hasValue() ||
        general.marginLeft.hasValue() ||
        general.marginRight.hasValue() )
    {
      out.addNestedLine(getName() + ".setMargin(new Insets(" +
                        general.marginTop.getIntValue() +"," +
                        general.marginLeft.getIntValue() +"," +
                        general.marginBottom.getIntValue() + "," +
                        general.marginRight.getIntValue() + "));" );
    }

    visual.generateCode(out);
    events.writeCode(out);

    // Skips the empty slot and any other negative id.
    for (int i = 0; i < parts.size(); i++)
    {
      int id = ( (Integer) parts.elementAt(i)).intValue();
      if (id >= 0)
      {
        SimplicityPart part = (SimplicityPart) owner.
            parts.elementAt(id);

        out.addNestedLine(getName() + ".add(" + part.getName() + ");");
      }
    }

  }

  /**
   * Returns the component (super) class of this part.
   */
  public Class getClazz()
  {
    // Returns JToolBar, the class the generated code creates.
    return getClass().getSuperclass();
  }

  public Object getPart()
  {
    return this;
  }
}
