/*
 * Routes adjustmentValueChanged, the only AdjustmentListener callback, to execute with callback
 * index 0.
 */
package datarep.responders;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class java_awt_event_AdjustmentListener extends EventResponder implements AdjustmentListener {
    public void adjustmentValueChanged(AdjustmentEvent evt) { execute(evt,0); }
}
