/*
 * Previews and generates a filled rounded rectangle, reusing all of RectTool's two-phase mouse
 * handling and argument computation. Only the method name and the feedback drawing differ. In
 * phase 0 the feedback is an outline of the box being dragged. In phase 1 it is the filled rounded
 * shape at the normalized origin, with arcs taken from the second drag.
 */
package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;

public class FillRoundRectTool extends RectTool {

    public FillRoundRectTool(CanvasPart cp) {
	super(cp);
	// Overrides the "drawRoundRect" value that the RectTool constructor has just assigned.
	methodName = "fillRoundRect";
    }

    public void paintFeedback(Graphics g) {
        if( !active )
            return;

        if( phase == 0 ) {
            if( (deltaX < 0) && (deltaY < 0) )
                g.drawRect(startX + deltaX, startY + deltaY,
                           -deltaX, -deltaY);
            else
                if( deltaX < 0 )
                    g.drawRect(startX + deltaX, startY, -deltaX, deltaY);
                else
                    if( deltaY < 0 )
                        g.drawRect(startX, startY + deltaY, deltaX, -deltaY);
                    else
                        g.drawRect(startX, startY, deltaX, deltaY);
        }
        else {
            // Arc sizes are the pointer's offset from the box origin, clamped at 0. For example,
            // origin (10,10) with the pointer at (30,5) gives arcWidth 20 and arcHeight 0.
            if( (currentX - originX) < 0  )
                arcWidth = 0;
            else
                arcWidth = currentX - originX;
            if( (currentY - originY) < 0  )
                arcHeight = 0;
            else
                arcHeight = currentY - originY;
            // originX/originY are already the upper-left corner, so only the sign of each delta
            // matters here, for the width and height.
            if( (deltaX < 0) && (deltaY < 0) )
                g.fillRoundRect(originX, originY, -deltaX, -deltaY,
                                arcWidth, arcHeight);
            else
                if( deltaX < 0 )
                    g.fillRoundRect(originX, originY, -deltaX, deltaY,
                                    arcWidth, arcHeight);
                else
                    if( deltaY < 0 )
                        g.fillRoundRect(originX, originY, deltaX, -deltaY,
                                        arcWidth, arcHeight);
                    else
                        g.fillRoundRect(originX, originY, deltaX, deltaY,
                                        arcWidth, arcHeight);
        }
    }
}
