package datarep.simplicity;

import datarep.common.Sizer;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A JavaBean that the user can add/remove from their working design
 * within Simplicity.
 */
public class SizerPart
    extends Sizer
    implements PanelContainerPart
{

    // Construction
    // ------------------------------------------------------------------------

    public SizerPart(ComposerFrame _container, int _partNumber)
    {
        // Holds a single child in its center. childIndex uses the same meaning as the scroll
        // pane's slots: an index into container.parts, -1 for empty or -2 for a part with no GUI.
        super();

        // initialize stuff
        this.container = _container;
        events = new EventListenerPanel(this,_container);

        // The default name carries the part number, so part 4 becomes "sizer4".
        sizerPanel.nameField.setText("sizer"+_partNumber);

        properties.add("Sizer" , sizerPanel);
        properties.add("Visual" , visual);
        properties.add("Listeners" , events);

        // childIndex starts at -1, so a placeholder is shown at once.
        refresh();
    }



    // Serialization stuff
    // ------------------------------------------------------------------------

    public void writeTo(ObjectOutputStream s)
        throws Exception
    {
        // write version number
        s.writeInt(1);

        // write out everything
        s.writeInt(pos);
        // Fields are written in a fixed order that readFrom must follow exactly.
        s.writeInt(childIndex);

        s.writeObject( sizerPanel.nameField.getText() );

        // Width and height are kept as text, so an empty field, which means no preferred size,
        // survives a save and reload.
        s.writeObject( sizerPanel.widthField.getText() );
        s.writeObject( sizerPanel.heightField.getText() );

        s.writeInt( sizerPanel.topInsetField.getIntValue() );
        s.writeInt( sizerPanel.leftInsetField.getIntValue() );
        s.writeInt( sizerPanel.bottomInsetField.getIntValue() );
        s.writeInt( sizerPanel.rightInsetField.getIntValue() );

        // write other panels' data
        visual.save(s);
        events.writeState(s);
    }



    /**
     * The version is read and ignored, so only the layout that writeTo produces is understood.
     */
    public void readFrom(ObjectInputStream s)
        throws Exception
    {
        // read what version of the file this is
        s.readInt();

        // read all the data in
        pos = s.readInt();
        this.childIndex = s.readInt();

        sizerPanel.nameField.setText( (String)s.readObject() );

        sizerPanel.widthField.setText( (String)s.readObject() );
        sizerPanel.heightField.setText( (String)s.readObject() );

        // Insets were saved as ints and are turned back into text, so 5 becomes "5".
        sizerPanel.topInsetField.setText( String.valueOf(s.readInt()) );
        sizerPanel.leftInsetField.setText( String.valueOf(s.readInt()) );
        sizerPanel.bottomInsetField.setText( String.valueOf(s.readInt()) );
        sizerPanel.rightInsetField.setText( String.valueOf(s.readInt()) );

        // read other panels' data
        visual.load(s);
        events.readState(s);
    }



    // SimplicityPart Interface
    // ------------------------------------------------------------------------

    public void resetProperties()
    {
        // A preferred size is set only when both fields are filled. If either is blank,
        // setPreferredSize(null) is called.
        if( !sizerPanel.widthField.getText().equals("") &&
            !sizerPanel.heightField.getText().equals("") )
        {
            setPreferredSize( sizerPanel.widthField.getIntValue() ,
                              sizerPanel.heightField.getIntValue() );
        }
        else
            setPreferredSize(null);

        setInsets( sizerPanel.topInsetField.getIntValue() ,
                   sizerPanel.leftInsetField.getIntValue() ,
                   sizerPanel.bottomInsetField.getIntValue() ,
                   sizerPanel.rightInsetField.getIntValue() );

        // rebuild the child layout
        refresh();
    }


    /**
     * The single slot has no optional placeholders, so there is nothing to hide.
     */
    public void hideEmptyPanels() { }


    public void refresh()
    {
        // Clears everything and then adds back either the child or a placeholder.
        removeAll();
        placeChild();
    }

    public void removePart(Component part)
    {
        // Marking the slot empty makes placeChild add a placeholder where the part was.
        childIndex = -1;

        remove(part);
        placeChild();

        // pack the window again, but only if this part has
        // been assigned a position in its parent.
        if( pos >= 0 )
            pack();
    }


    /**
     * True only for the current child. A value of -1 matches while the slot is empty.
     */
    public boolean isChild(int partIndex)
    {
        if( childIndex != partIndex )
            return false;

        return true;
    }


    public void clickedEmptyPanel(PlacementSlot slot)
    {
        // create a new part
        int newPartIndex = container.createPart();
        // The placeholder exists only while childIndex is -1, so a -1 from createPart, meaning no
        // part was made, matches here and returns.
        if( childIndex == newPartIndex )
            return;

        // clear out and replace the old slot
        childIndex = newPartIndex;

        // The clicked placeholder is removed before the new child is added.
        remove(slot);
        placeChild();

        // this part may change sizes so just pack the window again
        pack();
    }


    /**
     * Place a slot's contents into a declared area.
     */
    private void placeChild()
    {
        Component toAdd;

        switch(childIndex)
        {
        case -2: // child is a child with no GUI representation
            return;

        case -1: // there is no child, so show the placement slot
            toAdd = new PlacementSlot(this);
            break;

        default: // there is a child, so show it
            toAdd = (Component) container.parts.elementAt(childIndex);
            ((SimplicityPart)toAdd).setPos(0);
            break;
        }

        // slot the child into it's proper place
        add("Center",toAdd);
    }



    // Common SimplicityPart Interface Attributes
    // ------------------------------------------------------------------------

    // position of this part within its parent container.
    private int pos;

    public int getPos()           { return pos; }
    public void setPos(int _pos)  { this.pos = _pos;  }

    public String getName()       { return sizerPanel.nameField.getText(); }

    // panels for the properties window
    public TabbedCardPanel properties = new TabbedCardPanel();
    public ComponentVisualPanel visual = new ComponentVisualPanel(this);
    public SizerPropertiesPanel sizerPanel = new SizerPropertiesPanel(this);
    public EventListenerPanel events;

    public TabbedCardPanel  getProperties()   { return properties; }
    public ComponentVisualPanel getVisual()  { return visual; }
    public EventListenerPanel getEvents() { return events; }

    // back reference to ComposerFrame parent
    public ComposerFrame container;

    // child attributes
    private int childIndex = -1;




    // color stuff, cursor stuff
    // ------------------------------------------------------------------------

    public synchronized void setBackground(Color color)
    {
        // Child parts reapply their own visual settings. Other children, such as the placeholder,
        // take the color directly.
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



    // misc methods/functions
    // ------------------------------------------------------------------------

    public void pack()
    {
        // invalidate the sizer so that it recalculates it's
        // child sizes.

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



    public void generateCode(JavaSourceWriter code)
    {
        // The child's code comes first so its variable is declared before the add line below uses
        // it.
        if( childIndex>=0 )
        {
            SimplicityPart part = (SimplicityPart)container.parts.
                                           elementAt(childIndex);
            part.generateCode(code);
        }

        // write code to declare and instantiate the object
        code.addMethodLine("Sizer "+getName()+" = new Sizer();");

        // write additional initialization code
        if( !sizerPanel.widthField.getText().equals("") &&
            !sizerPanel.heightField.getText().equals("") )
        {
            // This mirrors resetProperties: the line is written only when both fields are filled.
            code.addNestedLine( getName()+".setPreferredSize(" +
                sizerPanel.widthField.getIntValue() + "," +
                sizerPanel.heightField.getIntValue() + ");");
        }

        code.addNestedLine( getName()+".setInsets(" +
                            sizerPanel.topInsetField.getIntValue() + "," +
                            sizerPanel.leftInsetField.getIntValue() + "," +
                            sizerPanel.bottomInsetField.getIntValue() + "," +
                            sizerPanel.rightInsetField.getIntValue() + ");" );

        // call the generateCode methods of the property tab panels
        visual.generateCode(code);
        events.writeCode(code);

        // generate code to add the child
        if( childIndex>=0 )
        {
            SimplicityPart part = (SimplicityPart)container.parts.
                                           elementAt(childIndex);
            // Written last, after this object's own initialization code.
            code.addNestedLine( getName()+".add(\"Center\"," + part.getName()+");" );
        }
    }


    /**
     * Reports the superclass, Sizer, instead of this design-time subclass.
     */
    public Class getClazz() { return getClass().getSuperclass(); }
    public Object getPart() { return this; }
}
