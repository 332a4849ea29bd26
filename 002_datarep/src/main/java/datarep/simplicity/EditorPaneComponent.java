package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.lawt.CheckBoxField;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JEditorPane;

//*****************************
//****** EditorPaneComponent Class
//******
public class EditorPaneComponent extends JEditorPane implements SimplicityPart
{
	//	panels managing component state
	public TabbedCardPanel tabs = new TabbedCardPanel();
	/**
	 * The JEditorPane constructor has already run before these initializers, so the properties
	 * panel can read the pane's current colours; container and events are still null here.
	 */
	public ComponentVisualPanel visual = new DefaultVisual(this);
	public EditorPanePropertiesPanel editorPropertiesPanel = new EditorPanePropertiesPanel(this);
	/**
	 * Set in the constructor rather than inline because it needs container.
	 */
	public EventListenerPanel events;
	public ComposerFrame container;
	
	//	position of this component within its host
	private int pos = 0;

	//*****************
	//*******   EditorPaneComponent   Method
	//******
public EditorPaneComponent(ComposerFrame container, int index)
	{
		//	remember container
		this.container = container;
		
		//	create default event panel
		events = new EventListenerPanel(this, container);
		
		//	compose name
		String partName = new StringBuffer("jEditorPane").append(index).toString();

		//	register with multi-tasking panels
		this.setText(partName);
		// The pane text and the object name start as the same string, e.g. index 3 gives
		// "jEditorPane3".
		editorPropertiesPanel.nameField.setValue(partName);

		//	assemble tabbed card panel		
		tabs.add("JEditorPane", this.editorPropertiesPanel);
		// Tabs appear in insertion order: properties, Visual, Listeners.
		tabs.add("Visual", this.visual);
		tabs.add("Listeners", events);
	}


	//	--- SimplicityPart implementation	---

	//***************************************************************************
	//*******   getPart   (part consumer)
	//******
	//	return ('this') to part consumer for assembly	
	public Object getPart() {return this;}

	//***************************************************************************
	//*******   getClazz   (part class)
	//******
	public Class getClazz() {return this.getClass().getSuperclass();}

	//	--- SimplicityPart serialization	---
	//
	//	note:	to serialize this part..
	//
	//			1.  write its version#
	//			2.  serialize part setters and then any runtime state

	//	--- WRITE -----------------------------------------------------------
	//	->		 IN:  destination stream

	//***************************************************************************
	//*******   writeTo   Method
	//******
	public void writeTo(ObjectOutputStream stream) throws Exception
	{
		//  serialization versioning
		stream.writeInt(1);

		//	position
		stream.writeInt(pos);
		//	name
		stream.writeObject(editorPropertiesPanel.nameField.getValue());
		//	url
		stream.writeObject(editorPropertiesPanel.urlField.getValue());
		//	editable status
		stream.writeBoolean(editorPropertiesPanel.editableBox.isChecked());
		//	caret color
		stream.writeInt(editorPropertiesPanel.caretColorChooser.getColorValue());
		//	disabled text color
		stream.writeInt(editorPropertiesPanel.disabledTextColorChooser.getColorValue());
		//	selection color
		stream.writeInt(editorPropertiesPanel.selectionColorChooser.getColorValue());
		//	selected text color
		stream.writeInt(editorPropertiesPanel.selectedTextColorChooser.getColorValue());
		//	selected content type
		stream.writeBoolean(editorPropertiesPanel.plainTextBox.isChecked());
		// Stream layout: version int, pos int, name, url, editable flag, four colour ints, three
		// content-type flags, then visual and event state; readFrom must consume them in exactly
		// this order.
		stream.writeBoolean(editorPropertiesPanel.htmlBox.isChecked());
		stream.writeBoolean(editorPropertiesPanel.richTextBox.isChecked());

		//	save visual panel
		visual.save(stream);
		//	save event listeners
		events.writeState(stream);
	}

	//	--- READ ------------------------------------------------------------
	//	->		 IN:  source stream

	//***************************************************************************
	//*******   readFrom   Method
	//******
	public void readFrom(ObjectInputStream stream)
				throws Exception
	{
		//  skip serialization version
		stream.readInt();

		//	position
		pos = stream.readInt();
		//	name
		editorPropertiesPanel.nameField.setValue((String)stream.readObject());
		//	url
		editorPropertiesPanel.urlField.setValue((String)stream.readObject());
		//	editable status
		editorPropertiesPanel.editableBox.setChecked(stream.readBoolean());
		//	caret color
		editorPropertiesPanel.caretColorChooser.setColorValue(stream.readInt());
		//	disabled text color
		editorPropertiesPanel.disabledTextColorChooser.setColorValue(stream.readInt());
		//	selection color
		editorPropertiesPanel.selectionColorChooser.setColorValue(stream.readInt());
		//	selected text color
		editorPropertiesPanel.selectedTextColorChooser.setColorValue(stream.readInt());
		//	selected content type
		editorPropertiesPanel.plainTextBox.setChecked(stream.readBoolean());
		// Fields are read in the order writeTo writes them; the leading version value is read but
		// not checked.
		editorPropertiesPanel.htmlBox.setChecked(stream.readBoolean());
		editorPropertiesPanel.richTextBox.setChecked(stream.readBoolean());

		//	read visual panel
		visual.load(stream);
		//	read event listeners
		events.readState(stream);
	}

