package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This is the visual part for the GroupBoxPanel component.
 * It contains the group box and the properties. If placed
 * in the design pane, then it is a real group box.
 */
public class GroupBoxPart extends GroupBoxPanel implements PanelContainerPart {

  public TabbedCardPanel tabs = new TabbedCardPanel();
  public ComponentVisualPanel visual = new ComponentVisualPanel(this);
  public GroupBoxProperties groupBoxProperties = new GroupBoxProperties(this);
  public EventListenerPanel events;

  public ComposerFrame document;

  /**
   * -1 shows an empty placement slot, -2 shows nothing, and 0 or more is an index into
   * document.parts for the single child.
   */
  private int childIndex = -1;
  private int pos;

  public GroupBoxPart(ComposerFrame doc, int index) {

    // The box starts with empty text; the text is set below once the name is known, e.g. index 2
    // gives "groupBox2" for name, label field and box text.
    super("");
    document = doc;
    events = new EventListenerPanel(this, document);

    String initialText = "groupBox" + index;
    groupBoxProperties.nameField.setFieldText(initialText);
    groupBoxProperties.labelTextField.setFieldText(initialText);
    setText(initialText);

    tabs.add("GroupBox", groupBoxProperties);
    tabs.add("Visual", visual);
    tabs.add("Listeners", events);

    // BorderLayout must be set before rebuild, because showChild adds the child at "Center".
    setLayout(new BorderLayout());
    //rebuild the panel based on the current child index.
    rebuild();

  }

  /**
   * Save this object.
   */
  public void writeTo(ObjectOutputStream out) throws Exception {

    // The write order is the stream format; readFrom must read the same values in the same order.
    // The child index is saved so the link to the child survives a reload.
    out.writeInt(1);  //version id
    out.writeInt(pos);
    out.writeInt(childIndex);
    out.writeObject(groupBoxProperties.nameField.getFieldText());
    out.writeObject(groupBoxProperties.labelTextField.getFieldText());
    visual.save(out);
    events.writeState(out);

  }

  /**
   * Load this object.
   */
  public void readFrom(ObjectInputStream in) throws Exception {

    // The version id is read and dropped; only the layout written by writeTo is read.
    in.readInt();  //version id
    pos = in.readInt();
    childIndex = in.readInt();
    groupBoxProperties.nameField.setFieldText((String)in.readObject());
    groupBoxProperties.labelTextField.setFieldText((String)in.readObject());
    visual.load(in);
    events.readState(in);

  }

  /**
   * Reset the label properties.
   */
  public void resetProperties() {

    // The box text is taken from the label text field, not the name field.
    setText(groupBoxProperties.labelTextField.getFieldText());
    rebuild();

  }

  public void hideEmptyPanels() {
  }
  /**
   * Reset the group box panel.
   */
  public void rebuild() {

    // Everything is removed first, so showChild adds exactly one child or slot.
    removeAll();
    showChild();

  }

  /**
   * Remove a part.
   */
  public void removePart(Component comp) {

    // Setting childIndex to -1 makes showChild put a placement slot back.
    childIndex = -1;
    remove(comp);
    showChild();
    // A negative pos skips the repack.
    if (pos >= 0) {
      pack();
    }

  }

  /**
   * Is this part a child of this panel?
   */
  public boolean isChild(int comp) {

    if (childIndex == comp) {
      return true;
    }
    return false;

  }

  /**
   * Callback when an empty placement panel is clicked.
   */
  public void clickedEmptyPanel(PlacementSlot slot) {

    // The returned value becomes childIndex, an index into document.parts. If it already is the
    // child, nothing changes.
    int n = document.createPart();
    if (childIndex == n) {
      return;
    }
    childIndex = n;
    remove(slot);
    showChild();
    pack();

  }

  private void showChild() {

    Component child;
    switch (childIndex) {
      // With -2 nothing is added, so the box stays empty.
      case -2:
      return;
      case -1:
      /**
       display a placement panel.
       */
      child = new PlacementSlot(this);
      break;
      default:
      /**
       display the child panel.
       */
      child = (Component) document.parts.elementAt(childIndex);
      ((SimplicityPart)child).setPos(0);
      break;
    }
    // The child or slot always goes in the center, the only region this panel fills.
    add("Center", child);

  }

