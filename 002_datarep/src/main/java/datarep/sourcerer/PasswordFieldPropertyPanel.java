/*
 * Builds a wizard page listing the password-field properties that can be set, and turns the chosen
 * one into a setter call on a SqlStatement. Each row pairs a checkbox item with the control that
 * holds its value. The items all register with the inherited selector, and applyTo, isTerminal and
 * nextPage read those items' state rather than any state of their own. applyTo writes the setter's
 * name into methodName and appends its argument, as source text, to arguments. The page leads on
 * to further pages only when one of the two common-property items is checked.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ColorProperty;
import datarep.simplicity.ComposerFrame;

public class PasswordFieldPropertyPanel extends WizardPage
{
  TitleLabel promptLabel = new TitleLabel("Choose a property to set");

  /**
   * Every item passes the inherited selector, which is usable here because Java runs a subclass's
   * field initializers only after super(h) has returned. caretColorItem is the only item on this
   * page built with true as its last argument.
   */
  CheckBoxField caretColorItem = 
     new CheckBoxField("Caret color", selector, true);

  CheckBoxField editableItem = 
     new CheckBoxField("Editable?", selector, false);

  CheckBoxField selectedTextItem = 
     new CheckBoxField("Selected text color", selector, false);

  CheckBoxField selectionBackgroundItem = 
     new CheckBoxField("Selection background color", selector, false);

  CheckBoxField columnsItem = 
     new CheckBoxField("Columns", selector, false);

  CheckBoxField alignmentItem = 
     new CheckBoxField("Horizontal Alignment", selector, false);

  CheckBoxField echoCharItem = 
     new CheckBoxField("Character Echoed", selector, false);

  CheckBoxField commonPropertiesItem = 
     new CheckBoxField("Common properties...", selector, false);;

  CheckBoxField commonSwingItem = 
     new CheckBoxField("Common Swing properties...", selector, false);;

  ColorProperty caretColorChooser = new ColorProperty();

  CheckedChoice editableChoice = new CheckedChoice("Editable", "Not editable");

  ColorProperty selectedTextChooser = new ColorProperty();

  ColorProperty selectionBackgroundChooser = new ColorProperty();

  NumericField columnsField = new NumericField(3, "20", 8);

  ChoiceBox alignmentChoice = new ChoiceBox();

  /**
   * echoCharField starts out holding "*", and applyTo quotes whatever text it holds.
   */
  NumericField echoCharField = new NumericField(5, "*", 1);
  
  
  public PasswordFieldPropertyPanel(ComposerFrame h)
  {
    super(h);
 
    // The item texts become constant names once applyTo upper-cases them, so each must match a
    // constant when upper-cased; for example "Center" yields "JTextField.CENTER".
    alignmentChoice.addItem("Left");
    alignmentChoice.addItem("Center");
    alignmentChoice.addItem("Right");
    
    addFull(promptLabel);

    // Each addLabeled call pairs a selector item with the control whose value that item's applyTo
    // branch reads, and rows are added in the order of these calls.
    addLabeled(caretColorItem, caretColorChooser);

    addLabeled(editableItem, editableChoice);

    addLabeled(selectedTextItem, selectedTextChooser);

    addLabeled(selectionBackgroundItem, selectionBackgroundChooser);
    
    addLabeled(columnsItem, columnsField);

    addLabeled(alignmentItem, alignmentChoice);

    addLabeled(echoCharItem, echoCharField);
    
    // An empty title label is added between the property rows and the two common-property items.
    addFull(new TitleLabel(""));
    
    addRightAligned(commonPropertiesItem);

    addRightAligned(commonSwingItem);

  } // constructor

  
  public void applyTo(SqlStatement s)
  {
    // The selection is compared by reference with each item field below. Every field is a distinct
    // object, so at most one branch runs. The common-property items have no branch, and selecting
    // one leaves s unchanged.
    CheckBoxField choice = selector.getSelection();
    
    if (choice == caretColorItem)
    {
      s.methodName = "setCaretColor";

      String selected = "";
      
      // Indices above 13 produce "SystemColor.<name>", and indices 0 to 13 produce "Color.<name>".
      if (caretColorChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();
      
      // A chooser left at its default yields the literal text null. Otherwise the argument is the
      // prefix, then "Color.", then the chooser's color name.
      s.arguments.addElement(
         caretColorChooser.isDefault() ? "null" : new StringBuffer(selected).append("Color.").
            append(caretColorChooser.getColorName()).toString());
      
    } // if

    if (choice == editableItem)
    {
      s.methodName = "setEditable";

      // getBooleanText supplies the argument text for the Editable / Not editable choice
      // unchanged.
      s.arguments.addElement(editableChoice.getBooleanText());

    } // if

    if (choice == selectedTextItem)
    {
      s.methodName = "setSelectedTextColor";

      String selected = "";
      
      // Uses the same cut-off at 13 as the caret color.
      if (selectedTextChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();
      
      s.arguments.addElement(
         selectedTextChooser.isDefault() ? "null" : new StringBuffer(selected).append("Color.").
            append(selectedTextChooser.getColorName()).toString());

    } // if

    if (choice == selectionBackgroundItem)
    {
      s.methodName = "setSelectionColor";

      String selected = "";
      
      // Index 13 still yields "Color.<name>", while index 14 yields "SystemColor.<name>".
      if (selectionBackgroundChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();

      s.arguments.addElement(
         selectionBackgroundChooser.isDefault() ? "null" : new StringBuffer(selected).append("Color.").
            append(selectionBackgroundChooser.getColorName()).toString());

    } // if

    if (choice == columnsItem)
    {
      s.methodName = "setColumns";

      // arguments holds source text, so the integer is written back out as decimal; for example,
      // 20 becomes "20".
      s.arguments.addElement(String.valueOf(columnsField.getIntValue()));

    } // if

    if (choice == alignmentItem)
    {
      s.methodName = "setHorizontalAlignment";

      s.arguments.addElement(new StringBuffer("JTextField.").
         append(alignmentChoice.getSelectedItem().toUpperCase()).toString());

    } // if

    if (choice == echoCharItem)
    {
      s.methodName = "setEchoChar";

      // Wrapping the text in single quotes makes it a char literal, so the starting "*" becomes
      // '*'.
      s.arguments.addElement(new StringBuffer("'").
         append(echoCharField.getStringValue()).append("'").toString());

    } // if
    
  } // applyTo


  public boolean isTerminal()
  {
    // If either common-property item is checked, the page is not terminal. Every other state makes
    // it terminal.
    if (commonPropertiesItem.isChecked())
      return(false);

    if (commonSwingItem.isChecked())
      return(false);

    return(true);

  } // isTerminal


  public WizardPage nextPage()
  {    
    CheckBoxField choice = selector.getSelection();

    // Only commonPropertiesItem leads to PropertySetPanel. Every other state returns
    // SetPropertyPanel, including a checked commonSwingItem.
    if (commonPropertiesItem.isChecked())
      return(new PropertySetPanel(host));

    return(new SetPropertyPanel(host));

  } // nextPage


} // PasswordFieldPropertyPanel
