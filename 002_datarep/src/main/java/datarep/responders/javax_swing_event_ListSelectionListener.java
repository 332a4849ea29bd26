/*
 * Routes valueChanged, ListSelectionListener's only callback, to execute as callback index 0.
 */
package datarep.responders;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class javax_swing_event_ListSelectionListener extends EventResponder implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent evt) { execute(evt,0); }
}
