/*
 * Base listener for menu commands: the default handler prints the event source, and helper methods
 * reach the IDE's content panel through the shared settings to return files.
 */
package datarep.ide.config;

import datarep.ide.FileWindow;
import datarep.ide.SimplicityIde;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

public class
Action
implements ActionListener
{
    /** 
     * Default action taken when this action is called.
     */
    public void
    actionPerformed (ActionEvent e)
    {
	System.out.println(e.getSource());
    }
    
    /**
     * Returns top selected file in IDE
     * @return File
     */
    public File getSelectedFile() { return SimplicityIde.settings.getIDE().contentPanel.getSelectedWindow().getFile(); }
    public File getCurrentDirectory() { return SimplicityIde.settings.getIDE().contentPanel.getDirectory(); }
    /**
     * The array has one slot per panel component, so index i matches component i; slots for
     * components that are not FileWindows stay null.
     */
    public File getFiles()[] {
	Component[] c = SimplicityIde.settings.getIDE().contentPanel.getComponents();
	File[] f = new File[c.length];
	for (int i = 0; i < c.length; i++)
	    if (c[i] instanceof FileWindow)
		f[i] = ((FileWindow) c[i]).getFile();
	return f;
    }
}
