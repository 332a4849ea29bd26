/*
 * Terminal wizard page that reads one character and adds it to the statement as a char-literal
 * argument.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.NumericField;
import datarep.simplicity.ComposerFrame;

public class MnemonicPanel extends WizardPage
{
	public NumericField mnemonicField = new NumericField(5,1);

	public MnemonicPanel(ComposerFrame host)
	{
		super(host);
		addFull(new WrapLabel("Enter the one-letter keyboard Mnemonic."));
		addFull(mnemonicField);
	}

	public void applyTo(SqlStatement dest)
	{
		// The character is wrapped in single quotes, so a typed F becomes the argument 'F'.
		String s = "'" + mnemonicField.getCharValue() + "'";
		dest.arguments.addElement(s);
	}

	public boolean isTerminal()
	{
		return true;
	}
}
