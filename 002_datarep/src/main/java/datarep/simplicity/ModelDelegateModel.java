/*
 * Forwards each ComboBoxModel call to the owning ModelCodePanel, so every size, element and
 * selection request runs the user's compiled method bodies.
 */
package datarep.simplicity;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

// delegate model basically wraps a ModelCodePanel and invokes it directly

class ModelDelegateModel extends AbstractListModel implements ComboBoxModel {

	ModelCodePanel owner;

	ModelDelegateModel(ModelCodePanel aModelCodePanel) {
		owner = aModelCodePanel;
	}

	public int getSize() {
		return owner.evaluateSize();
	}
	
	public Object getElementAt(int index) {
		return owner.evaluateElement(index);
	}
	
	public void setSelectedItem(Object anItem) {
		owner.setElement(anItem);
	}
	
	public Object getSelectedItem() {
		return owner.evaluateSelected();
	}
	
	public void refresh() {
		// Reports indexes 0 to size-1 as changed, which itself runs the getSize body once.
		this.fireContentsChanged(this, 0, this.getSize() - 1);
	}
	
}
