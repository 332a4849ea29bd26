/*
 * Menu action that asks the IDE, through the shared settings, to create a folder.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
CreateFolderAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().newFolder(); }
}
