package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

/**
 * 
 * send a openProject message to the main IDE
 */
public class OpenProjectAction extends Action {
	
	public void actionPerformed(ActionEvent e) {
	    // Reaches the running IDE through the shared settings to open a project.
	    SimplicityIde.settings.getIDE().openProject();
	}
}
