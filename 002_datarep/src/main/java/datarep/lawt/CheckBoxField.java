package datarep.lawt;

import java.awt.Checkbox;

/**
 * A check box; given a ComponentSelection it becomes a radio button of that group.
 */
public class CheckBoxField extends Checkbox {

	public CheckBoxField(String label) {
		super(label);
	}

	public CheckBoxField(String label, boolean state) {
		super(label, state);
	}

	public CheckBoxField(String label, ComponentSelection group, boolean state) {
		super(label, group, state);
	}

	public CheckBoxField(String label, boolean state, ComponentSelection group) {
		super(label, state, group);
	}

	/** Same as getState. */
	public boolean isChecked() {
		return getState();
	}

	/** Same as setState: checking a grouped box selects it within its group. No event is fired. */
	public void setChecked(boolean state) {
		setState(state);
	}

	public boolean isSelected() {
		return isChecked();
	}

	public void setSelected(boolean state) {
		setChecked(state);
	}

	public void setText(String label) {
		setLabel(label);
	}

	public String getCaption() {
		return getLabel();
	}
}
