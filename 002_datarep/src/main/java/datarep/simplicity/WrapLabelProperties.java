/*
 * Shows a name field and a multi-line text area for a WrapLabelPart. Text edits set the label's
 * text and repack its window, and name edits go to the document's rename.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.MultiLineText;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * This is the WrapLabel properties panel that is created for label editing.
 *
 */
class WrapLabelProperties extends GroupBoxPanel implements TextListener {

  private WrapLabelPart owner;

  public NumericField nameField = new NumericField(18, "", 25);
  public MultiLineText textArea = new MultiLineText("", 4, 40, 1);

  public TitleLabel nameLabel = new TitleLabel("Object name");
  public TitleLabel textLabel = new TitleLabel("WrapLabel text");

  public WrapLabelProperties(WrapLabelPart ownerPart) {

    super("WrapLabel Properties");

    owner = ownerPart;
    setLayout(new LeftSideLayout(2));

    add(nameLabel);
    add(nameField);
    add(new Spacer(5, 5));
    add(textLabel);
    add(textArea);

    // The text area is registered with addTextListener, the name field with addTextChangeListener.
    textArea.addTextListener(this);
    nameField.addTextChangeListener(this);

  }

  /**
   * The user changed the label text or name.
   */
  public void textValueChanged(TextEvent evt) {

    // Neither branch returns, so both source checks run for every event.
    if (evt.getSource() == textArea) {
      owner.setText(textArea.getText());
      owner.pack();
    }
    if (evt.getSource() == nameField) {
      owner.document.renameCurrent(nameField);
    }

  }

}
