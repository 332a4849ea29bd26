/*
 * Terminal wizard page that takes an image file path and writes a getToolkit().getImage(...)
 * declaration into castType. The path is read through getEscapedPath both for validation and for
 * the generated literal, so the check sees exactly the text that is emitted.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.ide.FilePathField;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ImageFilePanel extends WizardPage implements TextListener
{

	FilePathField filenameField = new FilePathField("Enter the filename of the image");

	public ImageFilePanel(ComposerFrame host)
	{
		super(host);
		addFull(filenameField);
		addSpacer();
		addSpacer();
		addFull(new WrapLabel(
		  "Note: This operation will usually cause a SecurityException\n"+
		  "if run from an applet. To load an image from a network\n"+
		  "location, press the Back button and choose\n"+
		  "'Get an Image from a URL...'",-1));
		filenameField.addTextListener(this);
		// The path field starts empty, so the page begins invalid.
		valid = false;
	}

	public void textValueChanged(TextEvent event)
	{
		if ( filenameField.getEscapedPath().equals("") )
			valid = false;
		else valid = true;
		updateEnabled();
	}

	public void applyTo(SqlStatement dest)
	{
		// The expression has no trailing semicolon, and it declares img itself instead of setting
		// assignTarget.
		dest.castType = new String("Image img = getToolkit().getImage(\""+
		filenameField.getEscapedPath()+"\")");
	}

	public boolean isTerminal()
	{
		return true;
	}
}
