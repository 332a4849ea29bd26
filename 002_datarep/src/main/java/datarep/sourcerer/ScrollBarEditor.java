/*
 * Builds a wizard page of JScrollBar properties and writes the selected one into a SqlStatement.
 * Five number fields and two choices supply the single argument of each setter. Tooltip text only
 * names the method, and nextPage sends it to a TextSourcePage. isTerminal and the "Common" routing
 * check isChecked on the fields, while applyTo and the tooltip routing use the selector's current
 * choice.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
A class which represents the ScrollBar editing page.
*/

public class ScrollBarEditor extends WizardPage {
  TitleLabel chooserPrompt = new TitleLabel("Choose a property to set");
  TitleLabel emptyPrompt = new TitleLabel("");
  CheckBoxField minimumProperty = new CheckBoxField("Minimum value",selector,false);
  CheckBoxField maximumProperty = new CheckBoxField("Maximum value",selector,false);
  /**
   * currentValueProperty is the only option built with true, even though minimum and maximum are
   * declared before it.
   */
  CheckBoxField currentValueProperty = new CheckBoxField("Current value",selector,true);
  CheckBoxField thumbWidthProperty = new CheckBoxField("Width of thumb",selector,false);
  CheckBoxField blockIncrementProperty = new CheckBoxField("Block increment",selector,false);
  CheckBoxField orientationProperty = new CheckBoxField("Orientation",selector,false);
  CheckBoxField fireEventsProperty = new CheckBoxField("Fire events",selector,false);

  CheckBoxField tooltipProperty = new CheckBoxField("Tooltip text...",selector,false);

  CheckBoxField commonProperties = new CheckBoxField("Common properties...",selector,false);
  CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing properties...",selector,false);

  /**
   * Each NumericField pairs with one option; for example, visibleAmountValue sits beside "Width of
   * thumb" and feeds setVisibleAmount.
   */
  NumericField minimumValue = new NumericField(3,"0",5);
  NumericField maximumValue = new NumericField(3,"100",5);
  NumericField currentValue = new NumericField(3,"0",5);
  NumericField visibleAmountValue = new NumericField(3,"20",5);
  NumericField blockIncrementValue = new NumericField(3,"10",5);

  ChoiceBox orientationChoice = new ChoiceBox();

  CheckedChoice adjustingChoice = new CheckedChoice("While adjusting","Don't fire while adjusting");

  public ScrollBarEditor(ComposerFrame frame) {
  super(frame);
  // Unlike the slider and progress bar pages, Vertical is listed first here; either text
  // upper-cased gives a JScrollBar constant such as JScrollBar.VERTICAL.
  orientationChoice.addOption("Vertical");
  orientationChoice.addOption("Horizontal");

    addFull(chooserPrompt);
  addFull(emptyPrompt);
    addLabeled(currentValueProperty,currentValue);
    addLabeled(minimumProperty,minimumValue);
    addLabeled(maximumProperty,maximumValue);
    addLabeled(thumbWidthProperty,visibleAmountValue);
    addLabeled(blockIncrementProperty,blockIncrementValue);
    addLabeled(orientationProperty,orientationChoice);
    addLabeled(fireEventsProperty,adjustingChoice);
  addFull(new TitleLabel(""));

    // The tooltip option is right-aligned with the "Common" entries, apart from the value rows,
    // because it needs a further page rather than a value here.
    addRightAligned(tooltipProperty);
    addRightAligned(commonProperties);
  addRightAligned(commonSwingProperties);
  }

  public void applyTo(SqlStatement statement) {
  // Options are compared by identity, so at most one branch runs; the "Common" entries add
  // nothing.
  CheckBoxField current = selector.getSelected();

    if (current == minimumProperty) {
      statement.methodName = "setMinimum";
      statement.arguments.addElement(String.valueOf(minimumValue.getNumber()));
    }
    if (current == maximumProperty) {
      statement.methodName = "setMaximum";
      statement.arguments.addElement(String.valueOf(maximumValue.getNumber()));
    }
    if (current == currentValueProperty) {
      statement.methodName = "setValue";
      statement.arguments.addElement(String.valueOf(currentValue.getNumber()));
    }
    if (current == thumbWidthProperty) {
      statement.methodName = "setVisibleAmount";
      statement.arguments.addElement(String.valueOf(visibleAmountValue.getNumber()));
    }
    if (current == blockIncrementProperty) {
      statement.methodName = "setBlockIncrement";
      statement.arguments.addElement(String.valueOf(blockIncrementValue.getNumber()));
    }
    if (current == orientationProperty) {
      statement.methodName = "setOrientation";
    statement.arguments.addElement(new StringBuffer("JScrollBar.").append(orientationChoice.getSelectedOption().toUpperCase()).toString());
    }
    if (current == fireEventsProperty) {
      statement.methodName = "setValueIsAdjusting";
    statement.arguments.addElement(adjustingChoice.toBooleanString());
    }
    // The tooltip sets only the method name; its text is not taken on this page.
    if (current == tooltipProperty) {
      statement.methodName = "setToolTipText";
    }
  }

  /**
   * Returns true if any of the seven value options is checked; tooltip and the "Common" entries
   * give false.
   */
  public boolean isTerminal() {
    if (minimumProperty.isChecked()) return true;
    if (maximumProperty.isChecked()) return true;
    if (currentValueProperty.isChecked()) return true;
    if (thumbWidthProperty.isChecked()) return true;
    if (blockIncrementProperty.isChecked()) return true;
    if (orientationProperty.isChecked()) return true;
    if (fireEventsProperty.isChecked()) return true;
    return false;
  }

  public WizardPage nextPage() {
  // The tooltip is tested first; otherwise commonProperties decides between the two property
  // panels, and SetPropertyPanel is also the result for terminal choices.
  CheckBoxField current = selector.getSelected();

    if (current == tooltipProperty) {
      return new TextSourcePage(host);
    }
    if (commonProperties.isChecked()) {
      return new PropertySetPanel(host);
    }

    return new SetPropertyPanel(host);
  }
}
