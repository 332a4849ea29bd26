/*
 * Builds the choice part's property sheet, with an object-name field and a multi-line items field,
 * and pushes each edit straight to the owning ChoiceItem. Name edits go to the host to rename the
 * current part. Item edits rebuild the owner's items and resize its window.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.LayoutPanel;
import datarep.lawt.MultiLineText;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

class ChoiceProperties extends GroupBoxPanel implements TextListener
{
	private ChoiceItem owner;
	public NumericField nameField = new NumericField(18, "", 25);
	public MultiLineText itemsField = new MultiLineText("", 7, 25, 0);
	public TitleLabel nameLabel = new TitleLabel("Object name");
	public TitleLabel itemsLabel = new TitleLabel("Choice items");

	public ChoiceProperties(ChoiceItem owner)
	{
		super("Listbox Properties");

		this.owner = owner;

		Container topPanel = new LayoutPanel(new LeftSideLayout());
		topPanel.add(nameLabel);
		topPanel.add(nameField);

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
		// The name field reports changes through this TextListener, so both fields arrive in
		// textValueChanged.
		nameField.addValueListener(this);
	}

	// text event property sheet listener
	public void textValueChanged(TextEvent e)
	{
		if (e.getSource() == nameField)
			owner.host.renameCurrent(nameField);
		else if (e.getSource() == itemsField)
		{
			// The split matches ChoiceItem.resetProperties: one item per non-empty line.
			StringTokenizer list = new StringTokenizer(itemsField.getText(), "\n");
			owner.removeAll();
			while (list.hasMoreTokens())
				owner.addItem(list.nextToken());
			// Packing lets the window grow or shrink to fit the widest new item; a name change
			// does not pack.
			owner.pack();
			return;
		}

	}

}
