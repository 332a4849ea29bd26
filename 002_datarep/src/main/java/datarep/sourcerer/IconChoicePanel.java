/*
 * Wizard page with one image selector whose generated image code is added as a single argument of
 * the statement; the page reports itself as terminal.
 */
package datarep.sourcerer;

import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ImageSelector;

public class IconChoicePanel extends WizardPage{
  public ImageSelector iconChooser = new ImageSelector("Icon");
  
  public IconChoicePanel(ComposerFrame f){
    super(f);
    addFull(new TitleLabel("Choose the image:"));
    addSpacer();
    addSpacer();
    addFull(iconChooser);
    addSpacer();
  }
  public void applyTo(SqlStatement target){
    target.arguments.addElement(iconChooser.getImageCode());
  }
  public boolean isTerminal(){
    return true;
  }
}
