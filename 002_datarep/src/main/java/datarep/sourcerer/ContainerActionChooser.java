/*
 * Offers two choices for a container: validate it, which ends the wizard with a validate call, or
 * go on to the common property panel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ContainerActionChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose an action");
  CheckBoxField validateAction = new CheckBoxField("Validate this container and all of its subcomponents", super.selector, true);
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);

  public ContainerActionChooser(ComposerFrame frame) {
    super(frame);
    addFull(heading);
    addSpacer();
    addFull(validateAction);
    addSpacer();
    addFull(commonPropertiesAction);
  }
  public void applyTo(SqlStatement statement) {
    if(super.selector.getSelected() == validateAction)
      statement.methodName = "validate";
  }
  /**
   * Only Common properties continues the wizard. That is why nextPage returns PropertySetPanel
   * without checking the choice.
   */
  public boolean isTerminal() {
    if(super.selector.getSelected() == commonPropertiesAction)
      return false;
    return true;
  }
  public WizardPage nextPage() {
    return new PropertySetPanel(super.host);
  }
}
