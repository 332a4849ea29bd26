/*
 * Checkbox menu item that listens to its own action events and relays each one to its attached
 * Actions in insertion order; with alwaysEnabled set, setEnabled(false) still enables it.
 */
package datarep.ide.config;

import java.awt.CheckboxMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class
ActionCheckboxMenuItem
extends CheckboxMenuItem
implements ActionListener
{
    Vector actions = new Vector(2, 1);
    boolean alwaysEnabled = false;


    ActionCheckboxMenuItem ()
    {
        addActionListener(this);
    }

    void
    addAction (Action a)
    {
        // Nulls are dropped so the relay loop never calls through a null entry.
        if(a == null)
            return;
        actions.addElement(a);
    }

    public void
    actionPerformed (ActionEvent e)
{
        for (int i = 0; i < actions.size(); i++) {
            ((Action) actions.elementAt(i)).actionPerformed(e);
        }// for ends
    }

    public void
    setEnabled (boolean b)
    {
        if (alwaysEnabled)
            b = true;
        super.setEnabled(b);
    }
}
