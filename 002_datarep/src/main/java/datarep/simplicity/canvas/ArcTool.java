package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * This tool takes two gestures. The first drag sets the bounding rectangle.
 * In the second, the press sets the start angle and the release the end
 * angle, both measured from the pointer around the rectangle's centre.
 * Code is emitted after the second release: x, y, width, height, start
 * angle and arc angle (degrees, counter-clockwise).
 */
public class ArcTool extends DragTool {
    int originX;
    int originY;
    int width;
    int height;
    int startAngle;
    int arcAngle;
    int phase;

    public ArcTool(CanvasPart cp) {
	super(cp);
	methodName = "drawArc";
	phase = 0;
    }

    public void mousePressed(MouseEvent e) {
	if( phase == 0 )
	    super.mousePressed(e);
	else {
	    startAngle = angleOf(e.getX(), e.getY());
	    arcAngle = 0;
	    active = true;
	    part.repaint();
	}
    }

    public void mouseDragged(MouseEvent e) {
	if( phase == 0 )
	    super.mouseDragged(e);
	else {
	    arcAngle = sweepTo(e.getX(), e.getY());
	    part.repaint();
	}
    }

    public void mouseReleased(MouseEvent e) {
	if( phase == 0 ) {
	    track(e);
	    shiftDown = e.isShiftDown();
	    originX = left();
	    originY = top();
	    width = Math.abs(deltaX);
	    height = Math.abs(deltaY);
	    codeArgs[0] = codeX(originX);
	    codeArgs[1] = codeY(originY);
	    codeArgs[2] = codeX(width);
	    codeArgs[3] = codeY(height);
	    startAngle = 0;
	    arcAngle = 360;
	    phase++;
	}
	else {
	    arcAngle = sweepTo(e.getX(), e.getY());
	    codeArgs[4] = String.valueOf(startAngle);
	    codeArgs[5] = String.valueOf(arcAngle);
	    part.showMethod( buildCode() );
	    clearState();
	    startX = startY = deltaX = deltaY = 0;
	    phase = 0;
	    active = false;
	    part.repaint();
	}
    }

    /** the angle of a point around the centre of the rectangle, 0..359 */
    int angleOf(int x, int y) {
	double dx = x - (originX + width / 2.0);
	double dy = (originY + height / 2.0) - y;
	int a = (int)Math.round(Math.toDegrees(Math.atan2(dy, dx)));
	return (a + 360) % 360;
    }

    /** the counter-clockwise sweep from the start angle to a point */
    int sweepTo(int x, int y) {
	return (angleOf(x, y) - startAngle + 360) % 360;
    }

    public void paintFeedback(Graphics g) {
	if( !active )
	    return;
	if( phase == 0 )
	    g.drawRect(left(), top(), Math.abs(deltaX), Math.abs(deltaY));
	else
	    drawArc(g, originX, originY, width, height, startAngle, arcAngle);
    }

    /** the feedback of the arc; an outline unless overridden */
    void drawArc(Graphics g, int x, int y, int w, int h, int start, int arc) {
	g.drawArc(x, y, w, h, start, arc);
    }
}
