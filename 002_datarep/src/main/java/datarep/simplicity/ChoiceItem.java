/*
 * Makes an AWT Choice usable as a design-time part that carries its own tabbed property sheets for
 * choice items, visual settings and listeners. Edits on the choice sheet rebuild the live items.
 * writeTo and readFrom keep the part's state in one fixed field order: version, position, name,
 * items text, visual, listeners. generateCode turns the same state into Java source lines that
 * recreate the Choice. The items text is the single source for the items, split on newlines both
 * when rebuilding and when generating code.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Choice;
import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

public class ChoiceItem extends Choice implements SimplicityPart
{
	public TabbedCardPanel properties = new TabbedCardPanel();
	public ComponentVisualPanel visual = new ComponentVisualPanel(this);
	public ChoiceProperties choiceProperties = new ChoiceProperties(this);
	public EventListenerPanel events;
	public ComposerFrame host;
	private int pos;

	public	ChoiceItem(ComposerFrame host, int obj_ct)
	{
		super();

		this.host = host;
		this.events = new EventListenerPanel(this, host);
		// For obj_ct 3 the name is "choice3"; it is added twice so the live items match the items
		// text "choice3\nchoice3" set below.
		String name = "choice" + obj_ct; // default the object name
		addItem(name);
		addItem(name);
		choiceProperties.nameField.setValue(name);
		choiceProperties.itemsField.setText(name + "\n" + name);
		// add all the tabbed property sheets
		properties.add("Choice", choiceProperties);
		properties.add("Visual", visual);
		properties.add("Listeners", events);
		// modify some of the default property settings
		((ComponentVisualPanel)visual).backgroundColor.setSelectedColor("window");
		((ComponentVisualPanel)visual).foregroundColor.setSelectedColor("windowText");
	}

	public void writeTo(ObjectOutputStream o) throws Exception
	{
	    // readFrom reads these fields back in exactly this order, so any field added here must be
	    // added there at the same place.
	    o.writeInt(1);  // version
	    o.writeInt(pos);
		o.writeObject(choiceProperties.nameField.getValue());
		o.writeObject(choiceProperties.itemsField.getText());
        visual.save(o);
		events.writeState(o);
	}

	public void readFrom(ObjectInputStream i) throws Exception
	{
	    // The version is read and discarded; every stream is read with the one layout written by
	    // writeTo.
	    i.readInt();  // version
        pos = i.readInt();
		choiceProperties.nameField.setValue( (String)i.readObject() );
		choiceProperties.itemsField.setText( (String)i.readObject() );
		visual.load(i);
		events.readState(i);
	}

	// rebuild the items from the property sheet values
	public void resetProperties()
	{
		// StringTokenizer skips empty tokens, so blank lines give no item: "a\n\nb" yields two
		// items, and empty text leaves the Choice empty.
		StringTokenizer list = new StringTokenizer(choiceProperties.itemsField.getText(), "\n");
		removeAll();
		while (list.hasMoreTokens())
			addItem(list.nextToken());
	}

	public int getPos() { return pos; }

	public void setPos(int obj_pos) { pos = obj_pos; }

	public String getName() { return choiceProperties.nameField.getValue(); }

	public TabbedCardPanel getProperties() { return properties; }

	public ComponentVisualPanel getVisual() { return visual; }

	public EventListenerPanel getEvents() { return events; }

	public void pack()
	{
		try
		{
			invalidate();
			// Any exception thrown while invalidating or packing the window is swallowed, so a
			// property edit never fails here.
			Util.getWindow(this).pack();
		}
		catch(Exception e) {}
	}

	public synchronized void setCursor(Cursor cursor)
	{
		// A null cursor falls back to the parent's cursor, so the part must already have a parent
		// when this is called with null.
		if (cursor == null) cursor = getParent().getCursor();
		super.setCursor(cursor);
	}

	public void generateCode(JavaSourceWriter cw)
	{
		cw.addMethodLine("Choice " + getName() + " = new Choice();");
		StringTokenizer list = new StringTokenizer(choiceProperties.itemsField.getText(), "\n");
		while (list.hasMoreTokens())
		{
			String s = list.nextToken();
			// Item text goes inside the quotes escaped.
			cw.addNestedLine(getName() + ".addItem(\"" + Util.escapeJava(s) + "\");");
		}
		// write the visual properties and the associated listeners
		visual.generateCode(cw);
		events.writeCode(cw);
	}

	/**
	 * For a plain ChoiceItem this is java.awt.Choice, the type the generated code declares.
	 */
	public Class getClazz() { return this.getClass().getSuperclass(); }

	public Object getPart() { return this; }

}
