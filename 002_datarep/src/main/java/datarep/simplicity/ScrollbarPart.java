/*
 * Wraps an AWT Scrollbar as a composer part whose settings live in a ScrollbarPropertiesPanel, a
 * visual panel and an event listener panel, which appear as three property tabs. writeTo and
 * readFrom must handle the same values in the same order: version, slot index, name, minimum,
 * maximum, value, visible, orientation position, then the visual and event state. resetProperties
 * pushes the field values back onto the live scrollbar, and generateCode emits a matching
 * Scrollbar constructor line followed by the visual and listener code.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ScrollbarPart
    extends Scrollbar
    implements SimplicityPart {

  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual = new ComponentVisualPanel(this);

  public ScrollbarPropertiesPanel propertiesPanel = new
      ScrollbarPropertiesPanel(this);
  /**
   * This is created in the constructor because it needs the form. The field initialisers above run
   * before the constructor body, so visual and propertiesPanel already exist by then.
   */
  public EventListenerPanel events;
  public ComposerFrame form;


  /**
   * Slot index of this part within its containing panel, -1 if not placed.
   */
  private int pos;

  public void writeTo(ObjectOutputStream o) throws Exception {
    o.writeInt(1); //serial version id
    o.writeInt(pos);
    o.writeObject(propertiesPanel.nameField.getValue());
    o.writeInt(propertiesPanel.minimumField.intValue());
    o.writeInt(propertiesPanel.maximumField.intValue());
    o.writeInt(propertiesPanel.valueField.intValue());
    o.writeInt(propertiesPanel.visibleField.intValue());
    // Orientation is stored as the option's position, not its label, and readFrom restores it with
    // selectPosition. The Vertical, Horizontal option order set up in ScrollbarPropertiesPanel
    // must therefore stay fixed.
    o.writeInt(propertiesPanel.orientationChoice.getSelectedPosition());
    visual.save(o);
    events.writeState(o);
  }

  public void readFrom(ObjectInputStream i) throws Exception {
    i.readInt(); //serial version id
    pos = i.readInt();
    propertiesPanel.nameField.setValue( (String) i.readObject());
    propertiesPanel.minimumField.setValue(String.valueOf(i.readInt()));
    propertiesPanel.maximumField.setValue(String.valueOf(i.readInt()));
    propertiesPanel.valueField.setValue(String.valueOf(i.readInt()));
    propertiesPanel.visibleField.setValue(String.valueOf(i.readInt()));
    propertiesPanel.orientationChoice.selectPosition(i.readInt());
    visual.load(i);
    events.readState(i);
  }

  public void resetProperties() {
    // setValues takes value, visible, minimum and maximum, in that order, and Scrollbar adjusts
    // inconsistent combinations itself. For example, with minimum 0, maximum 100, visible 10 and
    // value 95, the value becomes 90.
    setValues(propertiesPanel.valueField.intValue(),
              propertiesPanel.visibleField.intValue(),
              propertiesPanel.minimumField.intValue(),
              propertiesPanel.maximumField.intValue());
    // Any option other than "Vertical" gives a horizontal bar.
    if (propertiesPanel.orientationChoice.getSelectedOption().equals("Vertical")) {
      setOrientation(VERTICAL);
    }
    else {
      setOrientation(HORIZONTAL);
    }
  }

  public ScrollbarPart(ComposerFrame form,
                       int n) {
    this.form = form;
    events = new EventListenerPanel(this, form);
    propertiesPanel.nameField.setValue("scrollbar" + n);
    properties.add("Scrollbar", propertiesPanel);
    properties.add("Visual", visual);
    properties.add("Listeners", events);
    //Set some initial values on the applicable components.
    ComponentVisualPanel temp = (ComponentVisualPanel) visual;
    // The control colour is set on the visual panel's colour field rather than on the scrollbar
    // directly.
    temp.backgroundColor.setColor(SystemColor.control);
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
      // Any exception is swallowed, so when no window can be packed the call does nothing beyond
      // invalidate.
      Util.getWindow(this).pack();
    }
    catch (Exception ee) {}
  }

  public synchronized void setCursor(Cursor cursor) {
    if (cursor == null) {
      // A null cursor is replaced by the parent's cursor, so the scrollbar follows its container.
      cursor = getParent().getCursor();
    }
    super.setCursor(cursor);
  }

  public void generateCode(JavaSourceWriter to) {
    // The constant comes from upper-casing the selected option, so "Vertical" becomes
    // Scrollbar.VERTICAL. The arguments follow the Scrollbar(orientation, value, visible, minimum,
    // maximum) constructor order.
    to.addMethodLine(
        "Scrollbar " + getName() + " = new Scrollbar(Scrollbar." +
                     propertiesPanel.orientationChoice.getSelectedOption().toUpperCase() + "," +
                     propertiesPanel.valueField.intValue() + "," +
                     propertiesPanel.visibleField.intValue() + "," +
                     propertiesPanel.minimumField.intValue() + "," +
                     propertiesPanel.maximumField.intValue() + ");");
    visual.generateCode(to);
    events.writeCode(to);
  }

  public Class getClazz() {
    // Returns java.awt.Scrollbar for a plain ScrollbarPart, because this class extends it
    // directly. A subclass would get ScrollbarPart instead.
    return this.getClass().getSuperclass();
  }

  public Object getPart() {
    return this;
  }

}
