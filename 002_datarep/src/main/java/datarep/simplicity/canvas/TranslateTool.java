/*
 * Turns a drag into g.translate(dx, dy); DragTool handles the press and the drag, and the feedback
 * is a line from the press point.
 */
package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * Moves the origin: the distance dragged emits translate(dx, dy).
 */
public class TranslateTool extends DragTool {
    public TranslateTool(CanvasPart cp) {
	super(cp);
	methodName = "translate";
    }

    public void mouseReleased(MouseEvent e) {
	// Signed offsets, not track(), so pressing at (10,10) and releasing at (4,30) emits
	// translate(-6,20).
	deltaX = e.getX() - startX;
	deltaY = e.getY() - startY;
	shiftDown = e.isShiftDown();
	codeArgs[0] = codeX(deltaX);
	codeArgs[1] = codeY(deltaY);
	part.showMethod( buildCode() );
	clearState();
	startX = startY = deltaX = deltaY = 0;
	active = false;
	part.repaint();
    }

    public void paintFeedback(Graphics g) {
	if( !active )
	    return;
	g.drawLine(startX, startY, startX + deltaX, startY + deltaY);
    }
}
