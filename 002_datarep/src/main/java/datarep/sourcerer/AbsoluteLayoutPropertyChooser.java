/*
 * Offers a wizard page for reading one of two boolean scaling properties from an AbsoluteLayout,
 * or for moving on to the common properties. The check box picked in the shared selector decides,
 * in applyTo, how the receiver, assignment target and method name of the given SqlStatement are
 * rewritten. Picking Common properties is the only choice that makes isTerminal return false, and
 * nextPage then supplies a GetPropertyPanel built on the same host.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class AbsoluteLayoutPropertyChooser
    extends WizardPage
{
  TitleLabel prompt  = new TitleLabel("Choose a property to get");
  TitleLabel blankLabel = new TitleLabel("");
  /**
   * Field initializers run after super(fr) returns, so each box can join the inherited selector;
   * horizontalScaling is the only box created with true.
   */
  CheckBoxField horizontalScaling =
    new CheckBoxField("The horizontal scaling",
                      selector, true);
  CheckBoxField verticalScaling =
    new CheckBoxField("The vertical scaling",
                      selector, false);
  CheckBoxField commonProperties =
    new CheckBoxField("Common properties...",
                      selector, false);
  public  NumericField indexSpinner = new NumericField(3, "0", 5);

  public AbsoluteLayoutPropertyChooser (ComposerFrame fr)
  {
    super(fr);

    addWithIndex(prompt, 5); addSpacer();
    addFull(horizontalScaling);
    addFull(verticalScaling); addSpacer();
    addRightAligned(commonProperties);
  }

  public boolean isTerminal()
  {
    if (selector.getSelected() == commonProperties)
    {
      return false;
    } else {
      return true;
    }
  }

  public WizardPage nextPage()
  {
    return new GetPropertyPanel(host);
  }

  public void applyTo(SqlStatement stmt)
  {
    CheckBoxField selected = selector.getSelected();

    // The receiver is wrapped in a cast of its layout, so "frame" becomes
    // "((AbsoluteLayout)frame.getLayout())" and isHorizontalScaling is asked of the layout rather
    // than the container.
    if (selected == horizontalScaling)    // (AbsoluteLayout)
    {
      stmt.receiver = new StringBuffer("((AbsoluteLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "boolean horizontalScaling";
      stmt.methodName = "isHorizontalScaling";
    }

    if (selected == verticalScaling)        // (AbsoluteLayout)
    {
      stmt.receiver = new StringBuffer("((AbsoluteLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "boolean verticalScaling";
      stmt.methodName = "isVerticalScaling";
    }
  }
}
