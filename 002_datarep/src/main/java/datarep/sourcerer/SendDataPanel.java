/*
 * Non-terminal wizard page that names a socket and sets up a println call on a PrintWriter over
 * that socket's output stream. No argument is added here, and nextPage continues with a
 * TextSourcePage on the same host.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class SendDataPanel extends WizardPage implements TextListener
{
	NumericField socketNameField = new NumericField(18,"socket",20);

	TitleLabel promptLabel = new TitleLabel("Enter the name of the socket Object which is sending data");

	public SendDataPanel(ComposerFrame host)
	{
		super(host);
		addFull(promptLabel);
		addFull(socketNameField);
		socketNameField.addFieldListener(this);
	}

	public void textValueChanged(TextEvent event)
	{
		if ( socketNameField.getFieldText().equals("") )
			valid = false;
		else valid = true;
		updateEnabled();
	}

	public boolean isTerminal()
	{
		return false;
	}

	public WizardPage nextPage()
	{
		return new TextSourcePage(host);
	}

	public void applyTo(SqlStatement dest)
	{
		// castType declares out as a PrintWriter over buffered socket output, with autoflush set
		// by the true argument. receiver and methodName then make the call out.println.
		// IOException is listed because getOutputStream throws it.
		dest.castType = "PrintWriter out = new PrintWriter(\n"+
		    "\tnew BufferedWriter(\n"+
		    "\t\tnew OutputStreamWriter(\n"+
		    "\t\t\t"+socketNameField.getFieldText()+".getOutputStream())),true);\n";
		dest.receiver = "out";
		dest.methodName = "println";
		dest.catchTypes.addElement("IOException");
	}
}
