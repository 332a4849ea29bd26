/*
 * Builds the name, text and alignment editors for one LabelPart and applies each change to that
 * label as it happens. LabelPart reads the same public fields when it saves, loads, resets and
 * generates code, so the option order here fixes the alignment numbers stored in files.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * A component within the Editor component for setting the properties of a
 * LabelPart.
 */
class LabelPropertiesPanel extends GroupBoxPanel implements TextListener,ItemListener
{
  private LabelPart label;

  /* components */
  public NumericField nameField = new NumericField(18,"",25);
  public TextField2 textField = new TextField2(25);
  public ChoiceBox alignmentChoice = new ChoiceBox();

  public LabelPropertiesPanel(LabelPart l)
  {
    super("Label Properties");
    label = l;
    // Positions 0, 1 and 2 are left, right and center both here and in LabelPart.
    alignmentChoice.addOption("Left");
    alignmentChoice.addOption("Right");
    alignmentChoice.addOption("Center");

    setLayout(new LeftSideLayout(2));
    add(new TitleLabel("Object name"));
    add(nameField);
    add(new Spacer(5,5));

    add(new TitleLabel("Label text"));

    add(textField);
    add(new Spacer(5,5));

    add(new TitleLabel("Alignment"));
    add(alignmentChoice);

    textField.addTextChangeListener(this);
    nameField.addTextChangeListener(this);
    alignmentChoice.addItemListener(this);
  }

  public void textValueChanged(TextEvent ie)
  {
    if (ie.getSource() == textField)
    {
      label.setText(textField.getValue());
      // Repack so the window fits the new text.
      label.pack();
    }

    // Name edits hand the field itself to the form, which performs the rename.
    if (ie.getSource() == nameField)
      label.form.renameCurrent(nameField);
  }

  public void itemStateChanged(ItemEvent ie)
  {
    if(ie.getSource() == alignmentChoice)
    {
      // Any position other than 0 to 2 changes nothing.
      switch(alignmentChoice.getSelectedPosition())
      {
       case 0:label.setAlignment(Label.LEFT);break;
       case 1:label.setAlignment(Label.RIGHT);break;
       case 2:label.setAlignment(Label.CENTER);break;
      }
    }
  }
}
