package datarep.lawt;

/**
 * The same text field as TextField2, under the name the label properties use.
 */
public class TextEntryField extends TextField2 {

	public TextEntryField(int columns) {
		super(columns);
	}
}
