/*
 * Wizard page with a caller-supplied prompt and a 40-column text field. On apply the field's
 * contents are added verbatim, without quoting, as one argument of the statement; the page reports
 * itself as terminal.
 */
package datarep.sourcerer;

import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class TextEntryPanel extends WizardPage{
  TextField2 textField = new TextField2("",40);
  
  public TextEntryPanel(ComposerFrame f,String promptText){
    super(f);
    addFull(new TitleLabel(promptText));
    addSpacer();
    addFull(textField);
  }
  public void applyTo(SqlStatement target){
    target.arguments.addElement(textField.getText());
  }
  public boolean isTerminal(){
    return true;
  }
}
