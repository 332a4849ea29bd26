/*
 * Routes propertyChange, PropertyChangeListener's only callback, to execute as callback index 0.
 */
package datarep.responders;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class java_beans_PropertyChangeListener extends EventResponder implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent evt) { execute(evt,0); }
}
