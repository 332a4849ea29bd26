/*
 * Routes caretPositionChanged to execute as index 0 and inputMethodTextChanged as index 1, ordered
 * by method name.
 */
package datarep.responders;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

public class java_awt_event_InputMethodListener extends EventResponder implements InputMethodListener {
    public void caretPositionChanged(InputMethodEvent evt) { execute(evt,0); }
    public void inputMethodTextChanged(InputMethodEvent evt) { execute(evt,1); }
}
