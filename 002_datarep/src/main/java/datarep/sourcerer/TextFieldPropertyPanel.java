/*
 * Builds a wizard page of text-field properties and actions, and turns the chosen one into a
 * method call on a SqlStatement. Each option registers with the inherited selector. Most options
 * pair with a value control, while setting the text, selecting all and clearing the selection take
 * none from this page. applyTo writes the method name and argument text. The text option is sent
 * on to TextSourcePage, and the common-property items keep the page non-terminal.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ColorProperty;
import datarep.simplicity.ComposerFrame;

public class TextFieldPropertyPanel extends WizardPage
{
  TitleLabel promptLabel = new TitleLabel("Choose a property to set");
  
  CheckBoxField textItem = new CheckBoxField("Text Field Text...", selector, false);

  CheckBoxField columnsItem = new CheckBoxField("Columns", selector, false);

  CheckBoxField alignmentItem = new CheckBoxField("Horizontal Alignment", selector, false);

  CheckBoxField caretPositionItem = 
     new CheckBoxField("Cursor Position", selector, false);

  CheckBoxField selectAllItem = 
     new CheckBoxField("Select all of the text", selector, false);

  CheckBoxField selectRangeItem = 
     new CheckBoxField("Select a range", selector, false);

  CheckBoxField clearSelectionItem = 
     new CheckBoxField("Clear selection", selector, false);

  /**
   * caretColorItem is the only item here built with true as its last argument. The inherited
   * selector can be used because field initializers run after super(h).
   */
  CheckBoxField caretColorItem = 
     new CheckBoxField("Caret color", selector, true);

  CheckBoxField editableItem = 
     new CheckBoxField("Editable?", selector, false);

  CheckBoxField selectedTextColorItem = 
     new CheckBoxField("Selected text color", selector, false);

  CheckBoxField selectionBackgroundItem = 
     new CheckBoxField("Selection background color", selector, false);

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
   * The caret position starts at "0", and columnsField above starts at "20".
   */
  public NumericField caretPositionField = 
     new NumericField(3, "0", 5);
  
  public SelectionRangePanel rangeField = new SelectionRangePanel();
    
  public TextFieldPropertyPanel(ComposerFrame h)
  {
    super(h);
    
    // applyTo upper-cases these texts into JTextField constants, so "Right" becomes
    // "JTextField.RIGHT".
    alignmentChoice.addItem("Left");
    alignmentChoice.addItem("Center");
    alignmentChoice.addItem("Right");
    
    addFull(promptLabel);

    // Each addLabeled call pairs an item with the control its branch reads, and rows are added in
    // the order of these calls.
    addLabeled(caretColorItem, caretColorChooser);

    addLabeled(editableItem, editableChoice);

    addLabeled(selectedTextColorItem, selectedTextChooser);

    addLabeled(selectionBackgroundItem, selectionBackgroundChooser);
    
    addLabeled(columnsItem, columnsField);

    addLabeled(alignmentItem, alignmentChoice);

    // The text, select-all and clear-selection items get no paired control because their branches
    // read no value from this page.
    addFull(textItem);

    addLabeled(caretPositionItem, caretPositionField);
    
    addFull(selectAllItem);

    addLabeled(selectRangeItem, rangeField);

    addFull(clearSelectionItem);
    
    addFull(new TitleLabel(""));
    
    addRightAligned(commonPropertiesItem);

    addRightAligned(commonSwingItem);

  } // constructor

  
  public void applyTo(SqlStatement s)
  {
    // The selection is matched by reference, so at most one branch runs. The common items have no
    // branch and leave s unchanged.
    CheckBoxField choice = selector.getSelection();
    
    if (choice == caretColorItem)
    {
      s.methodName = "setCaretColor";

      String selected = "";
      
      // Indices above 13 produce "SystemColor.<name>", and indices 0 to 13 produce "Color.<name>".
      if (caretColorChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();
      
      // A default chooser yields the literal text null. Otherwise the argument is the prefix, then
      // "Color.", then the chooser's name.
      s.arguments.addElement(
         caretColorChooser.isDefault() ? "null" : new StringBuffer(selected).append("Color.").
            append(caretColorChooser.getColorName()).toString());

    } // if

    if (choice == editableItem)
    {
      s.methodName = "setEditable";

      s.arguments.addElement(editableChoice.getBooleanText());

    } // if

    if (choice == selectedTextColorItem)
    {
      s.methodName = "setSelectedTextColor";

      String selected = "";
      
      // This uses the same cut-off at 13 as the caret color: index 14 and up yields
      // "SystemColor.<name>".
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
      
      // This uses the same cut-off again, so index 13 gives "Color.<name>" and index 14 gives
      // "SystemColor.<name>".
      if (selectionBackgroundChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();

      s.arguments.addElement(
         selectionBackgroundChooser.isDefault() ? "null" : new StringBuffer(selected).append("Color.").
            append(selectionBackgroundChooser.getColorName()).toString());

    } // if
    
    if (choice == columnsItem)
    {
      s.methodName = "setColumns";

      // The column count goes into arguments as decimal text; for example, 20 becomes "20".
      s.arguments.addElement(String.valueOf(columnsField.getIntValue()));

    } // if

    if (choice == alignmentItem)
    {
      s.methodName = "setHorizontalAlignment";

      s.arguments.addElement(new StringBuffer("JTextField.").
         append(alignmentChoice.getSelectedItem().toUpperCase()).toString());

    } // if
    
    if (choice == textItem)
    {
      // No argument is added for this choice. isTerminal returns false for it, and nextPage
      // returns TextSourcePage.
      s.methodName = "setText";

    } // if
    
    if (choice == caretPositionItem)
    {
      s.methodName = "setCaretPosition";

      s.arguments.addElement(String.valueOf(caretPositionField.getIntValue()));

    } // if
    
    if (choice == selectAllItem)
    {
      s.methodName = "selectAll";

    } // if
    
    if (choice == selectRangeItem)
    {
      s.methodName = "select";

      // The range from rangeField is added as a single argument element.
      s.arguments.addElement(rangeField.getRange());
      
    } // if
    
    if (choice == clearSelectionItem)
    {
      s.methodName = "select";

      // Both bounds go into one element. In Swing, equal start and end select no text.
      s.arguments.addElement("0,0");
      
    } // if
    
  } // applyTo


  public boolean isTerminal()
  {
    // The two common-property items and the text item each make the page non-terminal.
    if (commonPropertiesItem.isChecked())
      return(false);

    if (commonSwingItem.isChecked())
      return(false);

    if (textItem.isChecked())
      return(false);

    return(true);

  } // isTerminal


  public WizardPage nextPage()
  {    
    CheckBoxField choice = selector.getSelection();

    // The text item is tested first. After that, only commonPropertiesItem leads to
    // PropertySetPanel, and every other state goes to SetPropertyPanel.
    if (choice == textItem)
      return(new TextSourcePage(host));

    if (commonPropertiesItem.isChecked())
      return(new PropertySetPanel(host));

    return(new SetPropertyPanel(host));

  } // nextPage


} // TextFieldPropertyPanel
