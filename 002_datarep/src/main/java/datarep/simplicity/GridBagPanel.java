/*
 * Hosts child parts of a form designer in a GridBagLayout and keeps two parallel vectors, one of
 * slot ids and one of GridBagConstraints, where index i of each matches component index i in the
 * panel. layoutParts rebuilds the panel from those vectors: an id of -1 becomes a clickable
 * PlacementSlot, a non-negative id is looked up in the form's parts list, and -2 adds nothing.
 * Clicking a slot asks the form for a new part and swaps it in; removing or hiding slots deletes
 * the same index from both vectors before rebuilding. writeTo and readFrom persist the vectors and
 * property pages, and generateCode emits Java that rebuilds the panel.
 */
package datarep.simplicity;

import datarep.common.GBConstraints;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JPanel;

public class GridBagPanel extends JPanel implements PanelContainerPart {

  /**
   * Tab set of property pages (Layout, Visual, Listeners) that the form shows for this panel.
   */
  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual = new ComponentVisualPanel(this);
  public LayoutEditor layoutPage;
  public EventListenerPanel events;
  public ComposerFrame form; // to access parts

  /**
   * Slot ids: -1 for an empty slot, -2 for a slot that adds no component, otherwise an index into
   * form.parts; each add or removal in this class touches this vector and constraintsList at the
   * same index.
   */
  public Vector partIds = new Vector(10,5);
  public Vector constraintsList = new Vector(10,5);

  /**
   * Marker id for an empty slot; it is compared with equals, so any Integer holding -1 matches.
   */
  public static Integer EMPTY_ID = new Integer(-1);
  /**
   * Position within the enclosing container, set by the parent through setPos; removePart packs
   * the window only when it is zero or more.
   */
  private int pos;

  public GridBagLayout gridBagLayout = new GridBagLayout();
  static Class jPanelClass, panelClass;

  public GridBagPanel(ComposerFrame theForm, int layoutCount) {
    super();
    form = theForm;
    layoutPage = new LayoutEditor(this);
    events = new EventListenerPanel(this,form);
    layoutPage.nameField.setValue("gridbag"+layoutCount);

    properties.add("Layout",layoutPage);
    properties.add("Visual",visual);
    properties.add("Listeners",events);

    this.setLayout(gridBagLayout);
    // Starts with one empty slot and default constraints, so a new panel shows a single
    // PlacementSlot to click.
    partIds.addElement(EMPTY_ID);
    constraintsList.addElement(new GridBagConstraints());
    layoutParts();
  }

  /**
   * Writes in a fixed order that readFrom must mirror item for item: version, pos, ids, name, a
   * boolean, constraints, then visual and listener state.
   */
  public void writeTo(ObjectOutputStream out) throws Exception {
    out.writeInt(1); // version number
    out.writeInt(pos);
    out.writeObject(partIds);
    out.writeObject(layoutPage.nameField.getValue());
    out.writeBoolean(true);
    out.writeObject(constraintsList);
    visual.save(out);
    events.writeState(out);
  }

  /**
   * Reads in exactly the order writeTo wrote; the version int and the boolean are consumed only to
   * keep the stream aligned, and this method itself does not call layoutParts.
   */
  public void readFrom(ObjectInputStream in) throws Exception {
    in.readInt(); // version
    pos = in.readInt();
    partIds = (Vector)in.readObject();
    layoutPage.nameField.setValue((String)in.readObject());
    in.readBoolean();
    constraintsList = (Vector)in.readObject();
    visual.load(in);
    events.readState(in);
  }

  public void resetProperties() {
    layoutParts();
  }

  public void hideEmptyPanels() {
    // Walks backwards so that removing index i never shifts an index still to be visited; for
    // example, ids [-1, 3, -1] lose index 2 and then index 0, leaving [3].
    for (int i=partIds.size()-1;i>=0;i--) {
      if (partIds.elementAt(i).equals(EMPTY_ID)) {
        partIds.removeElementAt(i);
        constraintsList.removeElementAt(i);
      }
    }
    layoutParts();
    // Refreshes the layout editor's grid view after slots are removed.
    layoutPage.gridCanvas.invalidate();
    layoutPage.gridPanel.validate();
  }

  public void layoutParts() {
    // Clears every component and re-adds the slots in order, so component order follows slot
    // order.
    removeAll();
    for (int i=0;i<partIds.size();i++) {
      addPart(i);
    }
  }

  public void addPart(int i) {

    Component part;

    int newId = ((Integer)partIds.elementAt(i)).intValue();

    switch (newId) {
      // An empty slot becomes a PlacementSlot carrying this panel's name and the slot index, which
      // clickedEmptyPanel later reads back through getIndex.
      case -1: part = new PlacementSlot(getName(),i,this); break;
      case -2: return;
      // An existing part is fetched from the form's shared parts list and told its new slot index
      // through setPos.
      default: part = (Component) form.parts.elementAt(newId);
               ((SimplicityPart)part).setPos(i);
    }

    // Inserts the component at index i with that slot's constraints; GridBagLayout stores its own
    // copy of the constraints, so later edits take effect only after the part is re-added.
    this.add(part, (GridBagConstraints)constraintsList.elementAt(i), i);
  }

  public void removePart(Component part) {
    int i=0;
    // Finds the component's index by identity and removes that same index from both vectors,
    // relying on component order matching slot order.
    Component[] components = this.getComponents();
    while (components[i]!=part) i++;
    partIds.removeElementAt(i);
    constraintsList.removeElementAt(i);
    this.remove(part);
    layoutParts();
    // Resizes the window only when this panel has a position of zero or more.
    if (pos>=0) pack();
  }

