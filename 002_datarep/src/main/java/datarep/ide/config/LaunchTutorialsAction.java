/*
 * Menu action that calls the IDE's showTutorials through the shared settings.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
LaunchTutorialsAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().showTutorials(); }
}
