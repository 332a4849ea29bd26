/*
 * Wizard step for a checkbox, offering its text, its checked state or its common properties
 * through the shared selector. Choosing the state sets the method "setState" with a "true" or
 * "false" argument taken from the paired choice, and ends the wizard there. Text and common
 * properties are not terminal. Text leads to a text source page and common properties to the
 * property page.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class CheckboxPropertiesPanel  extends WizardPage {
		
	TitleLabel promptLabel = new TitleLabel("Choose a property to set");

	TitleLabel blankLabel = new TitleLabel("");
	CheckBoxField checkboxTextButton = new CheckBoxField("Checkbox Text...", selector, true);
	CheckBoxField checkboxStateButton = new CheckBoxField("Checkbox State", selector, false);
	/**
	 * Paired with the state button. Its first entry, "Checked", maps to "true" through
	 * toBooleanString.
	 */
	CheckedChoice stateChoice = new CheckedChoice("Checked", "Unchecked");
	CheckBoxField commonPropertiesButton = new CheckBoxField("Common properties...", selector, false);

	public CheckboxPropertiesPanel(ComposerFrame host) {
		super(host);

		addWithIndex(promptLabel, 5);
		addWithIndex(blankLabel, 5);
		addWithIndex(checkboxTextButton, 10);
		addPair(checkboxStateButton, 10, stateChoice, 20);

		addWithIndex(new TitleLabel(""), 10);
		addWithIndex(commonPropertiesButton, 10);
	}
	public void applyTo(SqlStatement desc) {
		CheckBoxField selectedButton = selector.getSelected();
		if (selectedButton==checkboxTextButton) desc.methodName = "setLabel";
		if (selectedButton==checkboxStateButton) 
		{
			desc.methodName = "setState";
			// The argument is appended, not replaced, so each call adds one more element to the
			// vector.
			desc.arguments.addElement(stateChoice.toBooleanString());
		}
	}
	public boolean isTerminal() {
		CheckBoxField selectedButton = selector.getSelected();
		
		if ((selectedButton==commonPropertiesButton) || 
						(selectedButton==checkboxTextButton)) return false;

		return true;
	}

	public WizardPage nextPage() {
		if (selector.getSelected()==checkboxTextButton) 
			return new TextSourcePage(host);
		else return new PropertySetPanel(host);
	}
}
