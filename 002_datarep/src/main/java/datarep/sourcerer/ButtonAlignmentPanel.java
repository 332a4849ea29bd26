/*
 * Wizard page that lets the user pick a vertical and a horizontal alignment for a button's text
 * and icon, then writes both into the statement being built. The horizontal choice becomes a
 * complete setHorizontalAlignment call stored in target.modifier. The vertical choice becomes the
 * statement's own method name and its single argument.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ButtonAlignmentPanel extends WizardPage{
  public ChoiceBox verticalOptions = new ChoiceBox();
  public ChoiceBox horizontalOptions = new ChoiceBox();
  public TitleLabel verticalLabel = new TitleLabel("Vertical position");
  public TitleLabel horizontalLabel = new TitleLabel("Horizontal position");
  
  public ButtonAlignmentPanel(ComposerFrame f){
    super(f);
    verticalOptions.addItem("Center");
    verticalOptions.addItem("Top");
    verticalOptions.addItem("Bottom");
    horizontalOptions.addItem("Center");
    horizontalOptions.addItem("Right");
    horizontalOptions.addItem("Left");
    horizontalOptions.addItem("Leading");
    horizontalOptions.addItem("Trailing");
    addFull(new WrapLabel(
			  "Choose the position of the text\n"+
			  "and the icon. The default is\n"+
			  "Center for both."));
    addLabeled(verticalLabel,verticalOptions);
    addSpacer();
    addLabeled(horizontalLabel,horizontalOptions);
  }
  /**
   * Choice labels are upper-cased into constant names. With receiver b and Leading/Top chosen,
   * modifier becomes "b.setHorizontalAlignment(AbstractButton.LEADING);\n" and the added argument
   * is "AbstractButton.TOP". Assigning modifier replaces any text it held before.
   */
  public void applyTo(SqlStatement target){
    target.modifier = target.receiver+
      ".setHorizontalAlignment(AbstractButton."+
      horizontalOptions.getSelectedItem().toUpperCase()+");\n";
    target.methodName = "setVerticalAlignment";
    target.arguments.addElement("AbstractButton."+
				 verticalOptions.getSelectedItem().toUpperCase());
  }
  public boolean isTerminal(){
    return true;
  }
}
