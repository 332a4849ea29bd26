/*
 * Routes key callbacks to execute by index in name order: keyPressed 0, keyReleased 1, keyTyped 2.
 */
package datarep.responders;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class java_awt_event_KeyListener extends EventResponder implements KeyListener {
    public void keyPressed(KeyEvent evt) { execute(evt,0); }
    public void keyReleased(KeyEvent evt) { execute(evt,1); }
    public void keyTyped(KeyEvent evt) { execute(evt,2); }
}
