/*
 * Menu action that tells the running IDE, via shared settings, to close the project.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
CloseProjectAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().closeProject(); }
}
