/*
 * Wizard step for a label, offering its text, its alignment or its common properties through the
 * shared selector. Choosing alignment ends the wizard, setting the method "setAlignment" with one
 * argument built from the chosen entry. Text leads on to a text source page and common properties
 * to the property page, and neither is terminal.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class LabelPropertiesPanel  extends WizardPage {
		
	TitleLabel promptLabel = new TitleLabel("Choose a property to set");

	TitleLabel blankLabel = new TitleLabel("");
	CheckBoxField labelTextButton = new CheckBoxField("Label Text...", selector, true);
	CheckBoxField labelAlignmentButton = new CheckBoxField("Label Alignment", selector, false);
	ChoiceBox alignmentChoice = new ChoiceBox();
	CheckBoxField commonPropertiesButton = new CheckBoxField("Common properties...", selector, false);

	public LabelPropertiesPanel(ComposerFrame host) {
		super(host);
		
		// Entry text becomes code by upper-casing, so these names must stay spelled like the
		// java.awt.Label alignment constants. Renaming an entry changes the generated argument.
		alignmentChoice.addChoice("Left");		
		alignmentChoice.addChoice("Right");		
		alignmentChoice.addChoice("Center");		
		
		addWithIndex(promptLabel, 5);
		addWithIndex(blankLabel, 5);
		addWithIndex(labelTextButton, 10);
		addPair(labelAlignmentButton, 10, alignmentChoice, 20);

		addWithIndex(new TitleLabel(""), 10);
		addWithIndex(commonPropertiesButton, 10);
	}
	public void applyTo(SqlStatement desc) {
		CheckBoxField selectedButton = selector.getSelected();
		if (selectedButton==labelTextButton) desc.methodName = "setText";
		if (selectedButton==labelAlignmentButton) 
		{
			desc.methodName = "setAlignment";
			// For example, choosing "Center" adds the argument Label.CENTER.
			desc.arguments.addElement("Label."+(alignmentChoice.getSelectedChoice()).toUpperCase());
		}
	}
	public boolean isTerminal() {
		CheckBoxField selectedButton = selector.getSelected();
		
		if ((selectedButton==commonPropertiesButton) || 
						(selectedButton==labelTextButton)) return false;

		return true;
	}

	public WizardPage nextPage() {
		if (selector.getSelected()==labelTextButton) 
			return new TextSourcePage(host);
		else return new PropertySetPanel(host);
	}
}
