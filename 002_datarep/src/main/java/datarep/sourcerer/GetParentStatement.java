/*
 * Wizard page that records a getParent call on a named File object. Validity follows whether the
 * name field holds text, and applyTo stores the result in a String dir variable.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class GetParentStatement extends WizardPage implements TextListener {
	NumericField fileNameField = new NumericField( 18, "theFile" , 40 );
	public GetParentStatement( ComposerFrame frame ) {
		super( frame );
		addFull( new TitleLabel( "Specify the name of the File object") );
		addSpacer();
		addFull( fileNameField );
		fileNameField.addTextListener(this);
		// The field is pre-filled, so the page is valid at first.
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
	 * Defaults give "String dir", receiver "theFile" and method "getParent".
	 */
	public void applyTo(SqlStatement stmt) {
		stmt.assignTarget = "String dir";
		stmt.receiver = fileNameField.getValue();
		stmt.methodName = "getParent";
	}
}
