/*
 * Wizard page that gathers the SMTP server, sender, recipient, subject and message, then writes a
 * self-contained block of generated Java. That block builds an Email object, sets each field and
 * sends it inside a try with its own handlers. textValueChanged listens only to the server, From
 * and To fields, so the subject and message may stay empty. The page is terminal.
 */
package datarep.sourcerer;

import datarep.common.Util;
import datarep.lawt.MultiLineText;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

public class EmailPanel extends WizardPage implements TextListener
{

	TextField2 serverField = new TextField2("",40);
	TextField2 fromField = new TextField2("",40);
	TextField2 toField = new TextField2("",40);
	TextField2 subjectField = new TextField2("",40);
	MultiLineText messageArea = new MultiLineText(5,40);

	public EmailPanel(ComposerFrame host)
	{
		super(host);
		addFull(new TitleLabel("Enter the SMTP server name"));
		addFull(serverField);
		addSpacer();
		addFull(new TitleLabel("'From:'"));
		addFull(fromField);
		addSpacer();
		addFull(new TitleLabel("'To:'"));
		addFull(toField);
		addSpacer();
		addFull(new TitleLabel("'Subject:'"));
		addFull(subjectField);
		addSpacer();
		addFull(new TitleLabel("Enter the message"));
		addFull(messageArea);
		addSpacer();
		serverField.addFieldListener(this);
		fromField.addFieldListener(this);
		toField.addFieldListener(this);
		// All three required fields start empty, so the page begins invalid.
		valid = false;
	}

	/**
	 * The page is valid only when server, From and To are all non-empty, and each change re-runs
	 * updateEnabled.
	 */
	public void textValueChanged(TextEvent event)
	{
		if ( serverField.getFieldText().equals("") ||
		     fromField.getFieldText().equals("") ||
		     toField.getFieldText().equals("") )
			valid = false;
		else valid = true;
		updateEnabled();
	}

	public void applyTo(SqlStatement dest)
	{
		// castType collects a whole multi-line block: it builds the Email, sets every field and
		// sends it. Field text is placed between quotes, with quotes and backslashes escaped.
		dest.castType = "Email email = new Email();\n";
		dest.castType += "email.setServer(\""+Util.escapeJava(serverField.getFieldText())+"\");\n";
		dest.castType += "email.setFrom(\""+Util.escapeJava(fromField.getFieldText())+"\");\n";
		dest.castType += "email.setTo(\""+Util.escapeJava(toField.getFieldText())+"\");\n";
		dest.castType += "email.setSubject(\""+Util.escapeJava(subjectField.getFieldText())+"\");\n";
		dest.castType += "email.setMessage(\"";

		// line breaks become \n escapes inside the generated string literal
		String s = messageArea.getText();
		// With returnDelims set to true, each newline comes back as its own token. So "Hi",
		// newline, "there" is written as Hi, then a backslash-n escape, then there. An empty
		// message yields no tokens and leaves an empty literal.
		StringTokenizer newlines = new StringTokenizer(s,"\n",true);
		String chunk;

		while ( newlines.hasMoreTokens() )
		{
			chunk = newlines.nextToken();
			if ( chunk.equals("\n") )
				dest.castType += "\\n";
			else dest.castType += Util.escapeJava(chunk);
		}

		dest.castType += "\");\n";
		// The catches for UnknownHostException and IOException are written into the block itself
		// rather than added to catchTypes.
		dest.castType += "try {\n\temail.send();\n}\n"+
		  "catch ( java.net.UnknownHostException e ) {\n}\n"+
		  "catch ( IOException e ) {\n}\n";
		// terminated is cleared because the block already ends with its own semicolons and closing
		// brace.
		dest.terminated = false;
	}

	public boolean isTerminal()
	{
		return true;
	}
}
