/*
 * Builds a wizard page offering the JTable properties that can be set, and turns the chosen one
 * into a setter call on a SqlStatement. Each item registers with the inherited selector and is
 * paired with a value control. Boolean rows use CheckedChoice, numeric rows use NumericField,
 * color rows use ColorProperty, and the auto-resize mode uses a ChoiceBox whose item text becomes
 * a JTable constant. applyTo reads the one selected item and its control. isTerminal and nextPage
 * look only at the two common-property items. Among the color rows, only the grid color has a
 * non-null default.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ColorProperty;
import datarep.simplicity.ComposerFrame;

/**
 *  Choose a property to set.  Table is a JTable.
 */

public class TablePropertyPanel extends WizardPage
{
  TitleLabel promptLabel = new TitleLabel("Choose a property to set");
  
  /**
   * autoResizeItem is the only item here built with true as its last argument. All items can use
   * the inherited selector because field initializers run after the superclass constructor has
   * finished.
   */
  CheckBoxField autoResizeItem = new CheckBoxField("Auto Resize ", selector, true);

  CheckBoxField rowHeightItem = new CheckBoxField("Row height", selector, false);
  
  CheckBoxField cellSelectionItem = new CheckBoxField("Cell selection", selector, false);
  
  CheckBoxField rowSelectionItem = new CheckBoxField("Row selection", selector, false);
  
  CheckBoxField columnSelectionItem = new CheckBoxField("Column selection", selector, false);
  
  CheckBoxField gridColorItem = new CheckBoxField("Grid Color", selector, false);
  
  CheckBoxField rowMarginItem = new CheckBoxField("Row margin", selector, false);
  
  CheckBoxField selectionForegroundItem = new CheckBoxField("Foreground selected color", selector, false);
  
  CheckBoxField selectionBackgroundItem = new CheckBoxField("Background selected color", selector, false);
  
  CheckBoxField showAllGridItem = new CheckBoxField("Show all grid lines", selector, false);

  CheckBoxField horizontalLinesItem = 
     new CheckBoxField("Show horizontal lines", selector, false);

  CheckBoxField verticalLinesItem = 
     new CheckBoxField("Show vertical lines", selector, false);

  CheckBoxField commonPropertiesItem = 
     new CheckBoxField("Common properties...", selector, false);;

  CheckBoxField commonSwingItem = 
     new CheckBoxField("Common Swing properties...", selector, false);;

  /**
   * The choice box starts empty; the constructor adds its five items.
   */
  ChoiceBox autoResizeChoice = new ChoiceBox();
  
  /**
   * The row height field starts at "16", and rowMarginField below starts at "1".
   */
  NumericField rowHeightField = new NumericField(3, "16", 4);
  
  CheckedChoice cellSelectionChoice = new CheckedChoice("Allowed", "Not allowed");
  
  CheckedChoice rowSelectionChoice = new CheckedChoice("Allowed", "Not allowed");

  CheckedChoice columnSelectionChoice = new CheckedChoice("Allowed", "Not allowed");
  
  ColorProperty gridColorChooser = new ColorProperty();
  
  NumericField rowMarginField = new NumericField(3, "1", 4);
  
  ColorProperty foregroundChooser = new ColorProperty();
  
  ColorProperty backgroundChooser = new ColorProperty();
  
  CheckedChoice showAllGridChoice = new CheckedChoice("Show all", "Don't show all");
  
  CheckedChoice horizontalLinesChoice = new CheckedChoice("Show", "Don't show");

