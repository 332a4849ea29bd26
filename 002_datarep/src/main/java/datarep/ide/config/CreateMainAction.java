/*
 * Menu action that calls the IDE's createNewFile with the argument "Main".
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
CreateMainAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().createNewFile("Main"); }
}
