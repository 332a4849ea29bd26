/*
 * Builds a wizard page for reading one value from a container laid out by a CardLayout: the
 * component count, the Nth component, all components, the layout manager, the insets or the
 * layout's gaps. Edits to the index spinner call textValueChanged, which shows a red warning when
 * the Nth-component index falls outside 0 to maxIndex - 1, and isTerminal runs the same check
 * again before it answers. applyTo writes the chosen getter into the SqlStatement, and only the
 * two gap choices rewrite its receiver. Choosing Common properties makes isTerminal return false,
 * and nextPage hands over to a GetPropertyPanel on the same host.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class CardLayoutPropertyChooser
    extends WizardPage
    implements TextListener
{
  TitleLabel prompt  = new TitleLabel("Choose a property to get");
  TitleLabel blankLabel = new TitleLabel("");
  /**
   * All boxes share the inherited selector, which field initializers can use because they run
   * after super(fr); componentCount is the only box created with true.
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
  CheckBoxField commonProperties =
    new CheckBoxField("Common properties...",
                      selector, false);
  public  NumericField indexSpinner = new NumericField(3, "0", 5);
  TitleLabel messageLabel = new TitleLabel();
  /**
   * This is the exclusive upper bound for the Nth-component index, set by the constructor: with
   * max 3, the indexes 0, 1 and 2 raise no warning.
   */
  int maxIndex;

  public CardLayoutPropertyChooser (ComposerFrame fr, int max)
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
    addFull(vgap); addSpacer();
    addCentered(messageLabel);
    addRightAligned(commonProperties);

    // The listener is registered after addCentered(messageLabel), because textValueChanged asks
    // that label for its parent in order to lay it out again.
    indexSpinner.addTextChangeListener(this);
  }

  /**
   * The parameter e is never read, so isTerminal can pass null. With maxIndex 4, an entry of 4
   * sets the label to "Warning! 4 is out of bounds!" and an entry of 3 clears it.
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
    }

    // Invalidating the label and validating its parent makes AWT lay the page out again, so the
    // label resizes to fit its new text.
    messageLabel.invalidate();
    messageLabel.getParent().validate();
  }

  public boolean isTerminal()
  {
    CheckBoxField selected = selector.getSelected();
    // This call refreshes the warning for the current spinner value; it has no effect on the
    // returned result.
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

    // The tests are separate ifs, but selected is a single reference, so at most one block runs;
    // Common properties matches none of them and leaves stmt as it was passed in.
    if (selected == componentCount) // int
    {
      stmt.assignTarget = "int ncomponents";
      stmt.methodName = "getComponentCount";
    }

    if (selected == componentAt)    // Component
    {
      stmt.assignTarget = "Component component";
      stmt.methodName = "getComponent";
      // The spinner's text is appended to stmt.arguments, so an entry of "2" makes 2 the index
      // passed to getComponent.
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

    // Only the gap choices cast the layout: receiver "panel" becomes
    // "((CardLayout)panel.getLayout())", because getHgap and getVgap are read from the layout
    // rather than the container.
    if (selected == hgap)           // (CardLayout)
    {
      stmt.receiver = new StringBuffer("((CardLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "int hgap";
      stmt.methodName = "getHgap";
    }

    if (selected == vgap)           // (CardLayout)
    {
      stmt.receiver = new StringBuffer("((CardLayout)")
        .append(stmt.receiver).append(".getLayout())")
        .toString();
      stmt.assignTarget = "int vgap";
      stmt.methodName = "getVgap";
    }
  }
}
