package datarep.sourcerer;

import datarep.common.Util;
import datarep.common.WrapLabel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * The PrintJobStep class provides a page for
 * creating a simple print job.
 */
public class PrintJobStep extends WizardPage {

	/** the part to be printed */
	PartListPanel partChooser;

	/** the title of the printer job */
	TextField2 titleField;

	/**
	 * Construct a new PrintJobStep
	 */
	public PrintJobStep(ComposerFrame composer) {
		super(composer);
		titleField = new TextField2("", 30);
		partChooser = new PartListPanel(composer);
		addFull(new TitleLabel("Enter the title for the PrintJob"));
		addSpacer();
		addFull(titleField);
		addSpacer();
		addFull(new WrapLabel("Choose the part to print.\n" +
			"If the part is a layout, all parts in\n" +
			"that layout will be printed as well."));
		addSpacer();
		addFull(partChooser);
	}

	/**
	 * Returns true because this is a terminal step
	 */
	public boolean isTerminal() {
		return true;
	}

	/**
	 * Sets up the add statement (whole statement) in SqlStatement
	 * @param SqlStatement statement the statement to be added 
	 * to the code object.  The components of the statement 
	 * will be made according to parameters set here.
	 */
	public void applyTo(SqlStatement statement) {
		// The whole print block is written into castType. The part prints only if getPrintJob
		// returns non-null, i.e. the dialog was not cancelled. Containers print their children
		// with printComponents and other parts use printAll. The Graphics is disposed before
		// pjob.end().
		statement.castType = new StringBuffer("PrintJob pjob = ")
			.append("getToolkit().getPrintJob(")
			.append("Util.getFrame(this), ")
			.append("\"")
			.append(Util.escapeJava(titleField.getText()))
			.append("\", null);")
			.append("\n")
			.append("if ( pjob != null ) {")
			.append("\n")

			.append("\tGraphics pg = pjob.getGraphics();")
			.append("\n")
			.append("\tComponent toPrint = ")
			.append(partChooser.describeSelection())
			.append(";")
			.append("\n")

			.append("\tif(toPrint instanceof Container) ")
				.append("((Container)toPrint).printComponents(pg);")
			.append("\n")
			.append("\telse toPrint.printAll(pg);")
			.append("\n")
			.append("\tpg.dispose();")
			.append("\n")
			.append("\tpjob.end();")
			.append("\n")
			.append("}\n")
			.toString();
			// The generated text already ends in a closing brace, so terminated is cleared.
			statement.terminated = false;
	}
}
