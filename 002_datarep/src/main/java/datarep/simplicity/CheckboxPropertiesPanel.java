/*
 * Holds the name, text and initial-state controls for one CheckboxPart and pushes each edit
 * straight onto that checkbox, so the composer shows changes as they are typed. CheckboxPart reads
 * the same public fields when it saves, reloads, resets and generates code.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * A component within the Editor component for setting the properties of a
 * CheckboxPart.
 */
class CheckboxPropertiesPanel extends GroupBoxPanel implements TextListener,ItemListener
{
  private CheckboxPart part;

  /* components */
  public NumericField nameField = new NumericField(18,"",25);
  public TextField2 textField = new TextField2(25);
  public ChoiceBox stateChoice = new ChoiceBox();

  /* labels */
  public TitleLabel nameLabel = new TitleLabel("Object name");
  public TitleLabel textLabel = new TitleLabel("Checkbox text");
  public TitleLabel stateLabel = new TitleLabel("Initial state");


  public CheckboxPropertiesPanel(CheckboxPart part_)
  {
    super("Checkbox Properties");
    part = part_;
    // The order of these options sets the position numbers used everywhere: 0 is checked, 1
    // unchecked.
    stateChoice.addOption("Checked");
    stateChoice.addOption("Unchecked");

    setLayout(new LeftSideLayout(2));
    add(nameLabel);
    add(nameField);
    add(new Spacer(5,5));

    add(textLabel);
    add(textField);
    add(new Spacer(5,5));

    add(stateLabel);
    add(stateChoice);


    textField.addTextChangeListener(this);
    nameField.addTextChangeListener(this);
    stateChoice.addItemListener(this);

  }

  public void textValueChanged(TextEvent ie)
  {
    if (ie.getSource() == textField)
    {
      part.setLabel(textField.getValue());
      // Repacking lets the window grow or shrink to fit the new label.
      part.pack();
    }

    // Renaming goes through the form, which receives the field itself rather than its text.
    if (ie.getSource() == nameField)
      part.form.renameCurrent(nameField);
   }

  public void itemStateChanged(ItemEvent ie)
  {
    if(ie.getSource() == stateChoice)
    {
      switch(stateChoice.getSelectedPosition())
      {
       case 0:part.setState(true);break;
       case 1:part.setState(false);break;
      }
     }
  }
}
