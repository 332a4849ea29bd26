/*
 * Builds the listbox part's property sheet with the object name, the visible row count, the
 * multiple-selection check box and the items text. Every edit is applied straight to the owning
 * ListboxItem. Text and value edits arrive in textValueChanged and the check box in
 * itemStateChanged.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.MultiLineText;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

class ListboxProperties extends GroupBoxPanel
	implements TextListener, ItemListener
{
	private ListboxItem owner;
	public NumericField nameField = new NumericField(18, "", 25);
	public MultiLineText itemsField = new MultiLineText("", 7, 25, 0);
	/**
	 * The default of "4" matches the row count that generateCode falls back to when the field is
	 * below 1.
	 */
	public NumericField linesField = new NumericField(3, "4", 5);
	public TitleLabel nameLabel = new TitleLabel("Object name");
	public TitleLabel itemsLabel = new TitleLabel("Listbox items");
	public TitleLabel linesLabel = new TitleLabel("Number of lines visible");
    public CheckBoxField multipleCheck = new CheckBoxField("Allow multiple selections", false);

	public ListboxProperties(ListboxItem owner)
	{
		super("Listbox Properties");
		this.owner = owner;
		Container topPanel = new LayoutPanel(new LeftSideLayout());
		topPanel.add(nameLabel);
		topPanel.add(nameField);
		topPanel.add(new Spacer(5, 5));
		topPanel.add(linesLabel);
		topPanel.add(linesField);
		topPanel.add(new Spacer(5, 5));
		topPanel.add(multipleCheck);
		Container middlePanel = new LayoutPanel(new LeftSideLayout());
		middlePanel.add(itemsLabel);
		middlePanel.add(itemsField);
		// layout this container
		this.setLayout(new BottomLayout());
		this.add(topPanel);
		this.add(new Spacer(15, 15));
		this.add(middlePanel);
		// mask on the text area event listeners
		itemsField.addTextListener(this);
		// The name and row-count fields report changes through textValueChanged, and the check box
		// through itemStateChanged.
		nameField.addValueListener(this);
		linesField.addValueListener(this);
		multipleCheck.addItemListener(this);
	}

	// text event property sheet listener
	public void textValueChanged(TextEvent e)
	{
		// A rename goes to the host and returns early, so it does not repack the window.
		if (e.getSource() == nameField)
		{
			owner.host.renameCurrent(nameField);
			return;
		}
		else if (e.getSource() == itemsField)
		{
			StringTokenizer list = new StringTokenizer(itemsField.getText(), "\n");
			owner.removeAll();
			while (list.hasMoreTokens())
				owner.addItem(list.nextToken());
		}
		// Reached after an items edit and after a row-count edit; packing asks
		// ListboxItem.getPreferredSize again, which reads the new row count.
		owner.pack();
	}

	// methods for the check box
	public void itemStateChanged(ItemEvent e)
	{
		// The selection mode changes at once, without a repack.
		if (e.getSource() == multipleCheck)
			owner.setMultipleMode(multipleCheck.isChecked());
	}

}
