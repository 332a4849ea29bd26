/*
 * Terminal wizard page that turns a typed URL into an expression that loads an Image.
 */
package datarep.sourcerer;

import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ImageUrlPanel extends WizardPage
{
	TextField2 urlField = new TextField2("http://www.mysite.com/mydir/myimage.gif");

	public ImageUrlPanel(ComposerFrame host)
	{
		super(host);
		addFull(new TitleLabel("Enter the complete URL from which to get the image"));
		addFull(urlField);
	}

	public void applyTo(SqlStatement dest)
	{
		// The declaration goes into assignTarget and the getImage call into castType.
		// MalformedURLException is listed because the java.net.URL constructor throws it.
		dest.assignTarget = "Image image";
		dest.castType = new String("getToolkit().getImage(new java.net.URL(\""+
		urlField.getFieldText()+"\"))");
		dest.catchTypes.addElement("java.net.MalformedURLException");
	}

	public boolean isTerminal()
	{
		return true;
	}
}
