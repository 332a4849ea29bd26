package datarep.lawt;

import java.awt.List;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.Arrays;

/**
 * A scrolling list. Selecting from the program fires no event, and a select of a position
 * outside the list changes nothing.
 */
public class ItemList extends List {

	public ItemList(int rows) {
		super(rows);
	}

	public ItemList(int rows, boolean multipleMode) {
		super(rows, multipleMode);
	}

	/** Item events carry the item's text, as the listeners read it, not its index. */
	protected void processItemEvent(ItemEvent e) {
		super.processItemEvent(new ItemEvent(this, e.getID(), getItem(((Integer)e.getItem()).intValue()), e.getStateChange()));
	}

	// add

	public void addEntry(String item) {
		add(item);
	}

	public void appendItem(String item) {
		add(item);
	}

	public void appendEntry(String item) {
		add(item);
	}

	public void addItems(String[] items) {
		for (int i = 0; i < items.length; i++)
			add(items[i]);
	}

	/** Replaces all items. */
	public void setItems(String[] items) {
		removeAll();
		addItems(items);
	}

	public void insertEntry(String item, int index) {
		add(item, index);
	}

	public void insertItem(String item, int index) {
		add(item, index);
	}

	public void insertItemAt(String item, int index) {
		add(item, index);
	}

	/** A selected entry stays selected (RowEditorPanel goes on editing the selected row). */
	public void replaceEntry(String item, int index) {
		boolean selected = isIndexSelected(index);
		replaceItem(item, index);
		if (selected)
			select(index);
	}

	public void replaceItemAt(String item, int index) {
		replaceItem(item, index);
	}

	public void setEntry(String item, int index) {
		replaceItem(item, index);
	}

	// remove

	public void removeEntry(int index) {
		remove(index);
	}

	public void removeItem(int index) {
		remove(index);
	}

	public void removeItemAt(int index) {
		remove(index);
	}

	public void removeAt(int index) {
		remove(index);
	}

	public void clearItems() {
		removeAll();
	}

	public void clearEntries() {
		removeAll();
	}

	// deselect

	public void deselectAll() {
		int[] selected = getSelectedIndexes();
		for (int i = 0; i < selected.length; i++)
			deselect(selected[i]);
	}

	public void clearSelection() {
		deselectAll();
	}

	public void deselectEntry(int index) {
		deselect(index);
	}

	public void deselectItem(int index) {
		deselect(index);
	}

	// items

	public int getEntryCount() {
		return getItemCount();
	}

	public int itemCount() {
		return getItemCount();
	}

	public int count() {
		return getItemCount();
	}

	public String itemAt(int index) {
		return getItem(index);
	}

	public String getEntry(int index) {
		return getItem(index);
	}

	public String[] getEntries() {
		return getItems();
	}

	public String[] getItemNames() {
		return getItems();
	}

	/** Sorts the items alphabetically. */
	public void sortItems() {
		String[] items = getItems();
		Arrays.sort(items);
		setItems(items);
	}

	/** Repaints after a bulk reload. */
	public void refresh() {
		repaint();
	}

	// selection (-1 or null when nothing is selected)

	public int getSelectionIndex() {
		return getSelectedIndex();
	}

	public int getSelectedEntryIndex() {
		return getSelectedIndex();
	}

	public int getSelectedItemIndex() {
		return getSelectedIndex();
	}

	public int selectedIndex() {
		return getSelectedIndex();
	}

	public int[] selectedIndexes() {
		return getSelectedIndexes();
	}

	public String getSelectedEntry() {
		return getSelectedItem();
	}

	public String getSelection() {
		return getSelectedItem();
	}

	public String selectedItem() {
		return getSelectedItem();
	}

	public String getSelectionValue() {
		return getSelectedItem();
	}

	public String getSelectionText() {
		return getSelectedItem();
	}

	public String[] selectedItems() {
		return getSelectedItems();
	}

	/** Selects the item at index; an index outside the list is ignored. */
	public void selectEntry(int index) {
		if (index >= 0 && index < getItemCount())
			select(index);
	}

	public void selectItemAt(int index) {
		selectEntry(index);
	}

	public void setSelectedIndex(int index) {
		selectEntry(index);
	}

	public void selectItem(int index) {
		selectEntry(index);
	}

	/** Selects the first item with this text; a text not in the list is ignored. */
	public void selectItemNamed(String item) {
		String[] items = getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(item)) {
				select(i);
				return;
			}
		}
	}

	/** Action events come from a double click or Enter on an item. */
	public void addListener(ActionListener l) {
		addActionListener(l);
	}
}
