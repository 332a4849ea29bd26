package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * The SendReplyStep class provides a page for replying data
 * to an incoming packet via UDP.
 */
public class SendReplyStep extends WizardPage 
	implements java.awt.event.TextListener {
	
	TitleLabel replyLabel = new TitleLabel("Reply to received UDP text");
	NumericField socketField = new NumericField(18, "socket", 20);
	NumericField dataOutField = new NumericField(18, "dataOut", 20);
	NumericField receivedField = new NumericField(18, "received", 20);
	
	/**
	 * Constructs a SendReplyStep page
	 */
	public SendReplyStep(ComposerFrame composer) {
		super(composer);
		addFull(replyLabel);
		addSpacer();
		addFull(new TitleLabel(
			"Enter the name of the UDP socket object which was set up"));
		addFull(socketField);
		addSpacer();
		addFull(new TitleLabel(
			"Enter the name of the UDP packet object for sending data"));
		addFull(dataOutField);
		addSpacer();
		addFull(new TitleLabel(
			"Enter the name of the UDP packet object to reply to"));
		addFull(receivedField);
		socketField.addTextListener(this);
		dataOutField.addTextListener(this);
		receivedField.addTextListener(this);
	}

	/**
	 * Implements the java.awt.event.TextListener interface
	 * Checks to see if all three fields are filled.
	 * Enables the next button if true
	 */
	public void textValueChanged(java.awt.event.TextEvent e) {
		// All three object names must be non-empty.
		if (socketField.getText().equals("")){
			super.valid = false;
		} else if (dataOutField.getText().equals(""))
			super.valid = false;
		else if (receivedField.getText().equals(""))
			super.valid = false;
		else 
			super.valid = true;	
		updateEnabled();	
	}

	/**
	 * Determines whether this is a terminal step
	 * @return false
	 */	
	public boolean isTerminal() {
		return false;
	}

	/**
	 * Provides the next page to be displayed
	 * Returns SendTextPanel() as the next page.
	 * @return next page (SendTextPanel)
	 */
	public WizardPage nextPage() {
		// SendTextPanel always follows this page.
		return new SendTextPanel(super.host);
	}
	
	/**
	 * Sets up the add statements in SqlStatement
	 * @param SqlStatement statement the statement to be added 
	 * to the code object.  The components of the statement 
	 * will be made according to parameters set here.
	 */	
	public void applyTo(SqlStatement statement) {
		// The generated code reads a String named _myString. Its bytes become _rep, the reply
		// payload.
		statement.modifier = "byte[] _rep = _myString.getBytes();\n";
		// For names out and in this gives "out = new DatagramPacket(_rep, _rep.length,
		// in.getAddress(), in.getPort())". The reply is therefore addressed to the sender of the
		// received packet.
		statement.castType = new StringBuffer("DatagramPacket ")
			.append(dataOutField.getText())
			.append(" = new ").toString();
		statement.methodName = "DatagramPacket";
		statement.arguments.addElement("_rep");
		statement.arguments.addElement("_rep.length");
		statement.arguments.addElement(receivedField.getText() +
			".getAddress()");
		statement.arguments.addElement(receivedField.getText()
			+ ".getPort()");
		// The send call goes in the trailer, after the constructor, so the packet exists before it
		// is sent.
		statement.trailer = new StringBuffer(String.valueOf(socketField.getText()))
			.append(".send(")
			.append(dataOutField.getText())
			.append(");\n").toString();
		statement.catchTypes.addElement("IOException");
	}

}
