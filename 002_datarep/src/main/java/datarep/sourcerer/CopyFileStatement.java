/*
 * Wizard page for copying one File object to another. It shows a source field and a destination
 * field, marks the page valid only when both are filled, and applyTo records a fileCopy call on
 * Util with both names as arguments.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class CopyFileStatement extends WizardPage implements TextListener {
	NumericField sourceField = new NumericField( 18, "" , 40 );
	NumericField destinationField = new NumericField( 18, "" , 40 );


	public CopyFileStatement( ComposerFrame frame ) {
		super( frame );
		addFull( new TitleLabel( "Copy from File object") );
		addSpacer();
		addFull( sourceField );
		addSpacer();
		addSpacer();
		addFull( new TitleLabel( "Copy to File object") );
		addSpacer();
		addFull( destinationField );
		sourceField.addTextListener(this);
		destinationField.addTextListener(this);

		// Both fields start empty, so the page begins invalid until the user types into each.
		valid = false;
	}

	public void textValueChanged( TextEvent ev ) {
		// Either field being empty is enough to block the page, for example a filled source with a
		// blank destination.
		if( sourceField.getValue().equals("") || destinationField.getValue().equals("") ) {
			valid=false;
		} else { valid = true; }
		updateEnabled();
	}
	public boolean isTerminal() { return true; }

	public void applyTo(SqlStatement stmt) {
		stmt.receiver = "Util";
		stmt.methodName = "fileCopy";
		// The arguments are appended in this order, so the source name always comes before the
		// destination name in the call.
		stmt.arguments.addElement(sourceField.getValue());
		stmt.arguments.addElement(destinationField.getValue());

	}
}
