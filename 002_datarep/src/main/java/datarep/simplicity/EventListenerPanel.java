/*
 * Builds one checkbox row for each public add…Listener method on the owner part's class, so the
 * user can attach generated responders to the live part and later emit listener code for it. Rows
 * are the panel's only children, so resetCodeIndices, writeCode, retarget and the state methods
 * cast every child to EventListenerRow and forward the call to it. writeState saves only rows that
 * have a code panel. readState matches saved entries back to rows by event name through
 * restoreListener, which also reattaches each restored listener to the part.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;

import java.awt.Component;
import java.awt.Font;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

class EventListenerPanel extends GroupBoxPanel
{
	// owner of panel
	private SimplicityPart owner;
	private Font font;
	/**
	 * Add-method names whose rows keep the plain font; only the keys are consulted, and every key
	 * maps to the same marker value.
	 */
	static Hashtable listenerNames = new Hashtable();

	static Integer skipMarker = new Integer(0);
	

	static
	{
		listenerNames.put("addComponentListener",skipMarker);
		listenerNames.put("addFocusListener",skipMarker);
		listenerNames.put("addKeyListener",skipMarker);
		listenerNames.put("addMouseListener",skipMarker);
		listenerNames.put("addMouseMotionListener",skipMarker);
		listenerNames.put("addPropertyChangeListener",skipMarker);
		listenerNames.put("addInputMethodListener",skipMarker);
		listenerNames.put("addContainerListener",skipMarker);
		listenerNames.put("addAncestorListener",skipMarker);
		listenerNames.put("addVetoableChangeListener",skipMarker);
		listenerNames.put("addUndoableEditListener",skipMarker);
		listenerNames.put("addHierarchyListener",skipMarker);
		listenerNames.put("addHierarchyBoundsListener",skipMarker);
	}

	// constructor
	public EventListenerPanel(Component owner, ComposerFrame composerFrame)
	{
		super("Event Listeners");
		this.owner = (SimplicityPart)owner;
		setLayout(new LeftSideLayout(0,2));

		font = composerFrame.getFont();
		// Bold copy of the frame's font, applied below only to rows whose add method is not a key
		// of listenerNames, so those rows appear in bold.
		font = new Font(font.getName(),Font.BOLD,font.getSize());

		Method methods[];

		try
		{
			// If the reflective lookup throws, the error is printed and the panel keeps no rows.
			methods = this.owner.getClazz().getMethods();
		}
		catch (Exception e)
		{
			System.out.println(e.getClass().getName()+": "+e.getMessage());
			return;
		}

		for (int i = 0; i < methods.length; i++)
		{
			// Keeps only methods shaped like a listener registration: the name starts with add and
			// ends with Listener, the return type is void, the method is public and it takes
			// exactly one parameter. For example, addActionListener(ActionListener) passes, while
			// addNotify() fails on its name.
			if (methods[i].getName().endsWith("Listener") && 
					methods[i].getName().startsWith("add") &&
					methods[i].getReturnType() == void.class &&
					Modifier.isPublic(methods[i].getModifiers()) &&
					methods[i].getParameterTypes().length == 1)
			{
				EventListenerRow er = new EventListenerRow(this.owner,composerFrame,methods[i]);
				if (!listenerNames.containsKey(methods[i].getName()))
					er.setFont(font);
				add(er);
			}
		}
	}

	/**
	 * Delegates to each row; rows that never built a code panel change nothing inside
	 * clearCodeIndices.
	 */
	public void resetCodeIndices()
	{
		Component[] components = getComponents();

		for (int i = 0; i < components.length; i++)
		{
			EventListenerRow er = (EventListenerRow)components[i];
			er.clearCodeIndices();
		}
	}

	/**
	 * Only checked rows add code, so an unchecked row keeps its bodies in saved state but leaves
	 * them out of the generated source.
	 */
	public void writeCode(JavaSourceWriter writer)
	{
		Component[] components = getComponents();

		for (int i = 0; i < components.length; i++)
		{
			EventListenerRow er = (EventListenerRow)components[i];

			if (er.isSelected())
				er.writeCode(writer);
		}
	}

	/**
	 * Each row decides for itself whether anything moves; only selected rows with a responder
	 * detach from the old part and attach to the new one.
	 */
	public void retarget(SimplicityPart owner)
	{
		Component[] components = getComponents();

		for (int i = 0; i < components.length; i++)
		{
			EventListenerRow er = (EventListenerRow)components[i];
			er.changeOwner(owner);
		}
	}

	/**
	 * Layout: version int 2, the count of rows with a code panel, then for each such row its event
	 * name, its checked flag and its body array through LongUTF. readState's version 2 branch
	 * reads them in the same order, and rows never opened leave no entry.
	 */
	public void writeState(ObjectOutputStream out) throws Exception
	{
		int i;
		Component[] components = getComponents();
		final int saveVersion=2;
		out.writeInt(saveVersion); // version number for read below

		// The count precedes the entries, so it is taken in a separate pass with the same codeInfo
		// test as the writing loop; if the two differed, readState would lose its place in the
		// stream.
		int n=0;
		for (i=0;i<components.length;i++)
			if ( ((EventListenerRow)components[i]).codeInfo != null )
				n++;
		out.writeInt(n);
		for (i=0;i<components.length;i++)
		{
			EventListenerRow er = (EventListenerRow)components[i];
			if ( er.codeInfo != null )
			{
				out.writeObject(er.eventName);
				out.writeBoolean(er.isSelected());
				LongUTF.writeStringArray(out,er.codeInfo.bodies);
			}
		}
	}

	/**
	 * Skips entries with no body array, and entries that are unchecked with every body null,
	 * because they carry nothing to restore. Otherwise the first row whose event name matches
	 * receives the entry, and a name with no row is ignored.
	 */
	private void restoreListener(String eventName, boolean isSel, String[] bodies)
	{
		if ( bodies == null )
			return;
		boolean allNull = true;
		for (int i=0;i<bodies.length;i++)
			if (bodies[i]!=null)
				allNull = false;
		if (allNull && !isSel)
			return;

		Component[] components = getComponents();

		for (int i=0;i<components.length;i++)
		{
			EventListenerRow er = (EventListenerRow)components[i];
			if ( er.eventName.equals(eventName) )
			{
				er.setSelected(isSel);
				// initResponder must come before the assignments, since it creates a fresh code
				// panel and responder. Assigning afterwards makes both share the saved array, and
				// itemStateChanged then finds codeInfo set and does not rebuild it.
				er.initResponder();
				er.codeInfo.bodies = bodies;
				er.responder.code = bodies;
				// Called directly with a null event. When the row is checked it attaches the
				// responder to the part and registers the code panel; when unchecked it detaches
				// and unregisters them.
				er.itemStateChanged(null);
				er.codeInfo.refreshCode();
				break;
			}
		}
	}

	public void readState(ObjectInputStream in) throws Exception
	{
		final int saveVersion=2;
		// Version 2 holds a variable list of named entries, and version 1 holds a fixed set of
		// eleven listeners.
		int version = in.readInt();
		if (version==saveVersion) 
		{
			int n = in.readInt();
			for (int i=0;i<n;i++)
			{
				String eventName = (String)in.readObject();
				boolean isSel = in.readBoolean();
				String[] bodies = LongUTF.readStringArray(in);
				restoreListener(eventName,isSel,bodies);
			}
		}
		else if (version==1) // old version, implicitly loads all listener code
		{
			// Layout: eleven booleans, then eleven string arrays read with readObject. Both use
			// the fixed order Component, Focus, Key, Mouse, MouseMotion, Action, Item, Text,
			// Container, Window, Adjustment. The names passed to restoreListener must equal the
			// rows' event names, such as "MouseMotion" from addMouseMotionListener.
			boolean componentListener;
			boolean focusListener;
			boolean keyListener;
			boolean mouseListener;
			boolean mouseMotionListener;
			boolean actionListener;
			boolean itemListener;
			boolean textListener;
			boolean containerListener;
			boolean windowListener;
			boolean adjustmentListener;

			componentListener = in.readBoolean();
			focusListener = in.readBoolean();
			keyListener = in.readBoolean();
			mouseListener = in.readBoolean();
			mouseMotionListener = in.readBoolean();
			actionListener = in.readBoolean();
			itemListener = in.readBoolean();
			textListener = in.readBoolean();
			containerListener = in.readBoolean();
			windowListener = in.readBoolean();
			adjustmentListener = in.readBoolean();

			String [] cListenerInfo;
			String [] fListenerInfo;
			String [] kListenerInfo;
			String [] mListenerInfo;
			String [] mmListenerInfo;
			String [] aListenerInfo;
			String [] iListenerInfo;
			String [] tListenerInfo;
			String [] conListenerInfo;
			String [] wListenerInfo;
			String [] adjListenerInfo;

			cListenerInfo = (String [])in.readObject();
			fListenerInfo = (String [])in.readObject();
			kListenerInfo = (String [])in.readObject();
			mListenerInfo = (String [])in.readObject();
			mmListenerInfo = (String [])in.readObject();
			aListenerInfo = (String [])in.readObject();
			iListenerInfo = (String [])in.readObject();
			tListenerInfo = (String [])in.readObject();
			conListenerInfo = (String [])in.readObject();
			wListenerInfo = (String [])in.readObject();
			adjListenerInfo = (String [])in.readObject();

			restoreListener("Component",componentListener,cListenerInfo);
			restoreListener("Focus",focusListener,fListenerInfo);
			restoreListener("Key",keyListener,kListenerInfo);
			restoreListener("Mouse",mouseListener,mListenerInfo);
			restoreListener("MouseMotion",mouseMotionListener,mmListenerInfo);
			restoreListener("Action",actionListener,aListenerInfo);
			restoreListener("Item",itemListener,iListenerInfo);
			restoreListener("Text",textListener,tListenerInfo);
			restoreListener("Container",containerListener,conListenerInfo);
			restoreListener("Window",windowListener,wListenerInfo);
			restoreListener("Adjustment",adjustmentListener,adjListenerInfo);
		}
	}

}
