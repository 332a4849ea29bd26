/*
 * Edits the layout settings of one SplitPanel: name, orientation, divider location and size, and
 * three check boxes. The controls are public because SplitPanel reads them directly to save and
 * load its state, to reapply settings in resetProperties and to generate source. The constructor
 * builds the form first and only then registers this panel as listener on its own controls. Each
 * later edit is pushed straight onto the live split pane through textValueChanged or
 * itemStateChanged.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JSplitPane;

class SplitPropertiesPanel extends GroupBoxPanel implements TextListener, ItemListener
  {
  //=========================================================================
  //================================================= public variables =
  //=========================================================================

  public NumericField nameField = new NumericField(18, "", 25);

  // top / bottom or left / right
  public ChoiceBox orientationChoice = new ChoiceBox();

  // whether to show empty panels
  public CheckBoxField showEmptyCheck = new CheckBoxField("Show empty panels", true);
  /**
   * SplitPanel's writeTo and readFrom read and write these check boxes and the two divider fields
   * in a fixed order, with the divider values kept as text, so the two must change together.
   */
  public CheckBoxField repaintCheck = new CheckBoxField("Repaint while dragging", false);
  public CheckBoxField oneTouchCheck = new CheckBoxField("One touch expandable", false);
  /**
   * Holds a whole percent; it is divided by 100 wherever it is applied, so 25 becomes a divider
   * location of 0.25.
   */
  public NumericField dividerPercentField = new NumericField(3, "", 5);
  public NumericField dividerSizeField = new NumericField(3, "", 5);


  //=========================================================================
  //================================================= private variables =
  //=========================================================================

  private SplitPanel splitPane;


  //=========================================================================
  //=================================================================== methods==
  //=========================================================================



  /** Constructor */
  public SplitPropertiesPanel(SplitPanel splitPane)
    {
    super("JSplitPane Layout Properties");

    this.splitPane = splitPane;

    // Index 0 must stay Vertical and 1 Horizontal: SplitPanel maps 0 to VERTICAL_SPLIT and to
    // Top/Bottom slot labels. Generated code upper-cases the option text and appends "_SPLIT", so
    // "Vertical" becomes JSplitPane.VERTICAL_SPLIT.
    orientationChoice.addOption("Vertical");
    orientationChoice.addOption("Horizontal");

    Container topContainer = new LayoutPanel(new LeftSideLayout());
    topContainer.add(new TitleLabel("Object Name"));
    topContainer.add(nameField);
    topContainer.add(new Spacer(5, 5));
    topContainer.add(new TitleLabel("Orientation"));
    topContainer.add(orientationChoice);

    topContainer.add(new Spacer(5, 5));
    topContainer.add(new TitleLabel("Divider location as percent (1 -> 100)"));
    topContainer.add(dividerPercentField);
    topContainer.add(new Spacer(5, 5));
    topContainer.add(new TitleLabel("Divider size"));
    topContainer.add(dividerSizeField);

    Container middleContainer = new GroupBoxPanel("Empty panels");
    middleContainer.setLayout(new LeftSideLayout());
    middleContainer.add(showEmptyCheck);

    LayoutPanel bottomContainer = new LayoutPanel(new LeftSideLayout());
    bottomContainer.add(repaintCheck);
    bottomContainer.add(oneTouchCheck);
    bottomContainer.add(middleContainer);

    setLayout(new BottomLayout(0, 15));
    add(topContainer);
    add(bottomContainer);

    // install the text listener on the name field
    nameField.addValueListener(this);

    // install the text listener on the divider location field
    dividerPercentField.addValueListener(this);

    // install the text listener on the divider size field
    dividerSizeField.addValueListener(this);

    showEmptyCheck.addItemListener(this);
    repaintCheck.addItemListener(this);
    oneTouchCheck.addItemListener(this);
    orientationChoice.addItemListener(this);
    }


//---------------------------------------------------------------------------

  /** Called when the user modifies a text field. */
  public void textValueChanged(TextEvent event)
    {
    if (event.getSource() == nameField)
      {
      // The designer frame renames the current part from this field.
      splitPane.parts.renameCurrent(nameField);
      }
    if (event.getSource() == dividerSizeField)
      {
       // A field that holds no integer, such as an empty one, falls back to
       // SplitPanel.DEFAULT_DIVIDER_SIZE, which is 8.
       splitPane.setDividerSize(dividerSizeField.hasIntValue() ? dividerSizeField.getIntValue() : SplitPanel.DEFAULT_DIVIDER_SIZE);
      }
    // Non-integer input is ignored, so the divider keeps its last location.
    if (event.getSource() == dividerPercentField && dividerPercentField.hasIntValue())
      {
      try
          {
          double percent = (double)dividerPercentField.getIntValue();
          // JSplitPane takes a proportion between 0 and 1 here. For example 40 becomes 0.4, while
          // 150 becomes 1.5, which it rejects with IllegalArgumentException.
          splitPane.setDividerLocation(percent / 100.0);
          }
      catch (IllegalArgumentException e)
          {
          System.out.println("The divider location must be specified as a");
          System.out.println("percentage. (from 0 to 100)");
          }
      }  
    }

//---------------------------------------------------------------------------

  /** Invoked when a checkbox is checked/unchecked. */
  public void itemStateChanged(ItemEvent e)
    {
    if (e.getSource() == repaintCheck)
      splitPane.setContinuousLayout(repaintCheck.isChecked());
    
    if (e.getSource() == oneTouchCheck)
      splitPane.setOneTouchExpandable(oneTouchCheck.isChecked());
    
    // Both the orientation choice and the empty-panel box only reset the pane's orientation here.
    // Slot placement is rebuilt by SplitPanel.resetProperties.
    if (e.getSource() == showEmptyCheck ||
        e.getSource() == orientationChoice)
      {
      switch (orientationChoice.getSelection())
        {
        case 0: splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT); break;
        case 1: splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT); break;
        }
      }
    }
}
