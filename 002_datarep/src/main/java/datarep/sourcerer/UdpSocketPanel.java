/*
 * Terminal wizard page that names a UDP socket and a packet for replies. applyTo declares the
 * socket as null in modifier and appends the start of a DatagramPacket construction to castType.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class UdpSocketPanel extends WizardPage implements TextListener
{
	NumericField socketNameField = new NumericField(18,"socket",20);
	NumericField packetNameField = new NumericField(18,"received",20);

	public UdpSocketPanel(ComposerFrame host)
	{
		super(host);
		addFull(new TitleLabel("Enter the name of the new UDP socket object"));
		addFull(socketNameField);
		addSpacer();
		addFull(new TitleLabel("Enter the name for a UDP packet object for replies"));
		addFull(packetNameField);
		socketNameField.addFieldListener(this);
		packetNameField.addFieldListener(this);
	}

	public void textValueChanged(TextEvent event)
	{
		// The page is valid only when both names are non-empty, and updateEnabled applies the
		// result after each edit.
		if ( socketNameField.getFieldText().equals("") )
			valid = false;
		else if ( packetNameField.getFieldText().equals("") )
			valid = false;
		else valid = true;
		updateEnabled();
	}

	public boolean isTerminal()
	{
		return true;
	}

	public void applyTo( SqlStatement dest )
	{
		dest.modifier = "DatagramSocket "+socketNameField.getFieldText()+"= null;\n";
		// The appended text stops right after new and adds no constructor name or arguments here.
		dest.castType += "DatagramPacket "+packetNameField.getFieldText()+" = new ";
	}
}
