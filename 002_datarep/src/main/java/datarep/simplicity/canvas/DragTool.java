package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * A tool drawn by dragging a rectangle: the press fixes one corner, the
 * drag moves the other (ctrl makes a square), the release emits
 * methodName(x, y, width, height) with negative deltas normalised.
 */
public abstract class DragTool extends CanvasTool {
    int startX;
    int startY;
    int deltaX;
    int deltaY;

    public DragTool(CanvasPart cp) {
	super(cp);
    }

    public void mousePressed(MouseEvent e) {
	startX = e.getX();
	startY = e.getY();
	deltaX = deltaY = 0;
	active = true;
    }

    public void mouseDragged(MouseEvent e) {
	track(e);
	part.repaint();
    }

    public void mouseReleased(MouseEvent e) {
	track(e);
	shiftDown = e.isShiftDown();
	codeArgs[0] = codeX(left());
	codeArgs[1] = codeY(top());
	codeArgs[2] = codeX(Math.abs(deltaX));
	codeArgs[3] = codeY(Math.abs(deltaY));
	part.showMethod( buildCode() );
	clearState();
	startX = startY = deltaX = deltaY = 0;
	active = false;
	part.repaint();
    }

    void track(MouseEvent e) {
	deltaX = e.getX() - startX;
	deltaY = e.getY() - startY;
	if( e.isControlDown() ) {
	    int side = Math.min(Math.abs(deltaX), Math.abs(deltaY));
	    deltaX = deltaX < 0 ? -side : side;
	    deltaY = deltaY < 0 ? -side : side;
	}
    }

    int left() {
	return deltaX < 0 ? startX + deltaX : startX;
    }

    int top() {
	return deltaY < 0 ? startY + deltaY : startY;
    }

    public void paintFeedback(Graphics g) {
	if( !active )
	    return;
	drawShape(g, left(), top(), Math.abs(deltaX), Math.abs(deltaY));
    }

    /** the feedback of the tool's shape; an outline unless overridden */
    void drawShape(Graphics g, int x, int y, int w, int h) {
	g.drawRect(x, y, w, h);
    }
}
