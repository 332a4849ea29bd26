/*
 * Builds a wizard page of text-area properties and actions, and turns the chosen one into a method
 * call on a SqlStatement. Most items pair a checkbox with a value control. Setting the text,
 * selecting all and clearing the selection have no control on this page. applyTo sets methodName
 * and appends any argument text. The text item takes no argument here, and isTerminal and nextPage
 * send it on to TextSourcePage. The two common-property items also keep the page non-terminal.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ColorProperty;
import datarep.simplicity.ComposerFrame;

public class TextAreaPropertyPanel extends WizardPage
{
  TitleLabel promptLabel = new TitleLabel("Choose a property to set");
  
  /**
   * The fields are declared in a different order from the one in which the constructor adds them.
   * caretColorItem is the only item built with true as its last argument.
   */
  CheckBoxField textAreaItem = 
     new CheckBoxField("Text Area Text...", selector, false);

  CheckBoxField columnsItem = 
     new CheckBoxField("Columns", selector, false);

  CheckBoxField caretPositionItem = 
     new CheckBoxField("Cursor Position", selector, false);

  CheckBoxField selectAllItem = 
     new CheckBoxField("Select all of the text", selector, false);

  CheckBoxField selectRangeItem = 
     new CheckBoxField("Select a range", selector, false);

  CheckBoxField clearSelectionItem = 
     new CheckBoxField("Clear selection", selector, false);

  CheckBoxField caretColorItem = 
     new CheckBoxField("Caret color", selector, true);

  CheckBoxField editableItem = 
     new CheckBoxField("Editable?", selector, false);

  CheckBoxField selectedTextItem = 
     new CheckBoxField("Selected text color", selector, false);

  CheckBoxField selectionBackgroundItem = 
     new CheckBoxField("Selection background color", selector, false);

  CheckBoxField lineWrapItem = 
     new CheckBoxField("Line wrap", selector, false);

  CheckBoxField lineWrapStyleItem = 
     new CheckBoxField("Line wrap style", selector, false);

  CheckBoxField tabSizeItem = 
     new CheckBoxField("Tab size", selector, false);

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

  public NumericField caretPositionField = 
     new NumericField(3, "0", 5);

  /**
   * rangeField supplies the range argument for selectRangeItem through getRange.
   */
  public SelectionRangePanel rangeField = new SelectionRangePanel();

  CheckedChoice lineWrapChoice = new CheckedChoice("Wrap text", "Don't wrap text");

  /**
   * This choice feeds setWrapStyleWord, paired with the line-wrap-style item.
   */
  CheckedChoice wrapWordChoice = 
     new CheckedChoice("Keep words whole", "Don't keep words whole");

  /**
   * The tab size field starts at "8", and caretPositionField above starts at "0".
   */
  public NumericField tabSizeField = 
     new NumericField(3, "8", 5);

    
  public TextAreaPropertyPanel(ComposerFrame h)
  {
    super(h);

    addFull(promptLabel);
    
    addLabeled(caretColorItem, caretColorChooser);

    addLabeled(editableItem, editableChoice);

    addLabeled(selectedTextItem, selectedTextChooser);

    addLabeled(selectionBackgroundItem, selectionBackgroundChooser);
    
    addLabeled(columnsItem, columnsField);

    // Items that take no value from this page are added full width, without a paired control.
    addFull(textAreaItem);

    addLabeled(caretPositionItem, caretPositionField);
    
    addFull(selectAllItem);

    addLabeled(selectRangeItem, rangeField);

    addFull(clearSelectionItem);

    addLabeled(lineWrapItem, lineWrapChoice);
    
    addLabeled(lineWrapStyleItem, wrapWordChoice);

    addLabeled(tabSizeItem, tabSizeField);
    
    addFull(new TitleLabel(""));

    addRightAligned(commonPropertiesItem);

    addRightAligned(commonSwingItem);

  } // constructor

  
  public void applyTo(SqlStatement s)
  {
    // The selection is matched by reference, so at most one branch runs. The common-property items
    // have no branch and leave s unchanged.
    CheckBoxField choice = selector.getSelection();
    
    if (choice == caretColorItem)
    {
      s.methodName = "setCaretColor";

      String selected = "";
      
      // Indices 0 to 13 produce "Color.<name>". Indices 14 and above get the "System" prefix and
      // produce "SystemColor.<name>".
      if (caretColorChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();
      
      s.arguments.addElement(
         caretColorChooser.isDefault() ? "null" : new StringBuffer(selected).append("Color.").
            append(caretColorChooser.getColorName()).toString());

    } // if

    if (choice == editableItem)
    {
      s.methodName = "setEditable";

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
      
      // Uses the same cut-off at 13: indices above it become "SystemColor.<name>".
      if (selectionBackgroundChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();

      s.arguments.addElement(
         selectionBackgroundChooser.isDefault() ? "null" : new StringBuffer(selected).append("Color.").
            append(selectionBackgroundChooser.getColorName()).toString());

    } // if
    
    if (choice == columnsItem)
    {
      s.methodName = "setColumns";

      s.arguments.addElement(String.valueOf(columnsField.getIntValue()));

    } // if

    if (choice == textAreaItem)
    {
      // No argument is added for this choice. isTerminal returns false when this item is checked,
      // and nextPage returns TextSourcePage for it.
      s.methodName = "setText";

    } // if
    
    if (choice == caretPositionItem)
    {
      s.methodName = "setCaretPosition";

      // The caret offset is emitted as decimal text; for example, 0 becomes "0".
      s.arguments.addElement(String.valueOf(caretPositionField.getIntValue()));

    } // if
    
    if (choice == selectAllItem)
    {
      // selectAll takes no argument, so arguments is left untouched.
      s.methodName = "selectAll";

    } // if
    
    if (choice == selectRangeItem)
    {
      s.methodName = "select";

      // The range from rangeField goes in as a single argument element.
      s.arguments.addElement(rangeField.getRange());
      
    } // if
    
    if (choice == clearSelectionItem)
    {
      s.methodName = "select";

      // Both bounds go into one element, "0,0". In Swing, a select call with equal start and end
      // leaves no text selected.
      s.arguments.addElement("0,0");
      
    } // if

    if (choice == lineWrapItem)
    {
      s.methodName = "setLineWrap";

      // getBooleanText supplies the argument for Wrap text / Don't wrap text.
      s.arguments.addElement(lineWrapChoice.getBooleanText());
      
    } // if

    if (choice == lineWrapStyleItem)
    {
      s.methodName = "setWrapStyleWord";

      // In Swing, the word-wrap style has an effect only while line wrap is on, so this row
      // depends on the line-wrap row.
      s.arguments.addElement(wrapWordChoice.getBooleanText());
      
    } // if

    if (choice == tabSizeItem)
    {
      s.methodName = "setTabSize";

      // The tab size is emitted as decimal text, so the starting 8 becomes "8".
      s.arguments.addElement(String.valueOf(tabSizeField.getIntValue()));
      
    } // if

  } // applyTo


  public boolean isTerminal()
  {
    // Three items make the page non-terminal: the two common-property items and the text item,
    // which needs TextSourcePage next.
    if (commonPropertiesItem.isChecked())
      return(false);

    if (commonSwingItem.isChecked())
      return(false);

    if (textAreaItem.isChecked())
      return(false);

    return(true);

  } // isTerminal


  public WizardPage nextPage()
  {    
    CheckBoxField choice = selector.getSelection();

    // The text item is tested first, so a text choice reaches TextSourcePage. Of the rest, only
    // commonPropertiesItem leads to PropertySetPanel, and everything else goes to
    // SetPropertyPanel.
    if (choice == textAreaItem)
      return(new TextSourcePage(host));

    if (commonPropertiesItem.isChecked())
      return(new PropertySetPanel(host));

    return(new SetPropertyPanel(host));

  } // nextPage


} // TextAreaPropertyPanel
