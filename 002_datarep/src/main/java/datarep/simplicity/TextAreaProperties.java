/*
 * Builds the TextArea part's property sheet with name, rows and columns, scrollbar choice,
 * editable check box and text, and applies each edit to the owner's current child at once. Text
 * and value edits arrive in textValueChanged; check box and scrollbar choice changes arrive in
 * itemStateChanged. A scrollbar change replaces the child, so that branch reapplies every other
 * setting and the visual sheet to the new one.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ChoiceBox;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.MultiLineText;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class TextAreaProperties extends GroupBoxPanel
	implements TextListener, ItemListener
{
	private TextAreaItem owner;
	public NumericField nameField = new NumericField(18, "", 25);
	public MultiLineText textField = new MultiLineText("", 7, 25,
        0);
	public NumericField columnsField = new NumericField(3);
    public NumericField rowsField = new NumericField(3);
    public CheckBoxField editableCheck = new CheckBoxField("Editable", true);
    /**
     * The options are added in the order both, horizontal, vertical, none; TextAreaItem stores and
     * switches on this index, so the order must not change.
     */
    public ChoiceBox scrollbarChoice = new ChoiceBox();
    public TitleLabel nameLabel = new TitleLabel("Object name");
    public TitleLabel textLabel = new TitleLabel("TextArea text");
    public TitleLabel scrollbarLabel = new TitleLabel("Scrollbar visibility");

	public TextAreaProperties(TextAreaItem owner)
	{
		super("TextArea Properties");
		this.owner = owner;
		Container rowsColsPanel = new GroupBoxPanel("Size");
		rowsColsPanel.setLayout(new GridLayout(2, 2, 10, 0));
		rowsColsPanel.add(new TitleLabel("rows"));
		rowsColsPanel.add(new TitleLabel("columns"));
		rowsColsPanel.add(rowsField);
		rowsColsPanel.add(columnsField);
		scrollbarChoice.addOption("both");
		scrollbarChoice.addOption("horizontal");
		scrollbarChoice.addOption("vertical");
		scrollbarChoice.addOption("none");
		Container topPanel = new LayoutPanel(new LeftSideLayout());
		topPanel.add(nameLabel);
		topPanel.add(nameField);
		topPanel.add(new Spacer(5, 5));
		topPanel.add(rowsColsPanel);
		topPanel.add(new Spacer(5, 5));
		topPanel.add(scrollbarLabel);
		topPanel.add(scrollbarChoice);
		Container middlePanel = new LayoutPanel(new LeftSideLayout());
		middlePanel.add(editableCheck);
		middlePanel.add(new Spacer(5, 5));
		middlePanel.add(textLabel);
		middlePanel.add(textField);
		// layout this container
		this.setLayout(new BottomLayout());
		this.add(topPanel);
		this.add(new Spacer(15, 15));
		this.add(middlePanel);
		// mask on the text area event listeners
		textField.addTextListener(this);
		// The name, column and row fields report changes through textValueChanged.
		nameField.addValueListener(this);
		columnsField.addValueListener(this);
		rowsField.addValueListener(this);
		editableCheck.addItemListener(this);
		scrollbarChoice.addItemListener(this);
	}

	public void textValueChanged(TextEvent e)
	{
		// property sheet text change notification that triggers changes
		// in the Panel container's child TextArea component.
		if (e.getSource() == nameField)
		{
			// A rename returns early, so it neither touches the child nor repacks.
			owner.host.renameCurrent(nameField);
			return;
		}
		else if (e.getSource() == textField)
		{
			// A text change also returns early without repacking.
			owner.textArea.setText(textField.getText());
			return;
		}
		else if (e.getSource() == columnsField)
			owner.textArea.setColumns( columnsField.getIntValue() );
		// This plain if follows the else-if chain; an event comes from only one field, so at most
		// one of columns or rows is set, and either case then repacks.
		if (e.getSource() == rowsField)
			owner.textArea.setRows( rowsField.getIntValue() );
		owner.pack();
	}

	// methods for the check box and choice group
	public void itemStateChanged(ItemEvent e)
	{
		// The editable change is applied to the current child without a repack. The scrollbar
		// branch gets a fresh, empty child from replaceTextArea and copies the sheet's columns,
		// rows, text and editable state onto it.
		if (e.getSource() == editableCheck)
		{
			// map to the properties sheet editable check box
			owner.textArea.setEditable(editableCheck.isChecked());
		}
        else if (e.getSource() == scrollbarChoice)
		{
			// change the scrollbar visibility
			if (scrollbarChoice.getOptionText().equals("both"))
				owner.replaceTextArea(TextArea.SCROLLBARS_BOTH);
			else if (scrollbarChoice.getOptionText().equals("horizontal"))
				owner.replaceTextArea(TextArea.SCROLLBARS_HORIZONTAL_ONLY);
			else if (scrollbarChoice.getOptionText().equals("vertical"))
				owner.replaceTextArea(TextArea.SCROLLBARS_VERTICAL_ONLY);
			else if (scrollbarChoice.getOptionText().equals("none"))
				owner.replaceTextArea(TextArea.SCROLLBARS_NONE);
			// change rows and columns
			owner.textArea.setColumns( columnsField.getIntValue() );
			owner.textArea.setRows( rowsField.getIntValue() );
			// change the text in the TextArea
			owner.textArea.setText(textField.getText());
			// map to the properties sheet editable check box
			owner.textArea.setEditable(editableCheck.isChecked());

			// The new child has none of the earlier visual settings, so the visual sheet is
			// applied again before packing to the new size.
			owner.visual.applyAll();
			owner.pack();
		}
	}

}
