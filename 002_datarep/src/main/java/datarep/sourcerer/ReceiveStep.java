package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * The ReceiveStep class provides a page for UDP packet receiving operations
 */
public class ReceiveStep extends WizardPage implements java.awt.event.TextListener {

	TitleLabel operationLabel = new TitleLabel("Choose an operation");
	/**
	 * The three options share super.selector, so picking one clears the others. Port-only starts
	 * selected, so the page is not terminal by default.
	 */
	CheckBoxField portOnlyOption = new CheckBoxField(
		"Receive data, specifying local port only...",
		super.selector, true);
	CheckBoxField addressOption = 
		new CheckBoxField("Receive data, specifying local internet address...",
				super.selector, false);
	CheckBoxField moreDataOption = new CheckBoxField(
		"Receive more data at the port in current use",
				super.selector, false);

	NumericField socketField = new NumericField(18, "socket", 20);
	NumericField packetField = new NumericField(18, "received", 20);
	NumericField receivedTextField = new NumericField(18, "receivedText", 20);
	
	/** 
	 * Constructs a ReceiveStep page
	 */
	 public ReceiveStep(ComposerFrame composer) {
		super(composer);
		addFull(operationLabel);
		addSpacer();
		addFull(portOnlyOption);
		addFull(addressOption);
		addFull(moreDataOption);
		addSpacer();
		addFull(new TitleLabel(
			"Enter the name of the UDP socket object which was set up"));
		addFull(socketField);
		addFull(new TitleLabel(
			"Enter the name for the UDP packet object for receiving data"));
		addFull(packetField);
		addFull(new TitleLabel(
			"Enter the name of the string where the data will be stored"));
		addFull(receivedTextField);
		// All three name fields report to this listener, so any edit re-checks the whole page.
		socketField.addTextListener(this);
		receivedTextField.addTextListener(this);
		packetField.addTextListener(this);
	}
	
	/**
	 * Implements the java.awt.event.TextListener interface
	 * Checks to see if the required fields are not blank
	 * Enables the next button if data is valid
	 */
	public void textValueChanged(java.awt.event.TextEvent e) {
		// The page is valid only when the socket, received-text and packet names are all
		// non-empty. Any blank field clears valid.
		if (socketField.getText().equals("")){
			super.valid = false;
		} else if (receivedTextField.getText().equals("")) {
			super.valid = false;
		} else if (packetField.getText().equals("")) {
			super.valid = false;
		} else 
			super.valid = true;
		updateEnabled();
	}
	
	/**
	 * Determines whether this is a terminal step
	 * @return false if the portOnlyOption or the addressOption is selected
	 */
	public boolean isTerminal() {
		// Both socket-creating options still need an address or port page before the statement is
		// complete. Only the "more data" option can end here.
		if (portOnlyOption.isSelected()) 
			return false;
		else if (addressOption.isSelected()) 
			return false;
		else return true;
	}
	
	/**
	 * Provides the next page to be displayed
	 * Returns either LocalInetAddressPanel or PortNumberPanel page,
	 * else the default next page.
	 * @return next page (WizardPage)
	 */
	public WizardPage nextPage() {
		// Address is tested before port-only, so the address page wins if both are ever selected.
		if (addressOption.isSelected()) {
			return new LocalInetAddressPanel(super.host);
		} else if (portOnlyOption.isSelected()) {
			return new PortNumberPanel(super.host);
		} else 
			return super.nextPage();
	}
	
	/**
	 * Sets up the add statements in SqlStatement
	 * @param SqlStatement statement the statement to be added 
	 * to the code object.  The components of the statement 
	 * will be made according to parameters set here.
	 */
	public void applyTo(SqlStatement statement) {
		// The packet name is only used inside the generated receive and copy code. This page does
		// not declare it.
		String packetName = packetField.getText();
		// This builds a new DatagramSocket assignment, then a trailer that receives and copies the
		// bytes. For names s, p and t it gives "s.receive(p);" then "t = new String(p.getData(),
		// 0, p.getLength());".
		if (portOnlyOption.isSelected()) {
			statement.prefix = new StringBuffer("String ")
				.append(receivedTextField.getText())
				.append(" = new String();\n").toString();
			statement.castType = new StringBuffer(String.valueOf(socketField.getText()))
				.append(" = new ").toString();
			statement.methodName = "DatagramSocket";
			statement.trailer = new StringBuffer("\n")
				.append(socketField.getText())
				.append(".receive(")
				.append(packetName)
				.append(");\n")
				.append(receivedTextField.getText())
				.append(" = new String(")
				.append(packetName)
				.append(".getData(), 0, ")
				.append(packetName).append(".getLength());\n")
				.toString();
			statement.catchTypes.addElement("IOException");			
		}//portOnlyOption
		// This emits the same text as port-only, except that IOException goes into
		// reverseCatchTypes instead of catchTypes.
		if (addressOption.isSelected()) {
			statement.prefix = new StringBuffer("String ")
				.append(receivedTextField.getText())
				.append(" = new String();\n").toString();
			statement.castType = new StringBuffer(String.valueOf(socketField.getText()))
				.append(" = new ").toString();
			statement.methodName = "DatagramSocket";
			statement.trailer = new StringBuffer("\n")
				.append(socketField.getText())
				.append(".receive(")
				.append(packetName)
				.append(");\n")
				.append(receivedTextField.getText())
				.append(" = new String(")
				.append(packetName)
				.append(".getData(), 0, ")
				.append(packetName).append(".getLength());\n")
				.toString();
			statement.reverseCatchTypes.addElement("IOException");						
		}
		// This reuses an existing socket: it emits s.receive(p) as the call itself, so the trailer
		// only converts the packet data.
		if (moreDataOption.isSelected()) {
			statement.prefix = new StringBuffer("String ")
				.append(receivedTextField.getText())
				.append(" = new String();\n").toString();
			statement.receiver = socketField.getText();
			statement.methodName = "receive";
			statement.arguments.addElement(packetName);
			statement.trailer = new StringBuffer("\n")
				.append(receivedTextField.getText())
				.append(" = new String(")
				.append(packetName)
				.append(".getData(), 0, ")
				.append(packetName).append(".getLength());\n")
				.toString();
			statement.catchTypes.addElement("IOException");			
		}

	}

}
