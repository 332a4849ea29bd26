/*
 * Edits palette settings held in a DesignerSettings object and previews them on two sample tiles.
 * Each control writes straight into a customizer field, and the sample panel is then laid out
 * again. Spacing goes to gridStep, Shadow to gridPadding, Enable Flyouts to showGrid, the slider
 * to defaultHeight, the "Show palette as" radio index to originOffset and the scaling choice to
 * borderWidth. The constructor reads the same fields to set the controls, so both mappings must
 * stay in step.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.ComponentSelection;
import datarep.lawt.FlyoutSupport;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.SliderBar;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class PaletteCustomizerPanel extends GroupBoxPanel implements MouseListener, TextListener, ItemListener, AdjustmentListener {
  TileCanvas selectedButton;
  /**
   * Its gaps track gridStep, so the spacing between the sample tiles previews the Spacing value.
   */
  FlowLayout sampleLayout = new FlowLayout(FlowLayout.LEFT, 10, 10);
  GroupBoxPanel samplePanel = new GroupBoxPanel("Sample", sampleLayout);
  NumericField spacingField, shadowField;
  CheckBoxField flyoutsCheck;
  ComponentSelection radioGroup = new ComponentSelection();
  CheckBoxField[] modeButtons = { new CheckBoxField("Pictures and Text", radioGroup, true),
                                  new CheckBoxField("Pictures only", radioGroup, false),
                                  new CheckBoxField("Text only", radioGroup, false) };
  SliderBar scaleSlider;
  ChoiceBox scalingList = new ChoiceBox();
  TileCanvas checkboxOption, radioOption;
  public DesignerSettings customizer;
