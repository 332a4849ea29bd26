/*
 * Routes textValueChanged, TextListener's only callback, to execute as callback index 0.
 */
package datarep.responders;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class java_awt_event_TextListener extends EventResponder implements TextListener {
    public void textValueChanged(TextEvent evt) { execute(evt,0); }
}
