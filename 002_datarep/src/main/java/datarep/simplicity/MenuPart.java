/*
 * Presents a menu in the composer as a live JMenu. Its entries come from items, a list of Integer
 * indexes into the owner's parts list, where -1 stands for a clickable placement slot and -2 ends
 * rebuilding early. rebuildItems turns that list into menu children after each change and whenever
 * the popup opens. clickedEmptyPanel and removePart edit the list and keep the numeric choices of
 * the panel's emptyPanelSide in step. writeTo and readFrom stream the list and panel settings in
 * one fixed order, resetProperties pushes restored settings onto the menu, and generateCode emits
 * the children's code before this menu's own.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class MenuPart extends JMenu implements PanelContainerPart {

    static {
        // Makes every JPopupMenu created from here on default to a heavyweight window instead of a
        // lightweight one; it runs once, when the class is loaded, so it affects popups across the
        // whole program, not only those of this menu.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
    }

    public TabbedCardPanel     properties     = new TabbedCardPanel();
    public ComponentVisualPanel visual         = new DefaultVisual(this);
    public MenuPropertiesPanel panel          = new MenuPropertiesPanel(this);
    public EventListenerPanel  events;
    public ComposerFrame        owner;
    /**
     * Entry value for the placement slot; Vector lookups such as indexOf and removeElement compare
     * with equals, so any Integer of -1, including ones read back by readFrom, matches it, and
     * removeElement drops only the first match.
     */
    public static Integer emptyMarker = new Integer(-1);
    private int pos;
    /**
     * Ordered menu content where each entry is an Integer: 0 or more is an index into owner.parts,
     * -1 a placement slot, -2 a stop for rebuildItems; the position of an entry equals the
     * position of the child rebuildItems makes for it, which removePart relies on.
     */
    public Vector items  = new Vector(10, 5);

    public MenuPart(ComposerFrame owner, int pos) {
        this.owner = owner;

        events = new EventListenerPanel(this, owner);
        // Default label, for example pos 3 gives "menu3", used as the menu text and copied into
        // both the object name and the text field below.
        String text = new StringBuffer("menu").append(pos).toString();
        setText(text);

        panel.objectName.setValue(text);
        panel.menuText.setValue(text);
        properties.add("Menu",      panel);
        properties.add("Visual",    visual);
        properties.add("Listeners", events);
        // A new menu starts with one placement slot, matching the single numeric choice "0" the
        // properties panel starts with.
        items.addElement(emptyMarker);
        rebuildItems();
        // Setting it on this popup itself keeps it heavyweight whatever the class-wide default is
        // at that moment.
        getPopupMenu().setLightWeightPopupEnabled(false);
    }

    /**
     * Writes a format number and then every field in a fixed order that readFrom reads back one
     * for one; adding, removing or reordering a value here needs the same change there, or each
     * later value lands in the wrong field.
     */
    public void writeTo(ObjectOutputStream o) throws Exception
    {
        // Format number; readFrom reads it and ignores it.
        o.writeInt(1);
        o.writeInt(pos);
        // The entries are indexes into owner.parts, so they only point at the right parts if that
        // list is restored in the same order.
        o.writeObject(items);
        o.writeBoolean(panel.showEmptyPanel.isChecked());
        o.writeObject(panel.objectName.getValue());
        o.writeObject(panel.menuText.getValue());
        o.writeInt(panel.alignment.selectedIndex());
        o.writeInt(panel.textIconPosition.selectedIndex());
        o.writeObject(panel.mnemonic.getValue());
        panel.icon.write(o);
        panel.disabledIcon.write(o);
        panel.disabledSelectedIcon.write(o);
        panel.pressedIcon.write(o);
        panel.rolloverIcon.write(o);
        panel.rolloverSelectedIcon.write(o);
        panel.selectedIcon.write(o);
        visual.save(o);
        events.writeState(o);
    }

    /**
     * Restores the panel fields and items but leaves the menu's own text, icons and children
     * untouched; resetProperties applies them.
     */
    public void readFrom(ObjectInputStream o) throws Exception
    {
        o.readInt();
        pos = o.readInt();
        items = (Vector)o.readObject();
        panel.showEmptyPanel.setChecked(o.readBoolean());
        panel.objectName.setValue((String)o.readObject());
        panel.menuText.setValue((String)o.readObject());
        panel.alignment.selectIndex(o.readInt());
        panel.textIconPosition.selectIndex(o.readInt());
        panel.mnemonic.setValue((String)o.readObject());
        panel.icon.read(o);
        panel.disabledIcon.read(o);
        panel.disabledSelectedIcon.read(o);
        panel.pressedIcon.read(o);
        panel.rolloverIcon.read(o);
        panel.rolloverSelectedIcon.read(o);
        panel.selectedIcon.read(o);
        visual.load(o);
        events.readState(o);
        // The side chooser is rebuilt from the restored list: two side choices, then one numeric
        // choice per entry, so items of size 3 give Right side, Left side, 0, 1, 2.
        panel.emptyPanelSide.removeAllChoices();
        panel.emptyPanelSide.addChoice("Right side");
        panel.emptyPanelSide.addChoice("Left side");
        for (int i = 0; i < items.size(); i++)
            panel.emptyPanelSide.addChoice(String.valueOf(i));
        // The position chooser is usable only while the empty panel is shown.
        panel.emptyPanelSide.setEnabled(panel.showEmptyPanel.isChecked());
    }

    /**
     * Copies every panel setting onto the menu in one pass and then rebuilds the children from
     * items.
     */
    public void resetProperties() {
        setText(panel.menuText.getValue());
        panel.applyAlignment();
        panel.applyTextPositions();
        setMnemonic(panel.mnemonic.firstChar());
        setIcon(panel.icon.createIcon());
        setDisabledIcon(panel.disabledIcon.createIcon());
        setDisabledSelectedIcon(panel.disabledSelectedIcon.createIcon());
        setPressedIcon(panel.pressedIcon.createIcon());
        setRolloverIcon(panel.rolloverIcon.createIcon());
        setRolloverSelectedIcon(panel.rolloverSelectedIcon.createIcon());
        setSelectedIcon(panel.selectedIcon.createIcon());
        rebuildItems();
    }

    /**
     * Turns the placement slot off both in the panel and in items; the numeric choices of the side
     * chooser are left as they are.
     */
    public void hideEmptyPanels() {
        panel.showEmptyPanel.setChecked(false);
        panel.emptyPanelSide.setEnabled(false);
        items.removeElement(emptyMarker);
        rebuildItems();
    }

    /**
     * c must be a current child of this menu.
     */
    public void removePart(Component c) {
        int i;
        // Finds the position of c among the menu's children, which is also its position in items
        // because rebuildItems adds one child per entry in order; if c is not a child the scan
        // runs past the last child and getMenuComponent throws.
        for (i = 0; getMenuComponent(i) != c; i++) ;
        items.removeElementAt(i);
        remove(c);
        rebuildItems();
        // Drops the last numeric choice, since the choices simply count 0 up to size minus 1 and
        // one fewer entry needs one fewer choice.
        panel.emptyPanelSide.removeChoiceAt(panel.emptyPanelSide.choiceCount() - 1);
    }

    /**
     * True when any entry of items equals pos; a pos of -1 matches the placement slot entry.
     */
    public boolean isChild(int pos) {
        for (int i = 0; i < items.size(); i++)
            if (((Integer)items.elementAt(i)).intValue() == pos)
                return true;
        return false;
    }

    /**
     * Asks the composer for a new part and places its index next to the slot; when createPart
     * returns -1 the menu stays unchanged.
     */
    public void clickedEmptyPanel(PlacementSlot ph) {
        int pos = owner.createPart();
        if (pos == -1)
            return;
        // For the right side or a numbered position the new part goes just before the slot: items
        // [5, -1] become [5, 7, -1] when the new part is 7.
        int insert = items.indexOf(emptyMarker);
        // For the left side the slot sits at index 0, so inserting at 1 puts the part right after
        // it: [-1, 5] become [-1, 7, 5].
        if (panel.emptyPanelSide.selectedIndex() == 1)
            insert = 1;
        items.insertElementAt(new Integer(pos), insert);
        rebuildItems();
        // Adds the next numeric choice; with Right side, Left side and 0 present, choiceCount
        // minus 2 is 1, giving one numeric choice per entry again.
        panel.emptyPanelSide.addChoice(Integer.toString(panel.emptyPanelSide.choiceCount() - 2));
    }

    /**
     * Swing shows a popup again in the window it used before, taking the slot in while the popup
     * still counts as hidden, so the slot's own window stays hidden and takes no clicks; the
     * children are added anew once the popup shows.
     */
    public void setPopupMenuVisible(boolean b) {
        // Read before the super call, because after it the popup already counts as shown; this
        // limits the rebuild to the change from hidden to shown, not to repeated show calls or to
        // hiding.
        boolean shown = isPopupMenuVisible();
        super.setPopupMenuVisible(b);
        if (b && !shown) rebuildItems();
    }

    /**
     * Replaces all menu children with fresh ones built from items in order, then packs the popup
     * and revalidates the frame.
     */
    public void rebuildItems() {
        // getPopupMenu creates the popup if it does not exist yet, so pack below has a popup to
        // size.
        JPopupMenu pm = getPopupMenu();
        removeAll();
        for (int i = 0; i < items.size(); i++) {
            Component c;
            switch (((Integer)items.elementAt(i)).intValue()) {
                case -2:
                    // Ends the rebuild at once: the remaining entries get no child, and pack and
                    // validate are skipped.
                    return;
                case -1:
                    // Each rebuild makes a new slot named after this menu instead of reusing the
                    // previous one.
                    c = new PlacementSlot(getName(), this, true);
                    break;
                default:
                    // Parts are looked up by index and reused; adding a component to a new Swing
                    // parent takes it out of any container it was in before.
                    c = (Component)owner.parts.elementAt(
                                 ((Integer)items.elementAt(i)).intValue());
                    ((SimplicityPart)c).setPos(1);
                    break;
            }
            add(c);
        }
        // Resizes the popup to fit the new children.
        pm.pack();
        try {
            // The children are already in place; an exception while finding or validating the
            // frame is discarded.
            Util.getFrame(this).validate();
        } catch (Exception e) {}
    }

    /**
     * Passes the color down: designed parts reapply their own visual settings instead of taking
     * the menu's color, while other children such as placement slots take it directly.
     */
    public synchronized void setBackground(Color color) {
        super.setBackground(color);
        Component[] comps = getMenuComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof SimplicityPart)
                ((SimplicityPart)comps[i]).getVisual().applyBackground();
            else
                comps[i].setBackground(color);
        }
    }

    /**
     * Same rule as setBackground, for the foreground color.
     */
    public synchronized void setForeground(Color color) {
        super.setForeground(color);
        Component[] comps = getMenuComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof SimplicityPart)
                ((SimplicityPart)comps[i]).getVisual().applyForeground();
            else
                comps[i].setForeground(color);
        }
    }

    /**
     * Same rule as setBackground, for the font.
     */
    public synchronized void setFont(Font font) {
        super.setFont(font);
        Component[] comps = getMenuComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof SimplicityPart)
                ((SimplicityPart)comps[i]).getVisual().applyFont();
            else
                comps[i].setFont(font);
        }
    }

    public synchronized void setCursor(Cursor cursor) {
        // A null cursor means inherit the parent's cursor, so a call with null needs the menu to
        // have a parent.
        if (cursor == null)
            cursor = getParent().getCursor();
        super.setCursor(cursor);
        Component[] comps = getMenuComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof SimplicityPart)
                ((SimplicityPart)comps[i]).getVisual().applyCursor();
            else
                comps[i].setCursor(cursor);
        }
    }

    //  SimplicityPart
    public int getPos()
    {
        return pos;
    }

    public void setPos(int pos)
    {
        this.pos = pos;
    }

    public TabbedCardPanel getProperties()
    {
        return properties;
    }

    public ComponentVisualPanel getVisual()
    {
        return visual;
    }

    public EventListenerPanel getEvents()
    {
        return events;
    }

    /**
     * Invalidates the menu and packs its enclosing window so a new text or icon size shows; any
     * exception on the way is ignored.
     */
    public void pack()
    {
        try {
            invalidate();
            Util.getWindow(this).pack();
        } catch (Exception e) {}
    }

    /**
     * The object name typed in the panel serves as the component name, which placement slots and
     * generated code use; if panel is still null, as while the superclass constructor runs before
     * field initializers, the exception falls back to the standard name.
     */
    public String getName()
    {
        try {
            return panel.objectName.getValue();
        } catch (Exception e) {
            return super.getName();
        }
    }

    /**
     * Children come first so their declarations are written before this menu adds them; entries
     * below 0 are skipped, so slots emit nothing and a -2 entry does not stop code output the way
     * it stops rebuildItems.
     */
    public void generateCode(JavaSourceWriter writer)
    {
        for (int i = 0; i < items.size(); i++) {
            int pos = ((Integer)items.elementAt(i)).intValue();
            if (pos >= 0)
                ((SimplicityPart)owner.parts.elementAt(pos)).generateCode(writer);
        }
        // With flagOne the menu is written as a plain Menu with its text only, and none of the
        // alignment, mnemonic or icon lines below are emitted.
        if (writer.flagOne)
            writer.addMethodLine(new StringBuffer("Menu ").append(getName())
                                   .append(" = new Menu(\"")
                                   .append(panel.menuText.getValue()).append("\");")
                                   .toString());
        else {
            writer.addMethodLine(new StringBuffer("JMenu ").append(getName())
                                   .append(" = new JMenu(\"")
                                   .append(panel.menuText.getValue()).append("\");")
                                   .toString());
            // Alignment choices form a 3 by 3 grid listed row by row, so index / 3 is the row and
            // index % 3 the column; the center row writes no vertical line and the left column no
            // horizontal one, so the default index 3, Center - Left, writes nothing and index 8
            // writes BOTTOM and RIGHT.
            switch (panel.alignment.selectedIndex()) {
                case 0:   // TopLeft
                case 1:   // TopCenter
                case 2:   // TopRight
                    writer.addNestedLine(new StringBuffer()
                                           .append(getName())
                                           .append(".setVerticalAlignment")
                                           .append("(JMenu.TOP);")
                                           .toString());
                    break;
                case 6:   // BottomLeft
                case 7:   // BottomCenter
                case 8:   // BottomRight
                    writer.addNestedLine(new StringBuffer()
                                           .append(getName())
                                           .append(".setVerticalAlignment")
                                           .append("(JMenu.BOTTOM);")
                                           .toString());
                    break;
            }
            switch (panel.alignment.selectedIndex()) {
                case 1:   // TopCenter
                case 4:   // CenterCenter
                case 7:   // BottomCenter
                    writer.addNestedLine(new StringBuffer()
                                           .append(getName())
                                           .append(".setHorizontalAlignment")
                                           .append("(JMenu.CENTER);")
                                           .toString());
                    break;
                case 2:   // TopRight
                case 5:   // CenterRight
                case 8:   // BottomRight
                    writer.addNestedLine(new StringBuffer()
                                           .append(getName())
                                           .append(".setHorizontalAlignment")
                                           .append("(JMenu.RIGHT);")
                                           .toString());
                    break;
            }
            // Text position uses the same grid, but here the right column is left out: the default
            // index 5, Center - Right, writes no lines, and index 0 writes TOP and LEFT.
            switch (panel.textIconPosition.selectedIndex()) {
                case 0:   // TopLeft
                case 1:   // TopCenter
                case 2:   // TopRight
                    writer.addNestedLine(new StringBuffer()
                                         .append(getName())
                                         .append(".setVerticalTextPosition")
                                         .append("(JMenu.TOP);")
                                         .toString());
                    break;
                case 6:   // BottomLeft
                case 7:   // BottomCenter
                case 8:   // BottomRight
                    writer.addNestedLine(new StringBuffer()
                                         .append(getName())
                                         .append(".setVerticalTextPosition")
                                         .append("(JMenu.BOTTOM);")
                                         .toString());
                    break;
            }
            switch (panel.textIconPosition.selectedIndex()) {
                case 0:   // TopLeft
                case 3:   // CenterLeft
                case 6:   // BottomLeft
                    writer.addNestedLine(new StringBuffer()
                                           .append(getName())
                                           .append(".setHorizontalTextPosition")
                                           .append("(JMenu.LEFT);")
                                           .toString());
                    break;
                case 1:   // TopCenter
                case 4:   // CenterCenter
                case 7:   // BottomCenter
                    writer.addNestedLine(new StringBuffer()
                                         .append(getName())
                                         .append(".setHorizontalTextPosition")
                                         .append("(JMenu.CENTER);")
                                         .toString());
                    break;
            }
            // An empty mnemonic writes nothing; otherwise the value passes through Util.escapeChar
            // into a char literal.
            if (!panel.mnemonic.getValue().equals(""))
                writer.addNestedLine(new StringBuffer().append(getName())
                                                       .append(".setMnemonic('")
                                                       .append(Util.escapeChar(panel.mnemonic.getValue()))
                                                       .append("');")
                                                       .toString());
            // Each icon line is written only for a selector that holds an image.
            if (panel.icon.hasImage())
                writer.addNestedLine(new StringBuffer().append(getName())
                                                       .append(".setIcon(")
                                                       .append(panel.icon.getIconCode())
                                                       .append(");")
                                                       .toString());
            if (panel.disabledIcon.hasImage())
                writer.addNestedLine(new StringBuffer().append(getName())
                                                       .append(".setDisabled")
                                                       .append("Icon(")
                                                       .append(panel.disabledIcon.getIconCode())
                                                       .append(");")
                                                       .toString());
            if (panel.disabledSelectedIcon.hasImage())
                writer.addNestedLine(new StringBuffer().append(getName())
                                                       .append(".setDisabled")
                                                       .append("SelectedIcon(")
                                                       .append(panel.disabledSelectedIcon.getIconCode())
                                                       .append(");")
                                                       .toString());
            if (panel.pressedIcon.hasImage())
                writer.addNestedLine(new StringBuffer().append(getName())
                                                       .append(".setPressed")
                                                       .append("Icon(")
                                                       .append(panel.pressedIcon.getIconCode())
                                                       .append(");")
                                                       .toString());
            if (panel.rolloverIcon.hasImage())
                writer.addNestedLine(new StringBuffer().append(getName())
                                                       .append(".setRollover")
                                                       .append("Icon(")
                                                       .append(panel.rolloverIcon.getIconCode())
                                                       .append(");")
                                                       .toString());
            if (panel.rolloverSelectedIcon.hasImage())
                writer.addNestedLine(new StringBuffer().append(getName())
                                                       .append(".setRollover")
                                                       .append("SelectedIcon(")
                                                       .append(panel.rolloverSelectedIcon.getIconCode())
                                                       .append(");")
                                                       .toString());
            if (panel.selectedIcon.hasImage())
                writer.addNestedLine(new StringBuffer().append(getName())
                                                       .append(".setSelected")
                                                       .append("Icon(")
                                                       .append(panel.selectedIcon.getIconCode())
                                                       .append(");")
                                                       .toString());
        }
        visual.generateCode(writer);
        events.writeCode(writer);
        for (int i = 0; i < items.size(); i++) {
            int pos = ((Integer)items.elementAt(i)).intValue();
            if (pos >= 0) {
                SimplicityPart part = (SimplicityPart)owner.parts.elementAt(pos);
                // In flagOne mode a separator child becomes an addSeparator call;
                // SeparatorPart.generateCode writes no declaration in that mode, so there is no
                // object to add.
                if (writer.flagOne && part instanceof SeparatorPart)
                    writer.addNestedLine(new StringBuffer(String.valueOf(getName()))
                                               .append(".addSeparator();")
                                               .toString());
                else
                    writer.addNestedLine(new StringBuffer(String.valueOf(getName())).append(".add(")
                                               .append(part.getName())
                                               .append(");")
                                               .toString());
            }
        }
    }

    /**
     * Gives the direct superclass, JMenu, as the class being designed rather than this editor
     * subclass.
     */
    public Class getClazz()
    {
        return getClass().getSuperclass();
    }

    public Object getPart()
    {
        return this;
    }
}