	//********************
	//*******   resetProperties   Method
	//******
	//	reset properties from GUI
public void resetProperties()
	{
		//	editable status
		setEditable(editorPropertiesPanel.editableBox.isChecked());
		//	caret color
		setCaretColor(editorPropertiesPanel.caretColorChooser.getColor());
		//	disabled text color
		setDisabledTextColor(editorPropertiesPanel.disabledTextColorChooser.getColor());
		//	selection color
		setSelectionColor(editorPropertiesPanel.selectionColorChooser.getColor());
		//	selected text color
		setSelectedTextColor(editorPropertiesPanel.selectedTextColorChooser.getColor());
		//	content type
		CheckBoxField selectedType = editorPropertiesPanel.typeGroup.getSelected();
		// Only the box selected in typeGroup sets a content type; if none matches, the pane keeps
		// its current type.
		if(selectedType == editorPropertiesPanel.plainTextBox)
			setContentType("text/plain");
		if(selectedType == editorPropertiesPanel.htmlBox)
			setContentType("text/html");
		if(selectedType == editorPropertiesPanel.richTextBox)
			setContentType("text/rtf");
		//	load URL
		try
		{
			// An empty URL clears the text instead of calling setPage; any exception from setPage
			// is caught and only printed to standard output.
			if(!editorPropertiesPanel.urlField.getValue().equals(""))	
				setPage(editorPropertiesPanel.urlField.getValue());
			else
				setText("");
		}
		//	report load failures
		catch(Exception e)
		{
		System.out.println("Could not load \"" + 
						editorPropertiesPanel.urlField.getValue() + "\"");
		System.out.println("Please check the URL.");
		}
	}


	//***************************************************************************
	//*******   get/set methods
	//******
	public int getPos() {return pos;}
	public void setPos(int pos) {this.pos = pos;}
/**
 * getName is overridden to return the object-name field, so generated variable names follow what
 * the user typed.
 */
public String getName() {return editorPropertiesPanel.nameField.getValue();}
	public TabbedCardPanel getProperties() {return tabs;}
	public ComponentVisualPanel getVisual() {return visual;}
public EventListenerPanel getEvents() {return events;}

	//**************************
	//*******   pack   Method
	//******
	//	 pack this along with its containing window
public void pack()
	{
		// Any exception, including one from a pane with no enclosing window, is swallowed, so pack
		// does nothing in that case.
		try
		{
		//	freeze part
		invalidate();
		//	pack it
		Util.getWindow(this).pack();
		}
		catch (Exception e) {}
	}

	//**********************
	//*******   setCursor   Method
	//******
	//	overriden to fall back to the parent's cursor when null
public synchronized void setCursor(Cursor cursor)
	{		
		//	set text area cursor to parent's if null
		if(cursor == null)
			cursor = getParent().getCursor();

		//	forward to text area
		super.setCursor(cursor);
	}


	//---		code generation	---
	//
	//	->		IN:  code writer

	//***************************************************************************
	//*******   generateCode   Method
	//******
public void generateCode(JavaSourceWriter cont)
	{
		//  instantiate component
		cont.addMethodLine(new StringBuffer("JEditorPane ").
				append(getName()).append(" = new JEditorPane();").toString());

		//	set properties
		if (!editorPropertiesPanel.editableBox.isChecked())
			cont.addNestedLine(new StringBuffer(String.valueOf(getName())).append(".setEditable(false);").toString());
		// Colour setters are emitted only for choosers not at their default, and each chooser's
		// getName() is written as the colour expression.
		if (!editorPropertiesPanel.caretColorChooser.isDefault())
			cont.addNestedLine(new StringBuffer(String.valueOf(getName())).append(".setCaretColor(").
				append(editorPropertiesPanel.caretColorChooser.getName()).append(");").toString());
		if (!editorPropertiesPanel.disabledTextColorChooser.isDefault())
			cont.addNestedLine(new StringBuffer(String.valueOf(getName())).append(".setDisabledTextColor(").
				append(editorPropertiesPanel.disabledTextColorChooser.getName()).append(");").toString());
		if (!editorPropertiesPanel.selectionColorChooser.isDefault())
			cont.addNestedLine(new StringBuffer(String.valueOf(getName())).append(".setSelectionColor(").
				append(editorPropertiesPanel.selectionColorChooser.getName()).append(");").toString());
		if (!editorPropertiesPanel.selectedTextColorChooser.isDefault())
			cont.addNestedLine(new StringBuffer(String.valueOf(getName())).append(".setSelectedTextColor(").
				append(editorPropertiesPanel.selectedTextColorChooser.getName()).append(");").toString());
		// At most one content-type line is emitted; the else-if chain prefers plain text, then
		// HTML. With HTML chosen and name jEditorPane3 this yields
		// jEditorPane3.setContentType("text/html");
		if (editorPropertiesPanel.plainTextBox.isChecked())
			cont.addNestedLine(new StringBuffer(String.valueOf(getName())).append(".setContentType(\"text/plain\");").toString());
		else if (editorPropertiesPanel.htmlBox.isChecked())
			cont.addNestedLine(new StringBuffer(String.valueOf(getName())).append(".setContentType(\"text/html\");").toString());
		else if (editorPropertiesPanel.richTextBox.isChecked())
			cont.addNestedLine(new StringBuffer(String.valueOf(getName())).append(".setContentType(\"text/rtf\");").toString());

		//	try setting the page
		if (!editorPropertiesPanel.urlField.getValue().equals(""))
			cont.addNestedLine(new StringBuffer("try { ").append(getName()).append(".setPage(\"").
				append(Util.escapeJava(editorPropertiesPanel.urlField.getValue())).
					append("\"); } catch ( IOException _e__ ) {}").toString());
		
		//	tell visual to generate its code		
		visual.generateCode(cont);
		//	tell events	to generate their code		
		events.writeCode(cont);
	}
} //	end class EditorPaneComponent
