package datarep.lawt;

/**
 * The same label as TitleLabel, under the name some properties panels use.
 */
public class TextLabel extends TitleLabel {

	public TextLabel(String text) {
		super(text);
	}

	public TextLabel(String text, int alignment) {
		super(text, alignment);
	}
}
