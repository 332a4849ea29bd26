/*
 * Wizard page that names a File object to delete. The page is valid only while the name field has
 * text, and applyTo fills the statement with a delete call whose result is kept in a boolean
 * success variable.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class DeleteFileStatement extends WizardPage implements TextListener {
	NumericField fileNameField = new NumericField( 18, "theFile" , 40 );
	public DeleteFileStatement( ComposerFrame frame ) {
		super( frame );
		addFull( new TitleLabel( "Specify the name of the File object to delete") );
		addSpacer();
		addFull( fileNameField );
		fileNameField.addTextListener(this);
	}

	/**
	 * Clearing the name makes the page invalid and updateEnabled is called on every edit so the
	 * change shows at once.
	 */
	public void textValueChanged( TextEvent ev ) {
		if( fileNameField.getValue().equals("") ) {
			valid=false;
		} else { valid = true; }
		updateEnabled();
	}
	public boolean isTerminal() { return true; }

	/**
	 * Default field text gives "boolean success", receiver "theFile" and method "delete".
	 */
	public void applyTo(SqlStatement stmt) {
		stmt.assignTarget = "boolean success";
		stmt.receiver = fileNameField.getValue();
		stmt.methodName = "delete";
	}
}
