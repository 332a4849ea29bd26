package datarep.ide;

import datarep.common.MessageBox;

import java.io.File;

/**
 * Shows help and HTML files in the preferred web browser of the program settings, asking for
 * it when none is set.
 */
public class HelpBrowser {

	public static void open(File file) {
		if (!file.isFile()) {
			showMessage("Could not find " + file);
			return;
		}
		if (SimplicityIde.programSettings.browserCommand.trim().equals(""))
			new BrowserDialog(SimplicityIde.settings.getIDE());
		String[] command = {SimplicityIde.programSettings.browserCommand, file.getAbsolutePath()};
		if (command[0].trim().equals(""))
			return;
		try {
			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			showMessage("Could not start the web browser " + command[0] + "\nPlease check the program settings.");
		}
	}

	public static void openFile(File file) {
		open(file);
	}

	static void showMessage(String message) {
		String[] buttons = {"result", " OK "};
		new MessageBox(SimplicityIde.settings.getIDE(), "Simplicity", message, buttons);
	}
}
