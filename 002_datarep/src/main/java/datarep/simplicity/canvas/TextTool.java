/*
 * Places a drawString call in two stages. In stage 0, releasing the mouse adds a TextField2 to the
 * part's dialog content pane near the click, moved by computeBounds so it fits inside the canvas,
 * and focuses it. The typed text is taken when the field fires an action or on the next press,
 * either of which removes the field and starts a preview that follows the pointer. Release in
 * stage 1 writes the escaped text and the release position into codeArgs, shows the code and
 * returns to stage 0.
 */
package datarep.simplicity.canvas;

import datarep.common.Util;
import datarep.lawt.TextField2;
import datarep.simplicity.CanvasPart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * TextTool is the mouse handler and geometry/code generation object for
 * text placement geometry and draws the on-screen feedback while text
 * is being placed.
 */

public class TextTool extends CanvasTool implements ActionListener {

    TextField2 textField;
    String text = new String();
    int x;
    int y;
    /**
     * 0 before the field is shown, 1 while the field is up or the text is being positioned; only
     * mouseReleased changes it.
     */
    int stage;

    public TextTool(CanvasPart cp) { 
	super(cp);

        textField = new TextField2(10);
	methodName = "drawString";
	stage = 0;
	// Replaced by the field's contents before any preview is painted, because active is only set
	// after text is reassigned.
	text = new String("Your text here");
        textField.addListener(this);
    }

    public void paintFeedback(Graphics g) {
	if( !active )
	    return;

        g.drawString(text, x, y);
    }

    public void mousePressed(MouseEvent e) {
        if (stage == 0) {
            // Nothing to do until the mouse is released
        }
	else if (stage == 1) {
                x = e.getX();
                y = e.getY();
                
                text = textField.currentText();
                // Whichever comes first, this press or the field's action, takes the text and
                // removes the field; if the action already ran, the text is read again here.
                part.dialog.getContentPane().remove(textField);
                part.dialog.getContentPane().validate();
                active = true;
                part.repaint();
	}
    }
	
    public void mouseReleased(MouseEvent e) {
	if (stage == 0) {
            x = e.getX();
            y = e.getY();

            Point actualPosition = new Point(x, y);
            Rectangle fieldRect = new Rectangle(actualPosition, 
                                                textField.getPreferredSize());

            Rectangle canvasRect = new Rectangle( part.getSize() );
            Rectangle constrainedRect = new Rectangle(
                computeBounds(actualPosition, textField.getPreferredSize(),
                              canvasRect));

            // The preview position starts at the field's adjusted corner, not at the raw click.
            x = constrainedRect.x;
            y = constrainedRect.y;
            // Index 0 puts the field first in the content pane's component order.
            part.dialog.getContentPane().add(textField, constrainedRect, 0);
            part.dialog.getContentPane().validate();
            stage++;

            textField.requestFocus();
        }
	else if (stage == 1) {
            // The generated position is where the button is released, not where it was pressed.
            x = e.getX();
            y = e.getY();
            shiftDown = e.isShiftDown();
            codeArgs[1] = codeX(x);
            codeArgs[2] = codeY(y);
            // Escaped and wrapped in quotes so the argument is a Java string literal, first as
            // drawString expects.
            codeArgs[0] = "\"" + Util.escapeJava(text) + "\"";

            part.showMethod( buildCode() );
            clearState();
            x = y = 0;
            stage = 0;
            active = false;
            part.repaint();
	}
    }

    public void mouseDragged(MouseEvent e) {
	x = e.getX();
	y = e.getY();
	part.repaint();
    }

    /**
     * Lets the preview follow the pointer without a button held once it is active.
     */
    public void mouseMoved(MouseEvent e) {
	x = e.getX();
	y = e.getY();
	part.repaint();
    }
	
    public void actionPerformed(ActionEvent e) { 
        text = textField.currentText();
        part.dialog.getContentPane().remove(textField);
        part.dialog.getContentPane().validate();
        active = true;
        part.repaint();
    }
    
    /**
     * Given a point and containing rectangle, and the
     * size of another rectangle, compute the constrained 
     * rectangle that fits in the container and is close
     * to the provided point.
     */
    static Rectangle computeBounds(Point p, Dimension size, Rectangle contained){

        int startX, startY; // starting point for search
        Rectangle result; // the final result
        int deltaX, deltaY;

        startX = p.x;
        startY = p.y;

        // A container that does not include (0,0) yields an empty rectangle at the origin.
        if( !contained.contains(0, 0) )
            return new Rectangle();

        // Shifts left one pixel at a time until the right edge lies inside. For example, with
        // container width 200, field width 80 and x = 150, it stops at 119, since 119 + 80 = 199 <
        // 200. It never goes below 0, even if the field is still too wide.
        while( !contained.contains(startX + size.width, 0) ) {
            startX--;
            if( startX <= 0 ) {
                startX = 0;
                break;
            }
        }

        // Uses the already adjusted x and moves up in the same way, stopping at 0.
        while( !contained.contains(startX,
                                   startY + size.height) ) {
            startY--;
            if( startY <= 0 ) {
                startY = 0;
                break;
            }
        }

        p = new Point(startX, startY);
        result = new Rectangle(p, size);
        return result;
    }
}
