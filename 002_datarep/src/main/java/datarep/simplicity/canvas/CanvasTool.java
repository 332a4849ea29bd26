package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Base of the canvas drawing tools. A tool listens to the mouse on the
 * canvas, draws its feedback over the canvas while a gesture is under way,
 * and turns the finished gesture into one Graphics call that is inserted
 * in the canvas's paint() code. The Graphics parameter of paint() is g.
 */
public abstract class CanvasTool implements MouseListener, MouseMotionListener {
    /** the canvas this tool draws on */
    CanvasPart part;
    /** true while a gesture is under way and feedback is drawn */
    boolean active;
    /** shift held at the end of the gesture: positions are written relative to the size */
    boolean shiftDown;
    /** the Graphics method the tool calls */
    String methodName;
    /** the source text of the arguments, null for unused slots */
    String[] codeArgs = new String[6];

    public CanvasTool(CanvasPart cp) {
	part = cp;
	part.addMouseListener(this);
	part.addMouseMotionListener(this);
    }

    /** stops listening and drops the feedback */
    public void finish() {
	part.removeMouseListener(this);
	part.removeMouseMotionListener(this);
	active = false;
	part.repaint();
    }

    /** draws the tool over the canvas */
    public void draw(Graphics g) {
	paintFeedback(g);
    }

    public void paintFeedback(Graphics g) {
    }

    /**
     * The source text of an x position or width. With shift held, it is
     * written as a share of the canvas width, so the drawing follows the size.
     */
    String codeX(int x) {
	if( !shiftDown || part.getSize().width == 0 )
	    return String.valueOf(x);
	return "getSize().width*" + x + "/" + part.getSize().width;
    }

    /** as codeX, for a y position or height */
    String codeY(int y) {
	if( !shiftDown || part.getSize().height == 0 )
	    return String.valueOf(y);
	return "getSize().height*" + y + "/" + part.getSize().height;
    }

    /** the statement for paint(), on a line of its own: g.method(args); */
    String buildCode() {
	StringBuffer b = new StringBuffer("g.").append(methodName).append("(");
	boolean first = true;
	for( int i = 0; i < codeArgs.length; i++ ) {
	    if( codeArgs[i] == null )
		continue;
	    if( !first )
		b.append(",");
	    b.append(codeArgs[i]);
	    first = false;
	}
	return b.append(");\n").toString();
    }

    void clearState() {
	codeArgs = new String[6];
	shiftDown = false;
    }

    public void mouseClicked(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mouseDragged(MouseEvent e) {}
    public void mouseMoved(MouseEvent e) {}
}
