/*
 * Routes mouseDragged to execute as index 0 and mouseMoved as index 1, in name order.
 */
package datarep.responders;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class java_awt_event_MouseMotionListener extends EventResponder implements MouseMotionListener {
    public void mouseDragged(MouseEvent evt) { execute(evt,0); }
    public void mouseMoved(MouseEvent evt) { execute(evt,1); }
}
