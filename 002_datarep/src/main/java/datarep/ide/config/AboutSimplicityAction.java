package datarep.ide.config;

import datarep.ide.SimplicityIde;
import datarep.ide.SplashScreen;

import java.awt.event.ActionEvent;

/**
 * Menu action that reopens the IDE splash screen as an about box.
 */
public class
AboutSimplicityAction extends Action
{

    /**
     * Shows the splash screen of the IDE as an about box.
     */
    public void
    actionPerformed (ActionEvent e)
    {
  	new SplashScreen(SimplicityIde.settings.getIDE(), true);
    }
}
