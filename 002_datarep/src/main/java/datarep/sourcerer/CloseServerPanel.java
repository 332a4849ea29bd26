/*
 * Wizard page that asks for the name of a server variable and produces a close() call on it, with
 * IOException listed to be caught.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class CloseServerPanel extends WizardPage implements TextListener
{
	NumericField serverNameField = new NumericField(18,"",20);

	public CloseServerPanel(ComposerFrame host)
	{
		super(host);
		addFull(new TitleLabel("Enter the name for the server which is being shut down"));
		addFull(serverNameField);
		serverNameField.addFieldListener(this);
		// The name field starts empty, so the page starts invalid until a name is typed.
		valid = false;
	}

	/**
	 * Recomputes validity on every edit, accepting any non-empty text, and then calls
	 * updateEnabled so the page reflects the new flag.
	 */
	public void textValueChanged(TextEvent event)
	{
		if ( serverNameField.getFieldText().equals("") )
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
		dest.receiver = serverNameField.getFieldText();
		dest.methodName = "close";
		dest.catchTypes.addElement("IOException");
	}
}
