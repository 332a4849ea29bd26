/*
 * Routes stateChanged, ChangeListener's only callback, to execute as callback index 0.
 */
package datarep.responders;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class javax_swing_event_ChangeListener extends EventResponder implements ChangeListener {
    public void stateChanged(ChangeEvent evt) { execute(evt,0); }
}
