/*
 * Menu action that closes the window currently selected in the IDE's content panel.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
CloseSelectionAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().contentPanel.getSelectedWindow().close(); }
}
