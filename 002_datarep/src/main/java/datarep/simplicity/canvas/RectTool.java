/*
 * Builds a rounded-rectangle call from two gestures, tracked by phase. In phase 0 a drag defines
 * the box as a start point plus signed deltas, optionally forced square with Control. The release
 * normalizes it to an upper-left origin with positive size, fills codeArgs 0 to 3 and advances to
 * phase 1. In phase 1 a second drag sets the arc width and height as the pointer's offset from
 * that origin. Its release fills codeArgs 4 and 5, shows the built code and returns to phase 0.
 * paintFeedback previews an outline in phase 0 and the rounded shape in phase 1.
 */
package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class RectTool extends DragTool {
    int currentX;
    int currentY;
    /**
     * Upper-left corner of the box, set when phase 0 ends and used by the arc phase and by
     * painting.
     */
    int originX;
    int originY;
    int arcWidth;
    int arcHeight;
    /**
     * 0 while sizing the box, 1 while sizing the arcs; only mouseReleased changes it.
     */
    int phase;

    public RectTool(CanvasPart cp) {
	super(cp);
	methodName = "drawRoundRect";
        phase = 0;
    }

    public void mousePressed(MouseEvent e) {
        if( phase == 0 ) {
            startX = e.getX();
            startY = e.getY();
            deltaX = deltaY = 0;
            active = true;
        }
        else {
            currentX = e.getX();
            currentY = e.getY();
            active = true;
        }
    }

    public void mouseDragged(MouseEvent e) {
        if( phase == 0 ) {
            deltaX = e.getX() - startX;
            deltaY = e.getY() - startY;
            // Control squares the box using the smaller magnitude while keeping each sign. For
            // example, deltas (-30, 12) become (-12, 12).
            if( e.isControlDown() ) {
                int side = Math.min(Math.abs(deltaX), Math.abs(deltaY));
                deltaX = deltaX < 0 ? -side : side;
                deltaY = deltaY < 0 ? -side : side;
            }
            part.repaint();
        }
        else {
            currentX = e.getX();
            currentY = e.getY();
            active = true;
            part.repaint();
        }
    }

    public void mouseReleased(MouseEvent e) {
	if( phase == 0 ) {
            deltaX = e.getX() - startX;
            deltaY = e.getY() - startY;
            if( e.isControlDown() ) {
                int side = Math.min(Math.abs(deltaX), Math.abs(deltaY));
                deltaX = deltaX < 0 ? -side : side;
                deltaY = deltaY < 0 ? -side : side;
            }
            shiftDown = e.isShiftDown();
            // A leftward drag moves the origin to start plus delta and uses the magnitude as the
            // width. For example, start 100 with delta -40 gives origin 60 and width 40.
            if( deltaX < 0 ) {
                originX = startX + deltaX;
                codeArgs[2] = codeX(-deltaX);
            }
            else {
                originX = startX;
                codeArgs[2] = codeX(deltaX);
            }
            codeArgs[0] = codeX(originX);
            if( deltaY < 0 ) {
                originY = startY + deltaY;
                codeArgs[3] = codeY(-deltaY);
            }
            else {
                originY = startY;
                codeArgs[3] = codeY(deltaY);
            }
            codeArgs[1] = codeY(originY);
            // active stays true, so the box keeps being painted while the next gesture sets the
            // arcs.
            phase++;
        }
        else {
            currentX = e.getX();
            currentY = e.getY();
            // A release left of or above the origin is clamped to it, so the arc arguments are
            // never negative.
            if( (currentX - originX) < 0 )
                currentX = originX;
            if( (currentY - originY) < 0 )
                currentY = originY;
            codeArgs[4] = codeX(currentX - originX);
            codeArgs[5] = codeY(currentY - originY);
            part.showMethod( buildCode() );
            clearState();
            // Returns every field the next box depends on to its starting value, ready for a fresh
            // phase 0.
            startX = startY = deltaX = deltaY = 0;
            phase = 0;
            active = false;
            part.repaint();
        }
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
            // Applies the same clamp as the release handler, so the preview matches the arcs that
            // will be generated.
            if( (currentX - originX) < 0  )
                arcWidth = 0;
            else
                arcWidth = currentX - originX;
            if( (currentY - originY) < 0  )
                arcHeight = 0;
            else
                arcHeight = currentY - originY;
            if( (deltaX < 0) && (deltaY < 0) )
                g.drawRoundRect(originX, originY, -deltaX, -deltaY,
                                arcWidth, arcHeight);
            else
                if( deltaX < 0 )
                    g.drawRoundRect(originX, originY, -deltaX, deltaY,
                                    arcWidth, arcHeight);
                else
                    if( deltaY < 0 )
                        g.drawRoundRect(originX, originY, deltaX, -deltaY,
                                        arcWidth, arcHeight);
                    else
                        g.drawRoundRect(originX, originY, deltaX, deltaY,
                                        arcWidth, arcHeight);
        }
    }
}
