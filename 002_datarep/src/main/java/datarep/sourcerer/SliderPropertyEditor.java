/*
 * Wizard page for reading a slider's range and value, orientation, adjusting flag and tooltip,
 * along with its tick, snap, label, inversion and track settings. Each option is a CheckBoxField
 * attached to the inherited selector, and applyTo acts on whichever one the selector reports as
 * selected. The chosen option becomes a typed variable declaration in assignTarget and a getter
 * name in methodName on the SqlStatement. isTerminal and nextPage handle the two common options,
 * which route to the general or Swing property pages.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class SliderPropertyEditor extends WizardPage {
  TitleLabel promptLabel = 
        new TitleLabel("Choose a property to get");
  TitleLabel emptyLabel =
        new TitleLabel("");
  /**
   * Created with true; all other options pass false.
   */
  CheckBoxField minimumProp = 
      new CheckBoxField("Minimum value",
                           selector, true);
  CheckBoxField maximumProp =
        new CheckBoxField("Maximum value", 
                           selector, false);
  CheckBoxField valueProp =
        new CheckBoxField("Current value", 
                           selector, false);
  CheckBoxField orientationProp =
        new CheckBoxField("Orientation", 
                           selector, false);
  CheckBoxField eventsFiringProp =
        new CheckBoxField("Are events firing?", 
                           selector, false);
  CheckBoxField toolTipProp =
        new CheckBoxField("Tooltip text", 
                           selector, false);
  CheckBoxField ticksProp =
        new CheckBoxField("Are Tickmarks shown?", 
                           selector, false);
  CheckBoxField majorTickSpacingProp =
        new CheckBoxField("Major tick spacing", 
                           selector, false);
  CheckBoxField minorTickSpacingProp =
        new CheckBoxField("Minor tick spacing", 
                           selector, false);
  CheckBoxField snapToTicksProp =
        new CheckBoxField("Is Snap to ticks on?", 
                           selector, false);
  CheckBoxField labelsProp =
        new CheckBoxField("Are Labels shown?", 
                           selector, false);
  CheckBoxField invertedProp =
        new CheckBoxField("Is Tick order inverted?", 
                           selector, false);
  CheckBoxField trackProp =
        new CheckBoxField("Is Track being shown?", 
                           selector, false);
  TitleLabel messageLabel =
       new TitleLabel("");
  CheckBoxField commonProp =
	new CheckBoxField("Common properties...", selector, false);
  CheckBoxField swingCommonProp =
	new CheckBoxField("Common Swing properties...", selector, false);

  /**
   * Add order matches declaration order, so the rows appear in the same order as the fields above.
   */
  public SliderPropertyEditor (ComposerFrame host) {
    super(host);

    addFull(promptLabel);
    addFull(emptyLabel);
    addFull(minimumProp);
    addFull(maximumProp);
    addFull(valueProp);
    addFull(orientationProp);
    addFull(eventsFiringProp);
    addFull(toolTipProp);
    addFull(ticksProp);
    addFull(majorTickSpacingProp);
    addFull(minorTickSpacingProp);
    addFull(snapToTicksProp);
    addFull(labelsProp);
    addFull(invertedProp);
    addFull(trackProp);
    addFull(messageLabel);
    addRightAligned(commonProp);
    addRightAligned(swingCommonProp);
  }

  /**
   * At most one branch runs, since every option is a separate object. For majorTickSpacingProp,
   * the result is "int major" with getMajorTickSpacing. The common options match no branch and
   * leave statement as it was.
   */
  public void applyTo (SqlStatement statement) {
    CheckBoxField selected = selector.getSelectedField();

    if (selected == minimumProp) {
      statement.assignTarget = "int minimum";
      statement.methodName = "getMinimum";
    }
    if (selected == maximumProp) {
      statement.assignTarget = "int maximum";
      statement.methodName = "getMaximum";
    }
    if (selected == valueProp) {
      statement.assignTarget = "int value";
      statement.methodName = "getValue";
    }
    if (selected == orientationProp) {
      statement.assignTarget = "int orientation";
      statement.methodName = "getOrientation";
    }
    // The adjusting flag is stored in a boolean named eventsFiring.
    if (selected == eventsFiringProp) {
      statement.assignTarget = "boolean eventsFiring";
      statement.methodName = "getValueIsAdjusting";
    }
    if (selected == toolTipProp) {
      statement.assignTarget = "String toolTipText";
      statement.methodName = "getToolTipText";
    }
    // Ticks, labels, snapping, inversion and track are all read with get-prefixed boolean getters
    // such as getPaintTicks, not is-prefixed ones.
    if (selected == ticksProp) {
      statement.assignTarget = "boolean ticks";
      statement.methodName = "getPaintTicks";
    }
    if (selected == majorTickSpacingProp) {
      statement.assignTarget = "int major";
      statement.methodName = "getMajorTickSpacing";
    }
    if (selected == minorTickSpacingProp) {
      statement.assignTarget = "int minor";
      statement.methodName = "getMinorTickSpacing";
    }
    if (selected == snapToTicksProp) {
      statement.assignTarget = "boolean snapToTicks";
      statement.methodName = "getSnapToTicks";
    }
    if (selected == labelsProp) {
      statement.assignTarget = "boolean labels";
      statement.methodName = "getPaintLabels";
    }
    if (selected == invertedProp) {
      statement.assignTarget = "boolean inverted";
      statement.methodName = "getInverted";
    }
    if (selected == trackProp) {
      statement.assignTarget = "boolean track";
      statement.methodName = "getPaintTrack";
    }
  }

  /**
   * Returns false only for the two common options; each slider property option returns true.
   */
  public boolean isTerminal () {
    CheckBoxField selected = selector.getSelectedField();
    if (selected == commonProp)
	  return false;
    if (selected == swingCommonProp)
      return false;
    return true;
  }

  /**
   * A checked commonProp selects GetPropertyPanel; every other state, swingCommonProp included,
   * selects GetJComponentPropertyPanel.
   */
  public WizardPage nextPage () {
    if (commonProp.isChecked())
      return new GetPropertyPanel(host);
    else
      return new GetJComponentPropertyPanel(host);
  }
}
