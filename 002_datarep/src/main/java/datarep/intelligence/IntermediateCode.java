package datarep.intelligence;

import java.util.Vector;

/**
 * The store of compiled snippets that ids index into, with the link back to the Parser that
 * compiled them and whose interpreter runs them.
 */
public class IntermediateCode {

	Parser parser;
	Vector snippets = new Vector();

	IntermediateCode(Parser parser) {
		this.parser = parser;
	}

	/**
	 * One compiled snippet. A global snippet (compiled at scope depth 0) runs in the global
	 * scope; any other gets a fresh scope per run holding the slots open when it was compiled.
	 */
	static class Snippet {
		String text;
		String[] names;
		ArgumentSlot[] slots;
		boolean reported;

		Snippet(String text, String[] names, ArgumentSlot[] slots) {
			this.text = text;
			this.names = names;
			this.slots = slots;
		}
	}

	int add(Snippet snippet) {
		snippets.addElement(snippet);
		return snippets.size() - 1;
	}

	Snippet get(int id) {
		return id < 0 || id >= snippets.size() ? null : (Snippet)snippets.elementAt(id);
	}
}