  CheckedChoice verticalLinesChoice = new CheckedChoice("Show", "Don't show");
  
  
  public TablePropertyPanel(ComposerFrame h)
  {
    super(h);

    // The underscores are kept so that upper-casing in applyTo reaches the JTable constant name.
    // For example, "Subsequent_columns" gives "JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS" and "Off"
    // gives "JTable.AUTO_RESIZE_OFF".
    autoResizeChoice.addItem("All_columns");
    autoResizeChoice.addItem("Last_column");
    autoResizeChoice.addItem("Next_column");
    autoResizeChoice.addItem("Subsequent_columns");
    autoResizeChoice.addItem("Off");
    
    addFull(promptLabel);

    // Each addLabeled call pairs an item with the control its applyTo branch reads, and rows are
    // added in the order of these calls.
    addLabeled(autoResizeItem, autoResizeChoice);
    
    addLabeled(rowHeightItem, rowHeightField);
    
    addLabeled(cellSelectionItem, cellSelectionChoice);
    
    addLabeled(rowSelectionItem, rowSelectionChoice);

    addLabeled(columnSelectionItem, columnSelectionChoice);
    
    addLabeled(gridColorItem, gridColorChooser);

    addLabeled(rowMarginItem, rowMarginField);

    addLabeled(selectionForegroundItem, foregroundChooser);

    addLabeled(selectionBackgroundItem, backgroundChooser);

    addLabeled(showAllGridItem, showAllGridChoice);

    addLabeled(horizontalLinesItem, horizontalLinesChoice);
    
    addLabeled(verticalLinesItem, verticalLinesChoice);

    addFull(new TitleLabel(""));
    
    addRightAligned(commonPropertiesItem);

    addRightAligned(commonSwingItem);

  } // constructor

  
  public void applyTo(SqlStatement s)
  {
    // The selection is matched by reference against each item field, so at most one branch runs.
    // The common-property items have no branch and leave s unchanged.
    CheckBoxField choice = selector.getSelection();
    
    if (choice == autoResizeItem)
    {
      s.methodName = "setAutoResizeMode";

      // The prefix plus the upper-cased item forms the constant; for example, "Last_column"
      // becomes "JTable.AUTO_RESIZE_LAST_COLUMN".
      s.arguments.addElement(new StringBuffer("JTable.AUTO_RESIZE_").
         append(autoResizeChoice.getSelectedItem().toUpperCase()).toString());

    } // if
    
    if (choice == rowHeightItem)
    {
      s.methodName = "setRowHeight";

      // The integer goes into arguments as decimal text; for example, 16 becomes "16".
      s.arguments.addElement(String.valueOf(rowHeightField.getIntValue()));

    } // if

    if (choice == cellSelectionItem)
    {
      s.methodName = "setCellSelectionEnabled";

      // getBooleanText supplies the argument for the Allowed / Not allowed choice. The row and
      // column selection branches below work the same way.
      s.arguments.addElement(cellSelectionChoice.getBooleanText());

    } // if

    if (choice == rowSelectionItem)
    {
      s.methodName = "setRowSelectionAllowed";

      s.arguments.addElement(rowSelectionChoice.getBooleanText());

    } // if

    if (choice == columnSelectionItem)
    {
      s.methodName = "setColumnSelectionAllowed";

      s.arguments.addElement(columnSelectionChoice.getBooleanText());

    } // if
    
    if (choice == gridColorItem)
    {
      s.methodName = "setGridColor";

      String selected = "";
      
      // Indices 0 to 13 produce "Color.<name>". Indices of 14 and above get the "System" prefix
      // and produce "SystemColor.<name>". Every color chooser on these pages uses the same
      // cut-off. Reordering the chooser's list changes which names get the prefix.
      if (gridColorChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();
      
      // Unlike the other color rows, a default grid color emits a call to
      // javax.swing.UIManager.getColor with the key "Table.gridColor" in place of null. The
      // escaped quotes keep that key as a string literal inside the generated text.
      s.arguments.addElement(
         gridColorChooser.isDefault() ? "javax.swing.UIManager.getColor(\"Table.gridColor\")" : new StringBuffer(selected).append("Color.").
            append(gridColorChooser.getColorName()).toString());

    } // if

    if (choice == rowMarginItem)
    {
      s.methodName = "setRowMargin";

      // The margin is emitted as decimal text in the same way as the row height.
      s.arguments.addElement(String.valueOf(rowMarginField.getIntValue()));

    } // if

    if (choice == selectionForegroundItem)
    {
      s.methodName = "setSelectionForeground";

      String selected = "";
      
      // Uses the same cut-off at 13 as the grid color: indices above it become
      // "SystemColor.<name>".
      if (foregroundChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();
      
      // A default chooser yields the literal text null here, as it does for the selection
      // background below.
      s.arguments.addElement(
         foregroundChooser.isDefault() ? "null" : new StringBuffer(selected).append("Color.").
            append(foregroundChooser.getColorName()).toString());

    } // if

    if (choice == selectionBackgroundItem)
    {
      s.methodName = "setSelectionBackground";

      String selected = "";
      
      // Uses the same cut-off at 13: indices 14 and up get the "System" prefix.
      if (backgroundChooser.getSelectedIndex() > 13)
        selected = new StringBuffer(selected).append("System").toString();

      s.arguments.addElement(
         backgroundChooser.isDefault() ? "null" : new StringBuffer(selected).append("Color.").
            append(backgroundChooser.getColorName()).toString());

    } // if

    if (choice == showAllGridItem)
    {
      // In Swing, setShowGrid sets both the horizontal and the vertical line flags. This row
      // therefore overlaps the two rows below it.
      s.methodName = "setShowGrid";

      s.arguments.addElement(showAllGridChoice.getBooleanText());

    } // if

    if (choice == horizontalLinesItem)
    {
      s.methodName = "setShowHorizontalLines";

      s.arguments.addElement(horizontalLinesChoice.getBooleanText());

    } // if
    
    if (choice == verticalLinesItem)
    {
      s.methodName = "setShowVerticalLines";

      s.arguments.addElement(verticalLinesChoice.getBooleanText());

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


} // TablePropertyPanel
