/*
 * Wizard step for a button that offers two options through the inherited selector: the button's
 * text or its common properties. Only the text option changes the statement, setting the method
 * name to "setLabel". Either way the page is not terminal: text leads on to a text source page and
 * common properties to a property page.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ButtonPropertiesPanel  extends WizardPage {
		
	TitleLabel promptLabel = new TitleLabel("Choose a property to set");

	TitleLabel blankLabel = new TitleLabel("");
	CheckBoxField buttonTextButton = new CheckBoxField("Button Text...", selector, true);
	CheckBoxField commonPropertiesButton = new CheckBoxField("Common properties...", selector, false);

	public ButtonPropertiesPanel(ComposerFrame host) {
		super(host);
		
		addWithIndex(promptLabel, 5);
		addWithIndex(blankLabel, 5);
		addWithIndex(buttonTextButton, 10);

		addWithIndex(new TitleLabel(""), 10);
		addWithIndex(commonPropertiesButton, 10);
	}
	public void applyTo(SqlStatement desc) {
		CheckBoxField selectedButton = selector.getSelected();
		// With common properties chosen, the statement is left unchanged here.
		if (selectedButton==buttonTextButton) desc.methodName = "setLabel";
	}
	/**
	 * Always false, since both options need a further page.
	 */
	public boolean isTerminal() {
		return false;
	}

	public WizardPage nextPage() {
		if (selector.getSelected()==buttonTextButton) 
			return new TextSourcePage(host);
		else return new PropertySetPanel(host);
	}
}
