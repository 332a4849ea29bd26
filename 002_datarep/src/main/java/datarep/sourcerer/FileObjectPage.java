/*
 * Collects a file path and a variable name, then writes a complete File declaration into the
 * statement's castType. The page is valid only while both inputs are non-empty.
 */
package datarep.sourcerer;

import datarep.ide.FilePathField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class FileObjectPage
   extends WizardPage implements TextListener {

   FilePathField pathField = new FilePathField("Enter the full pathname of the file");
   NumericField nameField =new NumericField(18,"theFile",40);

   public FileObjectPage(ComposerFrame aHost) {
	super(aHost);

	addFull(pathField);
	addSpacer();
	addFull(new TitleLabel("Choose a name for the File object"));
	addFull(nameField);
	pathField.addTextListener(this);
	nameField.addValueListener(this);
	valid = false;
   }

   public void textValueChanged(TextEvent ev) {
	// Runs on edits to either field, because both listeners were registered on this page.
	if(nameField.getFieldText().equals("") || pathField.getEscapedPath().equals(""))
	   valid = false;
	else
	   valid = true;
	updateEnabled();
   }

   public boolean isTerminal() {
	return true;
   }

   public void applyTo(SqlStatement aStatement) {

	// castType is overwritten, not appended to; name theFile and escaped path p give File theFile
	// = new File("p").
	aStatement.castType = "File "+nameField.getFieldText()+" = new File(\""
				+pathField.getEscapedPath()+"\")";
   }
}
