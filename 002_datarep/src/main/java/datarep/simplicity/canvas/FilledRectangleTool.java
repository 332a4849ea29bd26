package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;

/**
 * Filled rectangle: a dragged rectangle emits fillRect(x, y, width, height).
 */
public class FilledRectangleTool extends DragTool {
    public FilledRectangleTool(CanvasPart cp) {
	super(cp);
	methodName = "fillRect";
    }

    void drawShape(Graphics g, int x, int y, int w, int h) {
	g.fillRect(x, y, w, h);
    }
}
