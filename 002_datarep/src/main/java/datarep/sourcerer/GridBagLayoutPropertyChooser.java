/*
 * Builds a wizard page for reading one value from a container laid out by a GridBagLayout: the
 * component count, the Nth component, all components, the layout manager, the insets, or the
 * grid's column and row sizes or weights. Edits to the index spinner call textValueChanged, which
 * shows a red warning when the Nth-component index lies outside 0 to maxIndex - 1; isTerminal runs
 * the check again. applyTo fills the SqlStatement with the chosen getter, and only the two grid
 * choices rewrite the receiver into a GridBagLayout cast. Picking Common properties makes
 * isTerminal return false, and nextPage then returns a GetPropertyPanel on the same host.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class GridBagLayoutPropertyChooser
    extends WizardPage
    implements TextListener
{
  TitleLabel prompt  = new TitleLabel("Choose a property to get");
  TitleLabel blankLabel = new TitleLabel("");
  /**
   * Each box joins the inherited selector, which exists when field initializers run because they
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
  CheckBoxField layoutManager =
    new CheckBoxField("The layout manager",
                      selector, false);
  CheckBoxField insets =
    new CheckBoxField("The insets",
                      selector, false);
  CheckBoxField columnWidthsAndRowHeights =
    new CheckBoxField("The column widths and row heights",
                      selector, false);
  CheckBoxField weights =
    new CheckBoxField("The weights of the grid's columns and rows",
                      selector, false);
  CheckBoxField commonProperties =
    new CheckBoxField("Common properties...",
                      selector, false);
  public  NumericField indexSpinner = new NumericField(3, "0", 5);
  TitleLabel messageLabel = new TitleLabel();
  /**
   * This is the exclusive upper limit for the index, given to the constructor; with max 6, the
   * indexes 0 to 5 are in range.
   */
  int maxIndex;

  public GridBagLayoutPropertyChooser (ComposerFrame fr, int max)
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
    addFull(columnWidthsAndRowHeights);
    addFull(weights); addSpacer();
    addCentered(messageLabel);
    addRightAligned(commonProperties);

    // The listener is added after messageLabel is placed on the page, since textValueChanged
    // revalidates that label's parent.
    indexSpinner.addTextChangeListener(this);
  }

  /**
   * The event is never read, so isTerminal can pass null. With maxIndex 6, an entry of 6 shows
   * "Warning! 6 is out of bounds!". For any other choice the label is emptied.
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

    // AWT needs the label invalidated and its parent validated before the label takes the size of
    // its new text.
    messageLabel.invalidate();
    messageLabel.getParent().validate();
  }

  public boolean isTerminal()
  {
    CheckBoxField selected = selector.getSelected();
    // This call refreshes the warning before the page answers; the value returned depends only on
    // the selection.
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

    // At most one of these separate ifs can match the single selected reference; Common properties
    // matches none and leaves stmt as it came.
    if (selected == componentCount) // int
    {
      stmt.assignTarget = "int ncomponents";
      stmt.methodName = "getComponentCount";
    }

    if (selected == componentAt)    // Component
    {
      stmt.assignTarget = "Component component";
      stmt.methodName = "getComponent";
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

    // Receiver "panel" becomes "((GridBagLayout)panel.getLayout())". getLayoutDimensions returns
    // an int[][] whose first row holds the column widths and whose second row holds the row
    // heights.
    if (selected == columnWidthsAndRowHeights)           // (GridBagLayout)
    {
      stmt.receiver = new StringBuffer("((GridBagLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "int[][] dimensions";
      stmt.methodName = "getLayoutDimensions";
    }

    // The same cast is needed here, because getLayoutWeights belongs to GridBagLayout; its
    // double[][] holds the column weights and then the row weights.
    if (selected == weights)           // (GridBagLayout)
    {
      stmt.receiver = new StringBuffer("((GridBagLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "double[][] weights";
      stmt.methodName = "getLayoutWeights";
    }
  }
}
