/*
 * Wizard page that lists AWT Component getter properties in two option columns and turns the
 * selected one into a typed assignment for the statement being built. Every option is bound to the
 * inherited selector. applyTo reads the selection from it and sets target.assignTarget to a
 * declaration and target.methodName to the matching getter. The parent option starts checked, so
 * some option is selected from the start.
 */
package datarep.sourcerer;

import datarep.common.BottomLayout;
import datarep.common.LeftSideLayout;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class GetPropertyPanel extends WizardPage{
  TitleLabel chooserLabel = new TitleLabel("Choose a property to get");
  TitleLabel emptyLabel = new TitleLabel("");
  /**
   * Passing true makes this the initially checked option; every other option here passes false.
   */
  CheckBoxField parentOption =
    new CheckBoxField("its Parent",selector,true);
  CheckBoxField backgroundOption =
    new CheckBoxField("Background Color",selector,false);
  CheckBoxField foregroundOption =
    new CheckBoxField("Foreground Color",selector,false);
  CheckBoxField cursorOption =
    new CheckBoxField("Cursor",selector,false);
  CheckBoxField fontOption =
    new CheckBoxField("Font",selector,false);
  CheckBoxField fontMetricsOption =
    new CheckBoxField("FontMetrics",selector,false);
  CheckBoxField sizeOption =
    new CheckBoxField("Size",selector,false);
  CheckBoxField preferredSizeOption =
    new CheckBoxField("Preferred Size",selector,false);
  CheckBoxField minimumSizeOption =
    new CheckBoxField("Minimum Size",selector,false);
  CheckBoxField maximumSizeOption =
    new CheckBoxField("Maximum Size",selector,false);
  CheckBoxField locationOption =
    new CheckBoxField("Location on parent",selector,false);
  CheckBoxField locationOnScreenOption =
    new CheckBoxField("Location on Screen",selector,false);
  CheckBoxField boundsOption =
    new CheckBoxField("Bounds",selector,false);
  CheckBoxField colorModelOption =
    new CheckBoxField("Color Model",selector,false);
  CheckBoxField localeOption =
    new CheckBoxField("Locale",selector,false);
  CheckBoxField toolkitOption =
    new CheckBoxField("Toolkit",selector,false);
  CheckBoxField treeLockOption =
    new CheckBoxField("Tree Lock",selector,false);
  CheckBoxField enabledOption =
    new CheckBoxField("is Enabled?",selector,false);
  CheckBoxField focusTraversableOption =
    new CheckBoxField("is Focus Traversable?",selector,false);
  CheckBoxField showingOption =
    new CheckBoxField("is Showing?",selector,false);
  CheckBoxField validOption =
    new CheckBoxField("is Valid?",selector,false);
  CheckBoxField visibleOption =
    new CheckBoxField("is Visible?",selector,false);
    
  public GetPropertyPanel(ComposerFrame f){
    super(f);
    // The empty label sits between the heading and the option columns; both use the same index
    // value, 5.
    addWithIndex(chooserLabel,5);
    addWithIndex(emptyLabel,5);
    
    // The add calls below are paired so that each column gets 11 options. The left column runs
    // from its Parent to Location on parent, the right from Location on Screen to is Visible?.
    LayoutPanel panel1 =
      new LayoutPanel(new LeftSideLayout(0,5));
    LayoutPanel panel2 =
      new LayoutPanel(new LeftSideLayout(0,5));
    
    panel1.add(parentOption);
    panel2.add(locationOnScreenOption);
    
    panel1.add(backgroundOption);
    panel2.add(boundsOption);
    
    panel1.add(foregroundOption);
    panel2.add(colorModelOption);
    
    panel1.add(cursorOption);
    panel2.add(localeOption);
    
    panel1.add(fontOption);
    panel2.add(toolkitOption);
    
    panel1.add(fontMetricsOption);
    panel2.add(treeLockOption);
    
    panel1.add(sizeOption);
    panel2.add(enabledOption);
    
    panel1.add(preferredSizeOption);
    panel2.add(focusTraversableOption);
    
    panel1.add(minimumSizeOption);
    panel2.add(showingOption);
    
    panel1.add(maximumSizeOption);
    panel2.add(validOption);
    
    panel1.add(locationOption);
    panel2.add(visibleOption);

    // Both columns go into one BottomLayout panel, which is added as the page's last component.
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
   * Compares the selection by identity with each option field and fills in a declaration and a
   * getter name. Several options share a declaration, such as "Color color" for both background
   * and foreground or "Point point" for both locations, so only methodName tells them apart. If
   * nothing matches, target is left unchanged.
   */
  public void applyTo(SqlStatement target){
    CheckBoxField sel = selector.getSelected();
    if( sel == parentOption){
      target.assignTarget = "Component component";
      target.methodName = "getParent";
    } else
    if( sel == backgroundOption ){
      target.assignTarget = "Color color";
      target.methodName = "getBackground";
    } else
    if( sel == foregroundOption ){
      target.assignTarget = "Color color";
      target.methodName = "getForeground";
    } else
    if( sel == cursorOption ){
      target.assignTarget = "Cursor cursor";
      target.methodName = "getCursor";
    } else
    if( sel == fontOption ){
      target.assignTarget = "Font font";
      target.methodName = "getFont";
    } else
    if( sel == fontMetricsOption ){
      target.assignTarget = "FontMetrics fontMetrics";
      target.methodName = "getFontMetrics";
      // FontMetrics is the only option on this page that adds an argument. The raw text getFont()
      // is added with no receiver prefix, giving a call of the form getFontMetrics(getFont()).
      target.arguments.addElement("getFont()");
    } else
    if( sel == sizeOption ){
      target.assignTarget = "Dimension size";
      target.methodName = "getSize";
    } else
    if( sel == preferredSizeOption ){
      target.assignTarget = "Dimension preferredSize";
      target.methodName = "getPreferredSize";
    } else
    if( sel == minimumSizeOption ){
      target.assignTarget = "Dimension minimumSize";
      target.methodName = "getMinimumSize";
    } else
    if( sel == maximumSizeOption ){
      target.assignTarget = "Dimension maximumSize";
      target.methodName = "getMaximumSize";
    } else
    if( sel == locationOption ){
      target.assignTarget = "Point point";
      target.methodName = "getLocation";
    } else
    if( sel == locationOnScreenOption ){
      target.assignTarget = "Point point";
      target.methodName = "getLocationOnScreen";
    } else
    if( sel == boundsOption ){
      target.assignTarget = "Rectangle rectangle";
      target.methodName = "getBounds";
    } else
    if( sel == colorModelOption ){
      target.assignTarget = "ColorModel colorModel";
      target.methodName = "getColorModel";
    } else
    if( sel == localeOption ){
      target.assignTarget = "Locale locale";
      target.methodName = "getLocale";
    } else
    if( sel == toolkitOption ){
      target.assignTarget = "Toolkit toolkit";
      target.methodName = "getToolkit";
    } else
    if( sel == treeLockOption ){
      // The tree lock is returned as a plain Object, so the declaration uses Object rather than a
      // more specific type.
      target.assignTarget = "Object treeLock";
      target.methodName = "getTreeLock";
    } else
    if( sel == enabledOption ){
      target.assignTarget = "boolean enabled";
      target.methodName = "isEnabled";
    } else
    if( sel == focusTraversableOption ){
      target.assignTarget = "boolean focusTraversable";
      target.methodName = "isFocusTraversable";
    } else
    if( sel == showingOption ){
      target.assignTarget = "boolean showing";
      target.methodName = "isShowing";
    } else
    if( sel == validOption ){
      target.assignTarget = "boolean valid";
      target.methodName = "isValid";
    } else
    if( sel == visibleOption ){
      target.assignTarget = "boolean visible";
      target.methodName = "isVisible";
    }
  }
}
