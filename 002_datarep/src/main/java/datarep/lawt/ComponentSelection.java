package datarep.lawt;

import java.awt.CheckboxGroup;

/**
 * A group of CheckBoxFields of which one at most is checked.
 */
public class ComponentSelection extends CheckboxGroup {

	public ComponentSelection() {
		super();
	}

	/**
	 * @return the checked box of the group, or null when none is checked
	 */
	public CheckBoxField getSelected() {
		return (CheckBoxField)getSelectedCheckbox();
	}

	public CheckBoxField getSelectedField() {
		return getSelected();
	}

	public CheckBoxField getSelection() {
		return getSelected();
	}

	public CheckBoxField selectedItem() {
		return getSelected();
	}

	public CheckBoxField getCheckedField() {
		return getSelected();
	}

	public void setSelection(CheckBoxField box) {
		setSelectedCheckbox(box);
	}
}
