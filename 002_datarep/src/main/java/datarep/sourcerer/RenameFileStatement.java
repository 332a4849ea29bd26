/*
 * Wizard page for renaming a File object to a new path. The old name and the new path must both be
 * non-empty for the page to be valid, and applyTo records a renameTo call with a new File built
 * from the escaped path as its argument.
 */
package datarep.sourcerer;

import datarep.ide.FilePathField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class RenameFileStatement extends WizardPage implements TextListener {
	NumericField fileNameField = new NumericField( 18, "theFile" , 40 );
	FilePathField newPathField = new FilePathField( "Enter the new pathname for the file" );
	public RenameFileStatement( ComposerFrame frame ) {
		super( frame );
		addFull( new TitleLabel( "Specify the name of the File object to rename") );
		addFull( fileNameField );
		addSpacer();
		addSpacer();
		addFull( newPathField );
		fileNameField.addTextListener(this);
		newPathField.addTextListener(this);
		// The page starts invalid and becomes valid only after an edit leaves both fields filled.
		valid = false;
	}

	public void textValueChanged( TextEvent ev ) {
		// The path is tested in its escaped form, the same form that applyTo writes out.
		if( fileNameField.getValue().equals("") || newPathField.getEscapedPath().equals("") ) {
			valid=false;
		} else { valid = true; }
		updateEnabled();
	}
	public boolean isTerminal() { return true; }

	public void applyTo(SqlStatement stmt) {
		stmt.assignTarget = "boolean success";
		stmt.receiver = fileNameField.getValue();
		stmt.methodName = "renameTo";
		// The escaped path goes between quotes, so a path such as data/new.txt becomes new
		// File("data/new.txt").
		stmt.arguments.addElement( "new File(\"" + newPathField.getEscapedPath() + "\")" );
	}
}
