/*
 * Offers to validate a container or to switch its horizontal or vertical scaling, and writes the
 * chosen call into the statement. The scaling choices rewrite the receiver so that the call goes
 * to the container's layout cast to AbsoluteLayout, with the boolean string of the matching
 * CheckedChoice as its argument.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ScaledLayoutMenu
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose an action");
	CheckBoxField validateButton =
		new CheckBoxField("Validate this container and all of its subcomponents",
			selector,true);
	CheckBoxField horizontalScaleButton =
		new CheckBoxField("Set the horizontal scaling",selector,false);
	CheckBoxField verticalScaleButton =
		new CheckBoxField("Set the vertical scaling",selector,false);
	CheckBoxField commonPropertiesButton =
		new CheckBoxField("Common properties...",selector,false);
	public CheckedChoice horizontalScale = new CheckedChoice("true","false");
	public CheckedChoice verticalScale = new CheckedChoice("true","false");

	public ScaledLayoutMenu(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(validateButton);
		addLabeled(horizontalScaleButton,horizontalScale);
		addLabeled(verticalScaleButton,verticalScale);
		addSpacer();
		addFull(commonPropertiesButton);
	}

	public void applyTo(SqlStatement statement)
	{
		CheckBoxField selected = selector.getSelected();
		// Only one branch below can match the single selection, so the receiver is wrapped at most
		// once per call.
		if(selected == validateButton)
			statement.methodName = "validate";
		if(selected == horizontalScaleButton)
		{
			// Wraps the existing receiver, so "panel" becomes
			// "((AbsoluteLayout)panel.getLayout())"; the receiver must be set before applyTo runs.
			statement.receiver
				= (new StringBuffer("((AbsoluteLayout)"))
					.append(statement.receiver)
					.append(".getLayout())").toString();
			statement.methodName = "setHorizontalScaling";
			statement.arguments.addElement(horizontalScale.toBooleanString());
		}
		if(selected == verticalScaleButton)
		{
			statement.receiver
				= (new StringBuffer("((AbsoluteLayout)"))
					.append(statement.receiver)
					.append(".getLayout())").toString();
			statement.methodName = "setVerticalScaling";
			statement.arguments.addElement(verticalScale.toBooleanString());
		}
	}

	public boolean isTerminal()
	{
		// Only common properties needs another page, while nextPage returns PropertySetPanel
		// whatever the choice.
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
