/*
 * Builds the "Scrollbar" property tab of a ScrollbarPart: a name and orientation row, a minimum
 * and maximum row, and a value and visible row, stacked with BottomLayout. Each text edit other
 * than a name change reapplies all four numbers to the live scrollbar at once, and each
 * orientation change sets the orientation and repacks the window. The owning part reads these
 * public fields when it saves, loads and generates code.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Scrollbar;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class ScrollbarPropertiesPanel
    extends GroupBoxPanel
    implements TextListener, ItemListener {

  private ScrollbarPart scrollbarPart;

  public NumericField nameField = new NumericField(18, "", 25);
  public ChoiceBox orientationChoice = new ChoiceBox();
  public NumericField visibleField = new NumericField(3, "", 8);
  public NumericField valueField = new NumericField(3, "", 8);

  public NumericField minimumField = new NumericField(3, "", 8);
  public NumericField maximumField = new NumericField(3, "", 8);

  public ScrollbarPropertiesPanel(ScrollbarPart scrollbar) {
    super("Scrollbar Properties");
    scrollbarPart = scrollbar;

    LayoutPanel nameAreaPanel = new LayoutPanel(new LeftSideLayout());
    // Option order matters. ScrollbarPart saves and restores orientation by position, so index 0
    // must be Vertical and index 1 Horizontal.
    orientationChoice.addOption("Vertical");
    orientationChoice.addOption("Horizontal");

    nameAreaPanel.add(new TitleLabel("Object Name"));
    nameAreaPanel.add(nameField);
    nameAreaPanel.add(new Spacer(5, 5));
    nameAreaPanel.add(new TitleLabel("Scrollbar orientation"));
    nameAreaPanel.add(orientationChoice);

    LayoutPanel valueAreaPanel = new LayoutPanel(new LeftSideLayout());
    valueAreaPanel.add(new TitleLabel("Value"));
    valueAreaPanel.add(valueField);
    valueAreaPanel.add(new Spacer(5, 5));
    valueAreaPanel.add(new TitleLabel("Visible"));
    valueAreaPanel.add(visibleField);

    LayoutPanel scrollSettingsPanel = new LayoutPanel(new LeftSideLayout());
    scrollSettingsPanel.add(new TitleLabel("Minimum"));
    scrollSettingsPanel.add(minimumField);
    scrollSettingsPanel.add(new Spacer(5, 5));
    scrollSettingsPanel.add(new TitleLabel("Maximum"));
    scrollSettingsPanel.add(maximumField);

    //assembly time
    setLayout(new BottomLayout());
    add(nameAreaPanel);
    add(new Spacer(15, 15));
    add(scrollSettingsPanel);
    add(new Spacer(15, 15));
    add(valueAreaPanel);

    //listeners
    nameField.addValueListener(this);
    valueField.addValueListener(this);
    visibleField.addValueListener(this);
    minimumField.addValueListener(this);
    maximumField.addValueListener(this);
    orientationChoice.addItemListener(this);
  }

  public void textValueChanged(TextEvent te) {
    if (te.getSource() == nameField) {
      scrollbarPart.form.renameCurrent(nameField);
    }
    else {
      // All four numbers go in together because Scrollbar.setValues checks each against the
      // others. With minimum 0, maximum 100 and visible 10, typing a value of 150 leaves the bar
      // at 90. Unlike an orientation change, this does not repack the window.
      scrollbarPart.setValues(valueField.intValue(),
                              visibleField.intValue(),
                              minimumField.intValue(),
                              maximumField.intValue());
    }
  }

  public void itemStateChanged(ItemEvent ie) {
    // The event source is not checked, because orientationChoice is the only component this panel
    // registers as an item listener on.
    if (orientationChoice.getSelectedOption().equals("Vertical")) {
      scrollbarPart.setOrientation(Scrollbar.VERTICAL);
    }
    else {
      scrollbarPart.setOrientation(Scrollbar.HORIZONTAL);
    }
    // The window is repacked so it resizes to the scrollbar's new shape.
    scrollbarPart.pack();
  }
}
