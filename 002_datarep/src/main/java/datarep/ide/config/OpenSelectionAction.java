package datarep.ide.config;

import datarep.ide.SimplicityIde;

import java.awt.event.ActionEvent;

/**
 * 
 * send a openSelection message to the main IDE
 */
public class OpenSelectionAction extends Action {
	
	public void actionPerformed(ActionEvent e) {
	    // Acts on whatever the content panel's selection view currently has selected.
	    SimplicityIde.settings.getIDE().contentPanel.getSelectionView().openSelection();
	}
}
