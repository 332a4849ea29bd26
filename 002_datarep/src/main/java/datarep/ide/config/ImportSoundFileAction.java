/*
 * Menu action that passes a new SoundFile, built with an empty string, to the IDE's openItem.
 */
package datarep.ide.config;

import datarep.ide.SimplicityIde;
import datarep.ide.SoundFile;

import java.awt.event.ActionEvent;

public class
ImportSoundFileAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().openItem(new SoundFile("")); }
}
