/*
 * Routes hyperlinkUpdate, HyperlinkListener's only callback, to execute as callback index 0.
 */
package datarep.responders;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class javax_swing_event_HyperlinkListener extends EventResponder implements HyperlinkListener {
    public void hyperlinkUpdate(HyperlinkEvent evt) { execute(evt,0); }
}
