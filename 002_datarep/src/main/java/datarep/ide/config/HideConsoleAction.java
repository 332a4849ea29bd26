/*
 * Menu action that hides the IDE's console by setting its visibility to false.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
HideConsoleAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().setConsoleVisible(false); }
}
