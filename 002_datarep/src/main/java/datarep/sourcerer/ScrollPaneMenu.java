/*
 * Offers to validate a scroll pane or to set its scroll position, with the position taken from a
 * PointEditor shown beside its checkbox. Only the common properties choice makes the page
 * non-terminal, and nextPage always returns PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ScrollPaneMenu
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose an action");
	CheckBoxField validateButton =
		new CheckBoxField("Validate this container and all of its subcomponents",
			selector,true);
	CheckBoxField scrollPosButton =
		new CheckBoxField("Set the position of the scroll bars",selector,false);
	CheckBoxField commonPropertiesButton =
		new CheckBoxField("Common properties...",selector,false);
	public PointEditor scrollPosition = new PointEditor();

	public ScrollPaneMenu(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(validateButton);
		addLabeled(scrollPosButton,scrollPosition);
		addSpacer();
		addFull(commonPropertiesButton);
	}

	/**
	 * The scroll position choice wraps the existing receiver, so "pane" becomes
	 * "((ScrollPane)pane)". The receiver must already be set. Its argument is the
	 * point editor's constructor string.
	 */
	public void applyTo(SqlStatement statement)
	{
		CheckBoxField selected = selector.getSelected();
		// Only one branch can match the single selection, so either validate or the scroll
		// position call is written; common properties writes nothing.
		if(selected == validateButton)
			statement.methodName = "validate";
		if(selected == scrollPosButton)
		{
			statement.receiver
				= (new StringBuffer("((ScrollPane)")).append(statement.receiver)
					.append(")").toString();
			statement.methodName = "setScrollPosition";
			statement.arguments.addElement(scrollPosition.toConstructorString());
		}
	}

	public boolean isTerminal()
	{
		// Validate and scroll position finish the wizard on this page.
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
