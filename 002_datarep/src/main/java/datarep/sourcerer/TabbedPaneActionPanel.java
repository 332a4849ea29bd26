/*
 * Builds a wizard page of tabbed-pane actions and turns the selected one into a method call on a
 * SqlStatement. Showing a card by its title spans two pages. applyTo leaves the statement with a
 * nested indexOfTab call and no argument, isTerminal reports the page as non-final, and nextPage
 * continues to TextSourcePage. The other two actions put their whole argument into the statement
 * on this page.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class TabbedPaneActionPanel extends WizardPage
{
  TitleLabel promptLabel = new TitleLabel("Choose an action");
  
  TitleLabel emptyLabel = new TitleLabel("");
  
  CheckBoxField showCardTitleItem = 
     new CheckBoxField("Show card with title...", selector, true);

  CheckBoxField showCardNumberItem = 
     new CheckBoxField("Show card number", selector, false);

  CheckBoxField tabPlacementItem = 
     new CheckBoxField("Set tab text placement", selector, false);

  CheckBoxField commonPropertiesItem = 
     new CheckBoxField("Common properties...", selector, false);;

  CheckBoxField commonSwingItem = 
     new CheckBoxField("Common Swing properties...", selector, false);;

  public NumericField tabIndexField = 
     new NumericField(3, "", 5);

  public ChoiceBox placementChoice = new ChoiceBox();
    
  public TabbedPaneActionPanel(ComposerFrame h)
  {
    super(h);

    // applyTo upper-cases these texts into SwingConstants names, so "Bottom" yields
    // "SwingConstants.BOTTOM".
    placementChoice.addItem("Top");
    placementChoice.addItem("Bottom");
    placementChoice.addItem("Left");
    placementChoice.addItem("Right");
    
    // The prompt and an empty label go in through addWithIndex rather than addFull.
    addWithIndex(promptLabel, 5);
    
    addWithIndex(emptyLabel, 5);

    addFull(showCardTitleItem);

    addLabeled(showCardNumberItem, tabIndexField);

    addLabeled(tabPlacementItem, placementChoice);

    addWithIndex(new TitleLabel(""), 10);
    
    addRightAligned(commonPropertiesItem);

    addRightAligned(commonSwingItem);

  } // constructor

  
  public void applyTo(SqlStatement s)
  {
    CheckBoxField choice = selector.getSelection();
    
    if (choice == showCardTitleItem)
    {
      // The method name itself opens a nested call on the same receiver, giving
      // setSelectedIndex(<receiver>.indexOfTab with no argument added. The trailer and the false
      // terminated flag are set with it.
      s.methodName = new StringBuffer("setSelectedIndex(").append(s.receiver).
         append(".indexOfTab").toString();

      s.trailer = ");\n";

      s.terminated = false;

    } // if

    if (choice == showCardNumberItem)
    {
      s.methodName = "setSelectedIndex";
      
      // The tab number is written as decimal text; for example, 2 becomes "2".
      s.arguments.addElement(String.valueOf(tabIndexField.getIntValue()));

    } // if

    if (choice == tabPlacementItem)
    {
      s.methodName = "setTabPlacement";
      
      s.arguments.addElement(new StringBuffer("SwingConstants.").
         append(placementChoice.getSelectedItem().toUpperCase()).toString());

    } // if

  } // applyTo


  public boolean isTerminal()
  {
    CheckBoxField choice = selector.getSelection();
    
    // Unlike nextPage, which uses isChecked for the common item, this method compares the
    // selection by reference. The title action counts as non-terminal, matching nextPage, which
    // sends it on to TextSourcePage.
    if (choice == commonPropertiesItem)
      return(false);

    if (choice == commonSwingItem)
      return(false);

    if (choice == showCardTitleItem)
      return(false);
    
    return(true);

  } // isTerminal


  public WizardPage nextPage()
  {
    CheckBoxField choice = selector.getSelection();

    // The title action is checked first, so it reaches TextSourcePage before the common-item test
    // is made.
    if (choice == showCardTitleItem)
      return(new TextSourcePage(host));

    // A selected commonSwingItem is not tested here and falls through to SetPropertyPanel.
    if (commonPropertiesItem.isChecked())
      return(new PropertySetPanel(host));

    return(new SetPropertyPanel(host));

  } // nextPage


} // TabbedPaneActionPanel
