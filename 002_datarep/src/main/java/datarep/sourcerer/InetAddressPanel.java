/*
 * Asks for an internet address. On apply it emits a line that resolves the address with
 * InetAddress.getByName into a local variable, passes that variable as the statement's argument
 * and records UnknownHostException to be caught. The caller supplies the label shown above the
 * field.
 */
package datarep.sourcerer;

import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class InetAddressPanel extends WizardPage
  implements TextListener{
  TitleLabel prompt = new TitleLabel("Enter an internet address");
  TextField2 addressField = new TextField2("",20);
  public InetAddressPanel(ComposerFrame f,TitleLabel addressLabel){
    super(f);
    addFull(prompt);
    addSpacer();
    addFull(addressLabel);
    addFull(addressField);
    addressField.addTextListener(this);
    // The page starts invalid; textValueChanged sets it valid once the field holds any text.
    valid = false;
  }
  public void textValueChanged(TextEvent e){
    if( addressField.getText().equals(""))
      valid = false;
    else
      valid = true;
    updateEnabled();
  }
  public boolean isTerminal(){
    return true;
  }
  /**
   * The typed text is placed between quotes exactly as entered and appended after any existing
   * modifier text. The argument is the variable name _ipValue, not the address itself.
   */
  public void applyTo(SqlStatement target){
    if( target.modifier == null )
      target.modifier = "";
    target.modifier += "InetAddress _ipValue = InetAddress.getByName(\""+
      addressField.getText()+"\");\n";
    target.arguments.addElement("_ipValue");
    target.catchTypes.addElement("UnknownHostException");
  }
}
