/*
 * Provides a choice box of named colors: index 0 means "default" (a caller-supplied Color),
 * indexes 1–13 are the plain java.awt.Color constants and 14–39 are SystemColor constants.
 * getColor turns the chosen index into a Color for display, getName turns it into a Java
 * expression for generated source, and colorToString maps any Color back to such an expression.
 * All of these depend on the order of colorNames lining up with their switch cases and index
 * ranges. The short methods at the end are other names for setColor, setColorName, setIndex and
 * getIndex.
 */
package datarep.simplicity;

import datarep.lawt.ChoiceBox;

import java.awt.Color;
import java.awt.SystemColor;

public class ColorProperty extends ChoiceBox
{
    /**
     * Returned for index 0 ("default") and for any index outside 0–39; stays null until setColor
     * is called.
     */
    Color color;
    public void setColor(Color c) { color=c; }

    /**
     * The position of each name must match the case numbers in getColor and the ranges in getName
     * (1–13 Color, 14–39 SystemColor), so inserting or reordering an entry means renumbering all
     * of them.
     */
    static String colorNames[]={
     "default",
     "black",
     "blue",
     "cyan",
     "darkGray",
     "gray",
     "green",
     "lightGray",
     "magenta",
     "orange",
     "pink",
     "red",
     "white",
     "yellow",
     "activeCaption",
     "activeCaptionBorder",
     "activeCaptionText",
     "control",
     "controlDkShadow",
     "controlHighlight",
     "controlLtHighlight",
     "controlShadow",
     "controlText",
     "desktop",
     "inactiveCaption",
     "inactiveCaptionBorder",
     "inactiveCaptionText",
     "info",
     "infoText",
     "menu",
     "menuText",
     "scrollbar",
     "text",
     "textHighlight",
     "textHighlightText",
     "textInactiveText",
     "textText",
     "window",
     "windowBorder",
     "windowText"
   };

    public ColorProperty()
    {
        // Hands the name list to ChoiceBox; every method here treats a position in colorNames as
        // the index that getIndex reports.
        super(colorNames);
    }

    public Color getColor()
    {
        // Example: index 11 ("red") gives Color.red, index 23 ("desktop") gives
        // SystemColor.desktop, and index 0 gives whatever setColor stored.
        switch(getIndex())
        {
            case 0: return color;

            case 1: return Color.black;
            case 2: return Color.blue;
            case 3: return Color.cyan;
            case 4: return Color.darkGray;
            case 5: return Color.gray;
            case 6: return Color.green;
            case 7: return Color.lightGray;
            case 8: return Color.magenta;
            case 9: return Color.orange;
            case 10: return Color.pink;
            case 11: return Color.red;
            case 12: return Color.white;
            case 13: return Color.yellow;

            case 14: return SystemColor.activeCaption;
            case 15: return SystemColor.activeCaptionBorder;
            case 16: return SystemColor.activeCaptionText;
            case 17: return SystemColor.control;
            case 18: return SystemColor.controlDkShadow;
            case 19: return SystemColor.controlHighlight;
            case 20: return SystemColor.controlLtHighlight;
            case 21: return SystemColor.controlShadow;
            case 22: return SystemColor.controlText;
            case 23: return SystemColor.desktop;
            case 24: return SystemColor.inactiveCaption;
            case 25: return SystemColor.inactiveCaptionBorder;
            case 26: return SystemColor.inactiveCaptionText;
            case 27: return SystemColor.info;
            case 28: return SystemColor.infoText;
            case 29: return SystemColor.menu;
            case 30: return SystemColor.menuText;
            case 31: return SystemColor.scrollbar;
            case 32: return SystemColor.text;
            case 33: return SystemColor.textHighlight;
            case 34: return SystemColor.textHighlightText;
            case 35: return SystemColor.textInactiveText;
            case 36: return SystemColor.textText;
            case 37: return SystemColor.window;
            case 38: return SystemColor.windowBorder;
            case 39: return SystemColor.windowText;
        }

        // Only reached for an index with no case, such as -1 or 40, which falls back to the stored
        // default color.
        return color;
    }

    /**
     * True only for index 0; generateCode uses this to skip a setBackground or setForeground line.
     */
    public boolean isDefault()
    {
        if(getIndex()!=0) return false;
        return true;
    }

    /**
     * Builds the Java expression for the chosen constant by putting the class name in front of the
     * list entry, e.g. index 11 gives "Color.red" and index 15 gives
     * "SystemColor.activeCaptionBorder".
     */
    public String getName()
    {
        int index;

        index=getIndex();

        // 13 is the last plain Color entry ("yellow"), so every higher index is a SystemColor
        // name.
        if(index>13)
        {
            return "SystemColor."+getSelectedText();
        }
        else if(index>0)
        {
            return "Color."+getSelectedText();
        }
        // Index 0 ("default") and any negative index have no constant, so the result is null;
        // callers check isDefault before using it.
        return null;
    }

