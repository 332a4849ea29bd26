/*
 * Lists the names of the composer parts whose indexes are held in the composer's cardIndexes,
 * optionally preceded by a "none" entry, and tracks one selected part. A name given through
 * setPendingName is shown as the selection right away but is only looked up in the symbol table
 * when resolveSelected is called, so a part can be named before its symbol exists.
 */
package datarep.simplicity;

import datarep.intelligence.TypedValue;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class ComboBoxListModel extends AbstractListModel implements ComboBoxModel {

	ComposerFrame items;
	boolean includeNone = false;
	SimplicityPart selected;
	String pendingName;

	public ComboBoxListModel(ComposerFrame composer, boolean includeNone) {
		items = composer;
		this.includeNone = includeNone;
	}

	public void setSelectedItem(Object item) {
		try {
			// A name with no symbol-table entry, or a null item, throws NullPointerException
			// inside this try; the catch then clears the selection instead of letting it
			// propagate.
			if (!item.equals("none")) {
				selected =
					((SimplicityPart) ((TypedValue) items.symbolTable
						.lookup((String) item)
						.getObject())
						.getValue());
			} else {
				selected = null;
			}
			pendingName = null;
		} catch (NullPointerException npe) {
			selected = null;
		}
		fireContentsChanged(this, -1, -1);
	}

	public Object getSelectedItem() {
		if (pendingName != null)
			return pendingName;
		else if (selected == null)
			return "none";
		else
			return selected.getName();
	}

	public int getSize() {
		if (includeNone) {
			return (items.cardIndexes.size() + 1);
		} else {
			return items.cardIndexes.size();
		}
	}

	public Object getElementAt(int index) {
		if (includeNone) {
			// With includeNone, index 0 is "none" and every later index shifts down by one, e.g.
			// index 3 reads cardIndexes element 2.
			if (index < 1) {
				return "none";
			} else
				index--;
		}
		return ((SimplicityPart) items.parts
			.elementAt(((Integer) items.cardIndexes.elementAt(index))
				.intValue()))
			.getName();
	}

	public SimplicityPart resolveSelected() {
		if (pendingName != null) {
			try {
				selected =
					(
						(SimplicityPart) (
							(TypedValue) items.symbolTable
								.lookup(pendingName)
								.getObject())
								.getValue());
				pendingName = null;
			} catch (NullPointerException npe) {
				selected = null;
			}
		}
		return selected;
	}

	/**
	 * Sets the pendingName.
	 * @param pendingName The pendingName to set
	 */
	public void setPendingName(String pendingName) {
		// "none" clears both the pending name and the selection at once, so resolveSelected then
		// returns null.
		if (pendingName.equals("none")) {
			selected = null;
			this.pendingName = null;
		} else {
			this.pendingName = pendingName;
		}
	}

}
