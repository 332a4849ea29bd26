/*
 * Turns one press-drag-release gesture into a drawLine call. Press records the start point and
 * drag updates the end point, with a rubber-band preview. Release converts both points with
 * codeX/codeY into codeArgs, hands the built code to the part, and resets.
 */
package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class LineTool extends CanvasTool {
    int startX;	
    int startY;	
    int endX;	
    int endY;

    public LineTool(CanvasPart cp) {
	super(cp);
	methodName = "drawLine";
    }
	
    public void mousePressed(MouseEvent e) {
	startX = e.getX();
	startY = e.getY();
	active = true;
    }
	
    public void mouseReleased(MouseEvent e) {
	endX = e.getX();
	endY = e.getY();
	shiftDown = e.isShiftDown();
	// The order x1, y1, x2, y2 matches drawLine's parameters.
	codeArgs[0] = codeX(startX);
	codeArgs[1] = codeY(startY);
	codeArgs[2] = codeX(endX);
	codeArgs[3] = codeY(endY);
	part.showMethod( buildCode() );

	// Reset state
	clearState();
	startX = startY = endX = endY = 0;
	// Clearing active stops paintFeedback from drawing the finished line.
	active = false;
	part.repaint();
    }

    public void mouseDragged(MouseEvent e) {
	endX = e.getX();
	endY = e.getY();
	part.repaint();
    }

    public void paintFeedback(Graphics g) {
	if( !active )
	    return;

	g.drawLine(startX, startY, endX, endY);
    }
}
