/*
 * Single wizard page that shows a PortPanel under a heading and, on apply, adds the port it
 * returns as one argument of the statement. The page reports itself as terminal.
 */
package datarep.sourcerer;

import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class PortNumberPanel extends WizardPage{
  TitleLabel headerLabel = new TitleLabel("Enter the desired port number");
  PortPanel portSelector = new PortPanel();
  public PortNumberPanel(ComposerFrame f){
    super(f);
    addFull(headerLabel);
    addFull(portSelector);
  }
  public boolean isTerminal(){
    return true;
  }
  public void applyTo(SqlStatement target){
    target.arguments.addElement(portSelector.getPort());
  }
}
