/*
 * Wizard page for picking one settable JComponent property, each option paired with its own value
 * editor, and turning the choice into a setter call. The options share the inherited selector.
 * applyTo reads its selection, sets target.methodName and adds the value from the matching editor.
 * Choosing the tool tip option makes the page non-terminal, so the wizard goes on to a
 * TextSourcePage.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class SetPropertyPanel extends WizardPage{
  TitleLabel chooserLabel = new TitleLabel("Choose a property to set");
  TitleLabel emptyLabel = new TitleLabel("");
  /**
   * The true argument makes double buffering the initially checked option; every other option
   * passes false.
   */
  CheckBoxField doubleBufferedOption =
    new CheckBoxField("Double buffering",selector,true);
  CheckBoxField maximumSizeOption =
    new CheckBoxField("Maximum Size",selector,false);
  CheckBoxField minimumSizeOption =
    new CheckBoxField("Minimum Size",selector,false);
  CheckBoxField preferredSizeOption =
    new CheckBoxField("Preferred Size",selector,false);
  CheckBoxField opacityOption =
    new CheckBoxField("Opacity",selector,false);
  CheckBoxField toolTipOption =
    new CheckBoxField("Tool Tip Text...",selector,false);
  CheckBoxField autoScrollsOption =
    new CheckBoxField("Auto Scrolls",selector,false);

  /**
   * There is one value editor per option. applyTo reads only the editor next to the selected
   * option and ignores the rest.
   */
  CheckedChoice doubleBufferedChoice = new CheckedChoice("on","off");
  
  DimensionField maximumSizeValue = new DimensionField();
  DimensionField minimumSizeValue = new DimensionField();
  DimensionField preferredSizeValue = new DimensionField();
  

  CheckedChoice opacityChoice = new CheckedChoice("Opaque","Not opaque");
  
  CheckedChoice autoScrollsChoice = new CheckedChoice("on","off");

  public SetPropertyPanel(ComposerFrame f){
    super(f);
    addWithIndex(chooserLabel,5);
    addWithIndex(emptyLabel,5);
    addLabeled(doubleBufferedOption,doubleBufferedChoice);
    addLabeled(maximumSizeOption,maximumSizeValue);
    addLabeled(minimumSizeOption,minimumSizeValue);
    addLabeled(preferredSizeOption,preferredSizeValue);
    addLabeled(opacityOption,opacityChoice);
    addFull(toolTipOption);
    addLabeled(autoScrollsOption,autoScrollsChoice);
  }
  public boolean isTerminal(){
    // The result follows the tool tip option's current check state, so it changes as the user
    // moves the selection.
    if( toolTipOption.getState())
      return false;
    return true;
  }
  /**
   * Returns a new TextSourcePage for the inherited host; this page is non-terminal only when the
   * tool tip option is checked.
   */
  public WizardPage nextPage(){
    return new TextSourcePage(host);
  }
  /**
   * The branches are separate ifs, not else-if, but sel is a single object, so at most one
   * matches. Size options add the DimensionField's generated code, and the on/off choices add the
   * string from toBooleanString.
   */
  public void applyTo(SqlStatement target){
    CheckBoxField sel = selector.getSelected();
    if( sel == doubleBufferedOption){
      target.methodName = "setDoubleBuffered";
      target.arguments.addElement(doubleBufferedChoice.toBooleanString());
    }
    if( sel == maximumSizeOption){
      target.methodName = "setMaximumSize";
      target.arguments.addElement(maximumSizeValue.getDimensionCode());
    }
    if( sel == minimumSizeOption){
      target.methodName = "setMinimumSize";
      target.arguments.addElement(minimumSizeValue.getDimensionCode());
    }
    if( sel == preferredSizeOption){
      target.methodName = "setPreferredSize";
      target.arguments.addElement(preferredSizeValue.getDimensionCode());
    }
    if( sel == opacityOption){
      target.methodName = "setOpaque";
      target.arguments.addElement(opacityChoice.toBooleanString());
    }
    if( sel == toolTipOption){
      // Only the method name is set here; no argument is added on this page for the tool tip text.
      target.methodName = "setToolTipText";
    }
    if( sel == autoScrollsOption){
      target.methodName = "setAutoScrolls";
      target.arguments.addElement(autoScrollsChoice.toBooleanString());
    }
  }
}
