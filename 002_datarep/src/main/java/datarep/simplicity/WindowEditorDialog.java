/*
 * Non-modal editor for a designed top-level window, with tabs for its name and Swing flag, visual
 * settings, listeners and class code. The window holds at most one child part, kept as childIndex
 * into the main frame's parts list, and refreshContentPanel rebuilds the content pane from that
 * index. writeTo and readFrom persist the state in a fixed order. generateCode emits a class
 * extending Window or JWindow whose constructor sets up the visual settings, listeners, child and
 * custom code before calling pack().
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.lawt.PackListener;
import datarep.lawt.TextField2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JDialog;

public class WindowEditorDialog extends JDialog implements NameFieldPart {
  public TabbedCardPanel tabs = new TabbedCardPanel();
  public ComponentVisualPanel visualPage = new ComponentVisualPanel(this);
public WindowPropertiesPanel windowPage = new WindowPropertiesPanel(this);
public ClassCodePanel classPage;
  public EventListenerPanel eventsPage;
  public ComposerFrame mainFrame;
  /**
   * childIndex -1 shows an empty placement slot, -2 leaves the content pane empty, and 0 or more
   * selects an entry of mainFrame.parts.
   */
  private int position = -2, childIndex = -1;
  private Vector afterPackListeners = new Vector(2, 1);
public WindowEditorDialog(ComposerFrame parent, int num) {
  super(parent, "Window", false);
  setResizable(true);
  mainFrame = parent;
  eventsPage = new EventListenerPanel(this, parent);
  classPage = new ClassCodePanel(parent);
  windowPage.nameField.setFieldText(new StringBuffer("window").append(num).toString());
  tabs.add(" Window", windowPage);
    tabs.add("Visual", visualPage);
    tabs.add("Listeners", eventsPage);
    tabs.add("Class", classPage);
  getContentPane().setLayout(new BorderLayout());
  applyVisualDefaults();
  refreshContentPanel();
}
  /**
   * Gives the visual page the default cursor, a 12-point plain Dialog font and the system control
   * colors together with their system color names, then applies them all.
   */
  private void applyVisualDefaults() {
    ((ComponentVisualPanel)visualPage).cursor.setSelectedCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    visualPage.font.setSelectedFont(new Font("Dialog", Font.PLAIN, 12));
    ((ComponentVisualPanel)visualPage).backgroundColor.setColor(SystemColor.control);
    ((ComponentVisualPanel)visualPage).foregroundColor.setColor(SystemColor.controlText);
    ((ComponentVisualPanel)visualPage).backgroundColor.setColorName("control");
    ((ComponentVisualPanel)visualPage).foregroundColor.setColorName("controlText");
    visualPage.applyAll();
  }
public void writeTo(ObjectOutputStream out) throws Exception {
  // The write order (version, position, childIndex, name, Swing flag, visual, events, class code)
  // must match readFrom exactly.
  out.writeInt(2); // version
  out.writeInt(position);
  out.writeInt(childIndex);
  out.writeObject(windowPage.nameField.getFieldText());
    out.writeBoolean(windowPage.generateSwingCheck.isChecked());
    visualPage.save(out);
  eventsPage.writeState(out);
  classPage.writeState(out);
}
public void readFrom(ObjectInputStream in) throws Exception {
    int version = in.readInt(); // version
  position = in.readInt();
  childIndex = in.readInt();
  windowPage.nameField.setFieldText((String)in.readObject());
    // Version 1 streams carry no Swing flag, so the checkbox keeps its current value.
    if (version > 1) {
      windowPage.generateSwingCheck.setChecked(in.readBoolean());
    }
    visualPage.load(in);
  eventsPage.readState(in);
  classPage.readState(in);
}
public void resetProperties() {
  refreshContentPanel();
  classPage.compileAllSections();
}
public void hideEmptyPanels() {
}
public void refreshContentPanel() {
  // Clearing comes first, so for -2 the pane stays empty and is not packed.
  getContentPane().removeAll();
  Component component;
  switch (childIndex) {
   case -2:
    return;
   case -1:
    component = (Component)new PlacementSlot(this);
    break;
   default:
    component = (Component) mainFrame.parts.elementAt(childIndex);
  ((SimplicityPart)component).setPos(0);
    break;
  }
  getContentPane().add("Center", component);
  pack();
}
public void removePart(Component component) {
  // The argument is not used; the window goes back to showing an empty slot.
  childIndex = -1;
    refreshContentPanel();
}
public boolean isChild(int index) {
  if (childIndex != index) {
    return false;
  }
  return true;
}
public void clickedEmptyPanel(PlacementSlot slot) {
  // The main frame creates a part and returns its index; if that index is already the child,
  // nothing is rebuilt.
  int newIndex = mainFrame.createPart();
  if (childIndex == newIndex) {
     return;
  }
  childIndex = newIndex;
  refreshContentPanel();
}
/**
 * This setter and the next three update the dialog and its content pane, then pass the value to
 * plain children, while a SimplicityPart child reapplies its own visual settings instead.
 */
