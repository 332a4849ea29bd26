/*
 * Menu action whose handler calls the IDE's openDirectory through the shared settings.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
CompileProjectAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().openDirectory(); }
}
