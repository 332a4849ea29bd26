/*
 * Wizard page that offers JComponent getter properties as check-box options in two columns, then
 * turns the chosen one into a typed assignment. All options are bound to the inherited selector.
 * applyTo reads the selected option from it and maps it to a declaration string for
 * target.assignTarget and a getter name for target.methodName. The X alignment option is created
 * checked, so a selection exists before the user clicks anything.
 */
package datarep.sourcerer;

import datarep.common.BottomLayout;
import datarep.common.LeftSideLayout;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class GetJComponentPropertyPanel extends WizardPage{
  TitleLabel chooserLabel = new TitleLabel("Choose a property to get");
  TitleLabel emptyLabel = new TitleLabel("");
  /**
   * The true argument makes this the initially checked option; every other option on this page
   * passes false.
   */
  CheckBoxField alignmentXOption =
    new CheckBoxField("Its X alignment",selector,true);
  CheckBoxField alignmentYOption =
    new CheckBoxField("Its Y alignment",selector,false);
  CheckBoxField autoscrollsOption =
    new CheckBoxField("Autoscrolls?",selector,false);
  CheckBoxField borderOption =
    new CheckBoxField("Its Border",selector,false);
  CheckBoxField doubleBufferedOption =
    new CheckBoxField("Is it double buffered?",selector,false);
  CheckBoxField focusCycleRootOption =
    new CheckBoxField("Is focusCycle Root?",selector,false);
  CheckBoxField graphicsOption =
    new CheckBoxField("Graphics",selector,false);
  CheckBoxField heightOption =
    new CheckBoxField("Height",selector,false);
  CheckBoxField managingFocusOption =
    new CheckBoxField("Is managing focus?",selector,false);
  CheckBoxField insetsOption =
    new CheckBoxField("Insets",selector,false);
  CheckBoxField nextFocusableOption =
    new CheckBoxField("Next focusable component",selector,false);
  CheckBoxField opaqueOption =
    new CheckBoxField("Is it opaque?",selector,false);
  CheckBoxField optimizedDrawingOption =
    new CheckBoxField("Is optimized Drawing enabled?",selector,false);
  CheckBoxField paintingTileOption =
    new CheckBoxField("Is painting Tile?",selector,false);
  CheckBoxField registeredKeyStrokesOption =
    new CheckBoxField("registered Key Strokes",selector,false);
  CheckBoxField requestFocusOption =
    new CheckBoxField("Is request Focus enabled?",selector,false);
  CheckBoxField rootPaneOption =
    new CheckBoxField("Root pane",selector,false);
  CheckBoxField toolTipOption =
    new CheckBoxField("tool tip text",selector,false);
  CheckBoxField topLevelAncestorOption =
    new CheckBoxField("top level ancestor",selector,false);
  CheckBoxField visibleRectOption =
    new CheckBoxField("visible rectangle",selector,false);
  CheckBoxField widthOption =
    new CheckBoxField("width",selector,false);
  
  public GetJComponentPropertyPanel(ComposerFrame f){
    super(f);
    // An empty TitleLabel sits between the heading and the option columns, and both use the same
    // index value, 5.
    addWithIndex(chooserLabel,5);
    addWithIndex(emptyLabel,5);
    
    // The page has two columns, each a LeftSideLayout panel. The add calls below alternate between
    // them, so the order within a column follows that column's own add calls, not the field
    // declarations.
    LayoutPanel panel1 =
      new LayoutPanel(new LeftSideLayout(0,5));
    LayoutPanel panel2 =
      new LayoutPanel(new LeftSideLayout(0,5));
    
    panel1.add(alignmentXOption);
    panel2.add(nextFocusableOption);
    panel1.add(alignmentYOption);
    panel2.add(opaqueOption);
    
    panel1.add(autoscrollsOption);
    panel2.add(optimizedDrawingOption);
    panel1.add(borderOption);
    panel2.add(paintingTileOption);
    
    panel1.add(doubleBufferedOption);
    // Both of these go to panel1, so the columns differ in length: panel1 ends with 11 options and
    // panel2 with 10.
    panel1.add(focusCycleRootOption);
    panel2.add(registeredKeyStrokesOption);
    
    panel1.add(graphicsOption);
    panel2.add(requestFocusOption);
    
    panel1.add(heightOption);
    panel2.add(rootPaneOption);
    
    panel1.add(managingFocusOption);
    panel2.add(toolTipOption);
    
    panel1.add(insetsOption);
    panel2.add(topLevelAncestorOption);
    
    // To add a property you need a field, an add to one column here and a matching branch in
    // applyTo. A field that is never added is never shown.
    panel2.add(visibleRectOption);
    panel1.add(widthOption);

    // Both columns are placed side by side in one BottomLayout panel, which is added as the page's
    // last component.
    LayoutPanel panel =
      new LayoutPanel(new BottomLayout(0,10));
    panel.add(panel1);
    panel.add(panel2);
    
    addWithIndex(panel,10);
  }
  public boolean isTerminal(){
    return true;
  }
  /**
   * Compares the selection by identity against each option field. assignTarget gets a full
   * declaration and methodName gets the getter. For example, choosing width gives "int width" and
   * "getWidth". No option adds arguments. If the selection matches no branch, target is left
   * unchanged.
   */
  public void applyTo(SqlStatement target){
    CheckBoxField sel = selector.getSelected();
    if( sel == alignmentXOption){
      target.assignTarget = "float alignmentX";
      target.methodName = "getAlignmentX";
    } else
    if( sel == alignmentYOption ){
      target.assignTarget = "float alignmentY";
      target.methodName = "getAlignmentY";
    } else
    if( sel == autoscrollsOption ){
      target.assignTarget = "boolean autoscrolls";
      target.methodName = "getAutoscrolls";
    } else
    if( sel == borderOption ){
      target.assignTarget = "Border border";
      target.methodName = "getBorder";
    } else
    if( sel == doubleBufferedOption ){
      // Boolean properties use is-style getters such as isDoubleBuffered, while the others use
      // get-style names; the string must match the real JComponent method exactly.
      target.assignTarget = "boolean doubleBuffered";
      target.methodName = "isDoubleBuffered";
    } else
    if( sel == focusCycleRootOption ){
      target.assignTarget = "boolean focusCycleRoot";
      target.methodName = "isFocusCycleRoot";
    } else
    if( sel == graphicsOption ){
      target.assignTarget = "Graphics graphics";
      target.methodName = "getGraphics";
    } else
    if( sel == heightOption ){
      target.assignTarget = "int height";
      target.methodName = "getHeight";
    } else
    if( sel == managingFocusOption ){
      target.assignTarget = "boolean managingFocus";
      target.methodName = "isManagingFocus";
    } else
    if( sel == insetsOption ){
      target.assignTarget = "Insets insets";
      target.methodName = "getInsets";
    } else
    if( sel == nextFocusableOption ){
      target.assignTarget = "Component nextFocusableComponent";
      target.methodName = "getNextFocusableComponent";
    } else
    if( sel == opaqueOption ){
      target.assignTarget = "boolean opaque";
      target.methodName = "isOpaque";
    } else
    if( sel == optimizedDrawingOption ){
      target.assignTarget = "boolean optimizedDrawingEnabled";
      target.methodName = "isOptimizedDrawingEnabled";
    } else
    if( sel == paintingTileOption ){
      target.assignTarget = "boolean paintingTile";
      target.methodName = "isPaintingTile";
    } else
    if( sel == registeredKeyStrokesOption ){
      // The declared type is an array, so the generated assignment receives every registered key
      // stroke at once.
      target.assignTarget = "KeyStroke[] registeredKeystrokes";
      target.methodName = "getRegisteredKeyStrokes";
    } else
    if( sel == requestFocusOption ){
      target.assignTarget = "boolean requestFocusEnabled";
      target.methodName = "isRequestFocusEnabled";
    } else
    if( sel == rootPaneOption ){
      target.assignTarget = "JRootPane rootPane";
      target.methodName = "getRootPane";
    } else
    if( sel == toolTipOption ){
      target.assignTarget = "String toolTipText";
      target.methodName = "getToolTipText";
    } else
    if( sel == topLevelAncestorOption ){
      target.assignTarget = "Container topLevelAncestor";
      target.methodName = "getTopLevelAncestor";
    } else
    if( sel == visibleRectOption ){
      target.assignTarget = "Rectangle visibleRect";
      target.methodName = "getVisibleRect";
    } else
    if( sel == widthOption ){
      target.assignTarget = "int width";
      target.methodName = "getWidth";
    }
  }
}
