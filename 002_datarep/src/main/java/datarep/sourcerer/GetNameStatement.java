/*
 * Wizard page that records a getName call on a chosen File object. An empty name field makes the
 * page invalid, and applyTo stores the result in a String name variable.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class GetNameStatement extends WizardPage implements TextListener {
	NumericField fileNameField = new NumericField( 18, "theFile" , 40 );
	public GetNameStatement( ComposerFrame frame ) {
		super( frame );
		addFull( new TitleLabel( "Specify the name of the File object") );
		addSpacer();
		addFull( fileNameField );
		fileNameField.addTextListener(this);
		// The default text "theFile" means the page starts valid.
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
	 * Defaults produce "String name", receiver "theFile" and method "getName".
	 */
	public void applyTo(SqlStatement stmt) {
		stmt.assignTarget = "String name";
		stmt.receiver = fileNameField.getValue();
		stmt.methodName = "getName";
	}
}
