package datarep.lawt;

/**
 * The same typed field as NumericField, under the name the label and combo box properties use.
 */
public class LimitTextField extends NumericField {

	public LimitTextField(int type, String text, int columns) {
		super(type, text, columns);
	}
}
