package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

/**
 * 
 * send a updateSelection message to the main IDE
 */
public class RefreshAction extends Action {
	
	public void actionPerformed(ActionEvent e) {
	    // Reaches the running IDE through the shared settings to update the selection.
	    SimplicityIde.settings.getIDE().updateSelection();
	}
}
