/*
 * Wraps a Flyer so it can be edited in the composer and also act as a live flyer in the design
 * pane. The constructor builds three property tabs (layout, visual, listeners) and fills the flyer
 * by calling rebuild. What rebuild shows depends on childIndex: an empty PlacementSlot, nothing at
 * all, or the one part held at that index in the document's parts list. Clicking the slot asks the
 * document for a new part and stores its index, and removePart goes back to the slot. writeTo and
 * readFrom handle the same fields in the same order, and generateCode writes the child's code
 * before the flyer's own creation and add lines.
 */
package datarep.simplicity;

import datarep.common.Flyer;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This is the visual part for the Flyer component.
 * If placed in the design pane, then it is a real Flyer.
 */
public class FlyerPart extends Flyer implements PanelContainerPart {

  /**
   * Returned by getProperties; the constructor fills it with the layout, visual and listener tabs
   * in that order.
   */
  public TabbedCardPanel tabs = new TabbedCardPanel();
  public ComponentVisualPanel visual = new ComponentVisualPanel(this);
  public FlyerProperties layoutProperties = new FlyerProperties(this);
  /**
   * Created in the constructor rather than here because it needs document, which is only assigned
   * there.
   */
  public EventListenerPanel events;

  public ComposerFrame document;

  /**
   * -1 shows an empty placement slot, -2 shows nothing, and 0 or more is an index into
   * document.parts; starting at -1 makes the constructor's rebuild show a slot.
   */
  private int childIndex = -1;
  /**
   * Saved and restored with the part; removePart only repacks the window when this is 0 or more.
   */
  private int pos;


  /**
   * Construct flyer.
   * Creates new flyer
   */
  public FlyerPart(ComposerFrame doc, int index) {

    //Initialize flyer with a size. We pick a nice default here.
    super(100, 100);
    // Must be set before the EventListenerPanel is built on the next line, which receives it.
    document = doc;
    events = new EventListenerPanel(this, document);
    // Default object name, e.g. index 3 gives "flyer3".
    layoutProperties.nameField.setFieldText("flyer" + index);

    tabs.add("Flyer", layoutProperties);
    tabs.add("Visual", visual);
    tabs.add("Listeners", events);

    // childIndex is still -1 here, so a new flyer shows a clickable placement slot.
    rebuild();

  }

  /**
   * Save this object.
   */
  public void writeTo(ObjectOutputStream out) throws Exception {

    // The version id is read and discarded by readFrom; every later write must stay in the same
    // order as the reads there.
    out.writeInt(1);  //version id
    out.writeInt(pos);
    out.writeInt(childIndex);
    out.writeObject(layoutProperties.nameField.getFieldText());
    out.writeInt(layoutProperties.widthField.getIntValue());
    out.writeInt(layoutProperties.heightField.getIntValue());
    out.writeFloat(layoutProperties.hSpeedField.getFloatValue());
    out.writeFloat(layoutProperties.vSpeedField.getFloatValue());
    out.writeFloat(layoutProperties.frameSpeedField.getFloatValue());
    out.writeBoolean(layoutProperties.hBounceBox.isChecked());
    out.writeBoolean(layoutProperties.vBounceBox.isChecked());
    out.writeBoolean(layoutProperties.hRunoffBox.isChecked());
    out.writeBoolean(layoutProperties.vRunoffBox.isChecked());
    visual.save(out);
    events.writeState(out);

  }

  /**
   * Load this object.
   */
  public void readFrom(ObjectInputStream in) throws Exception {

    // The version value is not checked, so any stored version is read with the current layout.
    in.readInt();  //version id
    pos = in.readInt();
    childIndex = in.readInt();
    layoutProperties.nameField.setFieldText((String)in.readObject());
    // Stored numbers become field text again, e.g. width 100 becomes "100"; resetProperties is
    // what copies these fields onto the flyer.
    layoutProperties.widthField.setFieldText(String.valueOf(in.readInt()));
    layoutProperties.heightField.setFieldText(String.valueOf(in.readInt()));
    layoutProperties.hSpeedField.setFieldText(String.valueOf(in.readFloat()));
    layoutProperties.vSpeedField.setFieldText(String.valueOf(in.readFloat()));
    layoutProperties.frameSpeedField.setFieldText(String.valueOf(in.readFloat()));
    layoutProperties.hBounceBox.setChecked(in.readBoolean());
    layoutProperties.vBounceBox.setChecked(in.readBoolean());
    layoutProperties.hRunoffBox.setChecked(in.readBoolean());
    layoutProperties.vRunoffBox.setChecked(in.readBoolean());
    visual.load(in);
    events.readState(in);

  }

