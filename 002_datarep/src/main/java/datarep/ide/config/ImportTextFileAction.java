/*
 * Menu action that passes a new TextFile, built with an empty string, to the IDE's openItem.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;
import datarep.ide.TextFile;

import java.awt.event.ActionEvent;

public class
ImportTextFileAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().openItem(new TextFile("")); }
}
