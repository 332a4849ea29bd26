/*
 * Menu that listens to its own action events and relays each one, in insertion order, to every
 * attached Action; null actions are ignored when added.
 */
package datarep.ide.config;

import java.awt.Menu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class
ActionMenu
extends Menu
implements ActionListener
{
    Vector actions = new Vector(2, 1);


    ActionMenu (String name, boolean tearoff)
    {
        super(name, tearoff);
        addActionListener(this);
    }

    void
    addAction (Action a)
    {
        if(a == null)
            return;
        actions.addElement(a);
    }

    public void
    actionPerformed (ActionEvent e)
    {
        for (int k = 0; k < actions.size(); k++)
	    ((Action) actions.elementAt(k)).actionPerformed(e);
    }
}
