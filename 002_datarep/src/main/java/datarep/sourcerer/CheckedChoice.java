/*
 * Two-entry choice box that reports its selection as Java boolean source text. Position 0 gives
 * "true" and any other position gives "false".
 */
package datarep.sourcerer;

import datarep.lawt.ChoiceBox;

public class CheckedChoice extends ChoiceBox {
		
	public CheckedChoice(String s1, String s2) {
		super();
		addChoice(s1);
		addChoice(s2);
	}

	public String toBooleanString() {
		if (getSelectedPosition()==0) return "true";
		else return "false";
	}

	public String getBooleanText() { return toBooleanString(); }

	public String getValueCode() { return toBooleanString(); }
}
