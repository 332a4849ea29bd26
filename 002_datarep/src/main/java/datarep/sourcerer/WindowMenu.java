/*
 * Offers actions on a window (pack, show, hide, dispose and moving it to the front or back) and
 * records the chosen one as a method call on the statement. Only the common properties choice
 * leads on, and it always goes to PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class WindowMenu
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose an action");
	CheckBoxField packButton =
		new CheckBoxField("Pack all subcomponents of this window",selector,true);
	CheckBoxField showButton =
		new CheckBoxField("Show this window",selector,false);
	CheckBoxField hideButton =
		new CheckBoxField("Hide this window",selector,false);
	CheckBoxField disposeButton =
		new CheckBoxField("Dispose of this window",selector,false);
	CheckBoxField toFrontButton =
		new CheckBoxField("Bring this window to the front",selector,false);
	CheckBoxField toBackButton =
		new CheckBoxField("Bring this window to the back",selector,false);
	CheckBoxField commonPropertiesButton =
		new CheckBoxField("Common properties...",selector,false);

	public WindowMenu(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(packButton);
		addFull(showButton);
		addFull(hideButton);
		addFull(disposeButton);
		addFull(toFrontButton);
		addFull(toBackButton);
		addSpacer();
		addFull(commonPropertiesButton);
	}

	public void applyTo(SqlStatement statement)
	{
		// At most one comparison below matches the single selection; common properties matches
		// none and leaves the statement untouched.
		CheckBoxField selected = selector.getSelected();
		if(selected == packButton)
			statement.methodName = "pack";
		if(selected == showButton)
			statement.methodName = "show";
		if(selected == hideButton)
		{
			// Hiding becomes setVisible with the literal argument "false", while showing uses show
			// with no argument.
			statement.methodName = "setVisible";
			statement.arguments.addElement("false");
		}
		if(selected == disposeButton)
			statement.methodName = "dispose";
		if(selected == toFrontButton)
			statement.methodName = "toFront";
		if(selected == toBackButton)
			statement.methodName = "toBack";
	}

	public boolean isTerminal()
	{
		// Every action except common properties finishes the wizard here.
		if(selector.getSelected() == commonPropertiesButton)
			return false;
		else
			return true;
	}

	public WizardPage nextPage()
	{
		return new PropertySetPanel(host);
	}
}
