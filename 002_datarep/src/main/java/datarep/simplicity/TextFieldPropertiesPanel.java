package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * A component within the Editor component for setting the properties of a
 * TextFieldPart.
 */
class TextFieldPropertiesPanel extends GroupBoxPanel implements TextListener,ItemListener
{
  private TextFieldPart part;

  /* components */
  public NumericField nameField = new NumericField(18,"",25);
  public TextField2 textValueField = new TextField2(25);
  public NumericField columnsField = new NumericField(3,"",5);
  public CheckBoxField editableBox = new CheckBoxField("Editable",true);
  public CheckBoxField enableBox = new CheckBoxField("Enable",false);
  public NumericField echoField = new NumericField(5,"*",1);

  /* labels */
  public TitleLabel nameLabel = new TitleLabel("Object name");
  public TitleLabel textLabel = new TitleLabel("TextField text");

  public TextFieldPropertiesPanel(TextFieldPart t)
  {
    super("TextField Properties");
    part = t;
    LayoutPanel p = new LayoutPanel(new LeftSideLayout());
    p.add(nameLabel);
    p.add(nameField);
    p.add(new Spacer(5,5));

    p.add(textLabel);
    p.add(textValueField);
    p.add(new Spacer(5,5));

    p.add(new TitleLabel("Number of columns"));
    p.add(columnsField);

    GroupBoxPanel gb = new GroupBoxPanel("Echo Character");
    gb.setLayout(new FlowLayout(FlowLayout.LEFT,3,3));
    gb.add(enableBox);
    gb.add(echoField);
    echoField.setEnabled(false);

    LayoutPanel p2 = new LayoutPanel(new LeftSideLayout(0,5));
    p2.add(editableBox);
    p2.add(gb);

    setLayout(new BottomLayout());
    add(p);
    add(new Spacer(15,15));
    add(p2);

    textValueField.addTextChangeListener(this);
    nameField.addTextChangeListener(this);
    columnsField.addTextChangeListener(this);
    editableBox.addItemListener(this);
    enableBox.addItemListener(this);
    echoField.addTextChangeListener(this);
  }

  public void textValueChanged(TextEvent ie)
  {
    if (ie.getSource() == nameField)
    {
      part.form.renameCurrent(nameField);
      return;
    }
    if (ie.getSource() == textValueField)
    {
      part.setText(textValueField.getValue());
    }

    if(ie.getSource() == echoField)
    {
      part.setEchoChar(echoField.getCharValue());
      part.setText(textValueField.getValue());
    }
    if(ie.getSource() == columnsField)
    {
       part.setColumns(columnsField.getIntValue());
    }


    part.pack();
  }

  public void itemStateChanged(ItemEvent ie)
  {

    if(ie.getSource() == editableBox)
    {
      part.setEditable(editableBox.isChecked());
    }

    if(ie.getSource() == enableBox)
    {
      echoField.setEnabled(enableBox.isChecked());
      if(enableBox.isChecked())
         part.setEchoChar(echoField.getCharValue());
      else
         part.setEchoChar('\u0000');
      part.setText(textValueField.getValue());
    }
    part.pack();
  }
}
