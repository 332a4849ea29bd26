/*
 * Lets the user pick a vertical and a horizontal text position from two lists, and writes both
 * into the statement as SwingConstants names: the horizontal one as a separate call, the vertical
 * one as the main call's argument.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * This step determines the position of the text relative to
 * the icon. 
 * 
 */
public class IconTextPositionStep extends WizardPage {

	public ChoiceBox verticalChoice = new ChoiceBox();
	public ChoiceBox horizontalChoice = new ChoiceBox();

	public TitleLabel verticalLabel = new TitleLabel("Vertical position");
	public TitleLabel horizontalLabel = new TitleLabel("Horizontal position");
	
	public IconTextPositionStep(ComposerFrame composer) {
		super(composer);
		verticalChoice.addItem("Center");
		verticalChoice.addItem("Top");
		verticalChoice.addItem("Bottom");
		horizontalChoice.addItem("Right");
		horizontalChoice.addItem("Left");
		horizontalChoice.addItem("Center");
		horizontalChoice.addItem("Leading");
		horizontalChoice.addItem("Trailing");
		addFull(new WrapLabel("Choose the position of the text\n" +
			"relative to the icon."));
		addLabeled(verticalLabel, verticalChoice);
		addSpacer();
		addLabeled(horizontalLabel, horizontalChoice);
	}

	public void applyTo(SqlStatement statement) {
		// Reads the receiver, so an earlier page must set it; if it is null the output starts with
		// "null". Example: receiver "label1" with "Leading" gives
		// "label1.setHorizontalTextPosition(SwingConstants.LEADING);".
		statement.modifier = new StringBuffer(String.valueOf(statement.receiver))
			.append(".setHorizontalTextPosition(" +
			"SwingConstants.")
			.append(horizontalChoice.getSelectedItem().toUpperCase())
			.append(");\n").toString();
		statement.methodName = "setVerticalTextPosition";
		// Upper-casing the shown item gives the constant's name, so "Top" becomes
		// SwingConstants.TOP.
		statement.arguments.addElement(new StringBuffer("SwingConstants.")
			.append(verticalChoice.getSelectedItem().toUpperCase())
			.toString() );
	}

	/**
	 * Determines whether the statement may end
	 * at this page.
	 * @return true
	 */
	public boolean isTerminal() {
		return true;
	}
}
