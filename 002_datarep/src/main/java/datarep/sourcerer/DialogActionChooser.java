/*
 * Offers dialog actions on a wizard page and turns the selected one into a method call on a
 * SqlStatement. Most actions need only a method name. Hide adds a fixed argument, and the
 * resizable and modal actions add the boolean text of their toggles. isTerminal lets every action
 * finish here except the title and Common properties. nextPage sends the title action to a
 * TextSourcePage and Common properties to PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class DialogActionChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose an action");
  CheckBoxField packAction = new CheckBoxField("Pack all subcomponents of this dialog", super.selector, true);
  CheckBoxField showAction = new CheckBoxField("Show this dialog", super.selector, false);
  CheckBoxField hideAction = new CheckBoxField("Hide this dialog", super.selector, false);
  CheckBoxField disposeAction = new CheckBoxField("Dispose of this dialog", super.selector, false);
  CheckBoxField toFrontAction = new CheckBoxField("Bring this dialog to the front", super.selector, false);
  CheckBoxField toBackAction = new CheckBoxField("Bring this dialog to the back", super.selector, false);
  CheckBoxField setTitleAction = new CheckBoxField("Set the title bar text...", super.selector, false);
  CheckBoxField resizableAction = new CheckBoxField("Set whether the Dialog is resizable", super.selector, false);
  CheckBoxField modalAction = new CheckBoxField("Set whether the Dialog is modal", super.selector, false);
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);
  /**
   * Both toggles are paired with their actions through addLabeled. Each is read through
   * toBooleanString only when its action is selected.
   */
  public CheckedChoice resizableToggle = new CheckedChoice("Resizable", "Not Resizable");
  public CheckedChoice modalToggle = new CheckedChoice("Modal", "Not Modal");

  public DialogActionChooser(ComposerFrame frame) {
    super(frame);
    addFull(heading);
    addSpacer();
    addFull(packAction);
    addFull(showAction);
    addFull(hideAction);
    addFull(disposeAction);
    addFull(toFrontAction);
    addFull(toBackAction);
    addFull(setTitleAction);
    addLabeled(resizableAction, resizableToggle);
    addLabeled(modalAction, modalToggle);
    addSpacer();
    addFull(commonPropertiesAction);
  }
  /**
   * Each branch compares the selected box by identity, so at most one sets methodName. Common
   * properties matches none and leaves the statement unchanged.
   */
  public void applyTo(SqlStatement statement) {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == packAction)
      statement.methodName = "pack";
    if(selected == showAction)
      statement.methodName = "show";
    // Hide is written as setVisible with the literal argument "false" rather than a hide call.
    if(selected == hideAction) {
      statement.methodName = "setVisible";
      statement.arguments.addElement("false");
    }
    if(selected == disposeAction)
      statement.methodName = "dispose";
    if(selected == toFrontAction)
      statement.methodName = "toFront";
    if(selected == toBackAction)
      statement.methodName = "toBack";
    // Set title adds no argument. isTerminal returns false for it, so nextPage routes it to a
    // TextSourcePage.
    if(selected == setTitleAction)
      statement.methodName = "setTitle";
    if(selected == resizableAction) {
      statement.methodName = "setResizable";
      statement.arguments.addElement(resizableToggle.toBooleanString());
    }
    if(selected == modalAction) {
      statement.methodName = "setModal";
      statement.arguments.addElement(modalToggle.toBooleanString());
    }
  }
  /**
   * Every action except the title and Common properties is complete on this page, so only those
   * two continue the wizard.
   */
  public boolean isTerminal() {
    CheckBoxField selected = super.selector.getSelected();
    if((selected == commonPropertiesAction) ||
      (selected == setTitleAction))
      return false;
    return true;
  }
  /**
   * Only two choices reach here; anything other than the title goes to PropertySetPanel.
   */
  public WizardPage nextPage() {
    if(super.selector.getSelected() == setTitleAction)
      return new TextSourcePage(super.host);
    else
      return new PropertySetPanel(super.host);
  }
}
