/*
 * Menu action that passes a new HtmlFile, built with an empty string, to the IDE's openItem.
 */
package datarep.ide.config;

import datarep.ide.HtmlFile;
import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

public class
ImportHtmlFileAction
extends Action
{
    public void
    actionPerformed (ActionEvent e)
    { SimplicityIde.settings.getIDE().openItem(new HtmlFile("")); }
}
