/*
 * Routes each of the seven WindowListener callbacks to execute with its index in name order:
 * activated 0, closed 1, closing 2, deactivated 3, deiconified 4, iconified 5, opened 6. The code
 * and icode arrays therefore need at least seven slots.
 */
package datarep.responders;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class java_awt_event_WindowListener extends EventResponder implements WindowListener {
    public void windowActivated(WindowEvent evt) { execute(evt,0); }
    public void windowClosed(WindowEvent evt) { execute(evt,1); }
    public void windowClosing(WindowEvent evt) { execute(evt,2); }
    public void windowDeactivated(WindowEvent evt) { execute(evt,3); }
    public void windowDeiconified(WindowEvent evt) { execute(evt,4); }
    public void windowIconified(WindowEvent evt) { execute(evt,5); }
    public void windowOpened(WindowEvent evt) { execute(evt,6); }
}
