/*
 * Collects a destination address and port. On apply it emits a getByName lookup into ipValue_,
 * then passes the address variable and the port as arguments. Unlike the other address pages it is
 * not terminal: nextPage hands on to a SendTextPanel built with the same host.
 */
package datarep.sourcerer;

import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class SendToHostPanel extends WizardPage
  implements TextListener{
  TitleLabel headerLabel = new TitleLabel("Where should the data be sent?");
  TitleLabel addressLabel = new TitleLabel("Internet address");
  TextField2 addressField = new TextField2("",20);
  PortPanel localAddressSelector = new PortPanel();
  public SendToHostPanel(ComposerFrame f){
    super(f);
    addFull(headerLabel);
    addSpacer();
    addFull(addressLabel);
    addFull(addressField);
    addSpacer();
    addFull(localAddressSelector);
    addressField.addTextListener(this);
    // The page starts invalid and only becomes valid once the address field has text; the port
    // does not affect validity.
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
    return false;
  }
  /**
   * Returns a new SendTextPanel, given the inherited host, each time it is called.
   */
  public WizardPage nextPage(){
    return new SendTextPanel(host);
  }
  /**
   * The variable here is ipValue_, not _ipValue as on the other address pages. It goes before the
   * port in the argument list. Modifier text is appended after any existing text.
   */
  public void applyTo(SqlStatement target){
    if( target.modifier == null )
      target.modifier = "";
    target.modifier += "InetAddress ipValue_ = InetAddress.getByName(\""+
      addressField.getText()+"\");\n";
    target.arguments.addElement("ipValue_");
    target.arguments.addElement(localAddressSelector.getPort());
    target.catchTypes.addElement("UnknownHostException");
  }
}
