/*
 * Builds a wizard page of JSplitPane settings and writes the chosen one into a SqlStatement. The
 * divider size and location come from number fields, the orientation from a ChoiceBox naming a
 * JSplitPane constant, and the two on/off settings from CheckedChoices. The "Common" entries route
 * on to property panels, and whether this is the last step depends only on the selector's current
 * choice.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
A class which represents the SplitPane editing page.
*/

public class SplitPaneEditor extends WizardPage {
  TitleLabel chooserPrompt = new TitleLabel("Choose an action");
  TitleLabel emptyPrompt = new TitleLabel("");
  /**
   * dividerSizeProperty is the only option constructed with true.
   */
  CheckBoxField dividerSizeProperty = new CheckBoxField("Change divider size",selector,true);
  CheckBoxField dividerLocationProperty = new CheckBoxField("Change divider location",selector,false);
  CheckBoxField oneTouchProperty = new CheckBoxField("One touch expandable",selector,false);
  CheckBoxField orientationProperty = new CheckBoxField("Orientation",selector,false);
  CheckBoxField continuousLayoutProperty = new CheckBoxField("Continuous layout",selector,false);
  WrapLabel continuousLayoutNote = new WrapLabel("Continuous layout may make things slower if turned on.");
  CheckBoxField commonProperties = new CheckBoxField("Common properties...",selector,false);
  CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing properties...",selector,false);

  /**
   * Both numbers are read with getNumber and written with String.valueOf, whether or not the field
   * was given starting text.
   */
  public NumericField dividerSizeValue = new NumericField(3,"5",3);
  public NumericField dividerLocationValue = new NumericField(3,"",5);
  /**
   * The argument for one-touch expansion is what toBooleanString returns, not these label strings
   * themselves.
   */
  public CheckedChoice oneTouchChoice = new CheckedChoice("true","false");
  public ChoiceBox orientationChoice = new ChoiceBox();
  public CheckedChoice continuousLayoutChoice = new CheckedChoice("on","off");

  public SplitPaneEditor(ComposerFrame frame) {
  super(frame);
  // The option text is upper-cased into a constant name, so "Vertical_split" gives
  // JSplitPane.VERTICAL_SPLIT.
  orientationChoice.addOption("Horizontal_split");orientationChoice.addOption("Vertical_split");

    addWithIndex(chooserPrompt,5);
    addWithIndex(emptyPrompt,5);
    addLabeled(dividerSizeProperty,dividerSizeValue);
    addLabeled(dividerLocationProperty,dividerLocationValue);
    addLabeled(oneTouchProperty,oneTouchChoice);
    addLabeled(orientationProperty,orientationChoice);
    // The note is added just before the continuous layout row so that it appears beside that
    // option.
    addRightAligned(continuousLayoutNote);
    addLabeled(continuousLayoutProperty,continuousLayoutChoice);
  addWithIndex(new TitleLabel(""),10);

    addRightAligned(commonProperties);
  addRightAligned(commonSwingProperties);
  }

  public void applyTo(SqlStatement statement) {
  // At most one branch matches by identity; the "Common" entries leave the statement unchanged.
  CheckBoxField current = selector.getSelected();

    if (current == dividerSizeProperty) {
      statement.methodName = "setDividerSize";
      statement.arguments.addElement(String.valueOf(dividerSizeValue.getNumber()));
    }
    if (current == dividerLocationProperty) {
      statement.methodName = "setDividerLocation";
      statement.arguments.addElement(String.valueOf(dividerLocationValue.getNumber()));
    }
    if (current == oneTouchProperty) {
      statement.methodName = "setOneTouchExpandable";
      statement.arguments.addElement(oneTouchChoice.toBooleanString());
    }
    if (current == orientationProperty) {
      statement.methodName = "setOrientation";
      statement.arguments.addElement(new StringBuffer("JSplitPane.").append(orientationChoice.getSelectedOption().toUpperCase()).toString());
    }
    if (current == continuousLayoutProperty) {
      statement.methodName = "setContinuousLayout";
      statement.arguments.addElement(continuousLayoutChoice.toBooleanString());
    }
  }

  /**
   * Only the two "Common" entries return false.
   */
  public boolean isTerminal() {
  CheckBoxField current = selector.getSelected();

    if (current == commonProperties) return false;

    if (current == commonSwingProperties) return false;

    return true;
  }

  public WizardPage nextPage() {
  CheckBoxField current = selector.getSelected();

    // Only commonProperties.isChecked decides the page; all other states give SetPropertyPanel.
    if (commonProperties.isChecked()) {
      return new PropertySetPanel(host);
    }

    return new SetPropertyPanel(host);
  }
}
