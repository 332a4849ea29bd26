package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

/**
 * 
 * send a newProject message to the main IDE
 */
public class NewProjectAction extends Action {
	
	public void actionPerformed(ActionEvent e) {
	    // Reaches the running IDE through the shared settings to start a project.
	    SimplicityIde.settings.getIDE().newProject();
	}
}
