/*
 * Menu action that passes a new DataFileImport, built with an empty string, to the IDE's openItem.
 */
package datarep.ide.config;

import datarep.ide.DataFileImport;
import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
ImportDataFileAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().openItem(new DataFileImport("")); }
}
