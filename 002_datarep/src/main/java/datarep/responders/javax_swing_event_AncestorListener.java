/*
 * Routes ancestorAdded, ancestorMoved and ancestorRemoved to execute as callback indices 0, 1 and
 * 2, in name order.
 */
package datarep.responders;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class javax_swing_event_AncestorListener extends EventResponder implements AncestorListener {
    public void ancestorAdded(AncestorEvent evt) { execute(evt,0); }
    public void ancestorMoved(AncestorEvent evt) { execute(evt,1); }
    public void ancestorRemoved(AncestorEvent evt) { execute(evt,2); }
}