  /**
   * Set the flyer properties.
   */
  public void resetProperties() {

    // Every field is re-read and pushed to the flyer, then rebuild re-shows the slot or child that
    // childIndex selects.
    setSize(layoutProperties.widthField.getIntValue(),
            layoutProperties.heightField.getIntValue());
    setSpeed(layoutProperties.hSpeedField.getFloatValue(),
             layoutProperties.vSpeedField.getFloatValue(),
             layoutProperties.frameSpeedField.getFloatValue());
    setBounce(layoutProperties.hBounceBox.isChecked(),
              layoutProperties.vBounceBox.isChecked());
    setRunOffScreen(layoutProperties.hRunoffBox.isChecked(),
                    layoutProperties.vRunoffBox.isChecked());
    rebuild();

  }

  /**
   * Reset the flyer.
   */
  public void rebuild() {

    // Clearing first means showChild's add leaves exactly the one slot or child inside the flyer.
    removeAll();
    showChild();

  }

  public void hideEmptyPanels() {
  }

  /**
   * Remove a part.
   */
  public void removePart(Component comp) {

    // The flyer is stopped before its child is taken out.
    stop();
    // Going back to -1 makes showChild put a placement slot where the child was.
    childIndex = -1;
    remove(comp);
    showChild();
    // The window is only repacked when pos is 0 or more.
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

    // createPart returns an index into document.parts; if it equals the current child there is
    // nothing to change.
    int n = document.createPart();
    if (childIndex == n) {
      return;
    }
    childIndex = n;
    // The clicked slot is removed before showChild adds the new child, then the window is packed
    // to fit it.
    remove(slot);
    showChild();
    pack();

  }

  private void showChild() {

    Component child;
    switch (childIndex) {
    // With -2 nothing is added, so after rebuild's removeAll the flyer stays empty.
    case -2:
      return;
    case -1:

      /**
       display a placement panel.
       */
      child = new PlacementSlot("Flyer", this);
      break;
    // The child part is taken from the document's parts list by index and its pos is set to 0
    // before it is added.
    default:

      /**
       display the child panel.
       */
      child = (Component) document.parts.elementAt(childIndex);
      ((SimplicityPart) child).setPos(0);
      break;
    }
    add(child);
    zeroComponent();

  }

  /**
   * Children that are SimplicityParts re-apply their own visual settings instead of taking aColor;
   * other components are given aColor directly. The same pattern is used for foreground, font and
   * cursor below.
   */
  public synchronized void setBackground(Color aColor) {

    super.setBackground(aColor);
    Component comps[] = getComponents();

    /**
     send this message to the children.
     */
    for (int i = 0; i < comps.length; i++) {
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

    // A null cursor is replaced by the parent's cursor, so this needs a parent when called with
    // null.
    if (aCursor == null) {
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
   * The name field text doubles as the variable name in generated code.
   */
  public String getName() {

    return layoutProperties.nameField.getFieldText();
  }

  public TabbedCardPanel getProperties() {

    return tabs;
  }

  public ComponentVisualPanel getVisual() {

    return visual;
  }

  public EventListenerPanel getEvents() {

    return events;
  }

  /**
   * pack the window that contains this object.
   * needed because the flyer size may have changed,
   * and the window must shrink or expand to fit the
   * new size.
   */
  public void pack() {

    // Any exception from finding or packing the window is caught and ignored, so a failed pack
    // leaves the layout as it was.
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
    // Size comes from the parsed int values and speeds from the fields' float text, e.g. default
    // size gives "new Flyer(100,100," followed by the three speeds.
    jsw.addMethodLine("Flyer " + getName() + " = new Flyer("
                      + layoutProperties.widthField.getIntValue()
                      + "," + layoutProperties.heightField.getIntValue()
                      + "," + layoutProperties.hSpeedField.getFloatText()
                      + "," + layoutProperties.vSpeedField.getFloatText()
                      + "," + layoutProperties.frameSpeedField.getFloatText()
                      + ");");
    jsw.addNestedLine(getName() + ".setBounce(" + layoutProperties.hBounceBox.isChecked()
                      + "," + layoutProperties.vBounceBox.isChecked() + ");");
    jsw.addNestedLine(getName() + ".setRunOffScreen(" + layoutProperties.hRunoffBox.isChecked()
                      + "," + layoutProperties.vRunoffBox.isChecked() + ");");
    visual.generateCode(jsw);
    events.writeCode(jsw);
    // The add line comes after the child's own code, so the child variable is already declared.
    if (childIndex >= 0) {
      SimplicityPart part = (SimplicityPart) document.parts.elementAt(childIndex);
      jsw.addNestedLine(getName() + ".add(" + part.getName() + ");");
    }

  }

  /**
   * Get the corresponding component class.
   */
  public Class getClazz() {

    // Gives Flyer, the component class this part edits.
    return getClass().getSuperclass();

  }

  /**
   * Get the part component.
   */
  public Object getPart() {

    return this;

  }

}
