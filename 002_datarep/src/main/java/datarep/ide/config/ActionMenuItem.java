/*
 * Menu item that listens to itself and relays each action event to the attached Actions in the
 * order they were added.
 */
package datarep.ide.config;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class
ActionMenuItem
extends MenuItem
implements ActionListener
{

    Vector actions = new Vector(2, 1);
    boolean alwaysEnabled = false;

    ActionMenuItem ()
    {
        addActionListener(this);
    }

    void
    addAction (Action a)
    {
        if(a == null)
            return;
        actions.addElement(a);
    }// addAction()

    public void
    actionPerformed (ActionEvent e)
    {
        for (int i = 0; i < actions.size(); i++) {
	    ((Action) actions.elementAt(i)).actionPerformed(e);
        }
    }

    public void
    setEnabled (boolean b)
    {
        // With alwaysEnabled set, any disable request becomes enable, so enableMenuItems(false)
        // leaves this item usable.
        if (alwaysEnabled)
	    b = true;
        super.setEnabled(b);
    }
}
