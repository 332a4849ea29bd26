/*
 * Lets the user set a spacer's size, or go on to common properties. The size comes from a
 * DimensionField and becomes a setSize call with a Dimension constructor expression as its only
 * argument.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class SpacerPropertyChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose a property to set");
  TitleLabel emptyLabel = new TitleLabel("");
  /**
   * The only action built with true; commonPropertiesAction is built with false.
   */
  CheckBoxField sizeAction = new CheckBoxField("Spacer size", super.selector, true);
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);
  DimensionField sizePanel = new DimensionField();
  InsetsEditor unusedPanel = new InsetsEditor();

  public SpacerPropertyChooser(ComposerFrame frame) {
    super(frame);
    addWithIndex(heading, 5);
    addWithIndex(emptyLabel, 5);
    addPair(sizeAction, 10, sizePanel, 20);
    addWithIndex(new TitleLabel(""), 10);
    addWithIndex(commonPropertiesAction, 10);
  }
  public void applyTo(SqlStatement statement) {
    // The whole "new Dimension(width,height)" text from sizePanel is added as one argument, not as
    // two separate numbers.
    if(super.selector.getSelected() == sizeAction) {
      statement.methodName = "setSize";
      statement.arguments.addElement(sizePanel.getDimensionCode());
    }
  }
  /**
   * Size ends the wizard. Only Common properties continues, so nextPage returns PropertySetPanel
   * without checking.
   */
  public boolean isTerminal() {
    if(super.selector.getSelected() == commonPropertiesAction)
      return false;
    else
      return true;
  }
  public WizardPage nextPage() {
    return new PropertySetPanel(super.host);
  }
}
