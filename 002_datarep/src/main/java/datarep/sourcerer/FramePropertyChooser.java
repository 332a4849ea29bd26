/*
 * Builds a wizard page for reading one value from a Frame: container values such as the component
 * count, the Nth component, all components, the layout manager and the insets, or frame values
 * such as whether it is showing, its warning string, focus owner, icon image, menu bar, title and
 * whether it is resizable. Edits to the index spinner call textValueChanged, which shows a red
 * warning while the Nth-component index lies outside 0 to maxIndex - 1 and clears the label for
 * every other choice. applyTo writes the chosen getter and its result variable into the
 * SqlStatement. Every choice here calls its method on the receiver as given, with no cast to a
 * layout. Common properties alone makes isTerminal return false, and nextPage then leads to a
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

public class FramePropertyChooser
    extends WizardPage
    implements TextListener
{
  TitleLabel prompt  = new TitleLabel("Choose a property to get");
  TitleLabel blankLabel = new TitleLabel("");
  /**
   * Field initializers run after super(fr), so each box can register with the inherited selector;
   * componentCount is the only box created with true and so starts as the choice.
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
    new CheckBoxField("is the frame currently showing?",
                      selector, false);
  CheckBoxField warningText =
    new CheckBoxField("The warning string that is displayed for an applet",
                      selector, false);
  CheckBoxField focusOwner =
    new CheckBoxField("The component in this frame which has the focus",
                      selector, false);
  CheckBoxField iconImage =
    new CheckBoxField("The icon image",
                      selector, false);
  CheckBoxField menuBar =
    new CheckBoxField("The menu bar",
                      selector, false);
  CheckBoxField title =
    new CheckBoxField("The title bar text",
                      selector, false);
  CheckBoxField resizable =
    new CheckBoxField("is the frame resizable?",
                      selector, false);
  CheckBoxField commonProperties =
    new CheckBoxField("Common properties...",
                      selector, false);
  public  NumericField indexSpinner = new NumericField(3, "0", 5);
  TitleLabel messageLabel = new TitleLabel();
  /**
   * This is the exclusive upper bound on the component index, set from the constructor argument;
   * with max 3, the indexes 0 to 2 pass.
   */
  int maxIndex;

  public FramePropertyChooser (ComposerFrame fr, int max)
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
    addFull(focusOwner);
    addFull(iconImage);
    addFull(menuBar);
    addFull(title);
    addFull(resizable); addSpacer();
    addCentered(messageLabel);
    addRightAligned(commonProperties);

    // The listener is registered once messageLabel has been added to the page, because
    // textValueChanged calls validate on that label's parent.
    indexSpinner.addTextChangeListener(this);
  }

  /**
   * The parameter e is not read, so isTerminal can pass null. With maxIndex 3, an entry of -1
   * gives "Warning! -1 is out of bounds!" and an entry of 0 clears the label. If another choice is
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

    // The label and its parent are laid out again so the label takes the width of its new text.
    messageLabel.invalidate();
    messageLabel.getParent().validate();
  }

  public boolean isTerminal()
  {
    CheckBoxField selected = selector.getSelected();
    // This call brings the warning up to date for the current spinner value before the page is
    // left.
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

    // The blocks are independent ifs, but only the one matching the single selected reference
    // runs; Common properties sets nothing.
    if (selected == componentCount) // int
    {
      stmt.assignTarget = "int ncomponents";
      stmt.methodName = "getComponentCount";
    }

    if (selected == componentAt)    // Component
    {
      stmt.assignTarget = "Component component";
      stmt.methodName = "getComponent";
      // The spinner text becomes the getComponent argument, so "4" asks for the component at index
      // 4.
      stmt.arguments.addElement(indexSpinner.getValueText());
    }

    if (selected == components)     // Component[]
    {
      stmt.assignTarget = "Component[] components";
      stmt.methodName = "getComponents";
    }

    if (selected == layoutManager) // LayoutManager
    {
      stmt.assignTarget = "LayoutManager layout";
      stmt.methodName = "getLayout";
    }

    if (selected == insets)     // Insets
    {
      stmt.assignTarget = "Insets insets";
      stmt.methodName = "getInsets";
    }

    // From here on, the frame methods are called directly on the receiver, unlike the gap choices
    // on the layout pages, which wrap the receiver in a layout cast.
    if (selected == showing)    // boolean
    {
      stmt.assignTarget = "boolean showing";
      stmt.methodName = "isShowing";
    }

    if (selected == warningText)        // String
    {
      stmt.assignTarget = "String warning";
      stmt.methodName = "getWarningString";
    }

    if (selected == focusOwner)     // Component
    {
      stmt.assignTarget = "Component focusOwner";
      stmt.methodName = "getFocusOwner";
    }

    if (selected == iconImage)      // Image
    {
      stmt.assignTarget = "Image icon";
      stmt.methodName = "getIconImage";
    }

    if (selected == menuBar)        // MenuBar
    {
      stmt.assignTarget = "MenuBar mbar";
      stmt.methodName = "getMenuBar";
    }

    if (selected == title)      // String
    {
      stmt.assignTarget = "String title";
      stmt.methodName = "getTitle";
    }

    // This is the last choice handled; the selected box is the only thing that decides which
    // fields of stmt change.
    if (selected == resizable)  // boolean
    {
      stmt.assignTarget = "boolean resizable";
      stmt.methodName = "isResizable";
    }

  }
}
