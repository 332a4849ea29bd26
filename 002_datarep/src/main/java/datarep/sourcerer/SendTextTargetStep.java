package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * The SendTextTargetStep class provides a page for selecting
 * the target of a simple "print Text" statement
 */
public class SendTextTargetStep extends WizardPage 
	implements java.awt.event.TextListener {

	/** This is the instruction for the page */
	TitleLabel infoLabel = new TitleLabel("Enter the following information");
	
	TitleLabel printerLabel = 
		new TitleLabel("Enter the name of the TextPrinter object" +
				" to send text to");
	NumericField printerNameField = new NumericField(18, "tp", 25);
	
	/**
	 * Construct a new SendTextTargetStep
	 */
	public SendTextTargetStep(ComposerFrame composer) {
		super(composer);
		addFull(infoLabel);
		addSpacer();
		addFull(printerLabel);
		addFull(printerNameField);
		
		// The printer name is the only field and the only validity check.
		printerNameField.addTextListener(this);
	}
	
	/**
	 * Updates the next button enable based on data validity 
	 */
	public void updateEnabled() {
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
		// This page is not terminal, because the write call still has no argument; TextSourcePage
		// always follows it.
		return false;
	}
	
	/**
	 * Provides the next page to be displayed.
	 * Returns the next page, TextSourcePage, to pick
	 * the source of the Text
	 * @return next page (TextSourcePage(super.host))
	 */
	public WizardPage nextPage() {
		return new TextSourcePage(super.host);
	}

	/**
	 * Sets up the add statement (receiver and methodName) in SqlStatement
	 * @param SqlStatement statement the statement to be added 
	 * to the code object.  The components of the statement 
	 * will be made according to parameters set here.
	 */
	public void applyTo(SqlStatement statement) {
		statement.receiver = printerNameField.getText();
		// This sets the receiver and "write" but adds no arguments.
		statement.methodName = "write";
	}

}
