/*
 * Non-terminal wizard page that builds a DatagramPacket from the bytes of a string and sends it
 * through a named DatagramSocket. It then continues to a SendToHostPanel. One of three port
 * options decides whether the socket is created on the next free port, created on a given port, or
 * not created at all. Only the socket and packet names are checked for validity.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class UdpSendPanel extends WizardPage implements TextListener
{
	TitleLabel headerLabel = new TitleLabel("Complete the following information");
	NumericField socketNameField = new NumericField(18,"socket",20);
	NumericField dataOutNameField = new NumericField(18,"dataOut",20);
	NumericField receivedNameField = new NumericField(18,"received",20);

	WrapLabel portHelpLabel = new WrapLabel(
	  "Decide how to specify the local port\n"+
	  "(use the second option only if the\n"+
	  "local port was already set up using\n"+
	  "\"receive UDP data\".)"
	  );

	CheckBoxField nextAvailablePortOption = new CheckBoxField(
	  "Use the next available port",selector,true);

	CheckBoxField samePortOption = new CheckBoxField(
	  "Use the same port as last time",selector,false);

	CheckBoxField specificPortOption = new CheckBoxField(
	  "Use this port: ",selector,false);

	PortPanel specificPortField = new PortPanel();

	public UdpSendPanel(ComposerFrame host)
	{
		super(host);
		addFull(headerLabel);
		addSpacer();
		addFull(new WrapLabel("The name of the UDP socket object\n" +
		  " which was set up"));
		addFull(socketNameField);
		addSpacer();
		addFull(new WrapLabel("The name for the UDP packet object\n for sending data"));
		addFull(dataOutNameField);
		addSpacer();
		addFull(portHelpLabel);
		addFull(nextAvailablePortOption);
		addFull(samePortOption);
		addLabeled(specificPortOption,specificPortField);
		socketNameField.addFieldListener(this);
		dataOutNameField.addFieldListener(this);
	}

	public void textValueChanged(TextEvent event)
	{
		if ( socketNameField.getFieldText().equals("") )
			valid = false;
		else if ( dataOutNameField.getFieldText().equals("") )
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
		return new SendToHostPanel(host);
	}

	public void applyTo(SqlStatement dest)
	{
		// modifier is assigned here, before any socket line is appended, so the byte conversion
		// always comes first in it.
		dest.modifier = "byte[] _rep = _myString.getBytes();\n";
		// The packet is built from _rep and _rep.length, and the send call, for example
		// socket.send(dataOut);, is placed in trailer.
		dest.castType = "DatagramPacket "+dataOutNameField.getFieldText()+ " = new ";
		dest.methodName = "DatagramPacket";
		dest.arguments.addElement("_rep");
		dest.arguments.addElement("_rep.length");
		dest.trailer = socketNameField.getFieldText()+".send("+
				dataOutNameField.getFieldText()+");\n";
		dest.reverseCatchTypes.addElement("IOException");

		// the "same port" option reuses the existing socket, so nothing is created
		if ( nextAvailablePortOption.isChecked() )
			dest.modifier += socketNameField.getFieldText()+" = new DatagramSocket();\n";
		// For example, port 2000 appends socket = new DatagramSocket(2000); with the port text
		// used exactly as typed.
		if ( specificPortOption.isChecked() )
			dest.modifier += socketNameField.getFieldText()+" = new DatagramSocket("+
				specificPortField.getPort()+");\n";
	}
}
