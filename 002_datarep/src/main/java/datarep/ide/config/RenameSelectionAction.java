package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

/**
 * 
 * send a renameSelection message to the main IDE
 */
public class RenameSelectionAction extends Action {
	
	public void actionPerformed(ActionEvent e) {
	    // Acts on whatever the content panel's selection view currently has selected.
	    SimplicityIde.settings.getIDE().contentPanel.getSelectionView().renameSelection();
	}
}
