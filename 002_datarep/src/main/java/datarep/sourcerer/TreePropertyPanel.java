/*
 * Builds a wizard page of JTree properties and turns the chosen one into a setter call on a
 * SqlStatement. Each item registers with the inherited selector and is paired with a CheckedChoice
 * for boolean properties or a NumericField for numeric ones. applyTo writes the setter's name and
 * the argument text read from that control. isTerminal and nextPage look only at the two
 * common-property items.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class TreePropertyPanel extends WizardPage
{
  TitleLabel promptLabel = new TitleLabel("Choose a property to set");
  
  /**
   * editableItem is the only item built with true as its last argument. The inherited selector is
   * usable because field initializers run after super(h).
   */
  CheckBoxField editableItem = new CheckBoxField("Is tree editable", selector, true);

  CheckBoxField largeTreeItem = new CheckBoxField("Size of tree", selector, false);

  CheckBoxField rootVisibleItem = new CheckBoxField("Visibility of root", selector, false);

  CheckBoxField rowHeightItem = new CheckBoxField("Row height", selector, false);

  CheckBoxField scrollsItem = new CheckBoxField("Scrolls on expand", selector, false);

  CheckBoxField rootHandlesItem = new CheckBoxField("Shows root handles", selector, false);

  CheckBoxField visibleRowsItem = new CheckBoxField("Number of rows visible", selector, false);

  CheckBoxField commonPropertiesItem = 
     new CheckBoxField("Common properties...", selector, false);;

  CheckBoxField commonSwingItem = 
     new CheckBoxField("Common Swing properties...", selector, false);;

  CheckedChoice editableChoice = new CheckedChoice("Editable", "Not editable");

  /**
   * This choice feeds setLargeModel through getBooleanText.
   */
  CheckedChoice sizeChoice = new CheckedChoice("Large", "Small");
  
  CheckedChoice visibleChoice = new CheckedChoice("Visible", "Not visible");

  /**
   * Row height starts at "16", and visibleRowsField below starts at "20".
   */
  NumericField rowHeightField = new NumericField(3, "16", 4); 
   
  CheckedChoice scrollsChoice = new CheckedChoice("Scrolls", "Doesn't scroll");

  CheckedChoice handlesChoice = new CheckedChoice("Shows", "Doesn't show");

  NumericField visibleRowsField = new NumericField(3, "20", 4); 
  

  public TreePropertyPanel(ComposerFrame h)
  {
    super(h);

    addFull(promptLabel);

    // Each addLabeled call pairs an item with the control its applyTo branch reads, and rows are
    // added in the order of these calls.
    addLabeled(editableItem, editableChoice);

    addLabeled(largeTreeItem, sizeChoice);

    addLabeled(rootVisibleItem, visibleChoice);

    addLabeled(rowHeightItem, rowHeightField);

    addLabeled(scrollsItem, scrollsChoice);

    addLabeled(rootHandlesItem, handlesChoice);

    addLabeled(visibleRowsItem, visibleRowsField);
    
    addFull(new TitleLabel(""));
    
    addRightAligned(commonPropertiesItem);

    addRightAligned(commonSwingItem);

  } // constructor

  
  public void applyTo(SqlStatement s)
  {
    // The selection is matched by reference, so at most one branch runs. The common-property items
    // have no branch and leave s unchanged.
    CheckBoxField choice = selector.getSelection();
    
    if (choice == editableItem)
    {
      s.methodName = "setEditable";

      // getBooleanText supplies the argument for Editable / Not editable. The other boolean rows
      // below work the same way.
      s.arguments.addElement(editableChoice.getBooleanText());

    } // if

    if (choice == largeTreeItem)
    {
      s.methodName = "setLargeModel";

      s.arguments.addElement(sizeChoice.getBooleanText());

    } // if

    if (choice == rootVisibleItem)
    {
      s.methodName = "setRootVisible";

      s.arguments.addElement(visibleChoice.getBooleanText());

    } // if
    
    if (choice == rowHeightItem)
    {
      s.methodName = "setRowHeight";

      // The row height is emitted as decimal text, so the starting 16 becomes "16".
      s.arguments.addElement(String.valueOf(rowHeightField.getIntValue()));

    } // if

    if (choice == scrollsItem)
    {
      s.methodName = "setScrollsOnExpand";

      s.arguments.addElement(scrollsChoice.getBooleanText());

    } // if

    if (choice == rootHandlesItem)
    {
      s.methodName = "setShowsRootHandles";

      s.arguments.addElement(handlesChoice.getBooleanText());

    } // if

    if (choice == visibleRowsItem)
    {
      s.methodName = "setVisibleRowCount";

      // The visible row count is written the same way; for example, 20 becomes "20".
      s.arguments.addElement(String.valueOf(visibleRowsField.getIntValue()));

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


} // TreePropertyPanel
