/*
 * Builds a wizard page for reading one value from a Window: the component count, the Nth
 * component, all components, the layout manager, the insets, whether it is showing, its warning
 * string or its focus owner. Edits to the index spinner call textValueChanged, which shows a red
 * warning while the Nth-component index falls outside 0 to maxIndex - 1 and clears it otherwise.
 * isTerminal runs that check again before it answers. applyTo writes the chosen getter and its
 * result variable into the SqlStatement, calling each method on the receiver as given. Common
 * properties alone makes isTerminal false, and nextPage then supplies a GetPropertyPanel on the
 * same host.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class WindowPropertyChooser
    extends WizardPage
    implements TextListener
{
  TitleLabel prompt  = new TitleLabel("Choose a property to get");
  TitleLabel blankLabel = new TitleLabel("");
  /**
   * Field initializers run after super(fr), so each box can join the inherited selector;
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
  CheckBoxField showing =
    new CheckBoxField("is the window currently showing?",
                      selector, false);
  CheckBoxField warningText =
    new CheckBoxField("The warning string that is displayed for an applet",
                      selector, false);
  CheckBoxField focusOwner =
    new CheckBoxField("The component in this window which has the focus",
                      selector, false);
  CheckBoxField commonProperties =
    new CheckBoxField("Common properties...",
                      selector, false);
  public  NumericField indexSpinner = new NumericField(3, "0", 5);
  TitleLabel messageLabel = new TitleLabel();
  /**
   * This is the exclusive upper bound for the index, set by the constructor; with max 2, the
   * indexes 0 and 1 pass.
   */
  int maxIndex;

  public WindowPropertyChooser (ComposerFrame fr, int max)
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
    addFull(showing);
    addFull(warningText);
    addFull(focusOwner); addSpacer();
    addCentered(messageLabel);
    addRightAligned(commonProperties);

    // The listener is registered after messageLabel is on the page, because textValueChanged
    // validates the label's parent.
    indexSpinner.addTextChangeListener(this);
  }

  /**
   * The parameter e is unused, so isTerminal can call this with null. With maxIndex 2, an entry of
   * 5 shows "Warning! 5 is out of bounds!". Any choice other than the Nth component empties the
   * label.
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

    // Invalidating the label and validating its parent lets AWT resize the label to fit its new
    // text.
    messageLabel.invalidate();
    messageLabel.getParent().validate();
  }

  public boolean isTerminal()
  {
    CheckBoxField selected = selector.getSelected();
    // This call refreshes the warning for the current index; it does not affect the answer.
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

    // These are separate ifs, but only the one matching the single selected reference runs; Common
    // properties leaves stmt unchanged.
    if (selected == componentCount) // int
    {
      stmt.assignTarget = "int ncomponents";
      stmt.methodName = "getComponentCount";
    }

    if (selected == componentAt)    // Component
    {
      stmt.assignTarget = "Component component";
      stmt.methodName = "getComponent";
      // The spinner's text is appended as getComponent's index argument, so "1" reads the second
      // child.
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

    // The window getters from here on are called directly on the receiver; no cast is applied.
    if (selected == showing)
    {
      stmt.assignTarget = "boolean showing";
      stmt.methodName = "isShowing";
    }

    if (selected == warningText) // String
    {
      stmt.assignTarget = "String warning";
      stmt.methodName = "getWarningString";
    }

    if (selected == focusOwner) // Component
    {
      stmt.assignTarget = "Component focusOwner";
      stmt.methodName = "getFocusOwner";
    }
  }
}
