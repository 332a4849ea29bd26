package datarep.sourcerer;

import datarep.common.Util;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * The CreateTextPrinterStep class provides a page
 * that empowers the SL wizard operator to set
 * various features of the TextPrinter class.
 */
public class CreateTextPrinterStep extends WizardPage 
	implements java.awt.event.TextListener {

	/** This is the instruction for the page */
	TitleLabel infoLabel = new TitleLabel("Enter the following information");
	
	TitleLabel printerLabel = 
		new TitleLabel("Enter the name of the TextPrinter object");
	NumericField printerNameField = new NumericField(18, "tp", 25);
	NumericField titleField = new NumericField(8, "", 25);
	
	/**
	 * Construct a new CreateTextPrinterStep
	 */
	public CreateTextPrinterStep(ComposerFrame composer) {
		super(composer);
		addFull(infoLabel);
		addSpacer();
		addFull(printerLabel);
		addFull(printerNameField);
		addSpacer();
		addFull(new TitleLabel("Enter the title for this print job"));
		addFull(titleField);
		// Only the printer name is listened to; the title may stay empty.
		printerNameField.addTextListener(this);
	}
	
	/**
	 * Updates the next button enable based on data validity 
	 */
	public void updateEnabled() {
		// Validity is recomputed from scratch before the base class updates the buttons.
		valid = true;
		if (printerNameField.getText().equals(""))
			valid = false;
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
	 * Sets up the add statement (prefix, castType, methodName and 
	 * arguments) in SqlStatement
	 * @param SqlStatement statement the statement to be added 
	 * to the code object.  The components of the statement 
	 * will be made according to parameters set here.
	 */
	public void applyTo(SqlStatement statement) {
			// This gives "TextPrinter tp = null;" then "tp = new TextPrinter("title")". The title
			// is wrapped in quotes, so an empty title yields "".
			statement.prefix = new StringBuffer("TextPrinter ")
				.append(printerNameField.getText())
				.append(" = null;\n").toString();
			statement.castType = new StringBuffer(
				String.valueOf(printerNameField.getText()))
				.append(" = new ").toString();
			statement.methodName = "TextPrinter";
			statement.arguments.addElement(new StringBuffer("\"")
				.append(Util.escapeJava(titleField.getText()))
				.append("\"").toString());
			// IllegalStateException is listed as a catch type for the generated constructor.
			statement.catchTypes.addElement("IllegalStateException");
	}

}
