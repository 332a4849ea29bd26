/*
 * Menu action whose handler calls the IDE's openProjectDirectory through the shared settings.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
CompileGroupAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().openProjectDirectory(); }
}
