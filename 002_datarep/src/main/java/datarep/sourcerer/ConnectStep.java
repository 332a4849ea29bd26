package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * The ConnectStep class provides a page
 * for making a socket connection.
 */
public class ConnectStep extends WizardPage 
	implements java.awt.event.TextListener {

	NumericField socketField = new NumericField(18, "socket", 20);
	WrapLabel connectionLabel = 
		new WrapLabel("Enter the name of the socket Object \n" +
		"which will be making the connection");
	PortPanel portField = new PortPanel();

	/**
	 * Constructs a ConnectStep page 
	 */
	public ConnectStep(ComposerFrame composer) {
		super(composer);
		addFull(connectionLabel);
		addFull(socketField);
		addSpacer();
		addFull(new TitleLabel("Enter the port to connect to"));
		addFull(portField);
		socketField.addTextListener(this);
		// The port panel reports changes through this same listener, so port edits also re-run
		// validation.
		portField.addPortListener(this);
	}
	
	/**
	 * Implements the java.awt.event.TextListener interface
	 * Checks to see if both required fields are not blank
	 * Enables the next button if data is valid
	 */
	public void textValueChanged(java.awt.event.TextEvent e) {
		// Both a socket name and a non-empty port string are needed.
		if (socketField.getText().equals("")){
			super.valid = false;
		} else if (portField.getPort().equals(""))
			super.valid = false;
		else 
			super.valid = true;
		updateEnabled();
	}
	
	/**
	 * Determines whether this is a terminal step
	 * @return false
	 * @see WizardPage#isTerminal()
	 */
	public boolean isTerminal() {
		// This page is never terminal; InetAddressPanel always follows it.
		return false;
	}
	
	/**
	 * Provides the next page to be displayed
	 * Returns InetAddressPanel next.
	 * @return next page (InetAddressPanel)
	 */
	public WizardPage nextPage() {
		TitleLabel addressPrompt = 
			new TitleLabel("Enter an internet address which " 
			+ "you wish to connect to.");
		return new InetAddressPanel(super.host,
			addressPrompt);
	}
	
	/**
	 * Sets up the add statements in SqlStatement
	 * @param SqlStatement statement the statement to be added 
	 * to the code object.  The components of the statement 
	 * will be made according to parameters set here.
	 */	
	public void applyTo(SqlStatement statement) {
		// This emits "Socket s = null;" and then begins "s = new Socket(...)". The port goes into
		// trailingArguments rather than arguments, and IOException goes into reverseCatchTypes.
		statement.prefix = new StringBuffer("Socket ")
				.append(socketField.getText())
				.append(" = null;\n").toString();	
		statement.castType = new StringBuffer(String.valueOf(socketField.getText()))
				.append(" = new ").toString();
		statement.methodName = "Socket";
		statement.trailingArguments.addElement(portField.getPort());
		statement.reverseCatchTypes.addElement("IOException");
	}

}
