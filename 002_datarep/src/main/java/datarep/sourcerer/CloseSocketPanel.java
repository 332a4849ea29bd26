/*
 * Terminal wizard page that asks for the name of a socket variable and emits a close() call on it.
 * Its validity follows the text field, which starts out holding "socket".
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class CloseSocketPanel extends WizardPage implements TextListener
{
	NumericField socketNameField = new NumericField(18,"socket",20);

	public CloseSocketPanel(ComposerFrame host)
	{
		super(host);
		addFull(new TitleLabel("Enter the name of the socket object which is being shut down"));
		addFull(socketNameField);
		// Unlike the server variant, valid is not reset here, because the field already starts
		// with a name in it.
		socketNameField.addFieldListener(this);
	}

	/**
	 * Any edit re-evaluates validity, so an empty name makes the page invalid, and updateEnabled
	 * then applies the flag.
	 */
	public void textValueChanged(TextEvent event)
	{
		if ( socketNameField.getFieldText().equals("") )
			valid = false;
		else valid = true;
		updateEnabled();
	}

	public boolean isTerminal()
	{
		return true;
	}

	/**
	 * Generates a call like socket.close() on the named socket. Socket.close throws IOException,
	 * so IOException is added to the catch types.
	 */
	public void applyTo(SqlStatement dest)
	{
		dest.receiver = socketNameField.getFieldText();
		dest.methodName = "close";
		dest.catchTypes.addElement("IOException");
	}
}
