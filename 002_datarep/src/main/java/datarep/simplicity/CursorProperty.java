/*
 * Provides a choice box of named cursor types and maps the chosen index either to a predefined AWT
 * Cursor for the live component or to the name of its Cursor constant for generated source. Index
 * 0 means "default" and uses a cursor supplied through setDefaultCursor or one of the setters at
 * the end, which are other names for it.
 */
package datarep.simplicity;

import datarep.lawt.ChoiceBox;

import java.awt.Cursor;

public class CursorProperty extends ChoiceBox
{
    /**
     * Null until a setter stores a cursor; returned for index 0 and for any index outside 0–14.
     */
    Cursor cursor;
    public void setDefaultCursor(Cursor c) { cursor=c; }

    /**
     * Entry positions must match the case numbers in getSelectedCursor and getCursorConstant.
     */
    static String cursorNames[] = {
        "default",
        "arrow",
        "crosshair",
        "hand",
        "move",
        "text",
        "wait",
        "resize north",
        "resize south",
        "resize east",
        "resize west",
        "resize northeast",
        "resize northwest",
        "resize southeast",
        "resize southwest",
    };

    public CursorProperty()
    {
        super(cursorNames);
    }

    public Cursor getSelectedCursor()
    {
        switch(getIndex())
        {
            // "arrow" (index 1) uses the platform's DEFAULT_CURSOR.
            case 1: return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
            case 2: return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
            case 3: return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
            case 4: return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
            case 5: return Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
            case 6: return Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            case 7: return Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
            case 8: return Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
            case 9: return Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
            case 10: return Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
            case 11: return Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);
            case 12: return Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR);
            case 13: return Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR);
            case 14: return Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR);
        }
        // Reached for index 0 and any index with no case, returning the stored cursor.
        return cursor;
    }

    /**
     * Gives the constant name without the "Cursor." prefix; ComponentVisualPanel adds that prefix
     * and only calls this for indexes other than 0.
     */
    public String getCursorConstant()
    {
        switch(getIndex())
        {
            case 2: return "CROSSHAIR_CURSOR";
            case 3: return "HAND_CURSOR";
            case 4: return "MOVE_CURSOR";
            case 5: return "TEXT_CURSOR";
            case 6: return "WAIT_CURSOR";
            case 7: return "N_RESIZE_CURSOR";
            case 8: return "S_RESIZE_CURSOR";
            case 9: return "E_RESIZE_CURSOR";
            case 10: return "W_RESIZE_CURSOR";
            case 11: return "NE_RESIZE_CURSOR";
            case 12: return "NW_RESIZE_CURSOR";
            case 13: return "SE_RESIZE_CURSOR";
            case 14: return "SW_RESIZE_CURSOR";
        }
        // Index 1 ("arrow") and any unmatched index both give DEFAULT_CURSOR.
        return "DEFAULT_CURSOR";
    }

    // the names other panels use for setDefaultCursor
    public void setValue(Cursor c) { setDefaultCursor(c); }
    public void setCursorValue(Cursor c) { setDefaultCursor(c); }
    public void setSelectedCursor(Cursor c) { setDefaultCursor(c); }
    public void selectCursor(Cursor c) { setDefaultCursor(c); }
}
