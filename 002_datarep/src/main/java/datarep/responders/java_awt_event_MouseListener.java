/*
 * Routes each MouseListener callback to execute with its index in name order: clicked 0, entered
 * 1, exited 2, pressed 3, released 4.
 */
package datarep.responders;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class java_awt_event_MouseListener extends EventResponder implements MouseListener {
    public void mouseClicked(MouseEvent evt) { execute(evt,0); }
    public void mouseEntered(MouseEvent evt) { execute(evt,1); }
    public void mouseExited(MouseEvent evt) { execute(evt,2); }
    public void mousePressed(MouseEvent evt) { execute(evt,3); }
    public void mouseReleased(MouseEvent evt) { execute(evt,4); }
}
