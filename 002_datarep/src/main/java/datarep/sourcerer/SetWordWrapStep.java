package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * The SetWordWrapStep class provides a page
 * that empowers the SL wizard operator to set
 * various features of the TextPrinter class.
 */
public class SetWordWrapStep extends WizardPage 
	implements java.awt.event.TextListener {

	/** This is the instruction for the page */
	TitleLabel infoLabel = new TitleLabel("Enter the following information");
	
	TitleLabel printerLabel = 
		new TitleLabel("Enter the name of the TextPrinter object");
	NumericField printerNameField = new NumericField(18, "tp", 25);
	CheckedChoice wordWrapChoice = 
		new CheckedChoice("Word wrap on", "Word wrap off");
	
	/**
	 * Construct a new SetWordWrapStep
	 */
	public SetWordWrapStep(ComposerFrame composer) {
		super(composer);
		addFull(infoLabel);
		addSpacer();
		addFull(printerLabel);
		addFull(printerNameField);
		addSpacer();
		addFull(wordWrapChoice);
		// Only the printer name affects validity; the wrap choice is not listened to.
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
	 * Sets up the add statement (receiver, methodName and 
	 * arguments) in SqlStatement
	 * @param SqlStatement statement the statement to be added 
	 * to the code object.  The components of the statement 
	 * will be made according to parameters set here.
	 */
	public void applyTo(SqlStatement statement) {
		statement.receiver = printerNameField.getText();
		statement.methodName = "setWordWrap";
		// The argument is the selected choice's boolean string, giving a call such as
		// tp.setWordWrap(...) with that literal.
		statement.arguments.addElement(wordWrapChoice.toBooleanString());
	}

}
