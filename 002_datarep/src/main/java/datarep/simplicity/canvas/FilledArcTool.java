package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;

/**
 * Same two gestures and arguments as ArcTool, but it emits fillArc.
 */
public class FilledArcTool extends ArcTool {
    public FilledArcTool(CanvasPart cp) {
	super(cp);
	methodName = "fillArc";
    }

    void drawArc(Graphics g, int x, int y, int w, int h, int start, int arc) {
	g.fillArc(x, y, w, h, start, arc);
    }
}
