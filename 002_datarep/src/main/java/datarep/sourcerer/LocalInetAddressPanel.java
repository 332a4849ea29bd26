/*
 * Collects a local internet address and a port. On apply it emits a getByName lookup into
 * _ipValue, adds the port and the address variable as arguments, and records UnknownHostException
 * to be caught.
 */
package datarep.sourcerer;

import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class LocalInetAddressPanel extends WizardPage
    implements TextListener{
  TitleLabel headerLabel = new TitleLabel("Enter the local internet address");
  TextField2 addressField = new TextField2("",20);
  PortPanel localAddressSelector = new PortPanel();
  public LocalInetAddressPanel(ComposerFrame f){
    super(f);
    addFull(headerLabel);
    addFull(addressField);
    addFull(localAddressSelector);
    addressField.addTextListener(this);
    // The page stays invalid until the address field is non-empty. The port selector does not
    // affect validity.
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
   * The port from the PortPanel is added before _ipValue, so the generated call gets the port
   * first and then the address. This is the reverse of the order on SendToHostPanel. Modifier text
   * is appended after any existing text.
   */
  public void applyTo(SqlStatement target){
    if( target.modifier == null )
      target.modifier = "";
    target.modifier += "InetAddress _ipValue = InetAddress.getByName(\""+
      addressField.getText()+"\");\n";
    target.arguments.addElement(localAddressSelector.getPort());
    target.arguments.addElement("_ipValue");
    target.catchTypes.addElement("UnknownHostException");
  }
}
