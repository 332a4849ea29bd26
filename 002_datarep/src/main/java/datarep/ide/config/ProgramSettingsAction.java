package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

/**
 * 
 * send a programSettings message to the main IDE
 */
public class ProgramSettingsAction extends Action {
	
	public void actionPerformed(ActionEvent e) {
	    // Reaches the running IDE through the shared settings to edit program settings.
	    SimplicityIde.settings.getIDE().editProgramSettings();
	}
}