    /**
     * Works in the other direction from getName: it takes any Color and returns a readable Java
     * expression, or "Color null" for null.
     */
    public static String colorToString(Color color)
    {
        if(color==null) return "Color null";

        // Color.equals compares RGB values, so the first constant with matching values wins; a
        // SystemColor whose current value equals a plain color is reported under the plain Color
        // name because those are tested first.
        if(color.equals(Color.black)) return "Color.black";
        if(color.equals(Color.blue)) return "Color.blue";
        if(color.equals(Color.cyan)) return "Color.cyan";
        if(color.equals(Color.darkGray)) return "Color.darkGray";
        if(color.equals(Color.gray)) return "Color.gray";
        if(color.equals(Color.green)) return "Color.green";
        if(color.equals(Color.lightGray)) return "Color.lightGray";
        if(color.equals(Color.magenta)) return "Color.magenta";
        if(color.equals(Color.orange)) return "Color.orange";
        if(color.equals(Color.pink)) return "Color.pink";
        if(color.equals(Color.red)) return "Color.red";
        if(color.equals(Color.white)) return "Color.white";
        if(color.equals(Color.yellow)) return "Color.yellow";

        if(color.equals(SystemColor.activeCaption)) return "SystemColor.activeCaption";
        if(color.equals(SystemColor.activeCaptionBorder)) return "SystemColor.activeCaptionBorder";
        if(color.equals(SystemColor.activeCaptionText)) return "SystemColor.activeCaptionText";
        if(color.equals(SystemColor.control)) return "SystemColor.control";
        if(color.equals(SystemColor.controlDkShadow)) return "SystemColor.controlDkShadow";
        if(color.equals(SystemColor.controlHighlight)) return "SystemColor.controlHighlight";
        if(color.equals(SystemColor.controlLtHighlight)) return "SystemColor.controlLtHighlight";
        if(color.equals(SystemColor.controlShadow)) return "SystemColor.controlShadow";
        if(color.equals(SystemColor.controlText)) return "SystemColor.controlText";
        if(color.equals(SystemColor.desktop)) return "SystemColor.desktop";
        if(color.equals(SystemColor.inactiveCaption)) return "SystemColor.inactiveCaption";
        if(color.equals(SystemColor.inactiveCaptionBorder)) return "SystemColor.inactiveCaptionBorder";
        if(color.equals(SystemColor.inactiveCaptionText)) return "SystemColor.inactiveCaptionText";
        if(color.equals(SystemColor.info)) return "SystemColor.info";
        if(color.equals(SystemColor.infoText)) return "SystemColor.infoText";
        if(color.equals(SystemColor.menu)) return "SystemColor.menu";
        if(color.equals(SystemColor.menuText)) return "SystemColor.menuText";
        if(color.equals(SystemColor.scrollbar)) return "SystemColor.scrollbar";
        if(color.equals(SystemColor.text)) return "SystemColor.text";
        if(color.equals(SystemColor.textHighlight)) return "SystemColor.textHighlight";
        if(color.equals(SystemColor.textHighlightText)) return "SystemColor.textHighlightText";
        if(color.equals(SystemColor.textInactiveText)) return "SystemColor.textInactiveText";
        if(color.equals(SystemColor.textText)) return "SystemColor.textText";
        if(color.equals(SystemColor.window)) return "SystemColor.window";
        if(color.equals(SystemColor.windowBorder)) return "SystemColor.windowBorder";
        if(color.equals(SystemColor.windowText)) return "SystemColor.windowText";

        // Used when no named constant matches, e.g. new Color(10,20,30) gives "Color
        // [r=10,g=20,b=30]"; alpha is not included.
        return "Color [r="+color.getRed()+",g="+color.getGreen()+",b="+color.getBlue()+"]";
    }

    // the names other panels use for the same operations
    public void setColorValue(Color c) { setColor(c); }
    public void setValue(Color c) { setColor(c); }
    public void setInitialColor(Color c) { setColor(c); }
    /**
     * Linear search by exact, case-sensitive name; an unknown name leaves the selection unchanged,
     * and because the names are distinct, at most one setIndex call runs.
     */
    public void setColorName(String name) { for(int j=0;j<colorNames.length;j++) if(colorNames[j].equals(name)) setIndex(j); }
    public void setSelectedColor(String name) { setColorName(name); }
    public void selectColor(String name) { setColorName(name); }
    public void setValue(String name) { setColorName(name); }
    public int getColorIndex() { return getIndex(); }
    public int getColorValue() { return getIndex(); }
    public int index() { return getIndex(); }
    public void setColorIndex(int i) { setIndex(i); }
    public void setColorValue(int i) { setIndex(i); }
    public boolean isDefaultColor() { return isDefault(); }
    /**
     * Returns the bare list entry, e.g. "red" or "default", unlike getName, which returns
     * "Color.red" or null.
     */
    public String getColorName() { return colorNames[getIndex()]; }
    public String colorName() { return getColorName(); }
    /**
     * Returns the same Color as getColor.
     */
    public Color getStyle() { return getColor(); }
}
