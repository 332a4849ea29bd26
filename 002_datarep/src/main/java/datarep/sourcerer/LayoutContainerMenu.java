/*
 * Offers actions on a layout container and records the chosen one as a method call, taking gap and
 * card numbers from numeric fields placed beside their checkboxes. applyTo, isTerminal and
 * nextPage all read the same selector, so the selected choice decides the method name, its
 * argument and whether another page follows.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class LayoutContainerMenu
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose an action");
	CheckBoxField validateButton =
		new CheckBoxField("Validate this container and all of its subcomponents",
			selector,true);
	CheckBoxField setHgapButton =
		new CheckBoxField("Set the horizontal gap",selector,false);
	CheckBoxField setVgapButton =
		new CheckBoxField("Set the vertical gap",selector,false);
	CheckBoxField showCardNameButton =
		new CheckBoxField("Show card with name...",selector,false);
	CheckBoxField showCardNumberButton =
		new CheckBoxField("Show card number",selector,false);
	CheckBoxField commonPropertiesButton =
		new CheckBoxField("Common properties...",selector,false);
	public NumericField hgapField = new NumericField(3,"0",5);
	public NumericField vgapField = new NumericField(3,"0",5);
	public NumericField cardNumberField = new NumericField(3,"0",5);

	public LayoutContainerMenu(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(validateButton);
		addLabeled(setHgapButton,hgapField);
		addLabeled(setVgapButton,vgapField);
		addFull(showCardNameButton);
		addLabeled(showCardNumberButton,cardNumberField);
		addSpacer();
		addFull(commonPropertiesButton);
	}

	public void applyTo(SqlStatement statement)
	{
		CheckBoxField selected = selector.getSelected();
		if(selected == validateButton)
			statement.methodName = "validate";
		if(selected == setHgapButton)
		{
			statement.methodName = "setHgap";
			// The field's current value becomes the call's only argument.
			statement.arguments.addElement(hgapField.getValue());
		}
		if(selected == setVgapButton)
		{
			statement.methodName = "setVgap";
			statement.arguments.addElement(vgapField.getValue());
		}
		// Both card choices map to show. Showing by name adds no argument here, while showing by
		// number adds the value of the number field.
		if(selected == showCardNameButton)
			statement.methodName = "show";
		if(selected == showCardNumberButton)
		{
			statement.methodName = "show";
			statement.arguments.addElement(cardNumberField.getValue());
		}
	}

	public boolean isTerminal()
	{
		CheckBoxField selected = selector.getSelected();
		// Showing a card by name needs the next page, as common properties does; the other choices
		// finish here.
		if((selected == commonPropertiesButton) ||
			(selected == showCardNameButton))
			return false;
		else
			return true;
	}

	public WizardPage nextPage()
	{
		// Every other choice, terminal or not, returns PropertySetPanel.
		if(selector.getSelected() == showCardNameButton)
			return new TextSourcePage(host);
		else
			return new PropertySetPanel(host);
	}
}
