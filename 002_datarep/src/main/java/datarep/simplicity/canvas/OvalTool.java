package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;

/**
 * Oval outline: a dragged rectangle emits drawOval(x, y, width, height).
 */
public class OvalTool extends DragTool {
    public OvalTool(CanvasPart cp) {
	super(cp);
	methodName = "drawOval";
    }

    void drawShape(Graphics g, int x, int y, int w, int h) {
	g.drawOval(x, y, w, h);
    }
}
