/*
 * Wizard page for testing whether a named File object exists. A non-empty name keeps the page
 * valid, and applyTo records an exists call whose result goes into a boolean exists variable.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class FileExistsStatement extends WizardPage implements TextListener {
	NumericField fileNameField = new NumericField( 18, "theFile" , 40 );
	public FileExistsStatement( ComposerFrame frame ) {
		super( frame );
		addFull( new TitleLabel( "Specify the name of the File object") );
		addSpacer();
		addFull( fileNameField );
		fileNameField.addTextListener(this);
		// The name field is pre-filled with "theFile", so the page starts valid.
		valid=true;
	}

	public void textValueChanged( TextEvent ev ) {
		if( fileNameField.getValue().equals("") ) {
			valid=false;
		} else { valid = true; }
		updateEnabled();
	}
	public boolean isTerminal() { return true; }

	/**
	 * Defaults give "boolean exists", receiver "theFile" and method "exists".
	 */
	public void applyTo(SqlStatement stmt) {
		stmt.assignTarget = "boolean exists";
		stmt.receiver = fileNameField.getValue();
		stmt.methodName = "exists";
	}
}
