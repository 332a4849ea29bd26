/*
 * Builds the "Layout" property tab of a BorderLayoutPanel and turns edits in it straight into
 * changes on that panel. Name edits go to the form's renameCurrent, gap edits set the live
 * BorderLayout's gaps and repack the window, and toggling the checkbox rebuilds the panel's five
 * position slots. The owning panel reads these public fields when it saves, loads and generates
 * code.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class BorderLayoutPropertiesPanel
    extends GroupBoxPanel
    implements TextListener, ItemListener {

  private BorderLayoutPanel borderPart;

  public NumericField nameField = new NumericField(18, "", 25);
  /**
   * Both gaps start at 5, which matches the BorderLayout(5, 5) that the owning panel's constructor
   * installs, so a new panel's fields agree with its layout.
   */
  public NumericField horizontalGapField = new NumericField(3, "5");
  public NumericField verticalGapField = new NumericField(3, "5");
  /**
   * Starts checked, so a new panel shows a PlacementSlot in each empty position.
   */
  public CheckBoxField showEmptyCheckbox =
      new CheckBoxField("Show empty panels", true);

  public BorderLayoutPropertiesPanel(BorderLayoutPanel grid) {
    super("Border Layout Properties");
    borderPart = grid;

    LayoutPanel namePanel = new LayoutPanel(new LeftSideLayout());
    namePanel.add(new TitleLabel("Object name"));
    namePanel.add(nameField);

    GroupBoxPanel emptyPanelsPanel = new GroupBoxPanel("Empty panels");
    emptyPanelsPanel.setLayout(new LeftSideLayout());
    emptyPanelsPanel.add(showEmptyCheckbox);

    GroupBoxPanel gapsPanel = new GroupBoxPanel("Gaps");
    gapsPanel.setLayout(new GridLayout(2, 2));
    gapsPanel.add(new TitleLabel("Horizontal"));
    gapsPanel.add(horizontalGapField);
    gapsPanel.add(new TitleLabel("Vertical"));
    gapsPanel.add(verticalGapField);

    Container primaryBlock = new LayoutPanel(new LeftSideLayout());
    primaryBlock.add(emptyPanelsPanel);
    primaryBlock.add(new Spacer(5, 5));
    primaryBlock.add(gapsPanel);

    //assembly time
    setLayout(new BottomLayout());
    add(namePanel);
    add(new Spacer(15, 15));
    add(primaryBlock);

    //listeners
    nameField.addValueListener(this);
    horizontalGapField.addValueListener(this);
    verticalGapField.addValueListener(this);
    showEmptyCheckbox.addItemListener(this);
  }

  public void textValueChanged(TextEvent te) {
    if (te.getSource() == nameField) {
      borderPart.form.renameCurrent(nameField);
    }
    if (te.getSource() == horizontalGapField) {
      ( (BorderLayout) borderPart.getLayout()).setHgap(horizontalGapField.intValue());
      borderPart.pack();
    }
    if (te.getSource() == verticalGapField) {
      ( (BorderLayout) borderPart.getLayout()).setVgap(verticalGapField.intValue());
      borderPart.pack();
    }
  }

  public void itemStateChanged(ItemEvent ie) {
    if (ie.getSource() == showEmptyCheckbox) {
      // refreshSlots removes every child and adds the five positions back. With the box cleared,
      // empty positions are not added at all, and pack then resizes the window to fit.
      borderPart.refreshSlots();
      borderPart.pack();
    }
  }
}