  public boolean isChild(int partID) {
    for (int i=0;i<partIds.size();i++) {
      if (((Integer)partIds.elementAt(i)).intValue() == partID) return true;
    }
    return false;
  }

  public void clickedEmptyPanel(PlacementSlot empty) {

    // createPart returns -1 when no part was made, and the slot is then left as it is.
    int newId = form.createPart();
    if (newId == -1) return;
    // Replaces the slot's id in place and swaps the PlacementSlot for the new part at the same
    // index, leaving that slot's constraints unchanged.
    partIds.setElementAt(new Integer(newId), empty.getIndex());
    this.remove(empty);
    addPart(empty.getIndex());
    pack();
  }

  public synchronized void setBackground(Color theColor) {
    super.setBackground(theColor);
    Component[] components = this.getComponents();
    for (int i=0;i<components.length;i++) {
      // Child parts refresh through their own visual pages, while any other component, such as a
      // PlacementSlot, takes the color directly.
      if (components[i] instanceof SimplicityPart) {
        ((SimplicityPart)components[i]).getVisual().applyBackground();
      } else {
        components[i].setBackground(theColor);
      }
    }
  }

  public synchronized void setForeground(Color theColor) {
    super.setForeground(theColor);
    Component[] components = this.getComponents();
    for (int i=0;i<components.length;i++) {
      if (components[i] instanceof SimplicityPart) {
        ((SimplicityPart)components[i]).getVisual().applyForeground();
      } else {
        components[i].setForeground(theColor);
      }
    }
  }

  public synchronized void setFont(Font theFont) {
    super.setFont(theFont);
    Component[] components = this.getComponents();
    for (int i=0;i<components.length;i++) {
      if (components[i] instanceof SimplicityPart) {
        ((SimplicityPart)components[i]).getVisual().applyFont();
      } else {
        components[i].setFont(theFont);
      }
    }
  }

  public synchronized void setCursor(Cursor theCursor) {
    // A null cursor means the parent's cursor is used, so this path needs a parent.
    if (theCursor == null) theCursor = this.getParent().getCursor();
    super.setCursor(theCursor);
    Component[] components = this.getComponents();
    for (int i=0;i<components.length;i++) {
      if (components[i] instanceof SimplicityPart) {
        ((SimplicityPart)components[i]).getVisual().applyCursor();
      } else {
        components[i].setCursor(theCursor);
      }
    }
  }

  public int getPos() {
    return pos;
  }

  public void setPos(int thePos) {
    pos = thePos;
  }

  public String getName() {
    return layoutPage.nameField.getValue();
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

  /**
   * Invalidates the panel and repacks the enclosing window; any exception along the way is
   * ignored, and the panel repaints either way.
   */
  public void pack() {
    try {
      this.invalidate();
      Util.getWindow(this).pack();
    } catch (Exception e) {}
    repaint();
  }

  public void generateCode(JavaSourceWriter writer) {

    // first, declare/add all child parts called out by this panel
    // note that this only includes added parts, not empty slots

    for (int i=0;i<partIds.size();i++) {
      int partId = ((Integer)partIds.elementAt(i)).intValue();
      // Children are generated first so their variables are declared before the add lines below
      // use them; slots with negative ids produce nothing.
      if (partId >= 0) ((SimplicityPart)form.parts.elementAt(partId)).generateCode(writer);
    }

    // The enclosing window decides whether the emitted code uses the Swing JPanel or the AWT
    // Panel.
    boolean swing = ((NameFieldPart)Util.getWindow(this)).isSwingComponent();

    // next, declare this panel and set its layout

    writer.addMethodLine((swing ? "JPanel " : "Panel ") + getName() + " = " +
                         "new " + (swing ?"JPanel":"Panel") + "(new GridBagLayout());");

    // let the visual panel write its code

    visual.generateCode(writer);

    // let the event panel write its code

    events.writeCode(writer);

    // now add all parts, and their constraints

    for (int i=0;i<partIds.size();i++) {
      int partId = ((Integer)partIds.elementAt(i)).intValue();
      if (partId >= 0) {
        SimplicityPart child = (SimplicityPart)form.parts.elementAt(partId);
        GridBagConstraints gbc = (GridBagConstraints)constraintsList.elementAt(i);

        // Emits one add line per real part, for example gridbag1.add(button1, ...), with the
        // slot's constraints converted to code by GBConstraints.
        writer.addNestedLine(this.getName() + ".add(" + child.getName() + "," +
                             (new GBConstraints(gbc)).getCode() + ");");
      }
    }
  }

  /**
   * Picks the component class that matches the generated code and caches the Class objects in
   * static fields: with no window or a Swing window it is javax.swing.JPanel, otherwise
   * java.awt.Panel.
   */
  public Class getClazz() {

    // first, see which window we're in

    NameFieldPart window = (NameFieldPart)Util.getWindow(this);
    if (window == null) {
      if (jPanelClass != null) {
        return jPanelClass;
      } else {
        return jPanelClass = class$("javax.swing.JPanel");
      }
    } else {
      if (window.isSwingComponent()) {
        if (jPanelClass != null) {
          return jPanelClass;
        } else {
          return jPanelClass = class$("javax.swing.JPanel");
        }
      } else {
        if (panelClass != null) {
          return panelClass;
        } else {
          return panelClass = class$("java.awt.Panel");
        }
      }
    }
  }

  public Object getPart() {
    return this;
  }

  static Class class$(String name) {
    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    try {return Class.forName(name);} catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
  }
}
