/*
 * Terminal wizard page showing an ImageSelector. Its only effect on the statement is one extra
 * argument holding the selector's icon code, and it leaves receiver and method unchanged.
 */
package datarep.sourcerer;

import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ImageSelector;

public class ImageChooserPanel extends WizardPage
{
	public ImageSelector imageField = new ImageSelector("Image");

	public ImageChooserPanel(ComposerFrame host)
	{
		super(host);
		addFull(new TitleLabel("Choose the image:"));
		addSpacer();
		addSpacer();
		addFull(imageField);
		addSpacer();
	}

	public void applyTo(SqlStatement dest)
	{
		dest.arguments.addElement(imageField.getIconCode());
	}

	public boolean isTerminal()
	{
		return true;
	}
}
