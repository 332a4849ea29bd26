package datarep.simplicity;

import datarep.common.FrameAnimator;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

/**
 * A JavaBean that the user can add/remove from their working design
 * within Simplicity.
 */
public class FrameAnimatorPart
    extends FrameAnimator
    implements SimplicityPart
{

    // Construction
    // ------------------------------------------------------------------------

    public FrameAnimatorPart(ComposerFrame _container, int _partNumber)
    {
        super(10,10,_container);

        // initialize stuff
        this.container = _container;
        events = new EventListenerPanel(this,_container);

        // The default name carries the part number, so part 2 becomes "frameAnimator2".
        animatorPanel.nameField.setText("frameAnimator"+_partNumber);

        properties.add("FrameAnimator" , animatorPanel);
        properties.add("Visual" , visual);
        properties.add("Listeners" , events);
    }



    // Serialization stuff
    // ------------------------------------------------------------------------

    public void writeTo(ObjectOutputStream s)
        throws Exception
    {
        // write version number
        s.writeInt(2);

        // write out everything
        s.writeInt(pos);
        // Version 2 stores the frame list as a String array of bare names, without the "Images/"
        // prefix.
        s.writeObject( animatorPanel.nameField.getText() );
        s.writeObject( animatorPanel.frameList.getItems() );
        s.writeFloat( animatorPanel.rateField.getFloatValue() );

        // write other panels' data
        visual.save(s);
        events.writeState(s);
    }



    /**
     * Version 1 streams held the frames as one newline-separated string, and version 2 as an
     * array. Frames are appended to whatever frameList already holds.
     */
    public void readFrom(ObjectInputStream s)
        throws Exception
    {
        // read what version of the file this is
        int version = s.readInt();

        // read all the data in
        pos = s.readInt();
        animatorPanel.nameField.setText( (String)s.readObject() );


        if( version == 1 )
        {
            String frames = (String)s.readObject();

            // Tokens split on \n or \r, and empty lines vanish, so "a.gif\r\nb.gif" yields two
            // frames.
            StringTokenizer parser = new StringTokenizer(frames,"\n\r",false);
            while( parser.hasMoreTokens() )
                animatorPanel.frameList.addItem( parser.nextToken() );
        }
        else
        {
            String[] frames = (String[])s.readObject();
            for( int i=0; i<frames.length; i++ )
                animatorPanel.frameList.addItem( frames[i] );
        }

        // The rate goes back into the text field, so 10.0f becomes "10.0".
        animatorPanel.rateField.setText( String.valueOf(s.readFloat()) );

        // read other panels' data
        visual.load(s);
        events.readState(s);
    }



    // SimplicityPart Interface
    // ------------------------------------------------------------------------

    public void resetProperties()
    {
        setFrameRate( animatorPanel.rateField.getFloatValue() );

        // if there are no new images in the list, then show the
        // demo array; otherwise reset the animator
        if( animatorPanel.frameList.getItemCount()==0 )
        {
            // An empty frame list falls back to the demo animation at the current rate.
            demo(10, animatorPanel.rateField.getFloatValue(), container);
        }
        else
        {
            try
            {
                // A frame list that cannot be set is ignored, and the previous frames stay shown.
                setFrames( prefixImageNames( animatorPanel.frameList.getItems() ) );
            }
            catch(Exception ex)
            {
                // frames that cannot be set are ignored
            }
        }
    }



    // Common SimplicityPart Interface Attributes
    // ------------------------------------------------------------------------

    // position of this part within its parent container.
    private int pos;

    public int getPos()           { return pos; }
    public void setPos(int _pos)  { this.pos = _pos;  }

    public String getName()       { return animatorPanel.nameField.getText(); }

    // panels for the properties window
    public TabbedCardPanel properties = new TabbedCardPanel();
    public ComponentVisualPanel visual = new ComponentVisualPanel(this);
    public FrameAnimatorProperties animatorPanel = new FrameAnimatorProperties(this);
    public EventListenerPanel events;

    public TabbedCardPanel  getProperties()   { return properties; }
    public ComponentVisualPanel getVisual()  { return visual; }
    public EventListenerPanel getEvents() { return events; }

    // back reference to ComposerFrame parent
    public ComposerFrame container;



    // misc methods/functions
    // ------------------------------------------------------------------------

    public void pack()
    {
        // invalidate the animator so that it recalculates it's
        // size.

        try
        {
            invalidate();
            Util.getWindow(this).pack();
        }
        catch(Exception _ex)
        {
            // happens if the part is not attached to a window.
        }
    }


    public synchronized void setCursor(Cursor cursor)
    {
        if( cursor == null )
            cursor = getParent().getCursor();

        super.setCursor(cursor);
    }


    /**
     * Changes the given array in place and returns that same array, so "run.gif" becomes
     * "Images/run.gif".
     */
    public String[] prefixImageNames( String[] rawNames )
    {
        for( int i=0; i<rawNames.length; i++ )
            rawNames[i] = "Images/" + rawNames[i];

        return rawNames;
    }



    public void generateCode(JavaSourceWriter code)
    {
        // write code to declare and instantiate the object
        if( animatorPanel.frameList.getItemCount() >= 1 )
        {
            // Only a non-empty list emits the array form. An empty list uses the no-argument
            // constructor.
            code.addMethodLine("FrameAnimator "+getName()+" = new FrameAnimator( new String[] {");

            String[] images = prefixImageNames( animatorPanel.frameList.getItems() );

            // Every frame except the last gets a trailing comma. The last one closes the array and
            // adds the rate, giving for example "\"Images/b.gif\" }, 10);".
            for( int i=0; i<images.length-1; i++ )
                code.addMethodLine("\t\""+images[i]+"\",");

            code.addMethodLine("\t\""+images[images.length-1]+"\" }, "+animatorPanel.rateField.getFloatText()+");");
        }
        else
            code.addMethodLine("FrameAnimator "+getName()+" = new FrameAnimator();");

        // call the generateCode methods of the property tab panels
        visual.generateCode(code);
        events.writeCode(code);
    }


    /**
     * Reports the superclass, FrameAnimator, instead of this design-time subclass.
     */
    public Class getClazz() { return getClass().getSuperclass(); }
    public Object getPart() { return this; }
}
