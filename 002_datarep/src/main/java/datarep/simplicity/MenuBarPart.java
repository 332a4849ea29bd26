/*
 * A design-time menu bar that holds other project parts and lays them out from partIndexes, where
 * each entry is an index into project.parts or -1 for a clickable empty slot. rebuildParts turns
 * that list into child components. The properties panel and clickedEmptyPanel change the list and
 * then rebuild. writeTo and readFrom save and restore the state in one fixed order. generateCode
 * emits source that builds every contained part, then the bar itself, then adds each part to the
 * bar. Colour, font and cursor changes are passed down to the children.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JMenuBar;

public class MenuBarPart extends JMenuBar implements PanelContainerPart {

    /**
     * Holds the "MenuBar", "Visual" and "Listeners" tabs, which the constructor adds in that
     * order.
     */
    public TabbedCardPanel propertiesPanel = new TabbedCardPanel();
    public ComponentVisualPanel visualEditor = new DefaultVisual(this);
    public MenuBarPropertiesPanel menuProperties = new MenuBarPropertiesPanel(this);
    /**
     * Created in the constructor rather than here, because it needs project and project is only
     * set there.
     */
    public EventListenerPanel eventsPanel;

    public ComposerFrame project;
    /**
     * Saved and restored with the bar and set through setPos; removePart repacks the window only
     * when it is zero or more.
     */
    private int position;

    // Marks the place of the empty panel in partIndexes
    
    public static Integer emptyMarker = new Integer(-1);

    // Maintain the menuBar contents as a list. This allows some flexibility in
    // specifying the contents before/after the empty marker.

    public Vector partIndexes = new Vector(10, 5);
    
    /**
     * project must be assigned before eventsPanel is built. The list starts as the single empty
     * marker, so a new bar shows one empty slot, which matches the "0" option the properties panel
     * starts with.
     */
    public MenuBarPart(ComposerFrame projectParam, int menuBarCount) {
        project = projectParam;
        eventsPanel = new EventListenerPanel(this, project);
        // With menuBarCount 2, the default name is "menuBar2".
        menuProperties.objectNameField.setContent(new StringBuffer("menuBar").append(menuBarCount).toString());
        propertiesPanel.add("MenuBar", menuProperties);
        propertiesPanel.add("Visual", visualEditor);
        propertiesPanel.add("Listeners", eventsPanel);
        partIndexes.addElement(emptyMarker);
        rebuildParts();
    }

    /**
     * The stream layout is a format number (1), position, partIndexes, the show-empty flag, the
     * name, the top, left, bottom and right margins, the border flag, then the visual and listener
     * state. readFrom must read exactly this order.
     */
    public void writeTo(ObjectOutputStream out) throws Exception {
        out.writeInt(1);
        out.writeInt(position);
        out.writeObject(partIndexes);
        out.writeBoolean(menuProperties.showEmptyBox.isChecked());
        out.writeObject(menuProperties.objectNameField.getContent());
        out.writeInt(menuProperties.marginTopField.getInt());
        out.writeInt(menuProperties.marginLeftField.getInt());
        out.writeInt(menuProperties.marginBottomField.getInt());
        out.writeInt(menuProperties.marginRightField.getInt());
        out.writeBoolean(menuProperties.paintBorderBox.isChecked());
        visualEditor.save(out);
        eventsPanel.writeState(out);
    }

    public void readFrom(ObjectInputStream in) throws Exception {
        // The format number is read and ignored.
        in.readInt();
        position = in.readInt();
        // The list is replaced whole. Vector's removeElement and indexOf compare with equals, so a
        // deserialized -1 still matches emptyMarker.
        partIndexes = (Vector) in.readObject();
        menuProperties.showEmptyBox.setChecked(in.readBoolean());
        menuProperties.objectNameField.setContent((String) in.readObject());
        menuProperties.marginTopField.setContent(String.valueOf(in.readInt()));
        menuProperties.marginLeftField.setContent(String.valueOf(in.readInt()));
        menuProperties.marginBottomField.setContent(String.valueOf(in.readInt()));
        menuProperties.marginRightField.setContent(String.valueOf(in.readInt()));
        menuProperties.paintBorderBox.setChecked(in.readBoolean());
        visualEditor.load(in);
        eventsPanel.readState(in);
        // Margins are stored as ints. When all four come back as 0 they are blanked, so hasContent
        // is false and both resetProperties and generateCode treat the bar as having no margin.
        if (((menuProperties.marginTopField.getInt() == 0) &&
             (menuProperties.marginLeftField.getInt() == 0) &&
             (menuProperties.marginBottomField.getInt() == 0) &&
             (menuProperties.marginRightField.getInt() == 0))) {
            menuProperties.marginTopField.setContent("");
            menuProperties.marginLeftField.setContent("");
            menuProperties.marginBottomField.setContent("");
            menuProperties.marginRightField.setContent("");
        }
        // Rebuilds the choice as two fixed options plus one number per list entry. For example,
        // [3, -1] gives "Right side", "Left side", "0" and "1".
        menuProperties.emptyPositionChoice.clearOptions();
        menuProperties.emptyPositionChoice.addOption("Right side");
        menuProperties.emptyPositionChoice.addOption("Left side");
        for (int i = 0; i < partIndexes.size(); i++) {
            menuProperties.emptyPositionChoice.addOption(String.valueOf(i));
        }
        menuProperties.emptyPositionChoice.setEnabled(menuProperties.showEmptyBox.isChecked());
    }

    /**
     * Applies the stored properties to the live bar. If any margin field is non-blank, all four
     * are used to build the Insets; if all are blank, the margin is set to null.
     */
    public void resetProperties() {
        if (menuProperties.marginTopField.hasContent() ||
            menuProperties.marginBottomField.hasContent() ||
            menuProperties.marginLeftField.hasContent() ||
            menuProperties.marginRightField.hasContent()) {
            setMargin(new Insets(menuProperties.marginTopField.getInt(), menuProperties.marginLeftField.getInt(), menuProperties.marginBottomField.getInt(), menuProperties.marginRightField.getInt()));
        } else {
            setMargin(null);
        }
        setBorderPainted(menuProperties.paintBorderBox.isChecked());
        rebuildParts();
    }

    public void hideEmptyPanels() {
        menuProperties.showEmptyBox.setChecked(false);
        menuProperties.emptyPositionChoice.setEnabled(false);
        // removeElement drops only the first -1 entry.
        partIndexes.removeElement(emptyMarker);
        rebuildParts();
    }

    // The part is removed together with the last position of the empty panel

    public void removePart(Component part) {
        int i;
        // Finds the part's position among the children. This relies on rebuildParts adding one
        // child per list entry in list order, so the child index is also the list index. If part
        // is not a child, getComponent eventually throws.
        for (i = 0; getComponent(i) != part; i++);
        partIndexes.removeElementAt(i);
        remove(part);
        // The list is now one entry shorter, so the highest numbered position option is dropped.
        menuProperties.emptyPositionChoice.removeOption(menuProperties.emptyPositionChoice.getOptionCount() - 1);
        if (position >= 0) { pack(); }
    }

    public boolean isChild(int partIndex) {
        for (int i = 0; i < partIndexes.size(); i++) {
            if (((Integer) partIndexes.elementAt(i)).intValue() == partIndex) { return true; }
        }
        return false;
    }

    public void clickedEmptyPanel(PlacementSlot slot) {
        // createPart returning -1 means no part was made, and the bar is left unchanged.
        int newIndex = project.createPart();
        if (newIndex == -1) { return; }

        // Add the part at the empty panel, after it when the empty panel is on the left side

        int emptyIndex = partIndexes.indexOf(emptyMarker);
        // Selection 1 is "Left side", where the marker sits at index 0, so the new part goes just
        // after it. For example, [-1] becomes [-1, 5]. Otherwise the part is inserted at the
        // marker's index, pushing the marker right, so [4, -1] becomes [4, 5, -1].
        if (menuProperties.emptyPositionChoice.getSelection() == 1) { emptyIndex = 1; }
        partIndexes.insertElementAt(new Integer(newIndex), emptyIndex);
        rebuildParts();
        pack();

        // One more position is now available for the empty panel

        menuProperties.emptyPositionChoice.addOption(Integer.toString(menuProperties.emptyPositionChoice.getOptionCount() - 2));
    }

    /**
     * Clears every child and re-adds one per list entry. Each -1 entry gets a fresh PlacementSlot.
     * Every other entry is looked up in project.parts and has setPos(1) called on it.
     */
    public void rebuildParts() {
        removeAll();
        Component placementSlot;
        for (int i = 0; i < partIndexes.size(); i++) {
            switch ((Integer) partIndexes.elementAt(i)) {
                // Entries after a -2 are not added, so the child count can then be smaller than
                // the list size.
                case -2: return;                                                            // -2 ends the list
                case -1: placementSlot = new PlacementSlot(getName(), this, true);
                         break;
                default: placementSlot = (Component) project.parts.elementAt((Integer) partIndexes.elementAt(i));
                         ((SimplicityPart) placementSlot).setPos(1);
                         break;
            }
            add(placementSlot);
        }
    }

    public synchronized void setBackground(Color color)
    {
        // Children that are SimplicityParts reapply their own visual settings instead of taking
        // the bar's colour; other children take the colour directly. setForeground, setFont and
        // setCursor follow the same pattern.
        super.setBackground(color);
        Component[] subComponents = getComponents();
        for (int i = 0; i < subComponents.length; i++) {
            if (subComponents[i] instanceof SimplicityPart) { ((SimplicityPart) subComponents[i]).getVisual().applyBackground(); }
            else { subComponents[i].setBackground(color); }
        }
    }

    public synchronized void setForeground(Color color)
    {
        super.setForeground(color);
        Component[] subComponents = getComponents();
        for (int i = 0; i < subComponents.length; i++) {
            if (subComponents[i] instanceof SimplicityPart) { ((SimplicityPart) subComponents[i]).getVisual().applyForeground(); }
            else { subComponents[i].setForeground(color); }
        }
    }

    public synchronized void setFont(Font font) {
        super.setFont(font);
        Component[] subComponents = getComponents();
        for (int i = 0; i < subComponents.length; i++) {
            if (subComponents[i] instanceof SimplicityPart) { ((SimplicityPart) subComponents[i]).getVisual().applyFont(); }
            else { subComponents[i].setFont(font); }
        }
    }

    public synchronized void setCursor(Cursor cursor) {
        // A null cursor is replaced by the parent's cursor, so this needs the bar to have a
        // parent.
        if (cursor == null) { cursor = getParent().getCursor(); }
        super.setCursor(cursor);
        Component[] subComponents = getComponents();
        for (int i = 0; i < subComponents.length; i++) {
            if (subComponents[i] instanceof SimplicityPart) { ((SimplicityPart) subComponents[i]).getVisual().applyCursor(); }
            else { subComponents[i].setCursor(cursor); }
        }
    }

    public int getPos() { return position; }
    public void setPos(int positionParam) { position = positionParam; }

    public TabbedCardPanel getProperties() { return propertiesPanel; }

    public ComponentVisualPanel getVisual() { return visualEditor; }

    public EventListenerPanel getEvents() { return eventsPanel; }

    // Packs the window that holds the menu bar

    public void pack() {
        // Any exception is swallowed, for example when the bar is not yet in a window, so packing
        // only happens when it can.
        try {
            invalidate();
            Util.getWindow(this).pack();
        } catch (Exception e) { }
    }

    public String getName()
    {
        // Field initializers run after the JMenuBar constructor. A call made before then finds
        // menuProperties null, and the resulting exception falls back to super.getName().
        try {
            return menuProperties.objectNameField.getContent();
        } catch (Exception e) {
            return super.getName();
        }
    }

    /**
     * Emits the contained parts first, so their variables exist before the bar's add lines refer
     * to them. flagOne selects an AWT MenuBar with no border or margin lines; otherwise a JMenuBar
     * is emitted, for example "JMenuBar menuBar1 = new JMenuBar();".
     */
    public void generateCode(JavaSourceWriter codeFormatter) {
        int partIndex;
        SimplicityPart part;

        // Generate all contained parts first

        for (int i = 0; i < partIndexes.size(); i++) {
            // Negative entries such as the empty marker are skipped. Unlike rebuildParts, this
            // loop does not stop at -2.
            if ((partIndex = ((Integer) partIndexes.elementAt(i)).intValue()) >= 0) {
                ((SimplicityPart) project.parts.elementAt(partIndex)).generateCode(codeFormatter);
            }
        }
        if (codeFormatter.flagOne) {
            codeFormatter.addMethodLine(new StringBuffer("MenuBar ").append(getName()).append(" = new MenuBar();").toString());
        } else {
            codeFormatter.addMethodLine(new StringBuffer("JMenuBar ").append(getName()).append(" = new JMenuBar();").toString());
            if (!menuProperties.paintBorderBox.isChecked()) {
                codeFormatter.addNestedLine(new StringBuffer().append(getName()).append(".setBorderPainted(false);").toString());
            }
            if (menuProperties.marginTopField.hasContent() ||
                menuProperties.marginLeftField.hasContent() ||
                menuProperties.marginBottomField.hasContent() ||
                menuProperties.marginRightField.hasContent()) {
                // Margins of 2, 4, 2 and 4 produce "menuBar1.setMargin(new Insets(2,4,2,4));", in
                // top, left, bottom, right order.
                codeFormatter.addNestedLine(new StringBuffer().append(getName()).append(".setMargin(new Insets(").append(menuProperties.marginTopField.getInt()).append(",").append(menuProperties.marginLeftField.getInt()).append(",").append(menuProperties.marginBottomField.getInt()).append(",").append(menuProperties.marginRightField.getInt()).append("));").toString());
            }
        }

        // Visual properties and listeners

        visualEditor.generateCode(codeFormatter);
        eventsPanel.writeCode(codeFormatter);

        // Add the contained parts to the menu bar

        for (int i = 0; i < partIndexes.size(); i++) {
            // Emits one add line per contained part, for example "menuBar1.add(fileMenu);", in
            // list order.
            if ((partIndex = ((Integer) partIndexes.elementAt(i)).intValue()) >= 0) {
                part = ((SimplicityPart) project.parts.elementAt(partIndex));
                codeFormatter.addNestedLine(new StringBuffer().append(getName()).append(".add(").append(part.getName()).append(");").toString());
            }
        }
    }

    public Class getClazz() {
        // For a MenuBarPart instance this is JMenuBar.
        return this.getClass().getSuperclass();
    }

    public Object getPart() {
        return this;
    }
}
