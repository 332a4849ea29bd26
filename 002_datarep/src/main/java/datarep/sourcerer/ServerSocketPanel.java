/*
 * Wizard page that declares a ServerSocket and a Socket and waits for a connection, in one of two
 * forms chosen by the check options. The local form is terminal and builds the whole statement
 * here. The other form continues to an InetAddressPanel and puts the ServerSocket constructor
 * itself into the statement. The page is valid only when the server name, socket name and port are
 * all non-empty.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ServerSocketPanel extends WizardPage implements TextListener
{
	TitleLabel optionsLabel = new TitleLabel("Choose your server options");
	CheckBoxField localServerOption = new CheckBoxField("Create a local server",selector,true);
	CheckBoxField remoteServerOption = new CheckBoxField("Create a server...",selector,false);
	NumericField serverNameField = new NumericField(18,"",20);
	NumericField socketNameField = new NumericField(18,"socket",20);
	PortPanel portPanel = new PortPanel();

	public ServerSocketPanel(ComposerFrame host)
	{
		super(host);
		addFull(optionsLabel);
		addSpacer();
		addFull(new TitleLabel("Choose a name for the server"));
		addFull(serverNameField);
		addSpacer();
		addFull(new TitleLabel("Choose a name for the socket object"));
		addFull(socketNameField);
		addSpacer();
		addFull(portPanel);
		addFull(localServerOption);
		addFull(remoteServerOption);
		serverNameField.addFieldListener(this);
		socketNameField.addFieldListener(this);
		portPanel.addPortListener(this);
		// The server name starts empty, so the page begins invalid.
		valid = false;
	}

	public void textValueChanged(TextEvent event)
	{
		if ( serverNameField.getFieldText().equals("") )
			valid = false;
		else if ( socketNameField.getFieldText().equals("") )
			valid = false;
		else if ( portPanel.getPort().equals("") )
			valid = false;
		else valid = true;
		updateEnabled();
	}

	public boolean isTerminal()
	{
		// isTerminal and nextPage decide by the same option: when the second form is checked,
		// another page follows.
		if ( remoteServerOption.isChecked() )
			return false;
		else return true;
	}

	public WizardPage nextPage()
	{
		if ( remoteServerOption.isChecked() )
			return new InetAddressPanel(host,new TitleLabel("Enter the local internet address."));
		else return super.nextPage();
	}

	public void applyTo(SqlStatement dest)
	{
		CheckBoxField source = selector.getCheckedField();

		// castType is grown with +=, and starting it as "" keeps Java string concatenation from
		// writing the text null.
		if ( dest.castType == null )
			dest.castType = "";
		// Both variables are declared null in prefix, so later parts of the statement can assign
		// them.
		dest.prefix = new String("Socket "+socketNameField.getFieldText()+" = null;\n");
		dest.prefix += "ServerSocket "+serverNameField.getFieldText()+" = null;\n";

		if ( source == localServerOption )  {
			dest.receiver = serverNameField.getFieldText();
			dest.methodName = "accept";
			// For example, server srv, socket socket and port 1025 give srv = new
			// ServerSocket(1025); then socket = , followed by the srv.accept() call.
			dest.castType += serverNameField.getFieldText()+" = new ServerSocket("+
			  portPanel.getPort()+");\n"+
			  socketNameField.getFieldText()+" = ";
			dest.catchTypes.addElement("IOException");
		}

		if ( source == remoteServerOption ) {
			dest.castType += serverNameField.getFieldText()+" = new ";
			dest.methodName = "ServerSocket";
			dest.trailer = socketNameField.getFieldText()+" = "+serverNameField.getFieldText()+".accept();\n";
			dest.arguments.addElement(portPanel.getPort());
			// The port and 50 become the first two constructor arguments, and ServerSocket's
			// constructors take the backlog second. The accept call moves into trailer, and
			// IOException goes to reverseCatchTypes instead of catchTypes.
			dest.arguments.addElement("50");
			dest.reverseCatchTypes.addElement("IOException");
		}
	}
}
