package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ColorProperty;
import datarep.simplicity.ComposerFrame;

/**
 * The SetColorStep class provides a page
 * that empowers the SL wizard operator to set
 * various features of the TextPrinter class.
 */
public class SetColorStep extends WizardPage 
	implements java.awt.event.TextListener {

	/** This is the instruction for the page */
	TitleLabel infoLabel = new TitleLabel("Enter the following information");
	
	TitleLabel printerLabel = 
		new TitleLabel("Enter the name of the TextPrinter object");
	NumericField printerNameField = new NumericField(18, "tp", 25);
	ColorProperty colorChooser = new ColorProperty();
	
	/**
	 * Construct a new SetColorStep
	 */
	public SetColorStep(ComposerFrame composer) {
		super(composer);
		addFull(infoLabel);
		addSpacer();
		addFull(printerLabel);
		addFull(printerNameField);
		addSpacer();
		addFull(new TitleLabel("Choose a color for the text"));
		addFull(colorChooser);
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
		statement.methodName = "setColor";
		// Above index 13 the prefix makes, for example, a name "window" into SystemColor.window.
		// Lower indices give Color.<name>.
		String colorPrefix = "";
		// colors past index 13 are written as SystemColor fields
		if (colorChooser.getColorIndex() > 13) 
			colorPrefix += "System";
		// "default" always maps to Color.black, whatever the index, so the System prefix is not
		// used for it.
		if (colorChooser.getColorName().equals("default"))
			statement.arguments.addElement("Color.black");
		else statement.arguments.addElement(
			new StringBuffer(colorPrefix).append("Color.")
				.append(colorChooser.getColorName()).toString());
		
	}

}
