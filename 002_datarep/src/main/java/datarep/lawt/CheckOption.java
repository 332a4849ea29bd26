package datarep.lawt;

/**
 * The same check box as CheckBoxField, under the name the combo box properties use.
 */
public class CheckOption extends CheckBoxField {

	public CheckOption(String label, boolean state) {
		super(label, state);
	}
}
