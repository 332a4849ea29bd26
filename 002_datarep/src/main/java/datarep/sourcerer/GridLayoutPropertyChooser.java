/*
 * Builds a wizard page for reading one value from a container laid out by a GridLayout: the
 * component count, the Nth component, all components, the layout manager, the insets, the
 * horizontal or vertical gap, or the number of rows or columns. Edits to the index spinner call
 * textValueChanged, which shows a red warning when the Nth-component index falls outside 0 to
 * maxIndex - 1; isTerminal runs the check again before it answers. applyTo writes the chosen
 * getter into the SqlStatement, and the four GridLayout-specific choices first rewrite the
 * receiver into a cast of the container's layout. Choosing Common properties makes isTerminal
 * false, and nextPage then gives a GetPropertyPanel on the same host.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class GridLayoutPropertyChooser
    extends WizardPage
    implements TextListener
{
  TitleLabel prompt  = new TitleLabel("Choose a property to get");
  TitleLabel blankLabel = new TitleLabel("");
  /**
   * Field initializers run after super(fr), so every box can join the inherited selector;
   * componentCount is the only box created with true.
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
  CheckBoxField layoutManager =
    new CheckBoxField("The layout manager",
                      selector, false);
  CheckBoxField insets =
    new CheckBoxField("The insets",
                      selector, false);
  CheckBoxField hgap =
    new CheckBoxField("The horizontal gap",
                      selector, false);
  CheckBoxField vgap =
    new CheckBoxField("The vertical gap",
                      selector, false);
  CheckBoxField rows =
    new CheckBoxField("The number of rows",
                      selector, false);
  CheckBoxField columns =
    new CheckBoxField("The number of columns",
                      selector, false);
  CheckBoxField commonProperties =
    new CheckBoxField("Common properties...",
                      selector, false);
  public  NumericField indexSpinner = new NumericField(3, "0", 5);
  TitleLabel messageLabel = new TitleLabel();
  /**
   * This is the exclusive upper bound on the index, taken from the constructor: with max 4, the
   * indexes 0 to 3 give no warning.
   */
  int maxIndex;

  public GridLayoutPropertyChooser (ComposerFrame fr, int max)
  {
    super(fr);
    maxIndex = max;
    messageLabel.setForeground(Color.red);

    addWithIndex(prompt, 5); addSpacer();
    addFull(componentCount);
    addLabeled(componentAt, indexSpinner);
    addFull(components);
    addFull(layoutManager);
    addFull(insets); addSpacer();
    addFull(hgap);
    addFull(vgap);
    addFull(rows);
    addFull(columns); addSpacer();
    addCentered(messageLabel);
    addRightAligned(commonProperties);

    // The listener is registered after messageLabel is on the page, because textValueChanged asks
    // the label for its parent.
    indexSpinner.addTextChangeListener(this);
  }

  /**
   * The event argument is not read, so isTerminal can pass null. With maxIndex 4 and the Nth
   * choice selected, an entry of 7 shows "Warning! 7 is out of bounds!". If another choice is
   * selected, the label is cleared.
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

    // The label is invalidated and its parent validated so that AWT redoes the layout and the
    // label fits its new text.
    messageLabel.invalidate();
    messageLabel.getParent().validate();
  }

  public boolean isTerminal()
  {
    CheckBoxField selected = selector.getSelected();
    // This call brings the warning up to date for the current index; the return value depends only
    // on the selection.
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

    // These are separate ifs, but selected is one reference, so at most one block applies; Common
    // properties applies none.
    if (selected == componentCount) // int
    {
      stmt.assignTarget = "int ncomponents";
      stmt.methodName = "getComponentCount";
    }

    if (selected == componentAt)    // Component
    {
      stmt.assignTarget = "Component component";
      stmt.methodName = "getComponent";
      // The spinner's text is appended as getComponent's argument, so "1" reads the component at
      // index 1.
      stmt.arguments.addElement(indexSpinner.getValueText());
    }

    if (selected == components)     // Component[]
    {
      stmt.assignTarget = "Component[] components";
      stmt.methodName = "getComponents";
    }

    if (selected == layoutManager)
    {
      stmt.assignTarget = "LayoutManager layout";
      stmt.methodName = "getLayout";
    }

    if (selected == insets) // Insets
    {
      stmt.assignTarget = "Insets insets";
      stmt.methodName = "getInsets";
    }

    // Receiver "panel" becomes "((GridLayout)panel.getLayout())", because the gap, row and column
    // getters belong to GridLayout, not to the container.
    if (selected == hgap)           // (GridLayout)
    {
      stmt.receiver = new StringBuffer("((GridLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "int hgap";
      stmt.methodName = "getHgap";
    }

    if (selected == vgap)           // (GridLayout)
    {
      stmt.receiver = new StringBuffer("((GridLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "int vgap";
      stmt.methodName = "getVgap";
    }

    // The rows and columns choices need the same cast as the gaps, because getRows and getColumns
    // are read from the layout object.
    if (selected == rows)           // (GridLayout)
    {
      stmt.receiver = new StringBuffer("((GridLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "int rows";
      stmt.methodName = "getRows";
    }

    if (selected == columns)           // (GridLayout)
    {
      stmt.receiver = new StringBuffer("((GridLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "int cols";
      stmt.methodName = "getColumns";
    }
  }
}
