package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

/**
 * Rectangle outline: a dragged rectangle emits drawRect(x, y, width, height).
 */
public class RectangleTool extends DragTool {
    public RectangleTool(CanvasPart cp) {
	super(cp);
	methodName = "drawRect";
    }
}
