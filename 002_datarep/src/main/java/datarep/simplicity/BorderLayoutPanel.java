package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JPanel;

/**
 * A container part using BorderLayout. Each of its five positions holds a placed part, an empty
 * slot or nothing.
 */
public class BorderLayoutPanel
    extends JPanel
    implements PanelContainerPart {

  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual;
  public BorderLayoutPropertiesPanel propertiesPanel;
  public EventListenerPanel events;
  public ComposerFrame form;

// Additional part properties

  /**
   * Slot index of this part within its containing panel, -1 if not placed.
   */
  private int pos;

  /**
   * Index into form.parts of the part held in each border position.
   * -1 for an empty position, shown as a PlacementSlot depending on
   * the "Show empty panels" setting; -2 for a position that is left out.
   */
  private int[] childIndices = {
      -1, -1, -1, -1, -1};

  /**
   * Same order as childIndices. The names double as BorderLayout constraint strings and as the
   * labels of empty slots.
   */
  private final String[] positionNames = {
      "North", "East", "South", "West", "Center"
  };

  /**
   * The field order must match readFrom. childIndices holds indices into form.parts, so they only
   * mean the same parts if the parts list comes back in the same order.
   */
  public void writeTo(ObjectOutputStream o) throws Exception {
    o.writeInt(1); //serial version id
    o.writeInt(pos);
    o.writeObject(childIndices);
    o.writeObject(propertiesPanel.nameField.getValue());
    o.writeBoolean(propertiesPanel.showEmptyCheckbox.isChecked());
    o.writeInt(propertiesPanel.horizontalGapField.intValue());
    o.writeInt(propertiesPanel.verticalGapField.intValue());
    visual.save(o);
    events.writeState(o);
  }

  /**
   * Nothing here rebuilds the shown components. resetProperties does that through refreshSlots.
   */
  public void readFrom(ObjectInputStream i) throws Exception {
    i.readInt(); //serial version id
    pos = i.readInt();
    childIndices = (int[]) i.readObject();
    propertiesPanel.nameField.setValue( (String) i.readObject());
    propertiesPanel.showEmptyCheckbox.setChecked(i.readBoolean());
    propertiesPanel.horizontalGapField.setValue(String.valueOf(i.readInt()));
    propertiesPanel.verticalGapField.setValue(String.valueOf(i.readInt()));
    visual.load(i);
    events.readState(i);
  }

  public void resetProperties() {
    ( (BorderLayout) getLayout()).setHgap(propertiesPanel.horizontalGapField.intValue());
    ( (BorderLayout) getLayout()).setVgap(propertiesPanel.verticalGapField.intValue());
    // The gaps are set before the slots are rebuilt.
    refreshSlots();
  }

  /**
   * Turns off the display of empty positions and rebuilds the slots.
   */
  public void hideEmptyPanels() {
    propertiesPanel.showEmptyCheckbox.setChecked(false);
    refreshSlots();
  }

  public void refreshSlots() {
    // Components are rebuilt from childIndices alone, so anything added to the panel by other
    // means is dropped.
    removeAll();
    for (int i = 0; i < 5; i++) {
      addSlot(i);
    }
  }

  /**
   * Removes a contained part and puts an empty slot back in its position.
   */
  public void removePart(Component part) {
    // The part's pos is its position here, set by addSlot.
    int pi = ( (SimplicityPart) part).getPos();
    childIndices[pi] = -1;
    remove(part);
    addSlot(pi);
    // pos is -1 while this panel is not placed itself. In that case the window is not repacked.
    if (pos >= 0) {
      pack();
    }
  }

  /**
   * Return true if the part with the given index is held in one of the
   * positions of this panel.
   */
  public boolean isChild(int ii) {
    for (int i = 0; i < childIndices.length; i++) {
      if (childIndices[i] == ii) {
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
    // This local shadows the field: it is the clicked slot's position, not this panel's own pos.
    int pos = clickedSlot.getIndex();
    childIndices[pos] = ii;
    remove(clickedSlot);
    addSlot(pos);
    pack();
  }

  private void addSlot(int position) {
    Component part;
    // -2 leaves the position out, -1 marks it empty, and any other value indexes form.parts.
    switch (childIndices[position]) {
      case ( -2):
        return; //position left out
      case ( -1):
        if (! (propertiesPanel.showEmptyCheckbox.isChecked())) {
          // With empty panels hidden, the position gets no component, so BorderLayout gives it no
          // space.
          return;
          //contained PlacementSlot only if empty panels are shown
        }
        part = new PlacementSlot(positionNames[position], (int) position, this);
        break;
      default:
        //normal part
        part = (Component) form.parts.elementAt(childIndices[position]);
        ( (SimplicityPart) part).setPos(position);
        break;
    }
    // The name-first add form, where the string is the BorderLayout constraint.
    add(positionNames[position], part);
  }

  public BorderLayoutPanel(ComposerFrame form,
                      int n) {
    this.form = form;
    visual = new ComponentVisualPanel(this);
    // propertiesPanel must exist before refreshSlots below, because addSlot reads its checkbox.
    propertiesPanel = new BorderLayoutPropertiesPanel(this);
    events = new EventListenerPanel(this, form);

    propertiesPanel.nameField.setValue("border" + n);
    properties.add("Layout", propertiesPanel);
    properties.add("Visual", visual);
    properties.add("Listeners", events);
    // The 5-pixel gaps match the gap fields' initial "5".
    setLayout(new BorderLayout(5, 5));
    refreshSlots();
  }

  /**
   * Propagate changes of color, font and cursor to the contained
   * components; parts apply their own visual settings instead.
   */

  public synchronized void setBackground(Color c) {
    super.setBackground(c);
    Component[] ch = getComponents();
    // Parts reapply their own visual settings. Only slots and other plain components take the
    // panel's value.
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
      // A null cursor means the parent's current cursor is used.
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
    for (int i = 0; i < 5; i++) {
      if (childIndices[i] >= 0) {
        ( (SimplicityPart) form.parts.elementAt(childIndices[i])).generateCode(java);
      }
    }
    //Then create this panel and add the contained parts to it
    NameFieldPart window = (NameFieldPart) Util.getWindow(this);
    boolean isSwing = window.isSwingComponent();
    java.addMethodLine( (isSwing ? "JPanel " : "Panel ") +
                       getName() + " = new " +
                       (isSwing ? "JPanel" : "Panel") +
                       "(new BorderLayout(" + propertiesPanel.horizontalGapField.intValue() + "," +
                       propertiesPanel.verticalGapField.intValue() + "));");
    visual.generateCode(java);
    events.writeCode(java);
    for (int i = 0; i < 5; i++) {
      if (childIndices[i] >= 0) {
        SimplicityPart contained =
            (SimplicityPart) form.parts.elementAt(childIndices[i]);
        // Emits a line such as border1.add("North",button2);.
        java.addNestedLine(getName() + ".add(\"" + positionNames[i] +
                           "\"," + contained.getName() + ");");
      }
    }
  }

  /**
   * Class objects are looked up once and shared by all instances.
   */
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
      // A missing class becomes an error, so callers need not handle a checked exception.
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

}
