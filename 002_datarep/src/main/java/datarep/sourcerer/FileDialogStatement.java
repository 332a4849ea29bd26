/*
 * Wizard page that produces source for opening a FileDialog and wrapping the chosen file in a new
 * File variable. The user gives a title, the variable name and a load or save mode. Only the
 * variable name affects validity, and applyTo writes the whole code text into castType.
 */
package datarep.sourcerer;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Util;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ComponentSelection;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Container;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class FileDialogStatement extends WizardPage implements TextListener {
	/**
	 * The title may be left empty; it is not checked for validity.
	 */
	TextField2 titleField = new TextField2("" , 40);
	NumericField fileNameField = new NumericField( 18, "theFile" , 40 );
	ComponentSelection modeGroup = new ComponentSelection();
	/**
	 * Load and Save share modeGroup, and Load starts checked.
	 */
	CheckBoxField loadButton = new CheckBoxField( "Load" , modeGroup , true );
	CheckBoxField saveButton = new CheckBoxField( "Save" , modeGroup , false );
	
	
	public FileDialogStatement( ComposerFrame frame ) {
		super( frame );
		Container buttonPane = new GroupBoxPanel( "Mode" , new LeftSideLayout() );
		buttonPane.add( loadButton );
		buttonPane.add( saveButton );
		addFull( new TitleLabel( "Enter the title for the FileDialog") );
		addFull( titleField );
		addSpacer();
		addFull( new TitleLabel( "Enter the name of the destination File object" ) );
		addFull( fileNameField );
		addSpacer();
		addFull( buttonPane );
		fileNameField.addTextListener(this);
		// The name field starts as "theFile", so the page can be valid straight away.
		valid=true;
	}

	public void textValueChanged( TextEvent ev ) {
		if( fileNameField.getValue().equals("") ) {
			valid=false;
		} else { valid = true; }
		updateEnabled();
	}
	public boolean isTerminal() { return true; }

	public void applyTo(SqlStatement stmt) {
		// castType is assigned here rather than appended, so any earlier text in it is replaced.
		stmt.castType = "FileDialog fd = new FileDialog(Util.getFrame(this),\n\t";
		// The title is placed escaped between quotes in the generated source, so it becomes a
		// Java string literal.
		stmt.castType += "\"" + Util.escapeJava(titleField.getValue()) + "\", ";
		// Only the Load box is tested: whenever it is unchecked the code uses FileDialog.SAVE.
		if( loadButton.isChecked() ) {
			stmt.castType += "FileDialog.LOAD);\n";
		} else {
			stmt.castType += "FileDialog.SAVE);\n";
		}
		stmt.castType += "fd.show();\n";
		// The generated code returns when no file was chosen, so the File line after it only runs
		// with a selection.
		stmt.castType += "if( fd.getFile() == null ) return; // user pressed Cancel\n";
		// With the defaults this ends in "File theFile = new
		// File(fd.getDirectory(),fd.getFile())".
		stmt.castType += "File " + fileNameField.getValue()  + " = new File(fd.getDirectory(),fd.getFile())";
	}
}
