/*
 * Editable container part that stacks its children with a LeftSideLayout and records their order
 * in parts, a vector of Integer indices into host.parts in which -1 is the empty placement slot
 * and -2 shows nothing. The Layout tab changes the layout and parts directly through the public
 * fields, and rebuild turns parts back into child components. Save, load and code generation all
 * go through the same editor fields. Visual changes are passed to children, and getClazz chooses
 * between the Swing and AWT panel class by asking the enclosing window.
 */
package datarep.simplicity;

import datarep.common.LeftSideLayout;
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

public class LeftSidePanel extends JPanel implements PanelContainerPart
{
	public TabbedCardPanel properties = new TabbedCardPanel ();
	public ComponentVisualPanel visual = new ComponentVisualPanel (this);
	/**
	 * Created before the constructor body runs, so host and events are still null then; the editor
	 * only reaches host later from its listeners.
	 */
	public LeftSideLayoutProperties layout = new LeftSideLayoutProperties (this);
	public EventListenerPanel events;
	public ComposerFrame host;
	
	/**
	 * Parts entries equal to this value, by equals, are shown as the empty placement slot.
	 */
	public Integer emptyMarker = new Integer (-1);
	private int pos;
	
	/**
	 * Index i of parts matches child component i while no entry is -2, which removePart depends
	 * on.
	 */
	public Vector parts = new Vector (10, 5);
	
	/**
	 * Lazily set by getClazz; one cache for every LeftSidePanel.
	 */
	static Class swingPanelClass, awtPanelClass;
	
		
	public LeftSidePanel (ComposerFrame host, int n)
	{
		this.host = host;
		events = new EventListenerPanel (this, host);
		// E.g. n = 2 gives the default name "leftSide2", which getName returns.
		layout.nameField.setFieldText (new StringBuffer ("leftSide").append (n).toString ());
		
		properties.add ("Layout", layout);
		properties.add ("Visual", visual);
		properties.add ("Listeners", events);
		
		setLayout (new LeftSideLayout (0, 5));
		// Starting with just the marker matches the lone "0" entry in the position choice.
		parts.addElement (emptyMarker);
		rebuild ();
	}
	
	
	public void writeTo (ObjectOutputStream oos) throws Exception
	{
		// readFrom must read these in the same order; version 2 adds the fill flag.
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
	
		// Deserialized Integers are distinct objects, so the marker is located in parts by equals
		// rather than identity.
		parts = (Vector)ois.readObject ();
		layout.nameField.setFieldText ((String)ois.readObject ());
		layout.emptyCheckbox.setChecked (ois.readBoolean ());
		layout.gapField.setFieldText (String.valueOf (ois.readInt ()));
		layout.alignmentChoice.selectPosition (ois.readInt ());
		// Version 1 streams end the layout fields before the fill flag.
		if (version > 1)
			layout.fillCheckbox.setChecked (ois.readBoolean ());
		visual.load (ois);
		events.readState (ois);
		
		// rebuild the list of empty panel positions
		layout.positionChoice.removeAllEntries ();
		layout.positionChoice.addEntry ("Bottom");
		layout.positionChoice.addEntry ("Top");
		for (int i = 0; i < parts.size (); i++)
		{
			layout.positionChoice.addEntry (String.valueOf (i));
		}
		layout.positionChoice.setEnabled (layout.emptyCheckbox.isChecked ());
	}
	
	
	public void resetProperties ()
	{
		((LeftSideLayout)getLayout ()).setVgap (layout.gapField.getIntValue ());
		((LeftSideLayout)getLayout ()).setFill (layout.fillCheckbox.isChecked ());
		// Same position-to-value mapping as the editor: Bottom gives 2, Center gives 1.
		switch (layout.alignmentChoice.getSelectedPosition ())
		{
			case 0:
				((LeftSideLayout)getLayout ()).setAlignment (0);
				break;
				
			case 1:
				((LeftSideLayout)getLayout ()).setAlignment (2);
				break;
				
			case 2:
				((LeftSideLayout)getLayout ()).setAlignment (1);
				break;
		}
		
		rebuild ();
	}
	
	public void hideEmptyPanels ()
	{
		// The checkbox and choice are switched off too, so the editor shows the slot as hidden.
		layout.emptyCheckbox.setChecked (false);
		layout.positionChoice.setEnabled (false);
		parts.removeElement (emptyMarker);
		rebuild ();
	}
	
	public void rebuild ()
	{
		// Children are re-added in parts order, and addPart refreshes each part's pos.
		removeAll ();

		for (int i = 0; i < parts.size (); i++)
		{
			addPart (i);
		}

	}
	
		
	public void removePart (Component comp)
	{
		int i = 0;
		// comp must be present; otherwise the unbounded scan throws past the array end.
		Component[] cs = getComponents ();
		while (!(cs[i] == comp))
		{
			i++;
		}
		
		parts.removeElementAt (i);
		remove (comp);

		// The last numeric entry is removed so the choice keeps one index per parts element.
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
		// The part goes where the marker is, so it lands just before the slot; with the slot on
		// top (position 1, marker at 0) index 1 is used, e.g. [-1, 8] becomes [-1, n, 8].
		int i = parts.indexOf (emptyMarker);
		if (layout.positionChoice.getSelectedPosition () == 1)
			i = 1;
		parts.insertElementAt (new Integer (n), i);
		addPart (i);

		pack ();
		// E.g. entries "Bottom", "Top", "0" give a count of 3, so "1" is appended.
		layout.positionChoice.addEntry (Integer.toString (layout.positionChoice.getEntryCount () - 2));
	}
	
	
	
	
	private void addPart (int i)
	{
		Component c;
		// -2 adds nothing, -1 a fresh PlacementSlot carrying this panel's name, any other value
		// that entry of host.parts.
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
			// A part keeps its own visual setting by reapplying it; any other child takes c.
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
		// A null cursor is replaced by the parent's, so children get the inherited cursor.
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
			// Exceptions are ignored, so with no enclosing window only invalidate takes effect.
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
		// Child declarations are written first, before this panel's add lines name them.
		for (int i = 0; i < parts.size (); i++)
		{
			int comp = ((Integer)parts.elementAt (i)).intValue ();
			if (comp >= 0)
				((SimplicityPart)host.parts.elementAt (comp)).generateCode (source);
		}
		
		boolean swing = ((NameFieldPart)Util.getWindow (this)).isSwingComponent ();
		// E.g. leftSide2 in an AWT window with Top, gap 5 and fill on gives "Panel leftSide2 = new
		// Panel(new LeftSideLayout(LeftSideLayout.TOP,5,true));".
		source.addMethodLine ((swing ? "JPanel " : "Panel ") + getName () + " = new " + (swing ? "JPanel" : "Panel") + "(new LeftSideLayout(LeftSideLayout." + layout.alignmentChoice.getSelectedEntry ().toUpperCase () + "," + layout.gapField.getIntValue () + "," + layout.fillCheckbox.isChecked () + "));");
		
		visual.generateCode (source);
		events.writeCode (source);
		
		// One add line per real part in parts order; the slot and -2 entries are skipped.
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
		// No enclosing window means JPanel; each class is resolved once and cached in the static
		// fields.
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
			// ClassNotFoundException becomes an unchecked NoClassDefFoundError, so getClazz
			// declares no exception.
			throw new NoClassDefFoundError (cnfe.getMessage ());
		}
	}
}
