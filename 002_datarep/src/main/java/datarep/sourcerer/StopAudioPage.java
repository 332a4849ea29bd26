/*
 * Produces a stop() call on an AudioClip variable whose name the user enters.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class StopAudioPage extends WizardPage {

   /**
    * Defaults to "audio", the variable name that AudioSourcePage declares.
    */
   NumericField clipNameField = new NumericField(18,"audio",25);

   public StopAudioPage(ComposerFrame aHost) {
	super(aHost);

	addFull(new TitleLabel("Enter the name of the AudioClip you wish to stop"));
	addFull(clipNameField);

   }

   public void applyTo(SqlStatement aStatement) {
	// No arguments are added, so the statement is just the receiver with stop.
	aStatement.receiver = clipNameField.getFieldText();
	aStatement.methodName = "stop";
   }

   public boolean isTerminal() {
	return true;
   }

}
