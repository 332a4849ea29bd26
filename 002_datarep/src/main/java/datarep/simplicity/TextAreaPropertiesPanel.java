package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.MultiLineText;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.LayoutPanel;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

//*****************************
//****** TextAreaPropertiesPanel Class
//******
/*
 * implements ItemListener and TextListener to be able to 
 * set the properties of the text component
 */
class TextAreaPropertiesPanel extends GroupBoxPanel implements TextListener, ItemListener
{
	//	the edited text area
	private TextAreaComponent editor;

	//	the pool of property editors
	public NumericField nameField = new NumericField(18, "", 25);
	public MultiLineText textArea = new MultiLineText("", 7, 25, 0);
	public NumericField columnsField = new NumericField(3, "", 5);
	public NumericField rowsField = new NumericField(3, "", 5);
	public NumericField tabSizeField = new NumericField(3, "",5);
	public CheckBoxField editableBox = new CheckBoxField("Editable", true);
	public CheckBoxField wrapLinesBox = new CheckBoxField("Wrap Lines", false);
	public CheckBoxField wrapWordsBox = new CheckBoxField("Wrap at words", false);
	public ColorProperty caretColorChooser = new ColorProperty();
	public ColorProperty disabledTextColorChooser = new ColorProperty();
	public ColorProperty selectionColorChooser = new ColorProperty();
	public ColorProperty selectedTextColorChooser = new ColorProperty();

	/*************************
	 ****** TextAreaPropertiesPanel constructor
	 */
	public TextAreaPropertiesPanel(TextAreaComponent editor)
	{
		//	do standart stuff
		super("JTextArea Properties");

		//	remember the edited text area
		this.editor = editor;

		//	sync the color buttons to actual colors
		caretColorChooser.setColor(editor.getCaretColor());
		// Listeners are registered only at the end of the constructor, so seeding the choosers
		// here cannot reach the handlers below.
		disabledTextColorChooser.setColor(editor.getDisabledTextColor());
		selectionColorChooser.setColor(editor.getSelectionColor());
		selectedTextColorChooser.setColor(editor.getSelectedTextColor());

		//	compose the rows & columns panel
		GroupBoxPanel sizePanel = new GroupBoxPanel("Size");
		// Two rows by two columns with a 10 px horizontal gap and no vertical gap; the labels fill
		// the first row, so each label sits above its field.
		sizePanel.setLayout(new GridLayout(2, 2, 10, 0));
		sizePanel.add(new TitleLabel("rows"));
		sizePanel.add(new TitleLabel("columns"));
		sizePanel.add(rowsField);
		sizePanel.add(columnsField);

		//	compose the config panel
		Container configPanel = new LayoutPanel(new LeftSideLayout());
		configPanel.add(new TitleLabel("Object name"));
		configPanel.add(nameField);
		configPanel.add(new Spacer(5, 5));
		configPanel.add(new TitleLabel("Tab size"));
		configPanel.add(tabSizeField);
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

		//	add two LeftSideLayout top panels to a BottomLayout panel
		Container topPanels = new LayoutPanel(new LeftSideLayout());
		// The size panel is appended to configPanel, after the colour choosers, not to topPanels.
		configPanel.add(sizePanel);
		configPanel.add(new Spacer(5, 5));

		//	arrange the layout options
		topPanels.add(editableBox);
		topPanels.add(wrapLinesBox);
		topPanels.add(wrapWordsBox);
		topPanels.add(new Spacer(5, 5));
		topPanels.add(new TitleLabel("JTextArea Text"));
		topPanels.add(textArea);

		//	assemble & display the panel
		setLayout(new BottomLayout());
		this.add(configPanel);
		this.add(new Spacer(15, 15));
		this.add(topPanels);

		//	register listeners
		textArea.addTextListener(this);
		// The numeric fields attach through registerTextListener, while the text area uses the AWT
		// addTextListener; all of them reach textValueChanged.
		nameField.registerTextListener(this);
		columnsField.registerTextListener(this);
		rowsField.registerTextListener(this);
		tabSizeField.registerTextListener(this);
		editableBox.addItemListener(this);
		wrapLinesBox.addItemListener(this);
		wrapWordsBox.addItemListener(this);
		caretColorChooser.addItemListener(this);
		disabledTextColorChooser.addItemListener(this);
		selectionColorChooser.addItemListener(this);
		selectedTextColorChooser.addItemListener(this);
	}

	//*******************
	//*******   textValueChanged   Method
	//******
	public void textValueChanged(TextEvent e)
	{
		// A rename returns early and skips the invalidate and pack at the end, since the name does
		// not affect layout.
		if(e.getSource() == nameField)
		{
		//	let container change part name
		editor.parentHost.renameCurrent(nameField);
		return;
		}

		//	change tab size
		else if(e.getSource() == tabSizeField)
		{
			// This branch does not return, so control also runs through the checks below and the
			// final invalidate and pack.
			editor.setTabSize(tabSizeField.getIntValue());
			editor.invalidate();
			// getParent() is null until the editor is placed in a container; the caught
			// NullPointerException turns the relayout into a no-op then.
			try {editor.getParent().validate();}
			catch (NullPointerException npe) {}
		}

		//	change columns
		if(e.getSource() == columnsField)
			editor.setColumns(columnsField.getIntValue());

		//	change rows
		if(e.getSource() == rowsField)
			editor.setRows(rowsField.getIntValue());

		//	change text
		if(e.getSource() == textArea)
			editor.setText(textArea.getText());

		//	change tab size
		if(e.getSource() == tabSizeField)
			editor.setTabSize(tabSizeField.getIntValue());

		// Every edit except a rename ends here, so a new row, column, text or tab-size value can
		// change the size the layout uses.
		editor.invalidate();
		editor.pack();
	}

	//*******************   itemStateChanged   Method
	//******
	public void itemStateChanged(ItemEvent e)
	{
		//	change editable status
		if(e.getSource() == editableBox)
			editor.setEditable(editableBox.isChecked());

		//	change wrap lines status
		if(e.getSource() == wrapLinesBox)
			editor.setLineWrap(wrapLinesBox.isChecked());

		//	change word wrap status
		if(e.getSource() == wrapWordsBox)
			editor.setWrapStyleWord(wrapWordsBox.isChecked());

		//	change caret color
		if(e.getSource() == caretColorChooser)
			editor.setCaretColor(caretColorChooser.getColor());

		//	change disabled text color
		if(e.getSource() == disabledTextColorChooser)
			editor.setDisabledTextColor(disabledTextColorChooser.getColor());

		//	change selection color
		if(e.getSource() == selectionColorChooser)
			editor.setSelectionColor(selectionColorChooser.getColor());

		//	change selected text color
		if(e.getSource() == selectedTextColorChooser)
			editor.setSelectedTextColor(selectedTextColorChooser.getColor());

		//	update visualisation
		editor.invalidate();
		// Same guard as in textValueChanged: without a parent there is nothing to revalidate.
		try {editor.getParent().validate();}
		catch (NullPointerException npe) {}
	}
}
