package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * A component within the Editor component for setting the properties of a
 * ButtonPart.
 */
class ButtonPropertiesPanel extends GroupBoxPanel implements TextListener
{
  /**
   * The button this panel edits, set once in the constructor.
   */
  private ButtonPart part;

  /* components */
  public NumericField nameField = new NumericField(18,"",25);
  public TextField2 textField = new TextField2(25);

  /* labels */
  public TitleLabel nameLabel = new TitleLabel("Object name");
  public TitleLabel textLabel = new TitleLabel("Button text");

  public ButtonPropertiesPanel(ButtonPart part_)
  {
    super("Button Properties");
    part = part_;
    setLayout(new LeftSideLayout(2));
    add(nameLabel);
    add(nameField);
    add(new Spacer(5,5));

    add(textLabel);
    add(textField);

    textField.addTextChangeListener(this);
    nameField.addTextChangeListener(this);
  }

  /**
   * Text edits relabel the button and repack its window so the new text fits. Name edits rename
   * the part through the form.
   */
  public void textValueChanged(TextEvent ie)
  {
    if (ie.getSource() == textField)
    {
      part.setLabel(textField.getValue());
      part.pack();
    }

    if (ie.getSource() == nameField)
      part.form.renameCurrent(nameField);
   }
}
