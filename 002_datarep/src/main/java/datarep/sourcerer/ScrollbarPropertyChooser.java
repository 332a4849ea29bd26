/*
 * Offers scrollbar properties and turns the selected one into a single-argument setter call on a
 * SqlStatement. Each numeric action is paired with a NumericField whose text becomes the argument.
 * Orientation is built from the chosen ChoiceBox option. Every choice except Common properties is
 * complete on this page, so nextPage is only needed for that one.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ScrollbarPropertyChooser extends WizardPage {
  TitleLabel heading = new TitleLabel("Choose a property to set");
  TitleLabel emptyLabel = new TitleLabel("");
  /**
   * The only action built with true; the others are built with false.
   */
  CheckBoxField valueAction = new CheckBoxField("Scrollbar Value", super.selector, true);
  CheckBoxField visibleAction = new CheckBoxField("Scrollbar Visible", super.selector, false);
  CheckBoxField minimumAction = new CheckBoxField("Scrollbar Minimum", super.selector, false);
  CheckBoxField maximumAction = new CheckBoxField("Scrollbar Maximum", super.selector, false);
  CheckBoxField orientationAction = new CheckBoxField("Scrollbar Orientation", super.selector, false);
  CheckBoxField commonPropertiesAction = new CheckBoxField("Common properties...", super.selector, false);

  /**
   * Default texts are value 0, visible amount 20, minimum 0 and maximum 100. applyTo passes each
   * field's text unchanged as its setter's argument.
   */
  NumericField valueField = new NumericField(3, "0", 5);
  NumericField visibleField = new NumericField(3, "20", 5);
  NumericField minimumField = new NumericField(3, "0", 5);
  NumericField maximumField = new NumericField(3, "100", 5);
  ChoiceBox orientationChoice = new ChoiceBox();

  public ScrollbarPropertyChooser(ComposerFrame frame) {
    super(frame);
    // The option labels are upper-cased in applyTo and appended to "Scrollbar." to form a constant
    // name. They must therefore match the java.awt.Scrollbar HORIZONTAL and VERTICAL constants
    // once upper-cased.
    orientationChoice.addOption("Horizontal");
    orientationChoice.addOption("Vertical");
    addWithIndex(heading, 5);
    addWithIndex(emptyLabel, 5);
    addPair(valueAction, 10, valueField, 20);
    addPair(visibleAction, 10, visibleField, 20);
    addPair(minimumAction, 10, minimumField, 20);
    addPair(maximumAction, 10, maximumField, 20);
    addPair(orientationAction, 10, orientationChoice, 20);
    addWithIndex(new TitleLabel(""), 10);
    addWithIndex(commonPropertiesAction, 10);
  }
  /**
   * Compares the selected box by identity, so at most one setter is written. Common properties
   * leaves the statement unchanged.
   */
  public void applyTo(SqlStatement statement) {
    CheckBoxField selected = super.selector.getSelected();
    if(selected == valueAction) {
      statement.methodName = "setValue";
      statement.arguments.addElement(valueField.getValueText());
    }
    if(selected == visibleAction) {
      statement.methodName = "setVisibleAmount";
      statement.arguments.addElement(visibleField.getValueText());
    }
    if(selected == minimumAction) {
      statement.methodName = "setMinimum";
      statement.arguments.addElement(minimumField.getValueText());
    }
    if(selected == maximumAction) {
      statement.methodName = "setMaximum";
      statement.arguments.addElement(maximumField.getValueText());
    }
    // Example: with Vertical chosen, the argument is the text "Scrollbar.VERTICAL".
    if(selected == orientationAction) {
      statement.methodName = "setOrientation";
      statement.arguments.addElement(
          new StringBuffer("Scrollbar.").append(
                orientationChoice.getSelectedOption().toUpperCase()).toString());
    }
  }
  /**
   * Every property here is complete on this page; only Common properties continues the wizard.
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
