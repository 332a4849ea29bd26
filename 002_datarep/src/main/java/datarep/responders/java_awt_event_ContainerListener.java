/*
 * Routes componentAdded to execute as index 0 and componentRemoved as index 1, in name order.
 */
package datarep.responders;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

public class java_awt_event_ContainerListener extends EventResponder implements ContainerListener {
    public void componentAdded(ContainerEvent evt) { execute(evt,0); }
    public void componentRemoved(ContainerEvent evt) { execute(evt,1); }
}
