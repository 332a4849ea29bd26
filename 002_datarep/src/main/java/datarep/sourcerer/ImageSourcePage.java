/*
 * Turns one of three image sources (the applet's code base, an external URL or an image selection
 * dialog) into an expression assigned to a variable named image. The three options share the
 * page's selector, and the code base option is checked at start.
 */
package datarep.sourcerer;

import datarep.ide.ImageListPanel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ImageSelector;

public class ImageSourcePage extends WizardPage {

   CheckBoxField codeBaseOption = new CheckBoxField("The Applet's CodeBase",
							super.selector,
							true);
   CheckBoxField urlOption = new CheckBoxField("An External URL",
							super.selector,
							false);
   CheckBoxField dialogOption = new CheckBoxField("Image Selection Dialog",
							super.selector,
							false);

   ImageListPanel imageSelector = new ImageListPanel();
   TextField2 urlField = new TextField2("http://www.mysite.com/mydir/myimage.gif");
   /**
    * applyTo takes the generated code for the dialog choice directly from this chooser.
    */
   public ImageSelector imageChooser = new ImageSelector("Choose an image");

   public ImageSourcePage(ComposerFrame aHost) {
	super(aHost);
	addFull(new TitleLabel("Choose the source of the image file"));
	addSpacer();
	addSpacer();
	addLabeled(codeBaseOption,imageSelector);
	addSpacer();
	addLabeled(urlOption,urlField);
	addSpacer();
	addLabeled(dialogOption,imageChooser);
   }

   public void applyTo(SqlStatement aStatement) {
	// The target is set before the branches, so it is kept even when no option is checked and
	// castType is left as it was.
	aStatement.assignTarget = "Image image";
	if(urlOption.isChecked() == true) {
	   // The URL becomes a quoted literal, and MalformedURLException is added to the catch list
	   // because the URL constructor can throw it.
	   aStatement.castType = "getImage(new java.net.URL(\""+urlField.getFieldText()+"\"))";
	   aStatement.catchTypes.addElement("java.net.MalformedURLException");
	   return;
	}
	if(codeBaseOption.isChecked() == true) {
	   // A selected name like "logo.gif" gives getImage(getCodeBase(),"Images/logo.gif").
	   aStatement.castType = "getImage(getCodeBase(),\"Images/"+imageSelector.getSelectedName()+"\")";
	   return;
	}
	if(dialogOption.isChecked() == true) {
	   aStatement.castType = imageChooser.getImageCode();
	   return;
	}
  }

   public boolean isTerminal() {
	return true;
   }
}
