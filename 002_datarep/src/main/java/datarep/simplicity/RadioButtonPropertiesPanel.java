/*
 * Edits one RadioPart: its name, label text, initial selection and the AWT CheckboxGroup it
 * belongs to. Text and state edits apply straight to the radio button, while group choices index
 * into the form's awtGroups array, and the Group Editor button hands group editing to the form.
 * The controls sit in two left-aligned panels stacked by a BottomLayout.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/** A component within the Editor component for setting the properties of a
 * RadioPart.
 */
class RadioButtonPropertiesPanel extends GroupBoxPanel implements TextListener,ItemListener,ActionListener
{
  private RadioPart part;

  /* components */
  public NumericField nameField = new NumericField(18,"",25);
  public TextField2 textField = new TextField2(25);
  public ChoiceBox stateChoice = new ChoiceBox();

  /* labels */
  public TitleLabel nameLabel = new TitleLabel("Object name");
  public TitleLabel textLabel = new TitleLabel("Radio Button text");
  public TitleLabel stateLabel = new TitleLabel("Initial state");

  /* more components */
  public ChoiceBox groupChoice = new ChoiceBox();
  public TitleLabel groupLabel = new TitleLabel("Group");
  public ActionButton groupEditor = new ActionButton("Group Editor");

  public RadioButtonPropertiesPanel(RadioPart _part)
  {
    super("Radio Button Properties");
    part = _part;
    // Here position 0 means unselected and 1 selected, the reverse of the checkbox panel's order.
    stateChoice.addOption("Unselected");
    stateChoice.addOption("Selected");

    Container p1 = new LayoutPanel();
    p1.setLayout(new LeftSideLayout());
    p1.add(nameLabel);
    p1.add(nameField);
    p1.add(new Spacer(5,5));

    p1.add(textLabel);
    p1.add(textField);
    p1.add(new Spacer(5,5));

    p1.add(stateLabel);
    p1.add(stateChoice);

    Container p2 = new LayoutPanel();
    p2.setLayout(new LeftSideLayout());
    p2.add(groupLabel);
    p2.add(groupChoice);
    p2.add(new Spacer(10,10));
    p2.add(groupEditor);

    setLayout(new BottomLayout());
    add(p1);
    add(new Spacer(15,15));
    add(p2);

    textField.addTextChangeListener((TextListener)this);
    nameField.addTextChangeListener((TextListener)this);
    stateChoice.addItemListener(this);
    groupChoice.addItemListener(this);
    groupEditor.addButtonListener(this);
  }

  public void textValueChanged(TextEvent ie)
  {
    if (ie.getSource() == textField)
    {
      part.setLabel(textField.getValue());
      // Repack so the window fits the new label.
      part.pack();
    }

    // Renaming goes through the form, which is given the field itself.
    if (ie.getSource() == nameField)
      part.form.renameCurrent(nameField);
   }

  public void itemStateChanged(ItemEvent ie)
  {
    if(ie.getSource() == stateChoice)
    {
      switch(stateChoice.getSelectedPosition())
      {
       case 0:part.setState(false);break;
       case 1:part.setState(true);break;
      }
    }
    if(ie.getSource() == groupChoice)
    {
      // The selected position indexes form.awtGroups directly, so the choice list has to follow
      // that array's order. variableName takes the shown option text: choosing the second entry,
      // say group2, puts awtGroups[1] on the part and sets variableName to group2.
      part.setCheckboxGroup(part.form.awtGroups[groupChoice.getSelectedPosition()]);
      part.variableName = groupChoice.getSelectedValue();
    }
  }

  public void actionPerformed(ActionEvent ae)
  {
    if(ae.getSource() == groupEditor)
    {
     // Group editing is left entirely to the form.
     part.form.editAwtGroups();
    }
  }
}
