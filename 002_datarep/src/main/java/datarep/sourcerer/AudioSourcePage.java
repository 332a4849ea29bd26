/*
 * Lets the user pick an audio clip from the project's sounds or from an external URL, and turns
 * that choice into a statement declaring an AudioClip named audio. Both options share the page's
 * selector, and Project is checked at start.
 */
package datarep.sourcerer;

import datarep.ide.SoundChooser;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class AudioSourcePage extends WizardPage {

   CheckBoxField projectOption = new CheckBoxField("Project",
							super.selector,
							true);
   CheckBoxField externalUrlOption = new CheckBoxField("External URL",
							super.selector,
							false);

   SoundChooser soundSelector = new SoundChooser();
   TextField2 urlField = new TextField2("http://www.mysite.com/mydir/mysound.au");

   public AudioSourcePage(ComposerFrame aHost) {
	super(aHost);
	addFull(new TitleLabel("Choose the source of the audio file"));
	addSpacer();
	addSpacer();
	addLabeled(projectOption,soundSelector);
	addSpacer();
	addLabeled(externalUrlOption,urlField);

   }

   public void applyTo(SqlStatement aStatement) {
	// The URL text goes into the generated code as a quoted string literal. The URL constructor
	// can throw MalformedURLException, so that type is registered for the generated catch.
	if(externalUrlOption.isChecked() == true) {
	   aStatement.assignTarget = "java.applet.AudioClip audio";
	   aStatement.castType = "getAudioClip(new java.net.URL(\""+urlField.getFieldText()+"\"))";
	   aStatement.catchTypes.addElement("java.net.MalformedURLException");
	   return;
	}

	// Otherwise the sound is loaded from the Sounds folder relative to the applet's code base; a
	// selected "ding.au" gives getAudioClip(getCodeBase(),"Sounds/ding.au").
	aStatement.assignTarget = "java.applet.AudioClip audio";
	aStatement.castType = "getAudioClip(getCodeBase(),\"Sounds/"+soundSelector.getSelectedSound()+"\")";
  }

   public boolean isTerminal() {
	return true;
   }
}
