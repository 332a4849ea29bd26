package datarep.lawt;

/**
 * The same text field as TextField2, under the name the file path field uses.
 */
public class TextField1 extends TextField2 {

	public TextField1(int columns) {
		super(columns);
	}
}
