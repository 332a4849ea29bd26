package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * The SetMarginsStep class provides a page
 * that empowers the SL wizard operator to set
 * various features of the TextPrinter class.
 */
public class SetMarginsStep extends WizardPage 
	implements java.awt.event.TextListener {

	/** This is the instruction for the page */
	TitleLabel infoLabel = new TitleLabel("Enter the following information");
	
	TitleLabel printerLabel = 
		new TitleLabel("Enter the TextPrinter object's name");
	TitleLabel marginsLabel = 
		new TitleLabel("Enter the margins (in inches)");
	NumericField printerNameField = new NumericField(18, "tp", 25);
	NumericField topField = new NumericField(6, "0.5", 5);
	NumericField bottomField = new NumericField(6, "0.5", 5);
	NumericField leftField = new NumericField(6, "0.5", 5);
	NumericField rightField = new NumericField(6, "0.5", 5);
	
	/**
	 * Construct a new SetMarginsStep
	 */
	public SetMarginsStep(ComposerFrame composer) {
		super(composer);
		addFull(infoLabel);
		addSpacer();
		addFull(printerLabel);
		addFull(printerNameField);
		addSpacer();
		addFull(marginsLabel);
		addLabeled(new TitleLabel("top"), topField);
		addLabeled(new TitleLabel("bottom"), bottomField);
		addLabeled(new TitleLabel("left"), leftField);
		addLabeled(new TitleLabel("right"), rightField);
		// The margin fields are not listened to; only the printer name enables Next.
		printerNameField.addTextListener(this);
	}
	
	/**
	 * Updates the next button enable based on data validity 
	 */
	public void updateEnabled() {
		// Validity is recomputed from scratch before the base class updates the buttons.
		super.valid = true;
		if (printerNameField.getText().equals(""))
			super.valid = false;
		super.updateEnabled();
	}
	
	/**
	 * Implements the java.awt.event.TextListener interface
	 * by updating the next button
	 */
	public void textValueChanged(java.awt.event.TextEvent e) {
		updateEnabled();
	}

	/**
	 * Determines whether this is an ending step 
	 */	
	public boolean isTerminal() {
		return true;
	}
	
	/**
	 * Sets up the add statement (receiver, methodName and 
	 * arguments) in SqlStatement
	 * @param SqlStatement statement the statement to be added 
	 * to the code object.  The components of the statement 
	 * will be made according to parameters set here.
	 */
	public void applyTo(SqlStatement statement) {
		statement.receiver = printerNameField.getText();
		statement.methodName = "setMargins";
		// Arguments are added in the order top, bottom, left, right, which fixes their order in
		// setMargins(...). Reordering these lines swaps margins. Each value gets an "f" suffix,
		// e.g. 0.5f.
		statement.arguments.addElement(new StringBuffer(
			topField.getValue() + "")
				.append("f").toString());
		statement.arguments.addElement(new StringBuffer(
			bottomField.getValue() + "")
				.append("f").toString());
		statement.arguments.addElement(new StringBuffer(
			leftField.getValue() + "")
				.append("f").toString());
		statement.arguments.addElement(new StringBuffer(
			rightField.getValue() + "")
				.append("f").toString());
	}

}