public synchronized void setBackground(Color c) {
  super.setBackground(c);
  getContentPane().setBackground(c);
  Component[] children = getContentPane().getComponents();
  for (int i = 0; i < children.length; i++) {
    if (children[i] instanceof SimplicityPart) {
      ((SimplicityPart)children[i]).getVisual().applyBackground();
    } else {
    children[i].setBackground(c);
    }
  }
}
public synchronized void setForeground(Color c) {
  super.setForeground(c);
  getContentPane().setForeground(c);
  Component[] children = getContentPane().getComponents();
  for (int i = 0; i < children.length; i++) {
    if (children[i] instanceof SimplicityPart) {
      ((SimplicityPart)children[i]).getVisual().applyForeground();
    } else {
    children[i].setForeground(c);
    }
  }
}
public synchronized void setFont(Font f) {
  super.setFont(f);
  getContentPane().setFont(f);
  Component[] children = getContentPane().getComponents();
  for (int i = 0; i < children.length; i++) {
    if (children[i] instanceof SimplicityPart) {
      ((SimplicityPart)children[i]).getVisual().applyFont();
    } else {
    children[i].setFont(f);
    }
  }
}
public synchronized void setCursor(Cursor c) {
  // A null cursor becomes the default cursor, so the children never receive null.
  if (c == null) {
    c = new Cursor(Cursor.DEFAULT_CURSOR);
  }
  super.setCursor(c);
  getContentPane().setCursor(c);
  Component[] children = getContentPane().getComponents();
  for (int i = 0; i < children.length; i++) {
    if (children[i] instanceof SimplicityPart) {
      ((SimplicityPart)children[i]).getVisual().applyCursor();
    } else {
    children[i].setCursor(c);
    }
  }
}
public int getPos() {
  return position;
}
public void setPos(int position) {
  this.position = position;
}
public String getName() {
  return windowPage.nameField.getFieldText();
}
public TabbedCardPanel getProperties() {
    return tabs;
}
public ComponentVisualPanel getVisual() {
    return visualPage;
}
public EventListenerPanel getEvents() {
    return eventsPage;
}
public void generateCode(JavaSourceWriter writer) {
  // For a window named window1 with Swing unchecked this yields "public class window1 extends
  // Window" and a constructor "public window1(Frame _parent_) {"; a child named button1 then gets
  // add("Center",button1);, or getContentPane().add with Swing.
  writer.setDefinition(new StringBuffer("public class ").append(
      getName()).append(
      " extends ").append(windowPage.generateSwingCheck.isChecked() ? "JWindow" : "Window").toString());
  writer.addNestedLine(new StringBuffer("public ").append(getName()).append(
      "(Frame _parent_) {").toString());
  writer.addNestedLine("super(_parent_);");
  visualPage.generateCode(writer);
  eventsPage.writeCode(writer);
  if (childIndex >= 0) {
    SimplicityPart component = (SimplicityPart)mainFrame.parts.elementAt(childIndex);
    component.generateCode(writer);
    writer.addNestedLine(new StringBuffer(windowPage.generateSwingCheck.isChecked() ? "getContentPane().add" : "add").append("(\"Center\",").append(component.getName()).append(");").toString());
  }
  // Custom class code is written after the child, and pack() is the last nested line.
  classPage.generateCode(writer);
    writer.addNestedLine("pack();");
}
  public boolean isSwingComponent() {
    return windowPage.generateSwingCheck.isChecked();
  }
public TextField2 getNameField() {
  return windowPage.nameField;
}
static Class swingWindowClass, awtWindowClass;
public Class getClazz() {
    Class wc;
  if (windowPage.generateSwingCheck.isChecked()) {
    // Each class is resolved once and then cached in a static field shared by all instances.
    if (swingWindowClass != null) {
      return swingWindowClass;
    }
   wc = swingWindowClass = classForName("javax.swing.JWindow");
  } else {
    if (awtWindowClass != null) {
      return awtWindowClass;
    }
   wc = awtWindowClass = classForName("java.awt.Window");
  }
  return wc;
}
public Object getPart() {
  return this;
}
public ComposerFrame getMain() {
  return mainFrame;
}
public void pack() {
  super.pack();
    // Listeners run after every pack, including those from refreshContentPanel, in the order they
    // were added.
    for (int i = 0; i < afterPackListeners.size(); i++) {
      ((PackListener)afterPackListeners.elementAt(i)).afterPack(this);
    }
}
public void addAfterPackListener_(PackListener listener) {
  afterPackListeners.addElement(listener);
}
static Class classForName(String name) {
  Class c;
  try {
    c = Class.forName(name);
  } catch (ClassNotFoundException cnfe) {
    // A missing class is rethrown as NoClassDefFoundError, which callers need not catch.
    throw new NoClassDefFoundError(cnfe.getMessage());
  }
  return c;
}
}
