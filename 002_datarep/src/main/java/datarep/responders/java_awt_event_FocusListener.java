/*
 * Routes focusGained and focusLost to execute as callback indices 0 and 1 respectively.
 */
package datarep.responders;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class java_awt_event_FocusListener extends EventResponder implements FocusListener {
    public void focusGained(FocusEvent evt) { execute(evt,0); }
    public void focusLost(FocusEvent evt) { execute(evt,1); }
}
