/*
 * Edits the properties of one EditorPaneComponent through a form of name, editable, colour,
 * content-type and URL controls, and pushes each change into the live editor pane as it happens.
 * The constructor first copies the pane's current colours into the colour choosers, then lays out
 * the form, and only then registers this panel as a listener, so those setColor calls reach none
 * of its handlers. Item events drive the editable status, colours and content type. The URL field
 * and the load button drive page loading, and the name field drives renaming through the composer.
 * EditorPaneComponent reads the same public fields when it saves, restores, resets or generates
 * code.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.TextField2;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ComponentSelection;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.LayoutPanel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

//*****************************
//****** EditorPanePropertiesPanel Class
//******
/*
 * implements ItemListener to be able to 
 * set the properties of the text component
 */
class EditorPanePropertiesPanel extends GroupBoxPanel implements TextListener, 
																 ItemListener, ActionListener
{
	//	the edited editor pane
	private EditorPaneComponent editor;

	//	the pool of property editors
	public NumericField nameField = new NumericField(18, "", 25);
	/**
	 * Starts checked; EditorPaneComponent emits setEditable(false) in generated code only when
	 * this box is unchecked.
	 */
	public CheckBoxField editableBox = new CheckBoxField("Editable", true);
	public ColorProperty caretColorChooser = new ColorProperty();
	public ColorProperty disabledTextColorChooser = new ColorProperty();
	public ColorProperty selectionColorChooser = new ColorProperty();
	public ColorProperty selectedTextColorChooser = new ColorProperty();
	public ComponentSelection typeGroup = new ComponentSelection();
	/**
	 * The three content-type boxes share typeGroup, from which resetProperties reads the selected
	 * box; plain text starts checked, and writeTo stores the three states in the order plain,
	 * HTML, RTF, which readFrom must read back in the same order.
	 */
	public CheckBoxField plainTextBox = new CheckBoxField("Plain text", true, typeGroup);
	public CheckBoxField htmlBox = new CheckBoxField("HTML", false, typeGroup);
	public CheckBoxField richTextBox = new CheckBoxField("Rich Text Format", false, typeGroup);
	/**
	 * An empty value means no page: loading then clears the pane's text instead of calling
	 * setPage.
	 */
	public TextField2 urlField = new TextField2(25);
	public ActionButton loadButton = new ActionButton("Load URL");

	//*************************
	//****** EditorPanePropertiesPanel constructor
	
	public EditorPanePropertiesPanel(EditorPaneComponent editor)
	{
		//	do standart stuff
		super("TextField Properties");

		//	remember the edited editor pane
		this.editor = editor;

		//	sync the color buttons to actual colors
		caretColorChooser.setColor(editor.getCaretColor());
		disabledTextColorChooser.setColor(editor.getDisabledTextColor());
		selectionColorChooser.setColor(editor.getSelectionColor());
		selectedTextColorChooser.setColor(editor.getSelectedTextColor());

		//	compose the config panel
		Container configPanel = new LayoutPanel(new LeftSideLayout());
		configPanel.add(new TitleLabel("Object name"));
		configPanel.add(nameField);
		configPanel.add(new Spacer(5, 5));
		configPanel.add(new TitleLabel("Caret Color"));
		configPanel.add(caretColorChooser);
		configPanel.add(new Spacer(5, 5));
		configPanel.add(new TitleLabel("Disabled Text Color"));
		configPanel.add(disabledTextColorChooser);
		configPanel.add(new Spacer(5, 5));
		configPanel.add(new TitleLabel("Selection Color"));
		configPanel.add(selectionColorChooser);
		configPanel.add(new Spacer(5, 5));
		configPanel.add(new TitleLabel("Selected Text Color"));
		configPanel.add(selectedTextColorChooser);

		//	content type editors
		Container typePanel = new GroupBoxPanel("Content Type", new LeftSideLayout());
		typePanel.add(plainTextBox);
		typePanel.add(htmlBox);
		typePanel.add(richTextBox);
		
		//	arrange layout options
		Container rightSidePanel = new LayoutPanel(new LeftSideLayout());
		rightSidePanel.add(editableBox);
		rightSidePanel.add(new Spacer(5, 5));
		rightSidePanel.add(typePanel);
		rightSidePanel.add(new Spacer(5, 5));
		rightSidePanel.add(new TitleLabel("URL to display"));
		rightSidePanel.add(urlField);
		rightSidePanel.add(new Spacer(5, 5));
		rightSidePanel.add(loadButton);

		//	assemble & display the panel
		setLayout(new BottomLayout(0, 15));
		this.add(configPanel);
		this.add(rightSidePanel);

		//	register listeners
		nameField.registerTextListener(this);
		editableBox.addItemListener(this);
		caretColorChooser.addItemListener(this);
		disabledTextColorChooser.addItemListener(this);
		selectionColorChooser.addItemListener(this);
		selectedTextColorChooser.addItemListener(this);
		// Each type box reports here, but itemStateChanged acts only on the box that is now
		// checked. Choosing HTML runs setContentType("text/html") from htmlBox's event, while any
		// event from the box it replaced passes none of the tests and only triggers the relayout.
		plainTextBox.addItemListener(this);
		htmlBox.addItemListener(this);
		richTextBox.addItemListener(this);
		// The URL field and the load button both land in actionPerformed, which ignores the event
		// source, so either one reloads from the current URL text.
		urlField.registerActionListener(this);
		loadButton.registerActionListener(this);
	}

	//	--- EVENT-LISTENERS	---

	//*******************
	//*******   textValueChanged   Method
	//******
public void textValueChanged(TextEvent e)
	{
		// Only nameField registers a text listener, so this is the single case; renameCurrent
		// receives the field itself rather than its string.
		if (e.getSource() == this.nameField)
		{
		//	let container change part name
		editor.container.renameCurrent(nameField);
		return;
		}
	}

	//********************
	//*******   actionPerformed   Method
	//******
	//	load URL
public void actionPerformed(ActionEvent e)
	{
		try
		{
			// An empty URL clears the pane with setText(""). Any other value goes to setPage, and
			// every exception it throws, including one for a malformed address, is caught and
			// reported on standard output without changing the form.
			if (!urlField.getValue().equals(""))	
				editor.setPage(urlField.getValue());
			else
				editor.setText("");
		}
		//	report load failures
		catch (Exception x)
		{
		System.out.println("Could not load \"" + urlField.getValue() + "\"");
		System.out.println("Please check the URL.");
		}
	}

	//***************************
	//*******   itemStateChanged   Method
	//******
public void itemStateChanged(ItemEvent e)
	{
		//	change editable status
		if (e.getSource() == editableBox)
			editor.setEditable(editableBox.isChecked());
		//	change caret color
		else if (e.getSource() == caretColorChooser)
			editor.setCaretColor(caretColorChooser.getColor());
		//	change disabled text color
		else if (e.getSource() == disabledTextColorChooser)
			editor.setDisabledTextColor(disabledTextColorChooser.getColor());
		//	change selection color
		else if (e.getSource() == selectionColorChooser)
			editor.setSelectionColor(selectionColorChooser.getColor());
		//	change selected text color
		else if (e.getSource() == selectedTextColorChooser)
			editor.setSelectedTextColor(selectedTextColorChooser.getColor());
		//	change content type
		else if ((e.getSource() == this.plainTextBox) && (plainTextBox.isChecked()))
			editor.setContentType("text/plain");
		else if ((e.getSource() == this.htmlBox) && (htmlBox.isChecked()))
			editor.setContentType("text/html");
		else if ((e.getSource() == this.richTextBox) && (richTextBox.isChecked()))
			editor.setContentType("text/rtf");

		//	update visualisation
		editor.invalidate();
		// getParent() is null until the pane sits in a container; the NullPointerException is
		// swallowed, so the new property still applies and the pane is only invalidated.
		try {editor.getParent().validate();}
		catch (NullPointerException npe) {}
	}
} //	end class EditorPanePropertiesPanel
