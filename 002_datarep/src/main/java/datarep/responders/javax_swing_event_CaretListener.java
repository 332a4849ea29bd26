/*
 * Routes caretUpdate, CaretListener's only callback, to execute as callback index 0.
 */
package datarep.responders;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class javax_swing_event_CaretListener extends EventResponder implements CaretListener {
    public void caretUpdate(CaretEvent evt) { execute(evt,0); }
}