  public synchronized void setBackground(Color aColor) {

    super.setBackground(aColor);
    Component comps[] = getComponents();

    /**
     send this message to the children.
     */
    for (int i = 0; i < comps.length; i++) {
      // Parts reapply their own visual panel settings and are not given this colour; other
      // components, such as the slot, take the box's colour.
      if (comps[i] instanceof SimplicityPart) {
        ((SimplicityPart) comps[i]).getVisual().applyBackground();
      }
      else {
        comps[i].setBackground(aColor);
      }
    }

  }

  public synchronized void setForeground(Color aColor) {

    super.setForeground(aColor);
    Component comps[] = getComponents();

    /**
     send this message to the children.
     */
    for (int i = 0; i < comps.length; i++) {
      if (comps[i] instanceof SimplicityPart) {
        ((SimplicityPart) comps[i]).getVisual().applyForeground();
      }
      else {
        comps[i].setForeground(aColor);
      }
    }

  }

  public synchronized void setFont(Font aFont) {

    super.setFont(aFont);
    Component comps[] = getComponents();

    /**
     send this message to the children.
     */
    for (int i = 0; i < comps.length; i++) {
      if (comps[i] instanceof SimplicityPart) {
        ((SimplicityPart) comps[i]).getVisual().applyFont();
      }
      else {
        comps[i].setFont(aFont);
      }
    }

  }

  public synchronized void setCursor(Cursor aCursor) {

    if (aCursor == null) {
      // A null cursor falls back to the parent's cursor, so this needs the box to have a parent.
      aCursor = getParent().getCursor();
    }
    super.setCursor(aCursor);
    Component comps[] = getComponents();

    /**
     send this message to the children.
     */
    for (int i = 0; i < comps.length; i++) {
      if (comps[i] instanceof SimplicityPart) {
        ((SimplicityPart) comps[i]).getVisual().applyCursor();
      }
      else {
        comps[i].setCursor(aCursor);
      }
    }

  }

  public int getPos() {

    return pos;
  }

  public void setPos(int p) {

    pos = p;

  }

  /**
   * Get groupBox's name.
   */
  public String getName() {

    return groupBoxProperties.nameField.getFieldText();

  }

  /**
   * Get the TabbedCardPanel with the groupBox properties.
   */
  public TabbedCardPanel getProperties() {

    return tabs;

  }

  /**
   * Get the ComponentVisualPanel with the visual properties.
   */
  public ComponentVisualPanel getVisual() {

    return visual;

  }

  /**
   * Get the EventListenerPanel with the listener properties.
   */
  public EventListenerPanel getEvents() {

    return events;

  }

  /**
   * pack the window that contains this object.
   * needed because the label text may have changed,
   * and the window must shrink or expand to fit the
   * new text.
   */
  public void pack() {

    // Any exception from finding or packing the window is ignored.
    try {
      invalidate();
      Util.getWindow(this).pack();
    }
    catch (Exception e) {
    }

  }

  public void generateCode(JavaSourceWriter jsw) {

    /**
     recursively generate the code for the child first,
     so the child exists by the time we do creation code.
     */
    if (childIndex >= 0) {
      ((SimplicityPart) document.parts.elementAt(childIndex)).generateCode(jsw);
    }
    // The label text goes between quotes with quotes and backslashes escaped, e.g. GroupBoxPanel
    // groupBox2 = new GroupBoxPanel("groupBox2",new BorderLayout());.
    jsw.addMethodLine("GroupBoxPanel " + getName()
              + " = new GroupBoxPanel(\""
              + Util.escapeJava(groupBoxProperties.labelTextField.getFieldText())
              + "\",new BorderLayout());");
    visual.generateCode(jsw);
    events.writeCode(jsw);
    // The child is added at "Center" only after both it and the box exist in the generated code,
    // matching the layout used here.
    if (childIndex >= 0) {
      SimplicityPart part = (SimplicityPart) document.parts.elementAt(childIndex);
      jsw.addNestedLine(getName() + ".add(\"Center\"," + part.getName() + ");");
    }

  }

  /**
   * Get the corresponding component class.
   */
  public Class getClazz() {

    // The part subclasses GroupBoxPanel, so the superclass is the component class that generated
    // code creates.
    return getClass().getSuperclass();

  }

  /**
   * Get the part component.
   */
  public Object getPart() {

    return this;

  }

}
