/*
 * Makes an AWT List usable as a design-time part whose items, visible row count and
 * multiple-selection flag are edited on a tabbed property sheet. The items text, split on
 * newlines, drives both the live list and the generated addItem lines. The visible row count feeds
 * getPreferredSize, so packing the window shows that many rows. The state is streamed in one fixed
 * order and regenerated as Java source with each item escaped as a string literal.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.List;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

public class ListboxItem extends List implements SimplicityPart
{
	public TabbedCardPanel properties = new TabbedCardPanel();
	public ComponentVisualPanel visual = new ComponentVisualPanel(this);
	public ListboxProperties listboxProperties = new ListboxProperties(this);
	public EventListenerPanel events;
	public ComposerFrame host;
	private int pos;

	public	ListboxItem(ComposerFrame host, int obj_ct)
	{
		super();
		this.host = host;
		this.events = new EventListenerPanel(this, host);
		// For obj_ct 1 the name is "listbox1"; two items with that name match the items text set
		// below.
		String name = "listbox" + obj_ct; // default the object name
		addItem(name);
		addItem(name);
		listboxProperties.nameField.setValue(name);
		listboxProperties.itemsField.setText(name + "\n" + name);
		// add all the tabbed property sheets
		properties.add("Listbox", listboxProperties);
		properties.add("Visual", visual);
		properties.add("Listeners", events);
		// modify some of the default property settings
		((ComponentVisualPanel)visual).backgroundColor.setSelectedColor("window");
		((ComponentVisualPanel)visual).foregroundColor.setSelectedColor("windowText");
	}

	public void writeTo(ObjectOutputStream o) throws Exception
	{
	    o.writeInt(1);  // version
	    o.writeInt(pos);
		o.writeObject(listboxProperties.nameField.getValue());
		o.writeObject(listboxProperties.itemsField.getText());
		// The row count and the multiple flag follow the items text; readFrom reads them back in
		// this same order.
		o.writeInt(listboxProperties.linesField.getIntValue());
		o.writeBoolean(listboxProperties.multipleCheck.isChecked());
        visual.save(o);
		events.writeState(o);
	}

	public void readFrom(ObjectInputStream i) throws Exception
	{
	    i.readInt();  // version
        pos = i.readInt();
		listboxProperties.nameField.setValue( (String)i.readObject() );
		listboxProperties.itemsField.setText( (String)i.readObject() );
		// The row count is stored as an int but set on the field as text, e.g. 4 becomes "4".
		listboxProperties.linesField.setValue( String.valueOf(i.readInt()) );
		listboxProperties.multipleCheck.setChecked( i.readBoolean() );
		visual.load(i);
		events.readState(i);
	}

	// rebuild the list from the property sheet values
	public void resetProperties()
	{
		// The selection mode is applied first, then the items are rebuilt from the non-empty lines
		// of the items text.
		setMultipleMode(listboxProperties.multipleCheck.isChecked());
		StringTokenizer list = new StringTokenizer(listboxProperties.itemsField.getText(),
			"\n");
		removeAll();
		while (list.hasMoreTokens())
			addItem(list.nextToken());
	}

    public Dimension getPreferredSize()
	{
			// A positive row count asks the List for the size of that many rows; zero or a
			// negative count falls back to the List's own preferred size.
			if (listboxProperties.linesField.getIntValue() > 0)
            return super.getPreferredSize(listboxProperties.linesField.getIntValue());

			return super.getPreferredSize();
	}

	public int getPos() { return pos; }

	public void setPos(int obj_pos) { pos = obj_pos; }

	public String getName() { return listboxProperties.nameField.getValue(); }

	public TabbedCardPanel getProperties() { return properties; }

	public ComponentVisualPanel getVisual() { return visual; }

	public EventListenerPanel getEvents() { return events; }

	public void pack()
	{
		try
		{
			invalidate();
			Util.getWindow(this).pack();
		}
		catch(Exception e) {}
	}

	public synchronized void setCursor(Cursor cursor)
	{
		if (cursor == null) cursor = getParent().getCursor();
		super.setCursor(cursor);
	}

	public void generateCode(JavaSourceWriter cw)
	{
		// A row count below 1 is written as 4, so 0 lines generates "new List(4,false)" when
		// multiple selection is off.
		String rowCount = Integer.toString((listboxProperties.linesField.getIntValue() < 1) ? 4 : listboxProperties.linesField.getIntValue());
		String ms = "false";

        if (listboxProperties.multipleCheck.isChecked())
			ms = "true";

		cw.addMethodLine(
			"List " + getName() + " = new List(" + rowCount + "," + ms + ");");
		StringTokenizer list = new StringTokenizer(listboxProperties.itemsField.getText(), "\n");
		while (list.hasMoreTokens())
		{
			String s = list.nextToken();
			// Item text goes inside the quotes as an escaped Java string literal.
			cw.addNestedLine(getName() + ".addItem(\"" + toLiteral(s) + "\");");
		}
		// write the visual properties and the associated listeners
		visual.generateCode(cw);
		events.writeCode(cw);
	}

	// escape item text for a Java string literal; a trailing "\r" from CRLF text is dropped
	private static String toLiteral(String s)
	{
		// Text typed with CRLF line ends leaves a trailing carriage return on each line once it is
		// split on "\n"; "a\r" becomes "a". Any other carriage return left after escapeJava is
		// written as backslash and r, so the literal stays on one line.
		if (s.endsWith("\r"))
			s = s.substring(0, s.length() - 1);
		return Util.escapeJava(s).replace("\r", "\\r");
	}

	public Class getClazz() { return this.getClass().getSuperclass(); }

	public Object getPart() { return this; }

	// on a Microsoft VM all events are swallowed instead of being posted
	public boolean postEvent(Event e)
	{
		if (System.getProperty("java.vendor").startsWith("Microsoft"))
			return true;
		else
			return super.postEvent(e);
	}

}
