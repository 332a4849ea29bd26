package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

/**
 * 
 * send a showConsole message to the main IDE
 */
public class ShowConsoleAction extends Action {
	
	public void actionPerformed(ActionEvent e) {
	    // Only ever shows the console; nothing here hides it again.
	    SimplicityIde.settings.getIDE().setConsoleVisible(true);
	}
}
