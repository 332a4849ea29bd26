/*
 * Holds the interactive designer's grid and sizing options as public mutable fields. Instances can
 * be serialized, and copy() duplicates them.
 */
package datarep.simplicity;

import java.io.Serializable;

/** A simple container for interactive-designer settings. 
*/
public class DesignerSettings implements Serializable,
                                         Cloneable {
  public static final int[] KEY_DEFAULTS = {'J', '7', 0x14};
  public static final int[] KEY_TABLE    =  {0, 0, -54};

public boolean showGrid        = true;
public int     gridStep        = 10;
public int     gridPadding     = 4;
public int     originOffset    = 0;
public int     defaultHeight   = 60;
public int     borderWidth   = 4;



/**
 * @return   DesignerSettings
 */
public DesignerSettings copy() {
  try {
    // Object.clone copies field by field, and every instance field is a primitive, so the copy
    // shares no mutable state with the original.
    return (DesignerSettings) clone();
  }
  catch(CloneNotSupportedException e) {
    // This shouldn't happen, of course.
    return null;
  }
}
}
