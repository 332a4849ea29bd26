package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;

/**
 * Filled oval: a dragged rectangle emits fillOval(x, y, width, height).
 */
public class FilledOvalTool extends DragTool {
    public FilledOvalTool(CanvasPart cp) {
	super(cp);
	methodName = "fillOval";
    }

    void drawShape(Graphics g, int x, int y, int w, int h) {
	g.fillOval(x, y, w, h);
    }
}
