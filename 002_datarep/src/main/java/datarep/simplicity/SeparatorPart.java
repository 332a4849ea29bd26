/*
 * Presents a separator in the composer as a live JSeparator with a properties tab for its name and
 * orientation. writeTo and readFrom stream the same fields in the same order, and resetProperties
 * applies the loaded orientation. generateCode writes a declaration unless the writer's flagOne is
 * set, where the enclosing MenuPart writes an addSeparator call instead.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class SeparatorPart extends JSeparator implements SimplicityPart {


    public TabbedCardPanel     properties = new TabbedCardPanel();
    public ComponentVisualPanel visual     = new DefaultVisual(this);
    public SeparatorPropertiesPanel panel      = new SeparatorPropertiesPanel(this);
    public EventListenerPanel  events;
    public ComposerFrame        owner;
    private int pos;

    public SeparatorPart(ComposerFrame owner, int pos) {
        this.owner = owner;

        events = new EventListenerPanel(this, owner);
        // Default object name, for example pos 2 gives "separator2"; a separator has no label text
        // to set.
        String text = new StringBuffer("separator").append(pos).toString();

        panel.objectName.setValue(text);
        properties.add("Separator", panel);
        properties.add("Visual",    visual);
        properties.add("Listeners", events);
    }

    /**
     * readFrom must read these in the same order; the leading 1 is a format number that readFrom
     * skips.
     */
    public void writeTo(ObjectOutputStream o) throws Exception
    {
        o.writeInt(1);
        o.writeInt(pos);
        o.writeObject(panel.objectName.getValue());
        o.writeInt(panel.orientation.selectedIndex());
        visual.save(o);
        events.writeState(o);
    }

    public void readFrom(ObjectInputStream o) throws Exception
    {
        o.readInt();
        pos = o.readInt();
        panel.objectName.setValue((String)o.readObject());
        panel.orientation.selectIndex(o.readInt());
        visual.load(o);
        events.readState(o);
    }

    public void resetProperties() {
        // Choice 0 is horizontal and any other index vertical.
        setOrientation((panel.orientation.selectedIndex() == 0) ? SwingConstants.HORIZONTAL :
                                                                  SwingConstants.VERTICAL);
    }

    // SimplicityPart
    public int getPos()
    {
        return pos;
    }

    public void setPos(int pos)
    {
        this.pos = pos;
    }

    public String getName()
    {
        return panel.objectName.getValue();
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

    public void pack()
    {
        try {
            invalidate();
            Util.getWindow(this).pack();
        } catch (Exception e) {}
    }

    public synchronized void setCursor(Cursor cursor) {
        // A null cursor takes the parent's, so a call with null needs a parent.
        if (cursor == null)
            cursor = getParent().getCursor();
        super.setCursor(cursor);
    }

    public void generateCode(JavaSourceWriter writer) {
        // Nothing is written in flagOne mode, because MenuPart turns this part into an
        // addSeparator call.
        if (writer.flagOne)
            return;
        writer.addMethodLine(new StringBuffer("JSeparator ")
                             .append(getName())
                             .append(" = new JSeparator();")
                             .toString());
        // Horizontal is written as no line at all; only the vertical choice emits setOrientation.
        if (panel.orientation.selectedIndex() == 1)
            writer.addNestedLine(new StringBuffer()
                                 .append(getName())
                                 .append(".setOrientation")
                                 .append("(JSeparator.VERTICAL);")
                                 .toString());
        visual.generateCode(writer);
        events.writeCode(writer);
    }

    public Class getClazz()
    {
        // Returns JSeparator, the direct superclass, as the class being designed.
        return getClass().getSuperclass();
    }

    public Object getPart()
    {
        return this;
    }
}
