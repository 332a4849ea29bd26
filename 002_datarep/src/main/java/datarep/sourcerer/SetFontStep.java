package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.FontProperty;

/**
 * The SetFontStep class provides a page
 * that empowers the SL wizard operator to set
 * various features of the TextPrinter class.
 */
public class SetFontStep extends WizardPage 
	implements java.awt.event.TextListener {

	/** This is the instruction for the page */
	TitleLabel infoLabel = new TitleLabel("Enter the following information");
	
	TitleLabel printerLabel = 
		new TitleLabel("Enter the name of the TextPrinter object");
	NumericField printerNameField = new NumericField(18, "tp", 25);
	FontProperty fontChooser = new FontProperty("Font");
	
	/**
	 * Construct a new SetFontStep
	 */
	public SetFontStep(ComposerFrame composer) {
		super(composer);
		addFull(infoLabel);
		addSpacer();
		addFull(printerLabel);
		addFull(printerNameField);
		addSpacer();
		addFull(fontChooser);
		// Only the printer name affects validity; the font chooser is not listened to.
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
		statement.methodName = "setFont";
		String fontName = fontChooser.nameChoice.getSelectedItem();
		String fontStyle;
		// Style index 0 maps to plain, 1 to bold, 2 to italic and 3 to bold|italic. Any other
		// index falls back to Font.PLAIN.
		switch (fontChooser.styleChoice.getSelectedIndex()) {
			case 3:
				fontStyle = "Font.BOLD|Font.ITALIC";
				break;
			case 2:
				fontStyle = "Font.ITALIC";
				break;
			case 1:
				fontStyle = "Font.BOLD";
				break;
			case 0:
				fontStyle = "Font.PLAIN";
				break;
			default:
				fontStyle = "Font.PLAIN";
		}
		// getIntValue makes the size argument an integer literal.
		String fontSize = Integer.toString(fontChooser.sizeField.getIntValue());
		// For example, Serif, index 1 and size 12 give new Font("Serif",Font.BOLD,12).
		statement.arguments.addElement(new StringBuffer("new Font(\"")
			.append(fontName)
			.append("\",").append(fontStyle).append(",")
			.append(fontSize)
			.append(")").toString());
	}

}
