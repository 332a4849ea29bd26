/*
 * Terminal wizard page that names the socket receiving data and the String variable that will hold
 * the result. applyTo extends castType and declares the variable in prefix.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ReceiveDataPanel extends WizardPage implements TextListener
{
	NumericField socketNameField = new NumericField(18,"socket",20);
	NumericField resultNameField = new NumericField(18,"textIn",20);

	TitleLabel socketPrompt =
	  new TitleLabel("Enter the name of the socket Object which is receiving data");
	TitleLabel resultPrompt =
	  new TitleLabel("Store the return value in a string named");

	public ReceiveDataPanel(ComposerFrame host)
	{
		super(host);
		addFull(socketPrompt);
		addFull(socketNameField);
		addSpacer();
		addFull(resultPrompt);
		addFull(resultNameField);
		socketNameField.addFieldListener(this);
		resultNameField.addFieldListener(this);
	}

	public void textValueChanged(TextEvent event)
	{
		// Both the socket name and the result name must be non-empty for the page to be valid.
		if ( socketNameField.getFieldText().equals("") )
			valid = false;
		else if ( resultNameField.getFieldText().equals("") )
			valid = false;
		else valid = true;
		updateEnabled();
	}

	public boolean isTerminal()
	{
		return true;
	}

	public void applyTo(SqlStatement dest)
	{
		// This text closes two parentheses that this method does not open, so castType must
		// already hold the opening of that expression. The text ends with an open assignment such
		// as textIn = .
		String before =
		    socketNameField.getFieldText()+".getInputStream()));\n"+
		    resultNameField.getFieldText()+" = ";
		dest.castType += before;
		// The result variable is declared as null in prefix, so it exists before the assignment.
		dest.prefix = "String "+resultNameField.getFieldText()+" = null;\n";
	}
}
