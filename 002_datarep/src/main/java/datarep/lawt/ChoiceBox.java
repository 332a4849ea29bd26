package datarep.lawt;

import java.awt.Choice;

/**
 * A drop-down list. Selecting from the program fires no item event, and a select of a position
 * or text that is not in the list changes nothing.
 */
public class ChoiceBox extends Choice {

	public ChoiceBox() {
		super();
	}

	public ChoiceBox(String[] items) {
		super();
		for (int i = 0; i < items.length; i++)
			add(items[i]);
	}

	// add

	public void addOption(String item) {
		add(item);
	}

	public void addChoice(String item) {
		add(item);
	}

	public void addEntry(String item) {
		add(item);
	}

	public void appendItem(String item) {
		add(item);
	}

	public void appendChoice(String item) {
		add(item);
	}

	public void addName(String item) {
		add(item);
	}

	public void insertEntry(String item, int index) {
		insert(item, index);
	}

	/** Renames the item at index, keeping the selection where it was. */
	public void replaceName(String item, int index) {
		int selected = getSelectedIndex();
		remove(index);
		insert(item, index);
		selectIndex(selected);
	}

	/** Replaces all items; the first becomes selected. */
	public void setChoices(String[] items) {
		removeAll();
		for (int i = 0; i < items.length; i++)
			add(items[i]);
	}

	// remove

	public void removeEntryAt(int index) {
		remove(index);
	}

	public void removeChoice(int index) {
		remove(index);
	}

	public void removeChoiceAt(int index) {
		remove(index);
	}

	public void removeOption(int index) {
		remove(index);
	}

	public void removeEntry(int index) {
		remove(index);
	}

	public void clearOptions() {
		removeAll();
	}

	public void clearItems() {
		removeAll();
	}

	public void clearNames() {
		removeAll();
	}

	public void removeAllChoices() {
		removeAll();
	}

	public void removeAllEntries() {
		removeAll();
	}

	public void clearEntries() {
		removeAll();
	}

	// count

	public int choiceCount() {
		return getItemCount();
	}

	public int getEntryCount() {
		return getItemCount();
	}

	public int getChoiceCount() {
		return getItemCount();
	}

	public int getOptionCount() {
		return getItemCount();
	}

	// selected position (-1 when the list is empty)

	public int getSelectedPosition() {
		return getSelectedIndex();
	}

	public int selectedIndex() {
		return getSelectedIndex();
	}

	public int getSelection() {
		return getSelectedIndex();
	}

	public int getIndex() {
		return getSelectedIndex();
	}

	public int getChoiceIndex() {
		return getSelectedIndex();
	}

	public int getSelectionIndex() {
		return getSelectedIndex();
	}

	public int selectedOption() {
		return getSelectedIndex();
	}

	public int getOptionIndex() {
		return getSelectedIndex();
	}

	// selected text (null when the list is empty)

	public String getSelectionText() {
		return getSelectedItem();
	}

	public String getOptionText() {
		return getSelectedItem();
	}

	public String getSelectedLabel() {
		return getSelectedItem();
	}

	public String getSelectedText() {
		return getSelectedItem();
	}

	public String getValue() {
		return getSelectedItem();
	}

	public String selectedText() {
		return getSelectedItem();
	}

	public String getSelectedChoice() {
		return getSelectedItem();
	}

	public String getSelectedEntry() {
		return getSelectedItem();
	}

	public String selectedLabel() {
		return getSelectedItem();
	}

	public String selectedName() {
		return getSelectedItem();
	}

	public String getChoiceText() {
		return getSelectedItem();
	}

	public String getSelectedValue() {
		return getSelectedItem();
	}

	public String getSelectedName() {
		return getSelectedItem();
	}

	public String getCurrentText() {
		return getSelectedItem();
	}

	public String getSelectionValue() {
		return getSelectedItem();
	}

	public String getSelectedOption() {
		return getSelectedItem();
	}

	// select by position

	/** Selects the item at index; an index outside the list is ignored. */
	public void selectIndex(int index) {
		if (index >= 0 && index < getItemCount())
			select(index);
	}

	public void selectPosition(int index) {
		selectIndex(index);
	}

	public void setIndex(int index) {
		selectIndex(index);
	}

	public void setSelection(int index) {
		selectIndex(index);
	}

	public void selectOption(int index) {
		selectIndex(index);
	}

	public void setChoiceIndex(int index) {
		selectIndex(index);
	}

	public void setSelectedIndex(int index) {
		selectIndex(index);
	}

	public void selectEntry(int index) {
		selectIndex(index);
	}

	public void selectByIndex(int index) {
		selectIndex(index);
	}

	// select by text

	/** Selects the item with this text; a text not in the list, or null, is ignored. */
	public void selectItem(String item) {
		if (item == null)
			return;
		for (int i = 0; i < getItemCount(); i++) {
			if (item.equals(getItem(i))) {
				select(i);
				return;
			}
		}
	}

	public void selectOption(String item) {
		selectItem(item);
	}

	public void selectByName(String item) {
		selectItem(item);
	}

	public void selectText(String item) {
		selectItem(item);
	}

	public void selectEntry(String item) {
		selectItem(item);
	}

	public void setSelectedText(String item) {
		selectItem(item);
	}

	public void setValue(String item) {
		selectItem(item);
	}
}
