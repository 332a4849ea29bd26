/*
 * A design-time panel with a FlowLayout whose children are described by the parts vector of
 * Integer codes. The code -1 (emptyMarker) shows a PlacementSlot, -2 is skipped, and a
 * non-negative value indexes the document's parts. rebuild turns the vector into children in the
 * same order, so child index and parts index line up. clickedEmptyPanel, removePart and
 * FlowPropertiesPanel edit the vector and then rebuild or add one child. The panel is saved with
 * writeTo/readFrom and emitted as Java source by generateCode.
 */
package datarep.simplicity;

public class FlowPanel extends javax.swing.JPanel implements PanelContainerPart {
    public datarep.common.TabbedCardPanel properties = new datarep.common.TabbedCardPanel();
    public ComponentVisualPanel visual = new ComponentVisualPanel(this);
    public FlowPropertiesPanel layoutProps = new FlowPropertiesPanel(this);
    public EventListenerPanel events;
    public ComposerFrame document;
    /**
     * Shared marker for the empty placement slot. Vector lookups use equals, so any Integer -1 in
     * parts matches it.
     */
    public static Integer emptyMarker = new Integer(-1);
    /**
     * Value given through setPos; removePart repacks only when it is not negative.
     */
    private int pos;
    public java.util.Vector parts = new java.util.Vector(10, 5);
    /**
     * Starts with only the empty marker, so a new panel shows one placement slot. i numbers the
     * default name: 3 gives "flow3".
     */
    public FlowPanel(ComposerFrame documentA, int i) {
        document = documentA;
        events = new EventListenerPanel(this, documentA);
        layoutProps.objectNameField.setValue("flow" + i);
        properties.add("Layout", layoutProps);
        properties.add("Visual", visual);
        properties.add("Listeners", events);
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));
        parts.addElement(emptyMarker);
        rebuild();
    }
    /**
     * Writes a leading 1, pos, the parts vector, the name, the show-empty flag, both gaps and the
     * alignment index, then the visual and listener state. readFrom reads in exactly this order,
     * so the two methods must change together.
     */
    public void writeTo(java.io.ObjectOutputStream o) throws Exception {
        o.writeInt(1);
        o.writeInt(pos);
        o.writeObject(parts);
        o.writeObject(layoutProps.objectNameField.getValue());
        o.writeBoolean(layoutProps.showEmptyCheck.isChecked());
        o.writeInt(layoutProps.horizontalGapField.getIntValue());
        o.writeInt(layoutProps.verticalGapField.getIntValue());
        o.writeInt(layoutProps.alignChoice.selectedIndex());
        visual.save(o);
        events.writeState(o);
    }
    /**
     * Restores fields in writeTo's order, then refills the empty-position list with the two fixed
     * entries plus one numbered entry per parts element; three parts give Right side, Left side,
     * 0, 1, 2.
     */
    public void readFrom(java.io.ObjectInputStream i) throws Exception {
        i.readInt(); // skip the leading int written by writeTo
        pos = i.readInt();
        parts = (java.util.Vector) i.readObject();
        layoutProps.objectNameField.setValue((String) i.readObject());
        layoutProps.showEmptyCheck.setChecked(i.readBoolean());
        layoutProps.horizontalGapField.setValue(String.valueOf(i.readInt()));
        layoutProps.verticalGapField.setValue(String.valueOf(i.readInt()));
        layoutProps.alignChoice.selectIndex(i.readInt());

        visual.load(i);
        events.readState(i);

        layoutProps.emptyPositionChoice.removeAllChoices();
        layoutProps.emptyPositionChoice.addChoice("Right side");
        layoutProps.emptyPositionChoice.addChoice("Left side");
        for (int pos = 0; pos < parts.size(); pos++) {
            layoutProps.emptyPositionChoice.addChoice(String.valueOf(pos));
        }
        layoutProps.emptyPositionChoice.setEnabled(layoutProps.showEmptyCheck.isChecked());
    }
    public void resetProperties() {
        ((java.awt.FlowLayout) getLayout()).setHgap(layoutProps.horizontalGapField.getIntValue());
        ((java.awt.FlowLayout) getLayout()).setVgap(layoutProps.verticalGapField.getIntValue());
        // Alignment index 0, 1, 2 maps to LEFT, RIGHT, CENTER, matching the order in which
        // FlowPropertiesPanel adds its choices.
        switch (layoutProps.alignChoice.selectedIndex()) {
            case 0:
                ((java.awt.FlowLayout) getLayout()).setAlignment(java.awt.FlowLayout.LEFT);
                break;
            case 1:
                ((java.awt.FlowLayout) getLayout()).setAlignment(java.awt.FlowLayout.RIGHT);
                break;
            case 2:
                ((java.awt.FlowLayout) getLayout()).setAlignment(java.awt.FlowLayout.CENTER);
                break;
        }
        rebuild();
    }
    /**
     * Unchecks and disables the empty-slot controls and drops the marker from parts before
     * rebuilding, so the slot disappears.
     */
    public void hideEmptyPanels() {
        layoutProps.showEmptyCheck.setChecked(false);
        layoutProps.emptyPositionChoice.setEnabled(false);
        parts.removeElement(emptyMarker);
        rebuild();
    }
    /**
     * Removes every child and re-adds one per parts entry in order, which keeps child index equal
     * to parts index.
     */
    public void rebuild() {
        removeAll();
        for (int i = 0; i < parts.size(); i++) {
            addPartAt(i);
        }
    }
    /**
     * Finds the child's index by identity and removes that same index from parts, relying on the
     * two lists being in step. part must be a current child, or getComponent runs past the end and
     * throws. The last position choice is dropped so the list shrinks along with parts.
     */
    public void removePart(java.awt.Component part) {
        int pos = 0;
        while(getComponent(pos) != part) {
            pos++;
        }
        parts.removeElementAt(pos);
        remove(part);
        // Change Empty Panel position choice list
        layoutProps.emptyPositionChoice.removeChoice(layoutProps.emptyPositionChoice.choiceCount()-1);
        if (this.pos >= 0) pack();
    }
    /**
     * True when the document part index appears in parts; entries are compared by value.
     */
    public boolean isChild(int part) {
        for (int i = 0; i < parts.size(); i++) {
            if (((Integer) parts.elementAt(i)).intValue() == part) {
                return true;
            }
        }
        return false;
    }
    /**
     * Asks the document for a new part, and -1 means nothing was created. The new index goes where
     * the marker is, pushing the marker right; with Left side chosen it goes at 1, just after the
     * marker at 0. Example: [3, -1] becomes [3, 7, -1], and with Left side [-1, 3] becomes [-1, 7,
     * 3]. A numbered choice is then appended, such as "1" when the list had three entries.
     */
    public void clickedEmptyPanel(PlacementSlot p) {
        int type = document.createPart();
        if (type == -1) return;
        int pos = parts.indexOf(emptyMarker);
        if (layoutProps.emptyPositionChoice.selectedIndex() == 1) {
            pos = 1;
        }
        parts.insertElementAt(new Integer(type),pos);
        addPartAt(pos);
        pack();
        // Change Empty Panel position choice list
        layoutProps.emptyPositionChoice.addChoice(Integer.toString(layoutProps.emptyPositionChoice.choiceCount() - 2));
    }
    /**
     * Inserts the component for one parts entry at the same child index. -2 adds nothing, -1 adds
     * a new PlacementSlot named after this panel, and any other value adds the document part at
     * that index after setPos(1).
     */
    private void addPartAt(int pos) {
        Object part = parts.elementAt(pos);
        java.awt.Component result;
        switch(((Integer) part).intValue()) {
            case -2:
                return;
            case -1:
                result = new PlacementSlot(getName(), this);
                break;
            default:
                result = (java.awt.Component) document.parts.elementAt(((Integer) part).intValue());
                ((SimplicityPart) result).setPos(1);
        }
        add(result,pos);
    }
    /**
     * Children that are SimplicityParts take the colour through their own visual panel's
     * applyBackground, and other children such as placement slots get it directly. Foreground,
     * font and cursor below follow the same pattern.
     */
    public synchronized void setBackground(java.awt.Color c) {
        super.setBackground(c);
        java.awt.Component[] parts = getComponents();
        for (int i=0; i < parts.length; i++) {
            if (parts[i] instanceof SimplicityPart) {
                ((SimplicityPart) parts[i]).getVisual().applyBackground();
            } else {
                parts[i].setBackground(c);
            }
        }
    }
    public synchronized void setForeground(java.awt.Color c) {
        super.setForeground(c);
        java.awt.Component[] parts = getComponents();
        for (int i=0; i < parts.length; i++) {
            if (parts[i] instanceof SimplicityPart) {
                ((SimplicityPart) parts[i]).getVisual().applyForeground();
            } else {
                parts[i].setForeground(c);
            }
        }
    }
    public synchronized void setFont(java.awt.Font f) {
        super.setFont(f);
        java.awt.Component[] parts = getComponents();
        for (int i=0; i < parts.length; i++) {
            if (parts[i] instanceof SimplicityPart) {
                ((SimplicityPart) parts[i]).getVisual().applyFont();
            } else {
                parts[i].setFont(f);
            }
        }
    }
    public synchronized void setCursor(java.awt.Cursor c) {
        // A null cursor means the parent's cursor is used, so the panel needs a parent at that
        // point.
        if (c == null) {
            c = getParent().getCursor();
        }
        super.setCursor(c);
        java.awt.Component[] parts = getComponents();
        for (int i=0; i < parts.length; i++) {
            if (parts[i] instanceof SimplicityPart) {
                ((SimplicityPart) parts[i]).getVisual().applyCursor();
            } else {
                parts[i].setCursor(c);
            }
        }
    }

    /* --------- SimplicityPart implementations --------------- */
    public int getPos() {
        return pos;
    }
    public void setPos(int posA) {
        pos = posA;
    }
    public String getName() {
        return layoutProps.objectNameField.getValue();
    }
    public datarep.common.TabbedCardPanel getProperties() {
        return properties;
    }
    public ComponentVisualPanel getVisual() {
        return visual;
    }
    public EventListenerPanel getEvents() {
        return events;
    }
    /**
     * Invalidates, packs the enclosing window so it resizes to fit the new children, then
     * validates. Any exception from these steps is ignored.
     */
    public void pack() {
        try {
            invalidate();
            datarep.common.Util.getWindow(this).pack();
            validate();
        } catch (Exception ex) {
        }
    }
    /**
     * Children are generated first, so their declarations precede this panel's constructor and add
     * calls. For a Swing window, a panel named flow1, aligned Center with gaps 5 and 5, gets
     * JPanel flow1 = new JPanel(new FlowLayout(FlowLayout.CENTER,5,5)); The alignment text is
     * upper-cased, so the choice labels must match FlowLayout constant names.
     */
    public void generateCode(JavaSourceWriter java) {
        // Process parts of flow panel
        for (int i =0; i < parts.size(); i++) {
            int part = ((Integer) parts.elementAt(i)).intValue();
            // Negative entries are markers with no code of their own.
            if (part >= 0) {
                ((SimplicityPart) document.parts.elementAt(part)).generateCode(java);
            }
        }
        // Generate constructor
        boolean swing = ((NameFieldPart) datarep.common.Util.getWindow(this)).isSwingComponent();
        java.addMethodLine((swing ? "JPanel " : "Panel ")+getName()+" = new "+(swing?"JPanel":"Panel")+"(new FlowLayout(FlowLayout."+layoutProps.alignChoice.selectedText().toUpperCase()+","+layoutProps.horizontalGapField.getIntValue()+","+layoutProps.verticalGapField.getIntValue()+"));");
        visual.generateCode(java);
        events.writeCode(java);

        // Generate add code
        for (int i =0; i < parts.size(); i++) {
            int part = ((Integer) parts.elementAt(i)).intValue();
            // Real parts are added in parts order, which is the order FlowLayout places them.
            if (part >= 0) {
                SimplicityPart p = (SimplicityPart) document.parts.elementAt(part);
                java.addNestedLine(getName() + ".add(" + p.getName()+");");
            }
        }
    }
    /**
     * Class objects loaded on first use by getClazz and shared by all FlowPanels.
     */
    static java.lang.Class swingPanelClass,
                           awtPanelClass;
    /**
     * Returns JPanel's class when there is no window or the window is a Swing component, otherwise
     * java.awt.Panel's; each class is loaded once and then cached.
     */
    public java.lang.Class getClazz() {
        NameFieldPart w = (NameFieldPart) datarep.common.Util.getWindow(this);
        if (w == null)
            return (swingPanelClass != null ? swingPanelClass : (swingPanelClass = loadClass("javax.swing.JPanel")));
        else if (w.isSwingComponent()) {
            return (swingPanelClass != null ? swingPanelClass : (swingPanelClass = loadClass("javax.swing.JPanel")));
        }
        else {
            return (awtPanelClass != null ? awtPanelClass : (awtPanelClass = loadClass("java.awt.Panel")));
        }
    }
    public Object getPart() { return this; }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so callers need
     * not handle it.
     */
    static java.lang.Class loadClass(String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
