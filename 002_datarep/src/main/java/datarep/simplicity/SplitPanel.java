package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.lawt.PackListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JSplitPane;

/**
 * A JSplitPane that takes part in the designer. Each side holds an index into parts.parts in
 * childIndices. A value of -1 marks an empty side, and placePart leaves a side marked -2 as it is.
 */
public class SplitPanel extends JSplitPane  implements PanelContainerPart, PackListener
  {
  /** The Properties panel to display when this is selected */
  public TabbedCardPanel properties = new TabbedCardPanel();

  /** The Visual panel to display when this is selected */
  public ComponentVisualPanel visual;

  /** The panel to display when this is selected */
  public SplitPropertiesPanel layoutPanel;

  /** The Events Property Panel */
  public EventListenerPanel events;

//===========================================================================
//======================================================= private variables =
//===========================================================================

  public ComposerFrame parts;
  /**
   * This panel's own position in its parent, set through setPos. removePart repacks only while it
   * is 0 or more.
   */
  private int pos;

  // left or right (or bottom or top)
  private int [] childIndices = { -1, -1 };

  /**
   * Indexed by side, 0 or 1. generateCode also builds setter names from these labels, such as
   * setTopComponent or setRightComponent, so each must match a JSplitPane setter.
   */
  private final String[] topBottomLabels = { "Top", "Bottom" };
  private final String[] leftRightLabels = { "Left", "Right" };

//===========================================================================
//================================================================ methods  =
//===========================================================================

  /** constructor */
  public SplitPanel(ComposerFrame parts, int partCount)
    {
    // Vertical matches option 0 of the orientation choice, which resetProperties maps back to
    // VERTICAL_SPLIT.
    super(JSplitPane.VERTICAL_SPLIT);

    this.parts = parts;

    visual = new DefaultVisual(this);
	  layoutPanel = new SplitPropertiesPanel(this);
    events = new EventListenerPanel(this, parts);

    layoutPanel.nameField.setValue("jSplitPane" + partCount);

    properties.add("Layout", layoutPanel);
    properties.add("Visual", visual);
    properties.add("Listeners", events);

    // The cast requires element 0 of parts.parts to be a NameFieldPart. This panel registers
    // itself there as an after-pack listener.
    NameFieldPart nfp = (NameFieldPart)parts.parts.elementAt(0);
    nfp.addAfterPackListener_(this);

    // Both sides start at -1 and show-empty starts checked, so both sides get placement slots.
    relayout();
    }

//--------------------------------------------------------------------------

  /** write my state to the specified stream */
  public void writeTo(ObjectOutputStream os)
  throws Exception
    {
    // The write order must match readFrom field for field, or every later read is misaligned.
    os.writeInt(1);   // version

    os.writeInt(pos);
    os.writeObject(childIndices);

    os.writeObject(layoutPanel.nameField.getValue());
    os.writeInt(layoutPanel.orientationChoice.getSelection());
    os.writeBoolean(layoutPanel.showEmptyCheck.isChecked());
    os.writeBoolean(layoutPanel.repaintCheck.isChecked());
    os.writeBoolean(layoutPanel.oneTouchCheck.isChecked());
    os.writeObject(layoutPanel.dividerPercentField.getValue());
    os.writeObject(layoutPanel.dividerSizeField.getValue());

    visual.save(os);
    events.writeState(os);
    }

//--------------------------------------------------------------------------

  /** read my state from the specified stream */
  public void readFrom(ObjectInputStream is)
  throws Exception
    {
    // The version is read but not checked, so any format change has to keep this exact order.
    is.readInt();  // version

    pos = is.readInt();
    // Nothing is re-laid out here. resetProperties later applies the restored fields and calls
    // relayout.
    childIndices = (int [])is.readObject();

    layoutPanel.nameField.setValue((String)is.readObject());
    layoutPanel.orientationChoice.setSelection(is.readInt());
    layoutPanel.showEmptyCheck.setChecked(is.readBoolean());
    layoutPanel.repaintCheck.setChecked(is.readBoolean());
    layoutPanel.oneTouchCheck.setChecked(is.readBoolean());
    layoutPanel.dividerPercentField.setValue((String)is.readObject());
    layoutPanel.dividerSizeField.setValue((String)is.readObject());

    visual.load(is);
    events.readState(is);
    }

//--------------------------------------------------------------------------

  /** Sets up the visual properties in the GUI designer to match the internal
    * state of this component in the app being designed.
    */
  public void resetProperties()
    {
    // 0 is Vertical and 1 is Horizontal. Any other value leaves the current orientation unchanged.
    int what = layoutPanel.orientationChoice.getSelection();

    switch (what)
      {
      case 0:
        setOrientation(JSplitPane.VERTICAL_SPLIT);
        break;
      case 1:
        setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        break;
      }

    // Runs after the orientation change, so new placement slots take their labels from the current
    // choice.
    relayout();

    setContinuousLayout(layoutPanel.repaintCheck.isChecked());
    
    setOneTouchExpandable(layoutPanel.oneTouchCheck.isChecked());
    
	// An empty or non-numeric size falls back to 8.
	setDividerSize(layoutPanel.dividerSizeField.hasIntValue() ? layoutPanel.dividerSizeField.getIntValue() : DEFAULT_DIVIDER_SIZE);
    
    try
      {
      // The percent becomes a proportion, so 40 gives 0.4. JSplitPane rejects values outside 0..1,
      // and the divider then keeps its old location.
      if (layoutPanel.dividerPercentField.hasIntValue())
        setDividerLocation(layoutPanel.dividerPercentField.getIntValue() / 100.0);
      }
    catch (IllegalArgumentException e)
      {
      // throw away
      }
    }

//--------------------------------------------------------------------------

  /** Restore the divider location **/
  public void afterPack(Window postLoadWindow)
    {
    try
      {
      // Same percent conversion as in resetProperties. The window argument is not used.
      if (layoutPanel.dividerPercentField.hasIntValue())
        setDividerLocation(layoutPanel.dividerPercentField.getIntValue() / 100.0);
      }
    catch (IllegalArgumentException e)
      {
      // throw away
      }
      
    }
    
//--------------------------------------------------------------------------
  
  /** Removes all "Empty" panels.
    * Functionality not provided in JSplitPane
    */
  public void hideEmptyPanels()
    {
    // Unchecking first means placePart builds no new placement slot for an empty side.
    layoutPanel.showEmptyCheck.setChecked(false);
    resetProperties();
    }

//--------------------------------------------------------------------------

  /** Called to re-layout this container and all of its children if the
    * internal state of this container changes.
    */
  public void relayout()
    {
    // reposition my two components
    for (int i = 0; i < 2; i++)
      placePart(i);

    // Children are invalidated before this panel so that validating the parent lays them out
    // again. Having no parent yet throws, and the exception is ignored.
    for (int i = 0; i < getComponentCount(); i++)
      getComponent(i).invalidate();

    invalidate();

    try { getParent().validate(); }
    catch (Exception e) {}
    }

//--------------------------------------------------------------------------

  /** removes the specified part */
  public void removePart(Component part)
    {
    // The side comes from the part itself, as set by placePart. Marking it -1 lets placePart put a
    // slot there if show-empty is checked.
    int pos = ((SimplicityPart)part).getPos();

    remove(part);
    childIndices[pos] = -1;
    placePart(pos);

    // this.pos is the panel's own position, not the local side index above.
    if (this.pos >= 0)
      pack();
    }

//--------------------------------------------------------------------------

  /** returns true if the part specified is a child of me */
  public boolean isChild(int partId)
    {
    for (int j = 0; j < childIndices.length; j++)
      if (childIndices[j] == partId) return true;
    return false;
    }

//--------------------------------------------------------------------------

  /** called when the user clicks on an empty placement slot */
  public void clickedEmptyPanel(PlacementSlot slot)
    {
    // createPart returns -1 when no part is made. The slot then stays where it is.
    int newIndex = parts.createPart();
    if (newIndex == -1) return;

    // The slot index is the side, 0 or 1, given when placePart created the slot.
    int pos = slot.getIndex();

    remove(slot);
    childIndices[pos] = newIndex;

    placePart(pos);
    pack();
    }

//--------------------------------------------------------------------------

  /** returns the label used on the placement slot for this position */
  private String sideLabel(int what)
    {
    if (layoutPanel.orientationChoice.getSelection() == 0)
      return topBottomLabels[what];
    else
      return leftRightLabels[what];
    }

//--------------------------------------------------------------------------

  /** places the specified part in the the JSplitPane at the specified
    * position.  If there currently is something there, removes it.
    */
  private void placePart(int what)
    {
    Component comp;

    // -2 leaves the side untouched. -1 shows a slot only while show-empty is checked. Any other
    // value is an index into parts.parts, and the part is told its side.
    switch (childIndices[what])
      {
      case -2:
        return;

      case -1:
        if (!layoutPanel.showEmptyCheck.isChecked())
          {
          comp = null;
          break;
          }

        comp = new PlacementSlot(sideLabel(what), what, this);
        break;

      default:
        comp = (Component)parts.parts.elementAt(childIndices[what]);
        ((SimplicityPart)comp).setPos(what);
        break;
      }

    switch (what)
      {
      case 0:
        // Side 0 is left, or top in a vertical split. Side 1 is right, or bottom.
        setLeftComponent(comp);
        break;

      case 1:
        setRightComponent(comp);
        break;
      }
    }

//--------------------------------------------------------------------------

  /** Fixes all of my children's colors if I receive a new background.
    * overrides java.awt.Component
    */
  public synchronized void setBackground(Color c)
    {
    // Designer parts reapply their own visual settings instead of taking this panel's colour.
    super.setBackground(c);
    Component[] comps = getComponents();
    for (int i = 0; i < comps.length; i++)
      if (comps[i] instanceof SimplicityPart)
        { ((SimplicityPart)comps[i]).getVisual().applyBackground(); }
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
        { ((SimplicityPart)comps[i]).getVisual().applyForeground(); }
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
        { ((SimplicityPart)comps[i]).getVisual().applyFont(); }
      else
        comps[i].setFont(f);
    }

//--------------------------------------------------------------------------

  /** Fixes all of my children's cursors if I receive a new cursor.
    * overrides java.awt.Component
    */
  public synchronized void setCursor(Cursor c)
    {
    // A null cursor falls back to the parent's cursor, which needs a parent to be present.
    if (c == null) c = getParent().getCursor();
    super.setCursor(c);
    Component[] comps = getComponents();
    for (int i = 0; i < comps.length; i++)
      if (comps[i] instanceof SimplicityPart)
        { ((SimplicityPart)comps[i]).getVisual().applyCursor(); }
      else
        comps[i].setCursor(c);
    }

//--------------------------------------------------------------------------

  /** Returns my position in my parent.
    * Required by the datarep.simplicity.SimplicityPart interface.
    */
  public int getPos()             { return pos; }
  public void setPos(int newPos)  { pos = newPos; }

//--------------------------------------------------------------------------

  /** Required by the datarep.simplicity.SimplicityPart interface. */
  public String getName()                     { return layoutPanel.nameField.getValue(); }

//--------------------------------------------------------------------------

  /** returns the GUI designer property editor for this component. */
  public TabbedCardPanel getProperties()  { return properties; }

//--------------------------------------------------------------------------

  /** Returns the GUI designer visual property editor for this component. */
  public ComponentVisualPanel getVisual()  { return visual; }

//--------------------------------------------------------------------------

  /** returns the GUI designer listener property editor for this component. */
  public EventListenerPanel getEvents()  { return events; }

//--------------------------------------------------------------------------

  /** Repack my parent window to show all changes if necessary. */
  public void pack()
    {
    // Any exception while finding or packing the window is ignored.
    try
      {
      invalidate();
      Util.getWindow(this).pack();
      }
    catch (Exception e)
      {}
    }

//--------------------------------------------------------------------------

  /** This method is required by the datarep.simplicity.SimplicityPart interface. */
  public void generateCode(JavaSourceWriter out)
    {
    // recursively generate code for the contents of this split pane
    for (int pos = 0; pos < 2; pos++)
      if (childIndices[pos] >= 0)
        ((SimplicityPart)parts.parts.elementAt(childIndices[pos]))
          .generateCode(out);

    // Children are generated first so their variables exist before being added. For example,
    // "Horizontal" gives new JSplitPane(JSplitPane.HORIZONTAL_SPLIT).
    out.addMethodLine("JSplitPane " + getName() +
      " = new JSplitPane(JSplitPane." +
      layoutPanel.orientationChoice.getSelectionText().toUpperCase() + "_SPLIT);");

    visual.generateCode(out);
    events.writeCode(out);

    // repaint
    if (layoutPanel.repaintCheck.isChecked())
      out.addNestedLine(getName() + ".setContinuousLayout(true);");

    // one touch expandable
    if (layoutPanel.oneTouchCheck.isChecked())
      out.addNestedLine(getName() + ".setOneTouchExpandable(true);");

	// divider location
    double divloc = (double)layoutPanel.dividerPercentField.getIntValue();
    // 40 gives 0.4. The call is emitted only for a non-empty field with a result within 0.0..1.0,
    // so 150 emits nothing.
    divloc = divloc / 100.00;
    if (!layoutPanel.dividerPercentField.getValue().equals(""))
        if ((divloc >= 0.0) && (divloc <= 1.0))
    		out.addNestedLine(getName() + ".setDividerLocation(" + divloc + ");");


	// divider size
    if (!layoutPanel.dividerSizeField.getValue().equals(""))
		out.addNestedLine(getName() + ".setDividerSize(" +
			layoutPanel.dividerSizeField.getIntValue() + ");");


    // recursively generate code for my contents
    for (int i = 0; i < 2; i++)
      if (childIndices[i] >= 0)
        {
        // Emits for example jSplitPane1.setLeftComponent(button1). The setter name follows the
        // orientation chosen at generation time.
        SimplicityPart part =
          (SimplicityPart)parts.parts.elementAt(childIndices[i]);
        out.addNestedLine(getName() + ".set" + sideLabel(i) +
                          "Component(" + part.getName() + ");");
        }
    }

//--------------------------------------------------------------------------

  /** Returns the class for this GUI widget.
    * Required by the datarep.simplicity.SimplicityPart interface.
    */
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

//--------------------------------------------------------------------------

  static final int DEFAULT_DIVIDER_SIZE = 8;

  }
