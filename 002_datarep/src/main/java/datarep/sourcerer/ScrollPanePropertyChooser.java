/*
 * Builds a wizard page for reading one value from a ScrollPane: the component count, the Nth
 * component, all components, the insets, the scrollbar display policy, the scroll position, the
 * viewport size, the scrollbar thickness, or either scrollbar's Adjustable. Edits to the index
 * spinner call textValueChanged, which shows a red warning while the Nth-component index lies
 * outside 0 to maxIndex - 1 and clears it for every other choice. applyTo writes the chosen getter
 * and its result variable into the SqlStatement, and every method is called on the receiver as
 * given. Choosing Common properties makes isTerminal return false, and nextPage leads on to a
 * GetPropertyPanel on the same host.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ScrollPanePropertyChooser
    extends WizardPage
    implements TextListener
{
  TitleLabel prompt  = new TitleLabel("Choose a property to get");
  TitleLabel blankLabel = new TitleLabel("");
  /**
   * Each box registers with the inherited selector, which field initializers can use because they
   * run after super(fr); componentCount is the only box created with true.
   */
  CheckBoxField componentCount =
    new CheckBoxField("Total number of Components in this layout",
                      selector, true);
  CheckBoxField componentAt =
    new CheckBoxField("The Nth component in layout",
                      selector, false);
  CheckBoxField components =
    new CheckBoxField("Array of all components in layout",
                      selector, false);
  /**
   * This page offers no layout-manager choice, so applyTo has no getLayout branch.
   */
  CheckBoxField insets =
    new CheckBoxField("The insets",
                      selector, false);
  CheckBoxField scrollbarDisplayPolicy =
    new CheckBoxField("The display policy for the scrollbars",
                      selector, false);
  CheckBoxField scrollPosition =
    new CheckBoxField("The current position of the scrollbars",
                      selector, false);
  CheckBoxField viewportSize =
    new CheckBoxField("The size of the viewport",
                      selector, false);
  CheckBoxField hScrollbarHeight =
    new CheckBoxField("The horizontal scrollbar height",
                      selector, false);
  CheckBoxField vScrollbarWidth =
    new CheckBoxField("The vertical scrollbar width",
                      selector, false);
  CheckBoxField hAdjustable =
    new CheckBoxField("The horizontal scrollbar Adjustable object",
                      selector, false);
  CheckBoxField vAdjustable =
    new CheckBoxField("The vertical scrollbar Adjustable object",
                      selector, false);
  CheckBoxField commonProperties =
    new CheckBoxField("Common properties...",
                      selector, false);
  public  NumericField indexSpinner = new NumericField(3, "0", 5);
  /**
   * This is the exclusive upper bound on the component index, passed to the constructor; with max
   * 1, only index 0 passes.
   */
  int maxIndex;
  TitleLabel messageLabel = new TitleLabel();

  public ScrollPanePropertyChooser (ComposerFrame fr, int max)
  {
    super(fr);
    maxIndex = max;
    messageLabel.setForeground(Color.red);

    addWithIndex(prompt, 5); addSpacer();
    addFull(componentCount);
    addLabeled(componentAt, indexSpinner);
    addFull(components);
    addFull(insets); addSpacer();
    addFull(scrollbarDisplayPolicy);
    addFull(scrollPosition);
    addFull(viewportSize);
    addFull(hScrollbarHeight);
    addFull(vScrollbarWidth);
    addFull(hAdjustable);
    addFull(vAdjustable); addSpacer();
    addCentered(messageLabel);
    addRightAligned(commonProperties);

    // The listener is attached after messageLabel has been added, since textValueChanged uses that
    // label's parent to redo the layout.
    indexSpinner.addTextChangeListener(this);
  }

  /**
   * The event is never read, so isTerminal can pass null. With maxIndex 1, an entry of 1 shows
   * "Warning! 1 is out of bounds!" and an entry of 0 clears the label. Any other choice clears it
   * as well.
   */
  public void textValueChanged(TextEvent e)
  {
    if (selector.getSelected() == componentAt)
    {
      if (indexSpinner.getIntValue() < maxIndex &&
          indexSpinner.getIntValue() >= 0)
      {
        messageLabel.setLabelText("");
      } else {
        messageLabel.setLabelText(new StringBuffer("Warning! ").append(indexSpinner.getIntValue()).append(" is out of bounds!").toString());
      }
    } else {
      messageLabel.setLabelText("");
    }

    // AWT lays the page out again after the label is invalidated and its parent validated, so the
    // label fits its new text.
    messageLabel.invalidate();
    messageLabel.getParent().validate();
  }

  public boolean isTerminal()
  {
    CheckBoxField selected = selector.getSelected();
    // This call refreshes the warning for the current spinner value before the page reports
    // whether it is the last.
    textValueChanged(null);

    if (selected == commonProperties)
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

    // Only the block whose box is the selected reference runs; Common properties matches none and
    // leaves stmt untouched.
    if (selected == componentCount) // int
    {
      stmt.assignTarget = "int ncomponents";
      stmt.methodName = "getComponentCount";
    }

    if (selected == componentAt)    // Component
    {
      stmt.assignTarget = "Component component";
      stmt.methodName = "getComponent";
      // The spinner text is appended to stmt.arguments as the index for getComponent, so "0" asks
      // for the first child.
      stmt.arguments.addElement(indexSpinner.getValueText());
    }

    if (selected == components)     // Component[]
    {
      stmt.assignTarget = "Component[] components";
      stmt.methodName = "getComponents";
    }

    if (selected == insets)         // Insets
    {
      stmt.assignTarget = "Insets insets";
      stmt.methodName = "getInsets";
    }

    // From here on, the scroll pane methods are called on the receiver itself, with no layout
    // cast, because these getters belong to the ScrollPane.
    if (selected == scrollbarDisplayPolicy) // int
    {
      stmt.assignTarget = "int policy";
      stmt.methodName = "getScrollbarDisplayPolicy";
    }

    if (selected == scrollPosition) // Point
    {
      stmt.assignTarget = "Point position";
      stmt.methodName = "getScrollPosition";
    }

    if (selected == viewportSize)   // Dimension
    {
      stmt.assignTarget = "Dimension size";
      stmt.methodName = "getViewportSize";
    }

    // The height of the horizontal scrollbar and the width of the vertical one are each its
    // thickness.
    if (selected == hScrollbarHeight) // int
    {
      stmt.assignTarget = "int barHeight";
      stmt.methodName = "getHScrollbarHeight";
    }

    if (selected == vScrollbarWidth) // int
    {
      stmt.assignTarget = "int barWidth";
      stmt.methodName = "getVScrollbarWidth";
    }

    // The H and V prefixes in the variable names keep the two Adjustable results apart.
    if (selected == hAdjustable)    // Adjustable
    {
      stmt.assignTarget = "Adjustable Hadjustable";
      stmt.methodName = "getHAdjustable";
    }

    if (selected == vAdjustable)    // Adjustable
    {
      stmt.assignTarget = "Adjustable Vadjustable";
      stmt.methodName = "getVAdjustable";
    }
  }
}
