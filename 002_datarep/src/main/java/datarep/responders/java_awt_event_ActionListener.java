/*
 * Routes actionPerformed, ActionListener's only callback, to execute as callback index 0.
 */
package datarep.responders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class java_awt_event_ActionListener extends EventResponder implements ActionListener {
    public void actionPerformed(ActionEvent evt) { execute(evt,0); }
}