public PaletteCustomizerPanel(DesignerSettings referer) {
  super("Object Pallete Customizer", new BottomLayout());
  customizer = referer;
  setBackground(SystemColor.control);
  setForeground(SystemColor.controlText);
  spacingField = new NumericField(3, String.valueOf(customizer.gridStep), 3);
  sampleLayout.setHgap(customizer.gridStep);
  sampleLayout.setVgap(customizer.gridStep);
  shadowField = new NumericField(3, String.valueOf(customizer.gridPadding), 3);
  flyoutsCheck = new CheckBoxField("Enable Flyouts", customizer.showGrid);
  scaleSlider = new SliderBar(0, customizer.defaultHeight,
    20, 0, 80);
  // originOffset is used directly as an index into modeButtons, so it must be 0, 1 or 2.
  radioGroup.setSelection(modeButtons[customizer.originOffset]);
  scalingList.appendItem("Smooth Scaling");
  scalingList.appendItem("Area Averaging");
  scalingList.appendItem("Replication");
  scalingList.appendItem("Fast Scaling");
  scalingList.appendItem("Default Scaling");
  scalingList.addItemListener(this);
  // borderWidth holds a scaling code mapped onto the list order; the codes 1, 2, 4, 8 and 16 equal
  // java.awt.Image's SCALE_DEFAULT, SCALE_FAST, SCALE_SMOOTH, SCALE_REPLICATE and
  // SCALE_AREA_AVERAGING hints, and any other value shows as Smooth Scaling.
  switch (customizer.borderWidth) {
   case 1:
    scalingList.selectIndex(4);
    break;
   case 2:
    scalingList.selectIndex(3);
    break;
   case 4:
    scalingList.selectIndex(0);
    break;
   case 8:
    scalingList.selectIndex(2);
    break;
   case 16:
    scalingList.selectIndex(1);
    break;
   default:
    scalingList.selectIndex(0);
    break;
  }
  Container spacingPanel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  spacingPanel.add( new TitleLabel("Spacing") );
  spacingPanel.add(spacingField);
  spacingField.addTextChangeListener(this);
  Container shadowPanel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  shadowPanel.add( new TitleLabel("Shadow") );
  shadowPanel.add(shadowField);
  shadowField.addTextChangeListener(this);
  Container showAsPanel = new GroupBoxPanel("Show palette as", new LeftSideLayout());
  showAsPanel.add(modeButtons[0]);
  modeButtons[0].addItemListener(this);
  showAsPanel.add(modeButtons[1]);
  modeButtons[1].addItemListener(this);
  showAsPanel.add(modeButtons[2]);
  modeButtons[2].addItemListener(this);
  Container sizePanel = new LayoutPanel(new BorderLayout(3, 3));
  sizePanel.add("North", showAsPanel);
  sizePanel.add("Center", new TitleLabel("Size"));
  sizePanel.add("South", scaleSlider);
  scaleSlider.addAdjustmentListener(this);
  Container scalingAlgoPanel = new LayoutPanel(new LeftSideLayout(0, 0));
  scalingAlgoPanel.add( new TitleLabel("Scaling Algorithm"));
  scalingAlgoPanel.add(scalingList);
  Container customizerPanel = new LayoutPanel(new LeftSideLayout(0, 3));
  customizerPanel.add(spacingPanel);
  customizerPanel.add(shadowPanel);
  customizerPanel.add(flyoutsCheck);
  customizerPanel.add(sizePanel);
  customizerPanel.add(scalingAlgoPanel);
  // The two sample tiles also report to this panel, so pressing one selects it in mousePressed.
  samplePanel.add(checkboxOption = new TileCanvas(customizer, "Checkbox", 11)).addMouseListener(this);
  samplePanel.add(radioOption = new TileCanvas(customizer, "Radio", 12)).addMouseListener(this);
  add(customizerPanel);
  add(new Spacer(10, 10));
  add(samplePanel);
  samplePanel.addMouseListener(this);
  add(new Spacer(20, 20));
  flyoutsCheck.addItemListener(this);
}
  public void textValueChanged(TextEvent e) {
    // Both fields are read on every text change. Shadow is raised to at least 2 and Spacing to at
    // least 0, so typing 1 for Shadow stores 2 while the field still shows 1.
    customizer.gridPadding = shadowField.getIntValue();
    customizer.gridStep = spacingField.getIntValue();
    if (customizer.gridPadding < 2) {
      customizer.gridPadding = 2;
    }
    if (customizer.gridStep < 0) {
      customizer.gridStep = 0;
    }
    sampleLayout.setHgap(customizer.gridStep);
    sampleLayout.setVgap(customizer.gridStep);
    // Invalidating the sample and validating this panel makes the new gaps take effect at once.
    samplePanel.invalidate();
    validate();
  }
  public void itemStateChanged(ItemEvent e) {
   // Any item event, from the flyout check, a mode button or the scaling list, rereads all three
   // controls, so flyouts are attached or detached again each time.
   customizer.showGrid = flyoutsCheck.isChecked();
   if (customizer.showGrid) {
      FlyoutSupport.attach(checkboxOption);
      FlyoutSupport.attach(radioOption);
    } else {
      FlyoutSupport.detach(checkboxOption);
      FlyoutSupport.detach(radioOption);
    }
    if (modeButtons[0].isChecked()) {
      customizer.originOffset = 0;
    } else if (modeButtons[1].isChecked()) {
      customizer.originOffset = 1;
    } else if (modeButtons[2].isChecked()) {
      customizer.originOffset = 2;
    }
    // This is the inverse of the constructor's switch; index 4, Default Scaling, falls to the
    // default branch and stores 1.
    switch (scalingList.getSelectionIndex()) {
     case 0:
      customizer.borderWidth = 4;
      break;
     case 1:
      customizer.borderWidth = 16;
      break;
     case 2:
      customizer.borderWidth = 8;
      break;
     case 3:
      customizer.borderWidth = 2;
      break;
     default:
      customizer.borderWidth = 1;
      break;
    }
    samplePanel.invalidate();
    validate();
  }
  public void adjustmentValueChanged(AdjustmentEvent event) {
    customizer.defaultHeight = scaleSlider.getValue();
    samplePanel.invalidate();
    validate();
  }
public void mouseEntered(MouseEvent e) {
}
public void mouseExited(MouseEvent e) {
}
public void mouseClicked(MouseEvent e) {
}
public void mouseReleased(MouseEvent e) {
}
public void mousePressed(MouseEvent e) {
  // Pressing a tile moves the highlight to it from the previous tile; pressing the sample
  // background only clears the highlight and leaves selectedButton set.
  if (e.getSource() instanceof TileCanvas) {
    if (selectedButton != null) {
      selectedButton.setHighlighted(false);
    }
    selectedButton = (TileCanvas)e.getSource();
    selectedButton.setHighlighted(true);
  } else {
    if (selectedButton != null) {
      selectedButton.setHighlighted(false);
    }
  }
}
}
