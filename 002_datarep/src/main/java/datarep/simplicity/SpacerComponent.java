/*
 * Wraps a Spacer as a composer part. It owns tabbed panels for size, visuals and listeners, and
 * saves and restores their state through object streams. It also emits Java source that builds the
 * same spacer. Width and height typed into SpacerPropertiesPanel become its preferred size, and
 * pack reflows the enclosing window.
 */
package datarep.simplicity;

import datarep.common.Spacer;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SpacerComponent extends Spacer implements SimplicityPart {
	public TabbedCardPanel properties = new TabbedCardPanel();
	public ComponentVisualPanel visual = new ComponentVisualPanel(this);
	public SpacerPropertiesPanel spacerPanel = new SpacerPropertiesPanel(this);
	public EventListenerPanel events;
	public ComposerFrame parent;

	private int pos;	// Z order

	public SpacerComponent( ComposerFrame owner, int pos )
	{
		super(10,10);
		parent = owner;
		events = new EventListenerPanel(this, owner);
		// The default name appends the constructor's pos, so pos 3 gives spacer3.
		spacerPanel.nameField.setText( "spacer" + pos );
		properties.add( "Spacer", spacerPanel );
		properties.add( "Visual", visual );	
		properties.add( "Listeners", events );
	}
    public void writeTo(ObjectOutputStream oos) throws Exception
    {
		// readFrom consumes values in exactly this order, so a new value must be added at the same
		// place in both methods.
		oos.writeInt( 1 ); // version
		oos.writeInt( pos ); // Z-order
        oos.writeObject( spacerPanel.nameField.getText() );
		oos.writeInt( spacerPanel.widthField.getIntValue() );
		oos.writeInt( spacerPanel.heightField.getIntValue() );
		visual.save( oos );
		events.writeState( oos );
    }
    public void readFrom(ObjectInputStream ois) throws Exception
    { 
        // The version number is read and not used.
        ois.readInt(); // version
        pos = ois.readInt(); // Z-order
        spacerPanel.nameField.setText( (String) ois.readObject() );
        spacerPanel.widthField.setText( String.valueOf(ois.readInt()) );
        spacerPanel.heightField.setText( String.valueOf(ois.readInt()) );
		visual.load( ois );
		events.readState( ois );
    }
	public void resetProperties() {
		// Sizes the spacer from the current text of the width and height fields.
		setPreferredSize( spacerPanel.widthField.getIntValue(), spacerPanel.heightField.getIntValue() );
	}
	
	public int getPos()
	{
		return pos;
	}
	public void setPos(int p)
	{
		pos = p;
	}
	public String getName()
	{
		return spacerPanel.nameField.getText();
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
		// Any exception while finding or packing the window is swallowed.
		try
		{
			invalidate();
			Util.getWindow(this).pack();
		}
		catch ( Exception ex )
		{}
	}
    public synchronized void setCursor(Cursor cursor)
    {
		// check to ensure cursor is not null
    	// if it is null set it to that of our parent
    	if ( cursor == null )
    	{
    		// A null cursor is replaced by the parent's current cursor before being set.
    		cursor = getParent().getCursor();	
    	}
    	super.setCursor( cursor );
    }
    
	public void generateCode (JavaSourceWriter writer)
	{
	    // Field text is inserted as written, so the emitted constructor call carries whatever the
	    // width and height fields hold.
	    writer.addMethodLine(
	    	"Spacer " + getName() + " = new Spacer(" +
	    		spacerPanel.widthField.getText() + "," +
	    		spacerPanel.heightField.getText() + ");"
	    );
		
		visual.generateCode(writer);
		events.writeCode(writer);
	}
	public Class getClazz()
	{
		// Reports Spacer rather than this class, matching the type named in the generated code.
		return getClass().getSuperclass();	
	}
	public Object getPart()
	{
		return this;
	}
}
