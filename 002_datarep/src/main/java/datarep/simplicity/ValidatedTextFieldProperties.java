/*
 * The ValidatedTextField editing panel stacks a group for name, text and columns above a group for
 * the validation type, the editable flag and an echo-character box. Its fields are read by
 * DesignValidatedTextField for saving, resetting and code generation. Its listeners also apply
 * each edit to the owning field at once, keeping the panel's text field typed like the chosen
 * validation.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Properties panel for the ValidatedTextField. Controls the properties that affect the look of the ValidatedTextField.
 */
class ValidatedTextFieldProperties
   extends GroupBoxPanel
   implements TextListener,ItemListener
{
   private DesignValidatedTextField owner;
   public NumericField nameField = new NumericField(18, "", 25);
   /**
    * Its field type is changed to follow the validation choice, so the text typed here is held to
    * the same type as the component.
    */
   public NumericField textField = new NumericField(0, "", 25);
   public NumericField columnsField = new NumericField(3, "", 5);
   public CheckBoxField editableCheck = new CheckBoxField("Editable", true);
   /**
    * Echo starts off, which is why the echo character field is disabled in the constructor.
    */
   public CheckBoxField enableCheck = new CheckBoxField("Enable", false);
   public NumericField echoCharField = new NumericField(5, "*", 1);
   public TitleLabel objectNameLabel = new TitleLabel("Object name");
   public TitleLabel textLabel = new TitleLabel("ValidatedTextField text");
   public TitleLabel validationTypeLabel = new TitleLabel("Type of validation");
   public ChoiceBox validationTypeChoice = new ChoiceBox();

   public ValidatedTextFieldProperties(DesignValidatedTextField anOwner)
   {
      super("ValidatedTextField Properties");
      owner = anOwner;

      LayoutPanel textfieldPanel = new LayoutPanel(new LeftSideLayout()); //this panel contains name, text and columns properties
      textfieldPanel.add(objectNameLabel);
      textfieldPanel.add(nameField);
      textfieldPanel.add(new Spacer(5, 5));
      textfieldPanel.add(textLabel);
      textfieldPanel.add(textField);
      textfieldPanel.add(new Spacer(5, 5));
      textfieldPanel.add(new TitleLabel("Number of columns"));
      textfieldPanel.add(columnsField);

      GroupBoxPanel echoPanel = new GroupBoxPanel("Echo Character"); //this panel encloses echo char properties
      echoPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
      echoPanel.add(enableCheck);
      echoPanel.add(echoCharField);
      // Starts disabled to match enableCheck's unchecked default; itemStateChanged keeps the two
      // in step.
      echoCharField.setEnabled(false);

      LayoutPanel typePanel = new LayoutPanel(new LeftSideLayout(0, 5)); //this panel contains validation type, editable and enable properties
      typePanel.add(validationTypeLabel); //validation type label and combobox
      typePanel.add(validationTypeChoice);
      typePanel.add(new Spacer(5, 5)); //spacer
      typePanel.add(editableCheck); //editable checkbox
      typePanel.add(echoPanel); //echo char panel

      setLayout(new BottomLayout());
      add(textfieldPanel); //panels are added to this container SEQUENTIALLY
      add(new Spacer(15, 15)); //panels are added to this container SEQUENTIALLY
      add(typePanel);

      //add the items to the choice box
      validationTypeChoice.addChoice("Null");
      // Positions matter: Null is 0 and Identifier is 18. The position goes to setValidationType
      // and setFieldType and is saved by DesignValidatedTextField, while the label becomes a
      // constant name in generated code, so entries must not be reordered or renamed.
      validationTypeChoice.addChoice("Byte");
      validationTypeChoice.addChoice("Short");
      validationTypeChoice.addChoice("Integer");
      validationTypeChoice.addChoice("Long");
      validationTypeChoice.addChoice("Character");
      validationTypeChoice.addChoice("Float");
      validationTypeChoice.addChoice("Double");
      validationTypeChoice.addChoice("String");
      validationTypeChoice.addChoice("Boolean");
      validationTypeChoice.addChoice("Phone");
      validationTypeChoice.addChoice("Social Security");
      validationTypeChoice.addChoice("Zip");
      validationTypeChoice.addChoice("Zip+4");
      validationTypeChoice.addChoice("Dollar amount");
      validationTypeChoice.addChoice("Time");
      validationTypeChoice.addChoice("Date");
      validationTypeChoice.addChoice("Date2000");
      validationTypeChoice.addChoice("Identifier");

      validationTypeChoice.addItemListener(this);
      textField.addFieldListener(this);
      nameField.addFieldListener(this);
      columnsField.addFieldListener(this);
      editableCheck.addItemListener(this);
      enableCheck.addItemListener(this);
      echoCharField.addFieldListener(this);
   }


   public void textValueChanged(TextEvent e)
   {
      // Name edits only notify the form and return early, so they cause no re-pack.
      if (e.getSource() == nameField)
      {
         owner.form.updatePartName(nameField);
         return;
      }

      if (e.getSource() == textField)
      {
         owner.setText(textField.getFieldText());
      }
      if (e.getSource() == echoCharField)
      {
         // The text is set again after the echo char changes, the same order resetProperties uses.
         owner.setEchoChar(echoCharField.getCharValue());
         owner.setText(textField.getFieldText());
      }
      if (e.getSource() == columnsField)
      {
         owner.setColumns(columnsField.getIntValue());
      }
      owner.pack();
   }


   public void itemStateChanged(ItemEvent e)
   {
      if (e.getSource() == validationTypeChoice)
      {
         // The component and the panel's text field get the same position, so both validate
         // against the same type.
         owner.setValidationType(validationTypeChoice.getSelectedPosition());
         textField.setFieldType(validationTypeChoice.getSelectedPosition());
      }
      if (e.getSource() == editableCheck)
      {
         owner.setEditable(editableCheck.isChecked());
        }
      if (e.getSource() == enableCheck)
      {
         // The echo field is enabled only while echo is on. Turning echo off sets char 0, and the
         // text is then re-applied in either case.
         echoCharField.setEnabled(enableCheck.isChecked());
         if (enableCheck.isChecked())
         {
            owner.setEchoChar(echoCharField.getCharValue());
         }
         else
         {
            owner.setEchoChar((char)0); //turn off echo char to display plain text
         }
         owner.setText(textField.getFieldText());
      }
      owner.pack();
   }
}
