/*
 * Editable container part that arranges its children in a BottomLayout and keeps their order in
 * parts, a vector of Integer indices into host.parts where -1 marks the empty placement slot and
 * -2 an entry that shows nothing. rebuild recreates the child components from parts, so a change
 * to parts needs a rebuild or a matching addPart or remove. The Layout tab edits both the layout
 * and parts through the public fields, which writeTo, readFrom and generateCode read back. Colour,
 * font and cursor changes are passed down to children, and getClazz picks the Swing or AWT panel
 * class from the enclosing window.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JPanel;

public class BottomPanel extends JPanel implements PanelContainerPart
{
	public TabbedCardPanel properties = new TabbedCardPanel ();
	public ComponentVisualPanel visual = new ComponentVisualPanel (this);
	/**
	 * Built as a field initializer, before the constructor body assigns host and events; the
	 * editor stores this panel now and reads host only later, inside its listeners.
	 */
	public BottomLayoutProperties layout = new BottomLayoutProperties (this);
	public EventListenerPanel events;
	
	
	public ComposerFrame host;
	
	public Integer emptyMarker = new Integer (-1);
	private int pos;
	/**
	 * Parts order equals child component order as long as no entry is -2; removePart relies on
	 * this when it maps a component index to a parts index.
	 */
	public Vector parts = new Vector (10, 5);
	
	/**
	 * Filled lazily by getClazz and shared by every BottomPanel.
	 */
	static Class swingPanelClass, awtPanelClass;
	
	
	public BottomPanel (ComposerFrame host, int n)
	{
		this.host = host;
		events = new EventListenerPanel (this, host);
		// getName reads this field, so e.g. n = 3 names the panel "bottom3" until the user edits
		// it.
		layout.nameField.setFieldText (new StringBuffer ("bottom").append (n).toString ());
		
		properties.add ("Layout", layout);
		properties.add ("Visual", visual);
		properties.add ("Listeners", events);
		
		setLayout (new BottomLayout (0, 5));
		// A new panel holds only the empty slot, which matches the single "0" entry of the
		// position choice.
		parts.addElement (emptyMarker);
		rebuild ();
	}
	
	
	public void writeTo (ObjectOutputStream oos) throws Exception
	{
		// readFrom reads the same values in this exact order; the version number lets it skip the
		// fill flag, which version 1 streams do not hold.
		oos.writeInt (2); // version
		oos.writeInt (pos);
		oos.writeObject (parts);
		oos.writeObject (layout.nameField.getFieldText ());
		oos.writeBoolean (layout.emptyCheckbox.isChecked ());
		oos.writeInt (layout.gapField.getIntValue ());
		oos.writeInt (layout.alignmentChoice.getSelectedPosition ());
		oos.writeBoolean (layout.fillCheckbox.isChecked ());
		visual.save (oos);
		events.writeState (oos);
	}
	
	
	public void readFrom (ObjectInputStream ois) throws Exception
	{
		int version = ois.readInt ();
		pos = ois.readInt ();
		
		// The restored Integers are new objects, so the marker is found in parts only by equals,
		// as indexOf and removeElement do.
		parts = (Vector)ois.readObject ();
		layout.nameField.setFieldText ((String)ois.readObject ());
		layout.emptyCheckbox.setChecked (ois.readBoolean ());
		
		layout.gapField.setFieldText (String.valueOf (ois.readInt ()));
		layout.alignmentChoice.selectPosition (ois.readInt ());
		if (version > 1)
			layout.fillCheckbox.setChecked (ois.readBoolean ());
		
		visual.load (ois);
		events.readState (ois);
		
		// rebuild the list of empty panel positions
		layout.positionChoice.removeAllEntries ();
		layout.positionChoice.addEntry ("Right side");
		layout.positionChoice.addEntry ("Left side");
		for (int i = 0; i < parts.size (); i++)
			layout.positionChoice.addEntry (String.valueOf (i));
		layout.positionChoice.setEnabled (layout.emptyCheckbox.isChecked ());
	}
	
	
	public void resetProperties ()
	{
		((BottomLayout)getLayout ()).setHgap (layout.gapField.getIntValue ());
		((BottomLayout)getLayout ()).setFill (layout.fillCheckbox.isChecked ());
		// Same mapping as the editor: position 1 (Right) gives 2 and position 2 (Center) gives 1.
		switch (layout.alignmentChoice.getSelectedPosition ())
		{
			case 0:
				((BottomLayout)getLayout ()).setAlignment (0);
				break;
				
			case 1:
				((BottomLayout)getLayout ()).setAlignment (2);
				break;
				
			case 2:
				((BottomLayout)getLayout ()).setAlignment (1);
				break;
				
		}
		
		rebuild ();
	}
	
	
	public void hideEmptyPanels ()
	{
		layout.emptyCheckbox.setChecked (false);
		layout.positionChoice.setEnabled (false);
		parts.removeElement (emptyMarker);
		rebuild ();
	}
	
	
	public void rebuild ()
	{
		// Every child is removed and re-added at its parts index, and addPart stores that index in
		// each part through setPos.
		removeAll ();
		
		for (int i = 0; i < parts.size (); i++)
		{
			addPart (i);
		}
		
	}
	
	
	public void removePart (Component comp)
	{
		int i = 0;
		// comp must be a child; the scan has no bound and throws past the array end otherwise.
		Component[] cs = getComponents ();
		while (!(cs[i] == comp))
		{
			i++;
		}
		
		parts.removeElementAt (i);
		remove (comp);
		
		// Drops the last numeric position entry, keeping one entry per parts element.
		layout.positionChoice.removeEntryAt (layout.positionChoice.getEntryCount () -1);
		
		if (pos >= 0)
			pack ();
	}
	
	
	/** Checks whether this panel directly contains part <I>n</I>. Sub panels have to be checked separately. */
	public boolean isChild (int n)
	{
		for (int i = 0; i < parts.size (); i++)
		{
			if (((Integer)parts.elementAt (i)).intValue () == n)
				return true;
		}
		return false;
	}
	
	
	
	public void clickedEmptyPanel (PlacementSlot pan)
	{
		int n = host.createPart ();
		if (n == -1)
			return;
		// The new part takes the marker's index and pushes the slot one place on; when the choice
		// is the left side (position 1, marker at 0) it goes to index 1 instead, e.g. [-1, 4]
		// becomes [-1, n, 4].
		int i = parts.indexOf (emptyMarker);
		if (layout.positionChoice.getSelectedPosition () == 1)
			i = 1;
		parts.insertElementAt (new Integer (n), i);
		addPart (i);
		
		pack ();
		// Adds the next index: with entries for two sides and "0" the count is 3, so "1" is added.
		layout.positionChoice.addEntry (Integer.toString (layout.positionChoice.getEntryCount () - 2));
	}
	
	
	
	
	private void addPart (int i)
	{
		Component c;
		// -2 adds no component, -1 a new PlacementSlot named after this panel, any other value the
		// part at that index in host.parts.
		switch (((Integer)parts.elementAt (i)).intValue ())
		{
			case -2:	// nothing to show
				return;
			
			
			case -1:	// empty panel dummy
				c = new PlacementSlot (getName (), this);
				break;
				
			default:
				c = (Component)host.parts.elementAt (((Integer)parts.elementAt (i)).intValue ());
				((SimplicityPart)c).setPos (i);
				break;
		}
		
		add (c, i);
	}
	
	
	// Overrides
	public synchronized void setBackground (Color c)
	{
		super.setBackground (c);
		Component[] comps = getComponents ();
		for (int i = 0; i < comps.length; i++)
		{
			// Parts reapply their own visual settings instead of taking c; other children take c
			// directly.
			if (comps[i] instanceof SimplicityPart)
			{
				((SimplicityPart)comps[i]).getVisual ().applyBackground ();
			}
			else
			{
				comps[i].setBackground (c);
			}
		}
	}
	
	public synchronized void setForeground (Color c)
	{
		super.setForeground (c);
		Component[] comps = getComponents ();
		for (int i = 0; i < comps.length; i++)
		{
			if (comps[i] instanceof SimplicityPart)
			{
				((SimplicityPart)comps[i]).getVisual ().applyForeground ();
			}
			else
			{
				comps[i].setForeground (c);
			}
		}
	}
	
	public synchronized void setFont (Font f)
	{
		super.setFont (f);
		Component[] comps = getComponents ();
		for (int i = 0; i < comps.length; i++)
		{
			if (comps[i] instanceof SimplicityPart)
			{
				((SimplicityPart)comps[i]).getVisual ().applyFont ();
			}
			else
			{
				comps[i].setFont (f);
			}
		}
	}
	
	public synchronized void setCursor (Cursor c)
	{
		// A null cursor falls back to the parent's cursor before it is applied here and passed on.
		if (c == null)
			c = getParent ().getCursor ();
		super.setCursor (c);
		Component[] comps = getComponents ();
		for (int i = 0; i < comps.length; i++)
		{
			if (comps[i] instanceof SimplicityPart)
			{
				((SimplicityPart)comps[i]).getVisual ().applyCursor ();
			}
			else
			{
				comps[i].setCursor (c);
			}
		}
	}
	
	
	// Getters, Setters
	public int getPos () { return pos; }
	public void setPos (int i) { this.pos = i; }
	public String getName () { return layout.nameField.getFieldText (); }
	public TabbedCardPanel getProperties () { return properties; }
	public ComponentVisualPanel getVisual () { return visual; }
	public EventListenerPanel getEvents () { return events; }
	
	public void pack ()
	{
		try
		{
			// Any exception is swallowed, so when Util.getWindow gives no window the call does
			// nothing beyond invalidate.
			invalidate ();
			Util.getWindow (this).pack ();
		}
		catch (Exception e)
		{
			// ignored, e.g. while the panel is not inside a window
		}
	}
	
	
	public void generateCode (JavaSourceWriter source)
	{
		// Child code comes first so their variables exist before the add lines below use them.
		for (int i = 0; i < parts.size (); i++)
		{
			int comp = ((Integer)parts.elementAt (i)).intValue ();
			if (comp >= 0)
				((SimplicityPart)host.parts.elementAt (comp)).generateCode (source);
		}
		
		boolean swing = ((NameFieldPart)Util.getWindow (this)).isSwingComponent ();
		// E.g. name bottom1, a Swing window, Center, gap 5 and no fill give "JPanel bottom1 = new
		// JPanel(new BottomLayout(BottomLayout.CENTER,5,false));".
		source.addMethodLine ((swing ? "JPanel " : "Panel ") + getName () + " = new " + (swing ? "JPanel" : "Panel") + "(new BottomLayout(BottomLayout." + layout.alignmentChoice.getSelectedEntry ().toUpperCase () + "," + layout.gapField.getIntValue () + "," + layout.fillCheckbox.isChecked () + "));");
		visual.generateCode (source);
		events.writeCode (source);
		
		// Add lines follow parts order and skip the slot and -2 entries, so the generated panel
		// keeps the editor's child order.
		for (int i = 0; i < parts.size (); i++)
		{
			int comp = ((Integer)parts.elementAt (i)).intValue ();
			if (comp >= 0)
			{
				SimplicityPart p = (SimplicityPart)host.parts.elementAt (comp);
				source.addNestedLine (getName () + ".add(" + p.getName () + ");");
			}
		}
	}
	
	
	public Class getClazz ()
	{
		// Without an enclosing window JPanel is assumed; each class is looked up once and then
		// served from the static cache.
		NameFieldPart f = (NameFieldPart)Util.getWindow (this);
		if (f == null)
		{
			if (swingPanelClass != null)
				return swingPanelClass;
			return swingPanelClass = classForName ("javax.swing.JPanel");	// default to JPanel
		}
		if (f.isSwingComponent ())
		{
			if (swingPanelClass != null)
				return swingPanelClass;
			return swingPanelClass = classForName ("javax.swing.JPanel");
		}
		if (awtPanelClass != null)
			return awtPanelClass;
		return awtPanelClass = classForName ("java.awt.Panel");
	}
	
	
	public Object getPart ()
	{
		return this;
	}
	
	
	
	static Class classForName (String name)
	{
		try
		{
			return Class.forName (name);
		}
		catch (ClassNotFoundException cnfe)
		{
			// The checked ClassNotFoundException is turned into an Error, so callers declare
			// nothing.
			throw new NoClassDefFoundError (cnfe.getMessage ());
		}
	}
}
