/*
 * Menu action that calls copy on the window selected in the IDE's content panel.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
CopySelectionAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().contentPanel.getSelectedWindow().copy(); }
}
