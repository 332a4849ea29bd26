/*
 * Menu action that passes a new ImageFile, built with an empty string, to the IDE's openItem.
 */
package datarep.ide.config;

import datarep.ide.ImageFile;
import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
ImportImageFileAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().openItem(new ImageFile("")); }
}
