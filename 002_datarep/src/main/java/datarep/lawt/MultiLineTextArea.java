package datarep.lawt;

/**
 * The same text area as MultiLineText, under the name the combo box properties use.
 */
public class MultiLineTextArea extends MultiLineText {

	public MultiLineTextArea(String text, int rows, int columns, int scrollbars) {
		super(text, rows, columns, scrollbars);
	}
}
