/*
 * Builds the flyer property panel and pushes each edit straight to the owning FlyerPart as soon as
 * it happens. Text fields report through textValueChanged, the checkboxes through itemStateChanged
 * and the start and stop buttons through actionPerformed. FlyerPart reads the public fields
 * directly when it saves, resets or writes code. The defaults set here (100 by 100, speeds 10, 0
 * and 5, bounce on, runoff off) are what a new flyer's fields start with.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * This is the flyer layout properties panel for flyer editing.
 *
 */
class FlyerProperties extends GroupBoxPanel implements TextListener, ItemListener, ActionListener {

  /**
   * The part whose flyer receives every change made in this panel.
   */
  private FlyerPart owner;

  /**
   * A NumericField also holds the object name, which is plain text.
   */
  public NumericField nameField = new NumericField(18, "", 25);
  public TitleLabel nameLabel = new TitleLabel("Object name");
  /**
   * The 100 by 100 defaults match the size FlyerPart passes to its Flyer superclass.
   */
  public NumericField widthField = new NumericField(3, "100");
  public NumericField heightField = new NumericField(3, "100");
  public NumericField hSpeedField = new NumericField(7, "10");
  public NumericField vSpeedField = new NumericField(7, "0");
  public NumericField frameSpeedField = new NumericField(7, "5");
  public CheckBoxField hBounceBox = new CheckBoxField("Horizontal bounce", true);
  public CheckBoxField vBounceBox = new CheckBoxField("Vertical bounce", true);
  public CheckBoxField hRunoffBox = new CheckBoxField("Horizontal runoff", false);
  public CheckBoxField vRunoffBox = new CheckBoxField("Vertical runoff", false);

  public ActionButton startButton = new ActionButton("Start");
  public ActionButton stopButton = new ActionButton("Stop");

  public FlyerProperties(FlyerPart ownerPart) {

    super("Flyer Layout Properties");

    owner = ownerPart;
    // One row, two columns, with 5 pixel gaps between the Start and Stop buttons.
    Container startStopPanel = new LayoutPanel(new GridLayout(1, 2, 5, 5));
    startStopPanel.add(startButton);
    startStopPanel.add(stopButton);

    Container namePanel = new LayoutPanel(new LeftSideLayout());
    namePanel.add(nameLabel);
    namePanel.add(nameField);
    namePanel.add(new Spacer(5, 5));
    namePanel.add(hBounceBox);
    namePanel.add(vBounceBox);
    namePanel.add(hRunoffBox);
    namePanel.add(vRunoffBox);
    namePanel.add(new Spacer(5, 5));
    namePanel.add(startStopPanel);

    Container sizePanel = new GroupBoxPanel("Size");
    sizePanel.setLayout(new GridLayout(2, 2));
    sizePanel.add(new TitleLabel("Width"));
    sizePanel.add(widthField);
    sizePanel.add(new TitleLabel("Height"));
    sizePanel.add(heightField);

    Container speedPanel = new GroupBoxPanel("Speed");
    speedPanel.setLayout(new GridLayout(3, 2));
    speedPanel.add(new TitleLabel("H pixels/second"));
    speedPanel.add(hSpeedField);
    speedPanel.add(new TitleLabel("V pixels/second"));
    speedPanel.add(vSpeedField);
    speedPanel.add(new TitleLabel("frames/second"));
    speedPanel.add(frameSpeedField);

    Container otherPanel = new LayoutPanel(new LeftSideLayout());
    otherPanel.add(sizePanel);
    otherPanel.add(new Spacer(5, 5));
    otherPanel.add(speedPanel);

    setLayout(new BottomLayout());
    add(namePanel);
    add(new Spacer(15, 15));
    add(otherPanel);

    // The cast hands this object over in its TextListener role; the checkboxes and buttons below
    // receive it as item and click listeners.
    nameField.addTextChangeListener((TextListener)this);
    widthField.addTextChangeListener((TextListener)this);
    heightField.addTextChangeListener((TextListener)this);
    hSpeedField.addTextChangeListener((TextListener)this);
    vSpeedField.addTextChangeListener((TextListener)this);
    frameSpeedField.addTextChangeListener((TextListener)this);
    hBounceBox.addItemListener(this);
    vBounceBox.addItemListener(this);
    hRunoffBox.addItemListener(this);
    vRunoffBox.addItemListener(this);
    startButton.addClickListener(this);
    stopButton.addClickListener(this);

  }

  /**
   * The user typed a new value for one of the flyer's fields.
   */
  public void textValueChanged(TextEvent evt) {

    // A name edit goes to the document's rename, not to the flyer, and stops here.
    if (evt.getSource() == nameField) {
      owner.document.renameCurrent(nameField);
      return;
    }
    if (evt.getSource() == widthField || evt.getSource() == heightField) {
      // Editing either size field re-sends both sizes, then packs the window so it grows or
      // shrinks to the new flyer size.
      owner.setSize(widthField.getIntValue(), heightField.getIntValue());
      owner.pack();
      return;
    }
    if (evt.getSource() == hSpeedField || evt.getSource() == vSpeedField || evt.getSource() == frameSpeedField) {
      // Any one speed edit re-sends all three values, so the flyer always gets a full set.
      owner.setSpeed(hSpeedField.getFloatValue(), vSpeedField.getFloatValue(), frameSpeedField.getFloatValue());
      return;
    }

  }

  /**
   * Handle item changes for bounce and runoff checkboxes.
   */
  public void itemStateChanged(ItemEvent evt) {

    // Both bounce flags are re-read, whichever box changed.
    if (evt.getSource() == hBounceBox || evt.getSource() == vBounceBox) {
      owner.setBounce(hBounceBox.isChecked(),
                      vBounceBox.isChecked());
      return;
    }
    if (evt.getSource() == hRunoffBox || evt.getSource() == vRunoffBox) {
      owner.setRunOffScreen(hRunoffBox.isChecked(),
                            vRunoffBox.isChecked());
      return;
    }

  }

  /**
   * Handle the start and stop buttons.
   */
  public void actionPerformed(ActionEvent evt) {

    if (evt.getSource() == startButton) {
      owner.start();
      return;
    }
    if (evt.getSource() == stopButton) {
      owner.stop();
      // After stopping, zeroComponent is called on the flyer.
      owner.zeroComponent();
    }

  }

}
