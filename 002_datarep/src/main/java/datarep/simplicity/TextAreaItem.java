/*
 * Wraps an AWT TextArea in a Panel so that it can serve as a design-time part. A TextArea's
 * scrollbar setting is fixed once it is built, so a scrollbar change makes replaceTextArea swap in
 * a new child. Listener, colour, font, cursor and size calls on the Panel are forwarded to the
 * current child, and doLayout stretches the child to fill the Panel. getPart and getClazz report
 * the child and java.awt.TextArea, and the host's symbol-table entry is pointed at each
 * replacement child. The state is streamed in one fixed order and emitted as a TextArea
 * constructor plus setEditable and setText lines, with the text escaped.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.intelligence.TypedValue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ComponentListener;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

public class TextAreaItem extends Panel implements SimplicityPart
{
	public TabbedCardPanel properties = new TabbedCardPanel();
	public ComponentVisualPanel visual = new ComponentVisualPanel(this);
	public TextAreaProperties textAreaProperties = new TextAreaProperties(this);
	public EventListenerPanel events;
	public ComposerFrame host;
	private int pos;
	public TextArea textArea;
	/**
	 * Shared by all instances; filled on the first getClazz call and reused after that.
	 */
	static Class cachedClass;

	public	TextAreaItem(ComposerFrame host, int obj_ct)
	{
		super();
		// With no layout manager, doLayout alone sizes and places the child.
		setLayout(null);
		// Scrollbar argument 0 is TextArea.SCROLLBARS_BOTH, matching option index 0 ("both") on
		// the property sheet.
		this.add(textArea = new TextArea("", 0, 0, 0));
		this.host = host;
		this.events = new EventListenerPanel(this, host);
		// set the default name
		String name = "textArea" + obj_ct;
		textArea.setText(name);
		// The host gets mouse events from the child; replaceTextArea moves this registration to
		// each new child.
		textArea.addMouseListener(host);
		textAreaProperties.nameField.setValue(name);
		textAreaProperties.textField.setText(name);
		// add all the tabbed property sheets
		properties.add("TextArea", textAreaProperties);
		properties.add("Visual", visual);
		properties.add("Listeners", events);
		// modify some of the default property settings
		((ComponentVisualPanel)visual).cursor.setSelectedCursor(new Cursor(Cursor.TEXT_CURSOR));
		((ComponentVisualPanel)visual).backgroundColor.setSelectedColor("window");
		((ComponentVisualPanel)visual).foregroundColor.setSelectedColor("windowText");
		// The colour setters are forwarded to the child, so the window colours chosen above appear
		// on the TextArea at once.
		visual.applyBackground();
		visual.applyForeground();
	}

	public void writeTo(ObjectOutputStream o) throws Exception
	{
	    // readFrom reads these fields back in exactly this order; the scrollbar setting is kept as
	    // its option index from 0 to 3.
	    o.writeInt(1);  // version
	    o.writeInt(pos);
		o.writeObject(textAreaProperties.nameField.getValue());
		o.writeObject(textAreaProperties.textField.getText());
		o.writeBoolean(textAreaProperties.editableCheck.isChecked());
		o.writeInt(textAreaProperties.columnsField.getIntValue());
		o.writeInt(textAreaProperties.rowsField.getIntValue());
		o.writeInt(textAreaProperties.scrollbarChoice.getOptionIndex());
		visual.save(o);
		events.writeState(o);
	}

	public void readFrom(ObjectInputStream i) throws Exception
	{
	    i.readInt();  // version
        pos = i.readInt();
		textAreaProperties.nameField.setValue( (String)i.readObject() );
		textAreaProperties.textField.setText( (String)i.readObject() );
		textAreaProperties.editableCheck.setChecked( i.readBoolean() );
		textAreaProperties.columnsField.setValue( String.valueOf(i.readInt()) );
		textAreaProperties.rowsField.setValue( String.valueOf(i.readInt()) );
		textAreaProperties.scrollbarChoice.selectOption( i.readInt() );
		visual.load(i);
		events.readState(i);
	}

	// apply the property sheet values to the TextArea
	public void resetProperties()
	{
		// change the scroll bar visibility
		switch(textAreaProperties.scrollbarChoice.getOptionIndex())
		{
			// The cases follow the option order both, horizontal, vertical, none; an index outside
			// 0 to 3 keeps the current child. Each replacement builds a new, empty child, so the
			// steps below reapply the size, text and editable state.
			case 0:	replaceTextArea(TextArea.SCROLLBARS_BOTH); break;
			case 1: replaceTextArea(TextArea.SCROLLBARS_HORIZONTAL_ONLY); break;
			case 2:	replaceTextArea(TextArea.SCROLLBARS_VERTICAL_ONLY); break;
			case 3:	replaceTextArea(TextArea.SCROLLBARS_NONE); break;
		}
		// change rows and columns
		textArea.setColumns( textAreaProperties.columnsField.getIntValue() );
		textArea.setRows( textAreaProperties.rowsField.getIntValue() );
		// change the text in the TextArea
		textArea.setText(textAreaProperties.textField.getText());
		// map to the properties sheet editable check box
		textArea.setEditable(textAreaProperties.editableCheck.isChecked());
		// notify the new TextArea instance of a size/locaion change
		textArea.invalidate();
		// notify peer to render the updated TextArea
		try { getParent().validate(); } catch(Exception e) {}
	}

	public int getPos() { return pos; }

	public void setPos(int obj_pos) { pos = obj_pos; }

	public String getName() { return textAreaProperties.nameField.getValue(); }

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

	// these methods provide mapping to the child TextArea

	public synchronized void addComponentListener(ComponentListener l)
	{ textArea.addComponentListener(l); }
	public synchronized void addFocusListener(java.awt.event.FocusListener l)
	{ textArea.addFocusListener(l); }
	public synchronized void addKeyListener(java.awt.event.KeyListener l)
	{ textArea.addKeyListener(l); }
	public synchronized void addMouseListener(java.awt.event.MouseListener l)
	{ textArea.addMouseListener(l); }
	public synchronized void addMouseMotionListener(java.awt.event.MouseMotionListener l) { textArea.addMouseMotionListener(l); }
	public synchronized void removeComponentListener(java.awt.event.ComponentListener l) { textArea.removeComponentListener(l); }
	public synchronized void removeFocusListener(java.awt.event.FocusListener l)
	{ textArea.removeFocusListener(l); }
	public synchronized void removeKeyListener(java.awt.event.KeyListener l)
	{ textArea.removeKeyListener(l); }
	public synchronized void removeMouseListener(java.awt.event.MouseListener l)
	{ textArea.removeMouseListener(l); }
	public synchronized void removeMouseMotionListener(java.awt.event.MouseMotionListener l)
	{ textArea.removeMouseMotionListener(l); }
	public synchronized void setBackground(Color c)
	{ textArea.setBackground(c); }
	public synchronized void setForeground(Color c)
	{ textArea.setForeground(c); }
	public synchronized void setFont(Font f)
	{ textArea.setFont(f); }
	/**
	 * This overload resizes only the child; the Panel's own size is not changed here.
	 */
	public void setSize(java.awt.Dimension d) { textArea.setSize(d); }
	/**
	 * Enabled and visible state go to both the Panel and the child, so the Panel itself is also
	 * hidden or disabled.
	 */
	public void setEnabled(boolean b) { super.setEnabled(b); textArea.setEnabled(b); }
	public void setVisible(boolean b) { super.setVisible(b); textArea.setVisible(b); }
	public synchronized void setCursor(Cursor cursor)
	{
		// A null cursor falls back to the parent's cursor, which needs a parent; the cursor is set
		// on the child only.
		if (cursor == null) cursor = getParent().getCursor();
		textArea.setCursor(cursor);
	}

	/**
	 * The new child starts with empty text and 0 rows and columns, so the caller must reapply
	 * text, size and editable state afterwards, as resetProperties and TextAreaProperties do. The
	 * symbol-table lookup at the end needs an entry under this part's current name.
	 */
	public void replaceTextArea(int scrollbar_arrangement)
	{
		// instantiate a new TextArea
		TextArea newTextArea = new TextArea("", 0, 0, scrollbar_arrangement);
		// de-register from the old TextArea and register with the new one
		textArea.removeMouseListener(host);
		newTextArea.addMouseListener(host);
		// swap the old TextArea representation with the new one
		this.remove(textArea);
		this.add(newTextArea);
		textArea = newTextArea;
		// re-attach the listener panel to this part
		events.retarget(this);
		// update the textArea context value
		((TypedValue)host.symbolTable.lookup(this.getName()).getValue()).setValue(textArea);
	}

	/**
	 * Sets the child to the Panel's full size, so its bounds follow the Panel whenever the
	 * container is laid out.
	 */
	public void doLayout()
	{
		// set the single TextArea contaiing control to fill the Panel container
		textArea.setBounds(0, 0, getSize().width, getSize().height);
	}

	/**
	 * The sizes come from the child, so packing sizes the part by the child's rows and columns.
	 */
	public Dimension getPreferredSize()
	{ return textArea.getPreferredSize(); }

	public Dimension getMinimumSize()
	{ return textArea.getMinimumSize(); }

	public Dimension getMaximumSize()
	{ return textArea.getMaximumSize(); }

	// create the correct Java source code parameters
	public void generateCode(JavaSourceWriter cw)
	{
		String row = "0", column = "0", asb = "";
		String textAreaColumn = Integer.toString(textAreaProperties.columnsField.getIntValue());
		String textAreaRow = Integer.toString(textAreaProperties.rowsField.getIntValue());

		if (textAreaProperties.scrollbarChoice.getOptionText().equals("both"))
			asb = "TextArea.SCROLLBARS_BOTH";
		else if (textAreaProperties.scrollbarChoice.getOptionText().equals("horizontal"))
			asb = "TextArea.SCROLLBARS_HORIZONTAL_ONLY";
		else if (textAreaProperties.scrollbarChoice.getOptionText().equals("vertical"))
			asb = "TextArea.SCROLLBARS_VERTICAL_ONLY";
		else if (textAreaProperties.scrollbarChoice.getOptionText().equals("none"))
			asb = "TextArea.SCROLLBARS_NONE";
		// For name textArea1, 5 rows, 20 columns and option "both", this writes: TextArea
		// textArea1 = new TextArea("",5,20,TextArea.SCROLLBARS_BOTH); the text is set separately
		// below.
		cw.addMethodLine(
			"TextArea " + getName() + " = new TextArea(\"\","
			+ textAreaRow + "," + textAreaColumn + "," + asb + ");" );
		if (! textAreaProperties.editableCheck.isChecked())
			cw.addNestedLine(getName() + ".setEditable(false);");
		// Because the delimiters come back as tokens, each special character is escaped on its
		// own. Both CR and LF become \n, so a CRLF pair gives two \n; the text a"b becomes a\"b.
		StringTokenizer toker = new StringTokenizer(textAreaProperties.textField.getText(), "\n\r\t\"\\", true);
		StringBuffer noLineFeedText = new StringBuffer(textAreaProperties.textField.getText().length() + 50);
		while (toker.hasMoreTokens())
		{
			String t = toker.nextToken();
			if ( t.equals("\n") || t.equals("\r") )
				noLineFeedText.append("\\n");
			else if ( t.equals("\t") )
				noLineFeedText.append("\\t");
			else if ( t.equals("\"") )
				noLineFeedText.append("\\\"");
			else if ( t.equals("\\") )
				noLineFeedText.append("\\\\");
			else
				noLineFeedText.append(t);
		}
		// Empty text writes no setText line.
		if (noLineFeedText.length() > 0)
			cw.addNestedLine(getName() + ".setText(\"" + noLineFeedText + "\");");
		// write the visual properties and the associated listeners
		visual.generateCode(cw);
		events.writeCode(cw);
	}

    public Class getClazz()
    {
        if (cachedClass != null)
            return cachedClass;
        else
            return cachedClass = classForName("java.awt.TextArea");
    }

    /**
     * The part handed out is the child TextArea, not the wrapping Panel.
     */
    public Object getPart() { return textArea; }

    // resolves a class by name, turning a missing class into an error
    static Class classForName(String className)
    {
        // A missing class is rethrown as the unchecked NoClassDefFoundError, so getClazz declares
        // no checked exception.
        try
		{ return Class.forName(className); }
        catch (ClassNotFoundException ex)
		{ throw new NoClassDefFoundError(ex.getMessage()); }
    }

}
