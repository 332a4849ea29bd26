/*
 * Routes each ComponentListener callback to execute with its index in name order, as generated
 * responders do: hidden 0, moved 1, resized 2, shown 3.
 */
package datarep.responders;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class java_awt_event_ComponentListener extends EventResponder implements ComponentListener {
    public void componentHidden(ComponentEvent evt) { execute(evt,0); }
    public void componentMoved(ComponentEvent evt) { execute(evt,1); }
    public void componentResized(ComponentEvent evt) { execute(evt,2); }
    public void componentShown(ComponentEvent evt) { execute(evt,3); }
}
