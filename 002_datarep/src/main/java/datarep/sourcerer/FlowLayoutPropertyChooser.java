/*
 * Builds a wizard page for reading one value from a container laid out by a FlowLayout: the
 * component count, the Nth component, all components, the layout manager, the insets, or the
 * horizontal or vertical gap. Edits to the index spinner call textValueChanged, which keeps a red
 * bounds warning in step with the current choice and index; isTerminal runs that check again
 * before it answers. applyTo writes the chosen getter, its result variable and any index argument
 * into the SqlStatement. Choosing Common properties makes isTerminal return false, and nextPage
 * then supplies a GetPropertyPanel on the same host.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class FlowLayoutPropertyChooser
    extends WizardPage
    implements TextListener
{
  TitleLabel prompt  = new TitleLabel("Choose a property to get");
  TitleLabel blankLabel = new TitleLabel("");
  /**
   * Every box shares the inherited selector, which field initializers can reach because they run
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
  TitleLabel messageLabel = new TitleLabel("");
  /**
   * This is the exclusive upper limit for the index, taken from the constructor; with max 5, the
   * indexes 0 to 4 are accepted without a warning.
   */
  int maxIndex;

  public FlowLayoutPropertyChooser (ComposerFrame fr, int max)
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
    addWithIndex(commonProperties, 10);

    // The listener is attached after addCentered(messageLabel), because textValueChanged needs
    // that label's parent to redo the layout.
    indexSpinner.addTextChangeListener(this);
  }

  /**
   * The parameter e is never read, so isTerminal can pass null. With maxIndex 2 and the Nth choice
   * selected, an entry of 2 shows "Warning! 2 is out of bounds!". With any other choice selected,
   * the label is cleared whatever the spinner holds.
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

    // AWT only resizes the label after it is invalidated and its parent is validated; without this
    // step, longer warning text could be clipped.
    messageLabel.invalidate();
    messageLabel.getParent().validate();
  }

  public boolean isTerminal()
  {
    CheckBoxField selected = selector.getSelected();
    // This call brings the warning up to date before the page answers; its result does not change
    // the returned value.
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

    // At most one of these separate ifs matches, because selected is a single reference; Common
    // properties matches none of them and leaves stmt unchanged.
    if (selected == componentCount) // int
    {
      stmt.assignTarget = "int ncomponents";
      stmt.methodName = "getComponentCount";
    }

    if (selected == componentAt)    // Component
    {
      stmt.assignTarget = "Component component";
      stmt.methodName = "getComponent";
      // The argument is the integer that getIntValue reads, written back out as decimal text, so
      // the appended argument is a normalized number rather than the raw field text.
      stmt.arguments.addElement(String.valueOf(indexSpinner.getIntValue()));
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

    // The gaps are read on the layout: receiver "panel" becomes "((FlowLayout)panel.getLayout())".
    if (selected == hgap) // int
    {
      stmt.receiver = "((FlowLayout)" + stmt.receiver + ".getLayout())";
      stmt.assignTarget = "int hgap";
      stmt.methodName = "getHgap";
    }

    if (selected == vgap) // int
    {
      stmt.receiver = "((FlowLayout)" + stmt.receiver + ".getLayout())";
      stmt.assignTarget = "int vgap";
      stmt.methodName = "getVgap";
    }
  }
}
