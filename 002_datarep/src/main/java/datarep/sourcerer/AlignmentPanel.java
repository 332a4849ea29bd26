/*
 * A wizard page that lets the user pick a vertical and a horizontal alignment and writes both
 * choices into a SqlStatement as code. The constructor fills both ChoiceBoxes and lays them out
 * under a note. applyTo later reads the selected labels. The page is terminal, so it ends its
 * wizard path.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class AlignmentPanel extends WizardPage
{
	public ChoiceBox verticalChoices = new ChoiceBox();
	public ChoiceBox horizontalChoices = new ChoiceBox();

	public TitleLabel verticalLabel = new TitleLabel("Vertical position");
	public TitleLabel horizontalLabel = new TitleLabel("Horizontal position");

	public AlignmentPanel(ComposerFrame host)
	{
		super(host);
		verticalChoices.addOption("Center");
		verticalChoices.addOption("Top");
		verticalChoices.addOption("Bottom");
		horizontalChoices.addOption("Center");
		horizontalChoices.addOption("Right");
		horizontalChoices.addOption("Left");
		horizontalChoices.addOption("Leading");
		horizontalChoices.addOption("Trailing");
		addFull(new WrapLabel("Choose the position of the text\nand the icon."));
		addLabeled(verticalLabel,verticalChoices);
		addSpacer();
		addLabeled(horizontalLabel,horizontalChoices);
	}

	public void applyTo(SqlStatement source)
	{
		// Each option label is upper-cased to form a SwingConstants name, so "Leading" gives
		// SwingConstants.LEADING and "Center" gives SwingConstants.CENTER.
		String horizontal = horizontalChoices.getSelectionText().toUpperCase();
		String vertical = verticalChoices.getSelectionText().toUpperCase();
		// The horizontal setting goes into modifier as a finished statement on the existing
		// receiver. The vertical one becomes the statement's own method call with one argument.
		source.modifier = source.receiver+".setHorizontalAlignment(SwingConstants."+
			horizontal+");\n";
		source.methodName = "setVerticalAlignment";
		source.arguments.addElement("SwingConstants."+vertical);
	}

	public boolean isTerminal()
	{
		return true;
	}
}
