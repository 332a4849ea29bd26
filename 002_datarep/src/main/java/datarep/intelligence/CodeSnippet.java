package datarep.intelligence;

/**
 * A piece of Java statement code handed to the Parser for compiling.
 */
public class CodeSnippet {

	String text;

	public CodeSnippet(String text) {
		this.text = text == null ? "" : text;
	}

	public String toString() {
		return text;
	}
}
