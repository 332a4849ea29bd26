package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * Wizard page listing the Java system operations.
 */
public class SystemOperationsPanel
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose a Java system operation");
	CheckBoxField propertyButton =
		new CheckBoxField("Get a Java system property...",selector,true);

	public SystemOperationsPanel(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(propertyButton);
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
		if(selected == propertyButton)
			return new PropertyPage(host);
		else
			return super.nextPage();
	}
}
