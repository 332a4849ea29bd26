package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

/**
 * 
 * send a saveProject message to the main IDE
 */
public class SaveProjectAction extends Action {
	
	public void actionPerformed(ActionEvent e) {
	    // Reaches the running IDE through the shared settings to save the project.
	    SimplicityIde.settings.getIDE().saveProject();
	}
}
