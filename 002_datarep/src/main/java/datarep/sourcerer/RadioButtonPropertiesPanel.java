/*
 * Wizard step for a radio button, choosing its text, checked state, group or common properties
 * through the shared selector. State and group are terminal. State adds a "true" or "false"
 * argument to "setState". Group adds the chosen group name as the argument of "setCheckboxGroup".
 * Text continues to a text source page and common properties to the property page.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class RadioButtonPropertiesPanel  extends WizardPage {
		
	TitleLabel promptLabel = new TitleLabel("Choose a property to set");

	TitleLabel blankLabel = new TitleLabel("");
	CheckBoxField radioTextButton = new CheckBoxField("Radio Button Text...", selector, true);
	CheckBoxField radioStateButton = new CheckBoxField("Radio Button State", selector, false);
	CheckBoxField radioGroupButton = new CheckBoxField("Radio Button Group", selector, false);
	CheckedChoice stateChoice = new CheckedChoice("Checked", "Unchecked");
	ChoiceBox groupChoice = new ChoiceBox();
	CheckBoxField commonPropertiesButton = new CheckBoxField("Common properties...", selector, false);

	public RadioButtonPropertiesPanel(ComposerFrame host) {
		super(host);

		// Group names are read from the host frame once, while this page is built.
		for (int i = 0; i < host.awtGroupNames.length; i++)
			groupChoice.addChoice(host.awtGroupNames[i]);	
		
		addWithIndex(promptLabel, 5);
		addWithIndex(blankLabel, 5);
		addWithIndex(radioTextButton, 10);
		addPair(radioStateButton, 10, stateChoice, 20);
		addPair(radioGroupButton, 10, groupChoice, 20);

		addWithIndex(new TitleLabel(""), 10);
		addWithIndex(commonPropertiesButton, 10);
	}
	public void applyTo(SqlStatement desc) {
		CheckBoxField selectedButton = selector.getSelected();
		if (selectedButton==radioTextButton) desc.methodName = "setLabel";
		if (selectedButton==radioStateButton) 
		{
			desc.methodName = "setState";
			desc.arguments.addElement(stateChoice.toBooleanString());
		}
		if (selectedButton==radioGroupButton) 
		{
			desc.methodName = "setCheckboxGroup";
			// The name goes in unquoted, so the generated call refers to a variable, e.g.
			// setCheckboxGroup(group1).
			desc.arguments.addElement(groupChoice.getSelectedChoice());
		}
	}
	public boolean isTerminal() {
		CheckBoxField selectedButton = selector.getSelected();
		
		if ((selectedButton==commonPropertiesButton) || 
						(selectedButton==radioTextButton)) return false;

		return true;
	}

	public WizardPage nextPage() {
		if (selector.getSelected()==radioTextButton) 
			return new TextSourcePage(host);
		else return new PropertySetPanel(host);
	}
}
