/*
 * Edits a CustomComboBox's name, item list, row limit, editability, popup kind and model choice,
 * and applies each change to the box as soon as the matching control fires its text or item event.
 * The item list holds one item per line. When the custom-model option is checked, the list is
 * disabled and the box uses the ModelCodePanel's delegate model. Unchecking it rebuilds the items
 * from the text.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckOption;
import datarep.lawt.LayoutPanel;
import datarep.lawt.LimitTextField;
import datarep.lawt.MultiLineTextArea;
import datarep.lawt.TextLabel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

class ComboBoxProperties extends GroupBoxPanel implements TextListener, ItemListener {
	
	private CustomComboBox comboBox;
	public LimitTextField objectName = new LimitTextField(18, "", 25);
	public MultiLineTextArea itemsText = new MultiLineTextArea("", 7, 25, 0);
	public CheckOption editable = new CheckOption("Editable", false);
	public CheckOption lightweightPopup = new CheckOption("Lightweight Popup", true);
	public LimitTextField maxRows = new LimitTextField(3, "", 4);
	public CheckOption customModel = new CheckOption("Create custom ComboBoxModel", false);

	public ComboBoxProperties(CustomComboBox lb) {
		super("Listbox Properties");
		
		comboBox = lb;
	
		Container mainLayout = new LayoutPanel(new LeftSideLayout());
		mainLayout.add(new TextLabel("Object name"));
		mainLayout.add(objectName);
		mainLayout.add(new Spacer(5, 5));
		mainLayout.add(new TextLabel("Maximum rows"));
		mainLayout.add(maxRows);
		mainLayout.add(new Spacer(5, 5));
		mainLayout.add(editable);
		mainLayout.add(lightweightPopup);
		
		Container advancedLayout = new LayoutPanel(new LeftSideLayout());
		advancedLayout.add(customModel);
		advancedLayout.add(new Spacer(5, 5));
		advancedLayout.add(new TextLabel("JComboBox items"));
		advancedLayout.add(itemsText);
		
		setLayout(new BottomLayout(0, 15));
		add(mainLayout);
		add(advancedLayout);
		itemsText.addTextListener(this);
		objectName.registerTextListener(this);
		maxRows.registerTextListener(this);
		editable.addItemListener(this);
		lightweightPopup.addItemListener(this);
		customModel.addItemListener(this);
	}

	/**
	 * Restores the box's default model before clearing, so items go into the plain model and not
	 * the delegate; StringTokenizer skips empty lines, so "a\n\nb" gives two items.
	 */
	public void refreshItems() {
		comboBox.setModel(comboBox.defaultModel);
		try {
			// Failures while clearing are swallowed so the list is still rebuilt.
			comboBox.removeAllItems();
		} catch (Exception e) {
			// ignored
		}
		StringTokenizer st = new StringTokenizer(itemsText.getText(), "\n");
		while(st.hasMoreTokens()) {
			comboBox.addItem(st.nextToken());
		}
	}

	public void textValueChanged(TextEvent e) {
		if (e.getSource() == objectName) {
			// A rename is handed to the composer and ends handling here.
			comboBox.container.renameCurrent(objectName);
			return;
		} 
		
		if (e.getSource() == itemsText) {
			refreshItems();
			comboBox.pack();
		}
		
		if (e.getSource() == maxRows) {
			// An empty field falls back to 8 rows; otherwise the field's integer value is used.
			if (maxRows.getContent().equals("")) comboBox.setMaximumRowCount(8);
			else comboBox.setMaximumRowCount(maxRows.getIntValue());
		}
		
	}

	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == editable) {
			comboBox.setEditable(editable.isChecked());
		} 
		
		if (event.getSource() == lightweightPopup) {
			comboBox.setLightWeightPopupEnabled(this.lightweightPopup.isChecked());
		}
		
		if (event.getSource() == customModel) {
			if (customModel.isChecked()) {
				itemsText.setEnabled(false);
				// The delegate makes the box's items come from the user-written model methods.
				comboBox.setModel(comboBox.modelPanel.delegate);
			} else {
				itemsText.setEnabled(true);
				refreshItems();
			}
		} 

		// Every item change invalidates the box and revalidates its parent; a box with no parent
		// yet throws NullPointerException here, which is ignored.
		comboBox.invalidate();
		try {
			comboBox.getParent().validate();
		} catch (NullPointerException e) {
			// do nothing
		}
	}
}
