package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

/**
 * Clipping rectangle: a dragged rectangle emits clipRect(x, y, width, height).
 */
public class ClipTool extends DragTool {
    public ClipTool(CanvasPart cp) {
	super(cp);
	methodName = "clipRect";
    }
}
