/*
 * Holds the name, minimum, maximum and value fields for a ProgressBarPart and applies every edit
 * at once. A name edit is sent to the document's rename; an edit to any other field re-applies the
 * limits and then the value to the owner's bar.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * This is the progress bar properties panel for editing a progress bar.
 *
 */
class ProgressBarProperties extends GroupBoxPanel implements TextListener {

  private ProgressBarPart owner;

  public NumericField nameField = new NumericField(18, "", 25);
  public NumericField minField = new NumericField(3, "", 8);
  public NumericField maxField = new NumericField(3, "", 8);
  public NumericField valueField = new NumericField(3, "", 8);

  public TitleLabel nameLabel = new TitleLabel("Object name");
  public TitleLabel minLabel = new TitleLabel("Minimum Value");
  public TitleLabel maxLabel = new TitleLabel("Maximum Value");
  public TitleLabel valueLabel = new TitleLabel("Value");

  public ProgressBarProperties(ProgressBarPart ownerPart) {

    super("Label Properties");

    owner = ownerPart;
    setLayout(new LeftSideLayout(2));

    add(nameLabel);
    add(nameField);
    add(new Spacer(5, 5));
    add(minLabel);
    add(minField);
    add(new Spacer(5, 5));
    add(maxLabel);
    add(maxField);
    add(new Spacer(5, 5));
    add(valueLabel);
    add(valueField);

    nameField.addTextChangeListener(this);
    minField.addTextChangeListener(this);
    maxField.addTextChangeListener(this);
    valueField.addTextChangeListener(this);

  }

  /**
   * The user changed the name, the limits or the value.
   */
  public void textValueChanged(TextEvent evt) {

    if (evt.getSource() == nameField) {
      owner.document.renameCurrent(nameField);
      return;
    }
    // All three numbers are re-read whichever field changed, so editing only the maximum also
    // re-sends the minimum and the value.
    owner.setLimits(minField.getIntValue(), maxField.getIntValue());
    owner.setValue(valueField.getIntValue());

  }

}
