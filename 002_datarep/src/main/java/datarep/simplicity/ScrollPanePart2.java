package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JScrollPane;

/**
 * A scroll pane part with seven slots: 0-3 are the four corners, 4 the viewport, 5 the row header
 * and 6 the column header. Each slot's content is tracked in childIndices, which always holds
 * seven entries.
 */
public class ScrollPanePart2
    extends JScrollPane
    implements PanelContainerPart
{

    // Construction
    // -----------------------------------------------------------------------

    public ScrollPanePart2( ComposerFrame parent, int num )
    {
        this.container = parent;
        this.events = new EventListenerPanel(this, parent);

        // The default name joins the part number to a fixed prefix, so num 3 gives "jScrollPane3".
        layout.nameField.setText("jScrollPane"+num);

        properties.add("Layout" , layout);
        properties.add("Visual" , visual);
        properties.add("Listeners" , events);

        // Every slot starts at -1, so this refresh shows a placeholder wherever the layout
        // checkboxes allow one.
        refresh();
    }



    // Serialization stuff
    // -----------------------------------------------------------------------


    public void writeTo(ObjectOutputStream s)
    throws Exception
    {
        // Fields are written in a fixed order that readFrom must follow exactly; adding or
        // reordering a field breaks reading of existing streams.
        s.writeInt(1); // version number

        s.writeInt(pos);
        s.writeObject(childIndices);

        s.writeObject(layout.nameField.getText());

        s.writeBoolean(layout.showEmptyCheck.getState());
        s.writeBoolean(layout.showAdvancedCheck.getState());
        s.writeInt(layout.horizontalPolicy.getSelectedIndex());
        s.writeInt(layout.verticalPolicy.getSelectedIndex());

        visual.save(s);
        events.writeState(s);
    }


    public void readFrom(ObjectInputStream s)
    throws Exception
    {
        // The version is read and discarded, so this reader only understands the layout that
        // writeTo produces.
        s.readInt(); // version number

        pos = s.readInt();
        // The stored array replaces the slot table as a whole. placeSlot and refresh index it from
        // 0 to 6, so it must hold seven entries.
        childIndices = (int[])s.readObject();

        layout.nameField.setText( (String)s.readObject() );

        layout.showEmptyCheck.setState( s.readBoolean() );
        layout.showAdvancedCheck.setState(s.readBoolean());
        // These are saved as positions in the choice lists, so the item order in
        // ScrollPaneProperties2 must not change.
        layout.horizontalPolicy.setSelectedIndex(s.readInt());
        layout.verticalPolicy.setSelectedIndex(s.readInt());

        visual.load(s);
        events.readState(s);
    }



    // PanelContainerPart interface
    // -----------------------------------------------------------------------

    public void resetProperties()
    {
        // Indices 0, 1 and 2 follow the order "As needed", "Never", "Always". Any other index
        // leaves the current policy as it is.
        switch(layout.horizontalPolicy.getSelectedIndex())
        {
        case 0: setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                break;
        case 1: setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                break;
        case 2: setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
                break;
        }

        switch(layout.verticalPolicy.getSelectedIndex())
        {
        case 0: setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                break;
        case 1: setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
                break;
        case 2: setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                break;
        }

        refresh();
    }


    public void hideEmptyPanels()
    {
        layout.showEmptyCheck.setState(false);
        layout.showAdvancedCheck.setState(false);
        refresh();
    }


    /**
     * Remove whatever currently occupies a slot.
     */
    private void clearSlot(int slot)
    {
        // The corner is fetched before its key is cleared so the old component can still be
        // removed from the container. A failure in setCorner is ignored so that clearing
        // continues.
        switch(slot)
        {
        case 0:
        case 1:
        case 2:
        case 3:
            Component c = getCorner( cornerConstants[slot] );

            try
            {
                setCorner( cornerConstants[slot] , null );
            }
            catch(Exception _ex)
            {  }

            if( c != null )
                remove(c);

            break;
        // Passing null to a view setter empties that area.
        case 4:  setViewportView(null);     break;
        case 5:  setRowHeaderView(null);    break;
        case 6:  setColumnHeaderView(null); break;
        }
    }


    /**
     * All slots are cleared before any is placed. Otherwise clearing a later slot could remove a
     * component that was just placed.
     */
    public void refresh()
    {
        // clear out all slots
        for( int i=0; i<7; i++ )
            clearSlot(i);

        // place/replace slots
        for( int i=0; i<7; i++ )
            placeSlot(i);
    }


    public void removePart(Component part)
    {
        // figure out which slot the part is in and mark
        // that slot as empty.
        int slot = ((SimplicityPart)part).getPos();
        // The value -1 marks the slot as empty, so placeSlot puts a placeholder there if the
        // checkboxes allow it.
        childIndices[slot] = -1;

        // clear out and replace the old slot
        clearSlot(slot);
        // The slot is cleared and then placed again so a placeholder takes the removed part's
        // place.
        placeSlot(slot);

        // pack the window again, but only if this part has
        // been assigned a position in its parent.
        if( pos >= 0 )
            pack();
    }


    /**
     * Linear search over the slot table. A value of -1 matches any empty slot.
     */
    public boolean isChild(int partIndex)
    {
        for( int i=0; i<childIndices.length; i++ )
            if( childIndices[i] == partIndex )
                return true;

        return false;
    }


    public void clickedEmptyPanel(PlacementSlot slot)
    {
        // create a new part
        int newPartIndex = container.createPart();
        // A return of -1 from createPart means no part was made, and the slot is left untouched.
        if( newPartIndex == -1 )
            return;

        // clear out and replace the old slot
        int slotIndex = slot.getIndex();
        clearSlot(slotIndex);

        // The index is stored before placeSlot runs, because placeSlot reads the slot's content
        // from childIndices.
        childIndices[slotIndex] = newPartIndex;
        placeSlot(slotIndex);

        // this part may change sizes so just pack the window again
        pack();
    }


    /**
     * Place a slot's contents into a declared area.
     */
    private void placeSlot(int slot)
    {
        Component toAdd;

        // The value -2 counts as occupied but adds nothing. -1 shows a placeholder, and any other
        // value is an index into container.parts.
        switch(childIndices[slot])
        {
        case -2: // child is a child with no GUI representation
            return;

        case -1: // there is no child, so show the placement slot

            if( layout.showEmptyCheck.getState()==false )
                return;

            // With advanced panels hidden, only the viewport (slot 4) gets a placeholder. The
            // corners and headers stay blank.
            if( slot!=4 && layout.showAdvancedCheck.getState()==false )
                return;

            toAdd = new PlacementSlot( regionNames[slot] , slot , this);
            break;

        default: // there is a child, so show it
            toAdd = (Component)container.parts.elementAt( childIndices[slot] );
            ((SimplicityPart)toAdd).setPos(slot);
            break;
        }

        // slot the child into it's proper place
        switch(slot)
        {
        case 0:
        case 1:
        case 2:
        case 3:
            try
            {
                // Errors from setCorner are ignored, and that corner stays empty.
                setCorner( cornerConstants[slot] , toAdd );
            }
            catch(Exception _ex)
            {  }
            break;

        case 4:  setViewportView(toAdd);     break;
        case 5:  setRowHeaderView(toAdd);    break;
        case 6:  setColumnHeaderView(toAdd); break;
        }
    }



    // Color stuff, cursor stuff
    // -----------------------------------------------------------------------

    public synchronized void setBackground(Color color)
    {
        // Child parts reapply their own visual settings instead of taking this color. Other
        // children, such as placeholders, receive the color directly.
        super.setBackground(color);

        Component children[] = getComponents();
        for( int i=0; i< children.length; i++ )
        {
            if( children[i] instanceof SimplicityPart )
                ((SimplicityPart)children[i]).getVisual().applyBackground();
            else
                children[i].setBackground(color);
        }
    }


    public synchronized void setForeground(Color color)
    {
        super.setForeground(color);

        Component children[] = getComponents();
        for( int i=0; i< children.length; i++ )
        {
            if( children[i] instanceof SimplicityPart )
                ((SimplicityPart)children[i]).getVisual().applyForeground();
            else
                children[i].setForeground(color);
        }
    }


    public synchronized void setFont(Font font)
    {
        super.setFont(font);

        Component children[] = getComponents();
        for( int i=0; i< children.length; i++ )
        {
            if( children[i] instanceof SimplicityPart )
                ((SimplicityPart)children[i]).getVisual().applyFont();
            else
                children[i].setFont(font);
        }
    }


    public synchronized void setCursor(Cursor cursor)
    {
        // A null cursor means inheriting the parent's cursor, so the part must have a parent by
        // then.
        if( cursor == null )
            cursor = getParent().getCursor();

        super.setCursor(cursor);

        Component children[] = getComponents();
        for( int i=0; i< children.length; i++ )
        {
            if( children[i] instanceof SimplicityPart )
                ((SimplicityPart)children[i]).getVisual().applyCursor();
            else
                children[i].setCursor(cursor);
        }
    }



    // Part Interface
    // -----------------------------------------------------------------------

    public int getPos()                     { return pos; }
    public void setPos(int pos)             { this.pos = pos; }
    public String getName()                 { return layout.nameField.getText(); }

    public TabbedCardPanel getProperties()  { return properties; }
    public ComponentVisualPanel getVisual() { return visual; }
    public EventListenerPanel getEvents()   { return events; }

    public void pack()
    {
        // invalidate the JScrollPane so that it recalculates it's
        // children's sizes.
        try
        {
            invalidate();
            // Util.getWindow fails when the part is not in a window, and the exception skips the
            // pack.
            Util.getWindow(this).pack();
        }
        catch(Exception _ex)
        {
            // happens if the part is not attached to a window.
        }
    }



    // Common Attributes
    // ------------------------------------------------------------------------

    // position of this part within its parent container.
    private int pos;

    /**
     * The indices of this part's children.
     *
     * <UL>
     * <LI> A non-negative index means the slot is filled by whatever
     *      the part at that index is.
     * <LI> An index of -1 means that no child is added to the slot
     * <LI> An index of -2 indicates that there is a child but it doesn't
     *      have a GUI representation.
     * </UL>
     */
    private int[] childIndices = { -1 , -1 , -1 , -1 , -1 , -1 , -1 };

    public TabbedCardPanel  properties = new TabbedCardPanel();
    public ComponentVisualPanel visual = new ScrollPaneVisualPanel(this);
    public EventListenerPanel events;

    public ComposerFrame container;



    // this class's layout panel
    public ScrollPaneProperties2 layout = new ScrollPaneProperties2(this);

    // scrollPane & container interface attributes
    private final String[] regionNames =
    {
        "Corner" , "Corner" , "Corner" , "Corner" , "Viewport" ,
        "Row Header" , "Column Header"
    };

    /**
     * Entries 0-3 are the JScrollPane corner keys passed to setCorner and written into generated
     * code. Entries 4-6 are never read; they only keep the table seven entries long, the same
     * length as the slot table.
     */
    private final String[] cornerConstants =
    {
        "LOWER_LEFT_CORNER" , "LOWER_RIGHT_CORNER" , "UPPER_LEFT_CORNER" ,
        "UPPER_RIGHT_CORNER" , "View" , "Row" , "Column"
    };


    public void generateCode(JavaSourceWriter code)
    {
        // generate code for any children
        for( int i=0; i<7; i++ )
        {
            // Only slots holding a part index produce code. The values -1 and -2 are skipped.
            if( childIndices[i] >= 0 )
            {
                SimplicityPart part = (SimplicityPart)container.parts.
                                               elementAt( childIndices[i] );
                part.generateCode(code);
            }
        }

        // generate code to declare and instantiate object
        String vPolicy = layout.verticalPolicy.getSelectedItem();
        // The choice text becomes a constant name: "As needed" turns into "As_needed", and
        // toUpperCase then gives VERTICAL_SCROLLBAR_AS_NEEDED.
        vPolicy = vPolicy.replace(' ','_');

        String hPolicy = layout.horizontalPolicy.getSelectedItem();
        hPolicy = hPolicy.replace(' ','_');

        // The JScrollPane constructor takes the vertical policy first and then the horizontal one.
        code.addMethodLine( "JScrollPane "+getName()+" = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_"+vPolicy.toUpperCase()+",JScrollPane.HORIZONTAL_SCROLLBAR_"+hPolicy.toUpperCase()+");" );

        // generate further initialization code
        visual.generateCode(code);
        events.writeCode(code);

        // generate code to add the child components
        for( int i=0; i<7; i++ )
        {
            if( childIndices[i] >= 0 )
            {
                SimplicityPart part = (SimplicityPart)container.parts.
                                               elementAt( childIndices[i] );
                switch( i )
                {
                case 0:
                case 1:
                case 2:
                // The child's declaration was written by the first loop, so its variable exists
                // when this line uses it.
                case 3: code.addNestedLine( getName() + ".setCorner(\"" + cornerConstants[i] + "\"," + part.getName() + ");" );
                        break;
                case 4: code.addNestedLine( getName() + ".setViewportView(" + part.getName() + ");" );
                        break;
                case 5: code.addNestedLine( getName() + ".setRowHeaderView(" + part.getName() + ");" );
                        break;
                case 6: code.addNestedLine( getName() + ".setColumnHeaderView(" + part.getName() + ");" );
                        break;
                }
            }
        }
    }


    /**
     * Reports the superclass, JScrollPane, instead of this design-time subclass.
     */
    public Class getClazz() { return getClass().getSuperclass(); }
    public Object getPart() { return this; }

}
