/*
 * Builds a wizard page of toolbar properties, namely border painting, floating and orientation,
 * and turns the chosen one into a setter call on a SqlStatement. Each item registers with the
 * inherited selector and is paired with its value control. applyTo writes the setter's name and
 * argument text. isTerminal and nextPage look only at the two common-property items.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ToolBarPropertyPanel extends WizardPage
{
  TitleLabel promptLabel = new TitleLabel("Choose a property to set");
  
  /**
   * showBorderItem is the only item built with true as its last argument.
   */
  CheckBoxField showBorderItem = new CheckBoxField("Show border", selector, true);

  CheckBoxField floatItem = new CheckBoxField("Let toolbar float", selector, false);

  CheckBoxField orientationItem = new CheckBoxField("Orientation", selector, false);

  CheckBoxField commonPropertiesItem = 
     new CheckBoxField("Common properties...", selector, false);;

  CheckBoxField commonSwingItem = 
     new CheckBoxField("Common Swing properties...", selector, false);;

  CheckedChoice borderChoice = new CheckedChoice("Show border", "Don't show");
  
  CheckedChoice floatChoice = new CheckedChoice("Let float", "Don't let float");
  
  ChoiceBox orientationChoice = new ChoiceBox();
  
  public ToolBarPropertyPanel(ComposerFrame h)
  {
    super(h);

    // applyTo upper-cases these texts into SwingConstants names, so "Vertical" gives
    // "SwingConstants.VERTICAL".
    orientationChoice.addItem("Horizontal");
    orientationChoice.addItem("Vertical");
    
    addFull(promptLabel);

    addLabeled(showBorderItem, borderChoice);

    addLabeled(floatItem, floatChoice);

    addLabeled(orientationItem, orientationChoice);
    
    addFull(new TitleLabel(""));
    
    addRightAligned(commonPropertiesItem);

    addRightAligned(commonSwingItem);

  } // constructor

  
  public void applyTo(SqlStatement s)
  {
    // The selection is matched by reference, so at most one branch runs. The common items leave s
    // unchanged.
    CheckBoxField choice = selector.getSelection();
    
    if (choice == showBorderItem)
    {
      s.methodName = "setBorderPainted";

      // getBooleanText supplies the argument for Show border / Don't show.
      s.arguments.addElement(borderChoice.getBooleanText());

    } // if

    if (choice == floatItem)
    {
      s.methodName = "setFloatable";

      s.arguments.addElement(floatChoice.getBooleanText());

    } // if

    if (choice == orientationItem)
    {
      s.methodName = "setOrientation";

      s.arguments.addElement(new StringBuffer("SwingConstants.").
         append(orientationChoice.getSelectedItem().toUpperCase()).toString());

    } // if

  } // applyTo


  /**
   * Returns true for every selection except the common-property items.
   */
  public boolean isTerminal()
  {
    // This compares the selection by reference, whereas nextPage checks commonPropertiesItem with
    // isChecked.
    CheckBoxField choice = selector.getSelection();

    return(choice != commonPropertiesItem && choice != commonSwingItem);

  } // isTerminal


  public WizardPage nextPage()
  {    
    CheckBoxField choice = selector.getSelection();

    // Only commonPropertiesItem leads to PropertySetPanel. A selected commonSwingItem goes to
    // SetPropertyPanel like every other state.
    if (commonPropertiesItem.isChecked())
      return(new PropertySetPanel(host));

    return(new SetPropertyPanel(host));

  } // nextPage


} // ToolBarPropertyPanel
