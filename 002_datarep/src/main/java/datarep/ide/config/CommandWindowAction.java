/*
 * Menu action that opens a new CommandWindow each time it is invoked.
 */
package datarep.ide.config;

import datarep.debug.CommandWindow;

import java.awt.event.ActionEvent;

public class
CommandWindowAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { new CommandWindow(); }
}
