package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * Wizard page listing the network operations: TCP client and server sockets, UDP packets and
 * e-mail.
 */
public class NetworkOperationsPanel
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose a network operation");
	CheckBoxField connectButton =
		new CheckBoxField("Connect to a server...",selector,true);
	CheckBoxField serverSocketButton =
		new CheckBoxField("Wait for a connection (server socket)...",selector,false);
	CheckBoxField closeServerButton =
		new CheckBoxField("Close a server socket...",selector,false);
	CheckBoxField closeSocketButton =
		new CheckBoxField("Close a socket...",selector,false);
	CheckBoxField sendDataButton =
		new CheckBoxField("Send text over a socket...",selector,false);
	CheckBoxField receiveDataButton =
		new CheckBoxField("Receive text from a socket...",selector,false);
	CheckBoxField udpSocketButton =
		new CheckBoxField("Create a UDP socket...",selector,false);
	CheckBoxField udpSendButton =
		new CheckBoxField("Send a UDP packet...",selector,false);
	CheckBoxField udpReceiveButton =
		new CheckBoxField("Receive a UDP packet...",selector,false);
	CheckBoxField udpReplyButton =
		new CheckBoxField("Reply to a UDP packet...",selector,false);
	CheckBoxField emailButton =
		new CheckBoxField("Send an e-mail...",selector,false);

	public NetworkOperationsPanel(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(connectButton);
		addFull(serverSocketButton);
		addFull(closeServerButton);
		addFull(closeSocketButton);
		addFull(sendDataButton);
		addFull(receiveDataButton);
		addFull(udpSocketButton);
		addFull(udpSendButton);
		addFull(udpReceiveButton);
		addFull(udpReplyButton);
		addFull(emailButton);
	}

	/**
	 * Returns true only when nothing is checked. Every option leads to a further page.
	 */
	public boolean isTerminal()
	{
		return selector.getSelected() == null;
	}

	/**
	 * The checked box decides the next page.
	 */
	public WizardPage nextPage()
	{
		CheckBoxField selected = selector.getSelected();
		if(selected == connectButton)
			return new ConnectStep(host);
		else if(selected == serverSocketButton)
			return new ServerSocketPanel(host);
		else if(selected == closeServerButton)
			return new CloseServerPanel(host);
		else if(selected == closeSocketButton)
			return new CloseSocketPanel(host);
		else if(selected == sendDataButton)
			return new SendDataPanel(host);
		else if(selected == receiveDataButton)
			return new ReceiveDataPanel(host);
		else if(selected == udpSocketButton)
			return new UdpSocketPanel(host);
		else if(selected == udpSendButton)
			return new UdpSendPanel(host);
		else if(selected == udpReceiveButton)
			return new ReceiveStep(host);
		else if(selected == udpReplyButton)
			return new SendReplyStep(host);
		else if(selected == emailButton)
			return new EmailPanel(host);
		else
			return super.nextPage();
	}

	/**
	 * Two of the following pages only complete a statement begun here. Receiving data wraps the
	 * socket's input stream in a reader and reads a line: the page after adds
	 * "sock.getInputStream()));\ntextIn = ". A UDP socket makes a packet whose constructor call
	 * follows the "DatagramPacket received = new " the page after adds.
	 */
	public void applyTo(SqlStatement statement)
	{
		CheckBoxField selected = selector.getSelected();
		if(selected == receiveDataButton)
		{
			statement.castType = "BufferedReader in = new BufferedReader(new InputStreamReader(";
			statement.receiver = "in";
			statement.methodName = "readLine";
			statement.catchTypes.addElement("IOException");
		}
		if(selected == udpSocketButton)
		{
			statement.castType = "";
			statement.methodName = "DatagramPacket";
			statement.arguments.addElement("new byte[1024]");
			statement.arguments.addElement("1024");
		}
	}
}
