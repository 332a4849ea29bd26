/*
 * Routes itemStateChanged, the only ItemListener callback, to execute as callback index 0.
 */
package datarep.responders;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class java_awt_event_ItemListener extends EventResponder implements ItemListener {
    public void itemStateChanged(ItemEvent evt) { execute(evt,0); }
}
