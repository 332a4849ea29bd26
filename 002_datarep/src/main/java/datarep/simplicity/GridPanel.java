package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JPanel;

/**
 * A container part using GridLayout. Slot i sits at row i / columns and column i % columns; e.g.
 * in a 2x3 grid, slot 4 is row 1, column 1.
 */
public class GridPanel
    extends JPanel
    implements PanelContainerPart {

  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual;
  public GridLayoutPropertiesPanel propertiesPanel;
  public EventListenerPanel events;
  public ComposerFrame form;

// Additional part properties

  /**
   * Slot index of this part within its containing panel, -1 if not placed.
   */
  private int pos;

  /**
   * Number of grid slots, and the current rows and columns.
   */
  private int slotCount = 4;
  /**
   * slotCount must stay equal to rows * columns, because every loop over slots is bounded by it.
   */
  private int rows = 2;
  private int columns = 2;

  /**
   * Index into form.parts of the part held in each grid slot.
   * -1 for an empty slot, shown as a PlacementSlot or a blank Canvas
   * depending on the "show empty panels" setting; -2 for a slot that
   * is left out.
   */
  private int[] slots = new int[this.slotCount];

  /**
   * The field order must match readFrom. The slots entries are indices into form.parts, with -1
   * for empty and -2 for left out.
   */
  public void writeTo(ObjectOutputStream o) throws Exception {
    o.writeInt(1); //serial version id
    o.writeInt(pos);
    o.writeObject(slots);
    o.writeObject(propertiesPanel.nameField.getValue());
    o.writeBoolean(propertiesPanel.showEmptyPanels.isChecked());
    o.writeInt(propertiesPanel.rowsField.intValue());
    o.writeInt(propertiesPanel.columnsField.intValue());
    o.writeInt(propertiesPanel.hgapField.intValue());
    o.writeInt(propertiesPanel.vgapField.intValue());
    visual.save(o);
    events.writeState(o);
  }

  public void readFrom(ObjectInputStream i) throws Exception {
    i.readInt(); //serial version id
    pos = i.readInt();
    slots = (int[]) i.readObject();
    propertiesPanel.nameField.setValue( (String) i.readObject());
    propertiesPanel.showEmptyPanels.setChecked(i.readBoolean());
    propertiesPanel.rowsField.setValue(String.valueOf(i.readInt()));
    propertiesPanel.columnsField.setValue(String.valueOf(i.readInt()));
    propertiesPanel.hgapField.setValue(String.valueOf(i.readInt()));
    propertiesPanel.vgapField.setValue(String.valueOf(i.readInt()));
    visual.load(i);
    events.readState(i);
    //keep the grid size in step with the loaded fields
    rows = propertiesPanel.rowsField.intValue();
    columns = propertiesPanel.columnsField.intValue();
    slotCount = rows * columns;
  }

  public void resetProperties() {
    ( (GridLayout) getLayout()).setHgap(propertiesPanel.hgapField.intValue());
    ( (GridLayout) getLayout()).setVgap(propertiesPanel.vgapField.intValue());
    resizeGrid(propertiesPanel.rowsField.intValue(), propertiesPanel.columnsField.intValue());
  }

  /**
   * Turns off the display of empty slots and rebuilds the slots.
   */
  public void hideEmptyPanels() {
    propertiesPanel.showEmptyPanels.setChecked(false);
    refreshSlots();
  }

  public void refreshSlots() {
    removeAll();
    for (int i = 0; i < slotCount; i++) {
      addSlot(i);
    }
  }

  /**
   * Resizes the grid. Parts whose row and column still exist keep them;
   * the others are handed back to the palette.
   */
  public void resizeGrid(int newRows, int newColumns) {
    // Example, 2x3 to 3x2: old index 2 (row 0, column 2) no longer fits and goes to the palette.
    // Old index 4 (row 1, column 1) moves to 1*2+1 = 3.
    int[] oldSlots = slots;
    slots = new int[newRows * newColumns];
    for (int i = 0; i < (newRows * newColumns); i++) {
      slots[i] = -1; //start with every slot empty
    }
    // These loops need rows and columns still holding the old shape, so both fields are updated
    // only after the copy.
    for (int k = 0; k < rows; k++) {
      for (int j = 0; j < columns; j++) {
        if (oldSlots[k * columns + j] >= 0) {
          SimplicityPart sub = (SimplicityPart)
                               form.parts.elementAt(oldSlots[k * columns + j]);
          if (k < newRows && j < newColumns) {
            slots[k * newColumns + j] = oldSlots[k * columns + j];
            sub.setPos(k * newColumns + j);
          }
          else {
            // The part goes back to the palette with its form index, and pos -1 marks it as not
            // placed.
            form.palette.addRecycledPart(sub, oldSlots[k * columns + j]);
            sub.setPos( -1);
          }
        }
      }
    }
    // All components are cleared before the new layout is set, so cells are refilled in index
    // order.
    removeAll(); //the whole lot
    setLayout(new GridLayout(newRows, newColumns,
                             propertiesPanel.hgapField.intValue(),
                             propertiesPanel.vgapField.intValue()));
    rows = newRows;
    columns = newColumns;
    slotCount = rows * columns;
    for (int i = 0; i < slotCount; i++) {
      addSlot(i);
    }
  }

  /**
   * Removes a contained part and puts an empty slot back in its place,
   * so that the grid keeps its shape.
   */
  public void removePart(Component part) {
    int pi = ( (SimplicityPart) part).getPos();
    slots[pi] = -1;
    remove(part);
    // The empty replacement keeps the cell count, so the other parts keep their cells.
    addSlot(pi); //put an empty-copy back
    if (pos >= 0) {
      pack();
    }
  }

  /**
   * Return true if the part with the given index is held in one of the
   * slots of this grid.
   */
  public boolean isChild(int ii) {
    for (int i = 0; i < slots.length; i++) {
      if (slots[i] == ii) {
        return true;
      }
    }
    return false;
  }

  /**
   * Called by PlacementSlot when it is clicked for insertion of a new
   * part there.
   */
  public void clickedEmptyPanel(PlacementSlot clickedSlot) {
    int ii = form.createPart();
    if (ii == -1) {
      return; //no part was created, so don't do anything
    }
    // This local shadows the field: it is the clicked slot's index, not this grid's own pos.
    int pos = clickedSlot.getIndex();
    slots[pos] = ii;
    remove(clickedSlot);
    addSlot(pos);
    pack();
  }

  private void addSlot(int position) {
    Component part;
    switch (slots[position]) {
      case ( -2):
        return; //slot left out
      case ( -1):
        if (!(propertiesPanel.showEmptyPanels.isChecked())) {
          // A blank Canvas still takes up the cell, so later slots do not shift back when empty
          // slots are hidden.
          part = new Canvas();
        } // keeps the grid cell occupied
        else {
          part = new PlacementSlot(propertiesPanel.nameField.getValue() + ":" +
                                   position, position, this);
        }
        break;
      default:
        //normal part
        part = (Component) form.parts.elementAt(slots[position]);
        ( (SimplicityPart) part).setPos(position);
        break;
    }
    // Added at its own index, because GridLayout places components by their order in the
    // container.
    add(part, position);
  }

  public GridPanel(ComposerFrame form,
                      int n) {
    this.form = form;
    visual = new ComponentVisualPanel(this);
    propertiesPanel = new GridLayoutPropertiesPanel(this);
    events = new EventListenerPanel(this, form);

    propertiesPanel.nameField.setValue("grid" + n);
    properties.add("Layout", propertiesPanel);
    properties.add("Visual", visual);
    properties.add("Listeners", events);
    // 2x2 with 5-pixel gaps, matching the initial rows, columns and slotCount.
    setLayout(new GridLayout(2, 2, 5, 5));
    // The grid starts with every slot empty.
    for (int i = 0; i < slotCount; i++) {
      slots[i] = -1;
    }
    refreshSlots();
  }

  /**
   * Propagate changes of color, font and cursor to the contained
   * components; parts apply their own visual settings instead.
   */

  public synchronized void setBackground(Color c) {
    super.setBackground(c);
    Component[] ch = getComponents();
    for (int i = 0; i < ch.length; i++) {
      if (ch[i] instanceof SimplicityPart) {
        ( (SimplicityPart) ch[i]).getVisual().applyBackground();
      }
      else {
        ch[i].setBackground(c);
      }
    }
  }

  public synchronized void setForeground(Color c) {
    super.setForeground(c);
    Component[] ch = getComponents();
    for (int i = 0; i < ch.length; i++) {
      if (ch[i] instanceof SimplicityPart) {
        ( (SimplicityPart) ch[i]).getVisual().applyForeground();
      }
      else {
        ch[i].setForeground(c);
      }
    }
  }

  public synchronized void setFont(Font f) {
    super.setFont(f);
    Component[] ch = getComponents();
    for (int i = 0; i < ch.length; i++) {
      if (ch[i] instanceof SimplicityPart) {
        ( (SimplicityPart) ch[i]).getVisual().applyFont();
      }
      else {
        ch[i].setFont(f);
      }
    }
  }

  public synchronized void setCursor(Cursor cursor) {
    if (cursor == null) {
      cursor = getParent().getCursor();
    }
    super.setCursor(cursor);
    Component[] ch = getComponents();
    for (int i = 0; i < ch.length; i++) {
      if (ch[i] instanceof SimplicityPart) {
        ( (SimplicityPart) ch[i]).getVisual().applyCursor();
      }
      else {
        ch[i].setCursor(cursor);
      }
    }
  }

  /**
   * Accessors for pos and name.
   */

  public int getPos() {
    return this.pos;
  }

  public void setPos(int pos) {
    this.pos = pos;
  }

  public String getName() {
    return propertiesPanel.nameField.getValue();
  }

  public TabbedCardPanel getProperties() {
    return properties;
  }

  public ComponentVisualPanel getVisual() {
    return visual;
  }

  public EventListenerPanel getEvents() {
    return events;
  }

  public void pack() {
    try {
      invalidate();
      Util.getWindow(this).pack();
    }
    catch (Exception ee) {}
  }

  public void generateCode(JavaSourceWriter java) {
    //First have the contained parts write their own code
    for (int i = 0; i < slotCount; i++) {
      if (slots[i] >= 0) {
        ( (SimplicityPart) form.parts.elementAt(slots[i])).generateCode(java);
      }
    }
    //Then create this panel and fill every slot, empty ones with a Canvas
    NameFieldPart window = (NameFieldPart) Util.getWindow(this);
    boolean isSwing = window.isSwingComponent();
    java.addMethodLine( (isSwing ? "JPanel " : "Panel ") +
                       getName() + " = new " +
                       (isSwing ? "JPanel" : "Panel") +
                       "(new GridLayout(" + propertiesPanel.rowsField.intValue() + "," +
                       propertiesPanel.columnsField.intValue() + "," +
                       propertiesPanel.hgapField.intValue() + "," +
                       propertiesPanel.vgapField.intValue() + "));");
    visual.generateCode(java);
    events.writeCode(java);
    // Every slot gets an add call, with a Canvas for any negative entry, so the generated grid
    // keeps the same cell order.
    for (int i = 0; i < slotCount; i++) {
      if (slots[i] >= 0) {
        SimplicityPart contained =
            (SimplicityPart) form.parts.elementAt(slots[i]);
        java.addNestedLine(getName() + ".add(" + contained.getName() + ");");
      }
      else {
        java.addNestedLine(getName() + ".add(new Canvas());");
      }
    }
  }

  static Class jPanelClass;
  static Class panelClass;

  public Class getClazz() {
    NameFieldPart nfp = (NameFieldPart) Util.getWindow(this);
    // With no enclosing window, the Swing class is reported.
    if (nfp == null) {
      if (jPanelClass != null) {
        return jPanelClass;
      }
      else {
        jPanelClass = classForName("javax.swing.JPanel");
        return jPanelClass;
      }
    }
    boolean isSwing = nfp.isSwingComponent();
    if (isSwing) {
      if (jPanelClass != null) {
        return jPanelClass;
      }
      else {
        jPanelClass = classForName("javax.swing.JPanel");
        return jPanelClass;
      }
    }
    else {
      if (panelClass != null) {
        return panelClass;
      }
      else {
        panelClass = classForName("java.awt.Panel");
        return panelClass;
      }
    }
  }

  public Object getPart() {
    return this;
  }

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

}
