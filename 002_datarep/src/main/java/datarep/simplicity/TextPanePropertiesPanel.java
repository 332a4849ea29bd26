/*
 * Edits the properties of one TextPaneComponent and applies each change to the live text pane at
 * once. The constructor copies the pane's current colours into the choosers, lays out the name,
 * colour and editable controls, and then registers this panel for the name field, the editable box
 * and the colour choosers. Name edits go to the composer's renameCurrent, item events set the
 * editable status and colours, and actionPerformed loads or clears the page from urlField.
 * TextPaneComponent reads these public fields when it saves, restores, resets and generates code;
 * its writeTo and readFrom also carry urlField and the three type boxes.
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
//****** TextPanePropertiesPanel Class
//******
/*
 * implements ItemListener to be able to 
 * set the properties of the text component
 */
class TextPanePropertiesPanel extends GroupBoxPanel implements TextListener, 
																 ItemListener, ActionListener
{
	//	the edited text pane
	private TextPaneComponent editor;

	//	the pool of property editors
	public NumericField nameField = new NumericField(18, "", 25);
	/**
	 * Starts checked; generateCode in TextPaneComponent writes setEditable(false) only when it is
	 * unchecked.
	 */
	public CheckBoxField editableBox = new CheckBoxField("Editable", true);
	public ColorProperty caretColorChooser = new ColorProperty();
	public ColorProperty disabledTextColorChooser = new ColorProperty();
	public ColorProperty selectionColorChooser = new ColorProperty();
	public ColorProperty selectedTextColorChooser = new ColorProperty();
	public ComponentSelection typeGroup = new ComponentSelection();
	/**
	 * The type boxes share typeGroup and start with plain text checked; TextPaneComponent stores
	 * their three states in the order plain, HTML, RTF, and readFrom reads them back in that
	 * order.
	 */
	public CheckBoxField plainTextBox = new CheckBoxField("Plain text", true, typeGroup);
	public CheckBoxField htmlBox = new CheckBoxField("HTML", false, typeGroup);
	public CheckBoxField richTextBox = new CheckBoxField("Rich Text Format", false, typeGroup);
	/**
	 * An empty value makes actionPerformed clear the pane instead of loading a page.
	 */
	public TextField2 urlField = new TextField2(25);
	public ActionButton loadButton = new ActionButton("Load URL");

	//*************************
	//****** TextPanePropertiesPanel constructor
	
	public TextPanePropertiesPanel(TextPaneComponent editor)
	{
		//	do standart stuff
		super("TextField Properties");

		//	remember the edited text pane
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

		//	content type editors (not placed in the layout)
		Container typePanel = new GroupBoxPanel("Content Type", new LeftSideLayout());
		typePanel.add(plainTextBox);
		typePanel.add(htmlBox);
		typePanel.add(richTextBox);
		
		//	arrange layout options
		Container rightSidePanel = new LayoutPanel(new LeftSideLayout());
		rightSidePanel.add(editableBox);
		rightSidePanel.add(new Spacer(5, 5));

		//	assemble & display the panel
		setLayout(new BottomLayout(0, 15));
		this.add(configPanel);
		this.add(rightSidePanel);

		//	register listeners
		nameField.registerTextListener(this);
		// Listeners are added after the setColor calls above, so that initial syncing triggers
		// none of this panel's handlers.
		editableBox.addItemListener(this);
		caretColorChooser.addItemListener(this);
		disabledTextColorChooser.addItemListener(this);
		selectionColorChooser.addItemListener(this);
		selectedTextColorChooser.addItemListener(this);
	}

	//	--- EVENT-LISTENERS	---

	//*******************
	//*******   textValueChanged   Method
	//******
public void textValueChanged(TextEvent e)
	{
		// nameField is the only text source registered here, so any other text event does nothing.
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
			// An empty URL clears the text; otherwise setPage loads it, and any exception it
			// throws is caught and printed to standard output, leaving the form unchanged.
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
		if (e.getSource() == caretColorChooser)
			editor.setCaretColor(caretColorChooser.getColor());
		//	change disabled text color
		if (e.getSource() == disabledTextColorChooser)
			editor.setDisabledTextColor(disabledTextColorChooser.getColor());
		//	change selection color
		if (e.getSource() == selectionColorChooser)
			editor.setSelectionColor(selectionColorChooser.getColor());
		//	change selected text color
		if (e.getSource() == selectedTextColorChooser)
			editor.setSelectedTextColor(selectedTextColorChooser.getColor());

		//	update visualisation
		editor.invalidate();
		// Each colour or editable change ends with this relayout. getParent() is null until the
		// pane is placed in a container, and the swallowed NullPointerException leaves the new
		// property applied.
		try {editor.getParent().validate();}
		catch (NullPointerException npe) {}
	}
} //	end class TextPanePropertiesPanel
