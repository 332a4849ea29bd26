package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * The SetTabStep class provides a page
 * that empowers the SL wizard operator to set
 * various features of the TextPrinter class.
 */
public class SetTabStep extends WizardPage 
	implements java.awt.event.TextListener {

	/** This is the instruction for the page */
	TitleLabel infoLabel = new TitleLabel("Enter the following information");
	
	TitleLabel printerLabel = 
		new TitleLabel("Enter the name of the TextPrinter object");
	TitleLabel tabLabel = 
		new TitleLabel("Enter the tab stops (in inches)");
	NumericField printerNameField = new NumericField(18, "tp", 25);
	NumericField tabField = new NumericField(6, "0.5", 5);
	
	/**
	 * Construct a new SetTabStep
	 */
	public SetTabStep(ComposerFrame composer) {
		super(composer);
		addFull(infoLabel);
		addSpacer();
		addFull(printerLabel);
		addFull(printerNameField);
		addSpacer();
		addFull(tabLabel);
		addFull(tabField);
		// Only the printer name is listened to; tab edits do not change validity.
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
		statement.methodName = "setTab";
		// The "f" suffix makes the value a float literal in the generated call, e.g. 0.5 becomes
		// 0.5f.
		statement.arguments.addElement(new StringBuffer(
			tabField.getValue() + "")
				.append("f").toString());
	}

}
