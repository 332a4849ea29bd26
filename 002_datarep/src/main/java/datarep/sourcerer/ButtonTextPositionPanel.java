/*
 * Wizard page that lets the user place a button's text relative to its icon, vertically and
 * horizontally. The horizontal choice is written as a full setHorizontalTextPosition call in
 * target.modifier. The vertical choice becomes the statement's method name setVerticalTextPosition
 * and its one argument.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ButtonTextPositionPanel extends WizardPage{
  public ChoiceBox verticalOptions = new ChoiceBox();
  public ChoiceBox horizontalOptions = new ChoiceBox();
  public TitleLabel verticalLabel = new TitleLabel("Vertical position");
  public TitleLabel horizontalLabel = new TitleLabel("Horizontal position");
  
  public ButtonTextPositionPanel(ComposerFrame f){
    super(f);
    verticalOptions.addItem("Center");
    verticalOptions.addItem("Top");
    verticalOptions.addItem("Bottom");
    // Right is added first here, unlike on the alignment page, and the prompt below names Right as
    // the horizontal default.
    horizontalOptions.addItem("Right");
    horizontalOptions.addItem("Left");
    horizontalOptions.addItem("Center");
    horizontalOptions.addItem("Leading");
    horizontalOptions.addItem("Trailing");
    addFull(new WrapLabel(
			  "Choose the position of the text\n"+
			  "relative to the icon. The\n"+
			  "defaults are Center and Right."));
    addLabeled(verticalLabel,verticalOptions);
    addSpacer();
    addLabeled(horizontalLabel,horizontalOptions);
  }
  /**
   * For receiver b with Trailing/Bottom chosen, modifier becomes
   * "b.setHorizontalTextPosition(AbstractButton.TRAILING);\n" and the argument is
   * "AbstractButton.BOTTOM". Any earlier modifier text is overwritten, not appended.
   */
  public void applyTo(SqlStatement target){
    target.modifier = target.receiver+
      ".setHorizontalTextPosition(AbstractButton."+
      horizontalOptions.getSelectedItem().toUpperCase()+");\n";
    target.methodName = "setVerticalTextPosition";
    target.arguments.addElement("AbstractButton."+
				 verticalOptions.getSelectedItem().toUpperCase());
  }
  public boolean isTerminal(){
    return true;
  }
}
