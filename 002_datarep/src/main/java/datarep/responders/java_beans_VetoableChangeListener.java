/*
 * Routes vetoableChange, the interface's only callback, to execute as callback index 0.
 */
package datarep.responders;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

public class java_beans_VetoableChangeListener extends EventResponder implements VetoableChangeListener {
    public void vetoableChange(PropertyChangeEvent evt) { execute(evt,0); }
}
