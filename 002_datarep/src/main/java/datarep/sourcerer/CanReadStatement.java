/*
 * Wizard page that asks for the name of a File object and fills a statement with a readability
 * check on it. Edits to the field update the page's validity, and applyTo writes the assignment
 * target, receiver and method name into the given SqlStatement.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class CanReadStatement extends WizardPage implements TextListener {
	NumericField fileNameField = new NumericField( 18, "theFile" , 40 );
	public CanReadStatement( ComposerFrame frame ) {
		super( frame );
		addFull( new TitleLabel( "Specify the name of the File object") );
		addSpacer();
		addFull( fileNameField );
		fileNameField.addTextListener(this);
	}

	/**
	 * Any non-empty name makes the page valid; clearing the field makes it invalid. updateEnabled
	 * then lets the inherited WizardPage react to the new value.
	 */
	public void textValueChanged( TextEvent ev ) {
		if( fileNameField.getValue().equals("") ) {
			valid=false;
		} else { valid = true; }
		updateEnabled();
	}
	public boolean isTerminal() { return true; }

	/**
	 * With the default text the three parts are "boolean readable", "theFile" and "canRead".
	 */
	public void applyTo(SqlStatement stmt) {
		stmt.assignTarget = "boolean readable";
		stmt.receiver = fileNameField.getValue();
		stmt.methodName = "canRead";

	}
}
