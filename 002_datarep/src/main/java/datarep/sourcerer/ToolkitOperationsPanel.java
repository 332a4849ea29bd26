package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * Wizard page for the miscellaneous (Toolkit) operations: an Image from a file or a URL.
 */
public class ToolkitOperationsPanel
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose an operation");
	CheckBoxField imageFileButton =
		new CheckBoxField("Get an Image from a file...",selector,true);
	CheckBoxField imageUrlButton =
		new CheckBoxField("Get an Image from a URL...",selector,false);

	public ToolkitOperationsPanel(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(imageFileButton);
		addFull(imageUrlButton);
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
		if(selected == imageFileButton)
			return new ImageFilePanel(host);
		else if(selected == imageUrlButton)
			return new ImageUrlPanel(host);
		else
			return super.nextPage();
	}
}
