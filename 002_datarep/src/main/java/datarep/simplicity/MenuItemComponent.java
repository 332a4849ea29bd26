/*
 * Provides a JMenuItem that is also an editable design part. Its properties panel, visual panel
 * and listener panel are shown as three tabs. Edits in the properties panel are applied to the
 * item as they happen. writeTo and readFrom save and load the panel values, the visual settings
 * and the listeners in one fixed stream order. resetProperties copies the panel values back onto
 * the item. generateCode turns the same values into lines of Java source for a JMenuItem, or only
 * a constructor line for a MenuItem when the writer's flagOne is set.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JMenuItem;

public class MenuItemComponent extends JMenuItem implements SimplicityPart {

    /**
     * Position value kept for the owner through getPos/setPos; it is saved right after the version
     * number.
     */
    private int pos;
    public TabbedCardPanel tabs = new TabbedCardPanel();
    /**
     * Field initializers run before the constructor body, so these panels already exist while
     * parentMenu is still null; events is built in the constructor because it needs parentMenu.
     */
    public ComponentVisualPanel visual = new DefaultVisual(this);
    public MenuItemPropertiesPanel propertiesPanel = new MenuItemPropertiesPanel(this);
    public EventListenerPanel events;
    public ComposerFrame parentMenu;

    public MenuItemComponent(ComposerFrame parentMenu, int i) {
        this.parentMenu = parentMenu;
        events = new EventListenerPanel(this, parentMenu);
        // Example: i = 3 gives "menuItem3", used as both the object name and the visible text.
        String name = new StringBuffer("menuItem").append(i).toString();
        setText(name);

        propertiesPanel.nameField.setValue(name);
        propertiesPanel.textField.setValue(name);
        // Tab order is MenuItem, Visual, Listeners.
        tabs.add("MenuItem", propertiesPanel);
        tabs.add("Visual", visual);
        tabs.add("Listeners", events);
    }

    /**
     * Stream layout: version, pos, name, text, both choice indexes, mnemonic, the accelerator's
     * own versioned block, seven icon states, visual, listeners. readFrom depends on this exact
     * order.
     */
    public void writeTo(ObjectOutputStream out) throws Exception {
        out.writeInt(1);	// version

        out.writeInt(pos);

        out.writeObject(propertiesPanel.nameField.getValue());
        out.writeObject(propertiesPanel.textField.getValue());
        out.writeInt(propertiesPanel.alignmentChoice.selectedIndex());
        out.writeInt(propertiesPanel.textIconChoice.selectedIndex());
        out.writeObject(propertiesPanel.mnemonicField.getValue());
        propertiesPanel.acceleratorField.writeTo(out);

        propertiesPanel.icon.writeState(out);
        propertiesPanel.disabledIcon.writeState(out);
        propertiesPanel.disabledSelectedIcon.writeState(out);
        propertiesPanel.pressedIcon.writeState(out);
        propertiesPanel.rolloverIcon.writeState(out);
        propertiesPanel.rolloverSelectedIcon.writeState(out);
        propertiesPanel.selectedIcon.writeState(out);

        visual.save(out);
        events.writeState(out);
    }

    public void readFrom(ObjectInputStream in) throws Exception {
        // Version is read only to advance the stream.
        in.readInt();

        pos = in.readInt();

        propertiesPanel.nameField.setValue((String) in.readObject());
        propertiesPanel.textField.setValue((String) in.readObject());
        propertiesPanel.alignmentChoice.selectIndex(in.readInt());
        propertiesPanel.textIconChoice.selectIndex(in.readInt());
        propertiesPanel.mnemonicField.setValue((String) in.readObject());
        propertiesPanel.acceleratorField.readFrom(in);

        propertiesPanel.icon.readState(in);
        propertiesPanel.disabledIcon.readState(in);
        propertiesPanel.disabledSelectedIcon.readState(in);
        propertiesPanel.pressedIcon.readState(in);
        propertiesPanel.rolloverIcon.readState(in);
        propertiesPanel.rolloverSelectedIcon.readState(in);
        propertiesPanel.selectedIcon.readState(in);

        visual.load(in);
        events.readState(in);
    }

    /**
     * readFrom fills only the panel fields; this pushes those values onto the item itself, using
     * the same alignment and text-position mapping as the live editors.
     */
    public void resetProperties() {
        setText(propertiesPanel.textField.getValue());
        propertiesPanel.applyAlignment();
        propertiesPanel.applyTextPosition();
        setMnemonic(propertiesPanel.mnemonicField.charValue());
        // When the accelerator has no key, toKeyStroke gives null, which removes any accelerator.
        setAccelerator(propertiesPanel.acceleratorField.toKeyStroke());
        setIcon(propertiesPanel.icon.getIcon());
        setDisabledIcon(propertiesPanel.disabledIcon.getIcon());
        setDisabledSelectedIcon(propertiesPanel.disabledSelectedIcon.getIcon());
        setPressedIcon(propertiesPanel.pressedIcon.getIcon());
        setRolloverIcon(propertiesPanel.rolloverIcon.getIcon());
        setRolloverSelectedIcon(propertiesPanel.rolloverSelectedIcon.getIcon());
        setSelectedIcon(propertiesPanel.selectedIcon.getIcon());
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * The item's name is the panel's name field; generateCode uses it as the variable name.
     */
    public String getName() {
        return propertiesPanel.nameField.getValue();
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
     * Invalidates, then repacks the containing window so size changes appear; any exception from
     * locating or packing the window is swallowed, leaving layout as it was.
     */
    public void pack() {
        try {
            invalidate();
            Window pw = Util.getWindow(this);
            pw.pack();
        }
        catch (Exception e) {
        }
    }

    /**
     * A null cursor means "use the parent's cursor", resolved here before delegating.
     */
    public synchronized void setCursor(Cursor c) {
        if (c == null) {
            c = getParent().getCursor();
        }
        super.setCursor(c);
    }

    /**
     * Emits a declaration line and then one setter line per non-default property. The visual and
     * listener code follow in both branches.
     */
    public void generateCode(JavaSourceWriter jsw) {

        // With flagOne only the MenuItem constructor line is written; alignment, mnemonic,
        // accelerator and icons are not emitted.
        if (jsw.flagOne) {
            jsw.addMethodLine(new
                    StringBuffer("MenuItem ").append(getName()).append(" = new MenuItem(\"").append(Util.escapeJava(propertiesPanel.textField.getValue())).
                    append("\");").toString());
        } else {

            jsw.addMethodLine(new
                    StringBuffer("JMenuItem ").append(getName()).append(" = new JMenuItem(\"").append(Util.escapeJava(propertiesPanel.textField.getValue())).
                    append("\");").toString());

            // Choice indexes run row by row through a 3x3 grid: index / 3 picks top, center or
            // bottom, index % 3 picks left, center or right. Example: 7 (Bottom - Center) gives a
            // BOTTOM line here and a CENTER line in the next switch. The center row emits no
            // vertical line.
            switch (propertiesPanel.alignmentChoice.selectedIndex()) {
                case 0:
                case 1:
                case 2:
                    jsw.addNestedLine(new
                            StringBuffer(String.valueOf(getName())).append(".setVerticalAlignment(JMenuItem.TOP);").toString());
                    break;

                case 3:
                case 4:
                case 5:
                    break;

                case 6:
                case 7:
                case 8:
                    jsw.addNestedLine(new
                            StringBuffer(String.valueOf(getName())).append(".setVerticalAlignment(JMenuItem.BOTTOM);").toString());
                    break;
            }

            // The left column (0, 3, 6) emits no horizontal line.
            switch (propertiesPanel.alignmentChoice.selectedIndex()) {
                case 0:
                case 3:
                case 6:
                    break;

                case 1:
                case 4:
                case 7:
                    jsw.addNestedLine(new
                            StringBuffer(String.valueOf(getName())).append(".setHorizontalAlignment(JMenuItem.CENTER);").toString());
                    break;

                case 2:
                case 5:
                case 8:
                    jsw.addNestedLine(new
                            StringBuffer(String.valueOf(getName())).append(".setHorizontalAlignment(JMenuItem.RIGHT);").toString());
                    break;
            }

            // Same grid for text-to-icon position; the center row emits nothing.
            switch (propertiesPanel.textIconChoice.selectedIndex()) {
                case 0:
                case 1:
                case 2:
                    jsw.addNestedLine(new
                            StringBuffer(String.valueOf(getName())).append(".setVerticalTextPosition(JMenuItem.TOP);").toString());
                    break;

                case 3:
                case 4:
                case 5:
                    break;

                case 6:
                case 7:
                case 8:
                    jsw.addNestedLine(new
                            StringBuffer(String.valueOf(getName())).append(".setVerticalTextPosition(JMenuItem.BOTTOM);").toString());
                    break;
            }

            // Columns 0 and 1 give LEFT and CENTER; indexes in the right column match no case, so
            // no line is written for them.
            switch (propertiesPanel.textIconChoice.selectedIndex()) {
                case 0:
                case 3:
                case 6:
                    jsw.addNestedLine(new
                            StringBuffer(String.valueOf(getName())).append(".setHorizontalTextPosition(JMenuItem.LEFT);").toString());
                    break;

                case 1:
                case 4:
                case 7:
                    jsw.addNestedLine(new
                            StringBuffer(String.valueOf(getName())).append(".setHorizontalTextPosition(JMenuItem.CENTER);").toString());
                    break;
            }

            // The first char goes between single quotes escaped, e.g. "F" gives setMnemonic('F').
            if (!propertiesPanel.mnemonicField.getValue().equals("")) {

                jsw.addNestedLine(new
                        StringBuffer(String.valueOf(getName())).append(".setMnemonic('").append(Util.escapeChar(propertiesPanel.
                        mnemonicField.getValue())).
                        append("');").toString());
            }

            // toSourceCode gives the full KeyStroke expression, e.g.
            // "menuItem3.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,Event.CTRL_MASK,false));".
            if (propertiesPanel.acceleratorField.hasKey()) {
                jsw.addNestedLine(new
                        StringBuffer(String.valueOf(getName())).append(".setAccelerator(").append(propertiesPanel.acceleratorField.toSourceCode()).append(");").
                        toString());
            }

            // Each of the seven icon setters is written only when its selector has a file, using
            // the selector's own code for the icon expression.
            if (propertiesPanel.icon.hasFileSelected()) {
                jsw.addNestedLine(new
                        StringBuffer(String.valueOf(getName())).append(".setIcon(").append(propertiesPanel.
                        icon.getIconCode()).
                        append(");").toString());
            }

            if (propertiesPanel.disabledIcon.hasFileSelected()) {
                jsw.addNestedLine(new
                        StringBuffer(String.valueOf(getName())).append(".setDisabledIcon(").append(propertiesPanel.
                        disabledIcon.getIconCode()).
                        append(");").toString());
            }

            if (propertiesPanel.disabledSelectedIcon.hasFileSelected()) {
                jsw.addNestedLine(new
                        StringBuffer(String.valueOf(getName())).append(".setDisabledSelectedIcon(").
                        append(propertiesPanel.disabledSelectedIcon.getIconCode()).append(");").
                        toString());
            }

            if (propertiesPanel.pressedIcon.hasFileSelected()) {
                jsw.addNestedLine(new
                        StringBuffer(String.valueOf(getName())).append(".setPressedIcon(").append(propertiesPanel.
                        pressedIcon.getIconCode()).
                        append(");").toString());
            }

            if (propertiesPanel.rolloverIcon.hasFileSelected()) {
                jsw.addNestedLine(new
                        StringBuffer(String.valueOf(getName())).append(".setRolloverIcon(").append(propertiesPanel.
                        rolloverIcon.getIconCode()).
                        append(");").toString());
            }

            if (propertiesPanel.rolloverSelectedIcon.hasFileSelected()) {
                jsw.addNestedLine(new
                        StringBuffer(String.valueOf(getName())).append(".setRolloverSelectedIcon(").
                        append(propertiesPanel.rolloverSelectedIcon.getIconCode()).append(");").
                        toString());
            }

            if (propertiesPanel.selectedIcon.hasFileSelected()) {
                jsw.addNestedLine(new
                        StringBuffer(String.valueOf(getName())).append(".setSelectedIcon(").append(propertiesPanel.
                        selectedIcon.getIconCode()).
                        append(");").toString());
            }
        }

        visual.generateCode(jsw);
        events.writeCode(jsw);
    }

    /**
     * Reports the designed type: for a plain MenuItemComponent the superclass is JMenuItem.
     */
    public Class getClazz() {
        return this.getClass().getSuperclass();
    }

    public Object getPart() {
        return this;
    }
}
