package datarep.ide;

import datarep.classact.ClassPathLoader;

import java.util.Vector;

/**
 * The IDE program. It is the Workspace, with the names its plugins and editors use.
 */
public class SimplicityIde extends Workspace {
	public Vector beanNames;			// the class names of the palette's beans
	public LicenseInfo licenseInfo;		// the licence shown by the licence dialog
	public IdeInfo info;				// the product info shown by the splash screen
	public FileBrowser documents;		// the open files, found by path
	SplashScreen splash;				// shown while the IDE starts; no initializer, set during super()

	public SimplicityIde(String[] args) {
		super(args);
		beanNames = componentClasses;
		info = state;
		licenseInfo = state;
		documents = contentPanel;
		if (splash != null)
			splash.dispose();
		splash = null;
	}

	/**
	 * Shows the opening splash once the program settings are read, if they ask for it.
	 */
	public void loadSettings() {
		super.loadSettings();
		if (programSettings.openingDialog && splash == null)
			splash = new SplashScreen(null, false);
	}

	public ClassPathLoader getBeanLoader() {
		return classPath();
	}

	public ClassLoader getClassLoader() {
		return classPath();
	}

	public String getClassPath() {
		return buildClassPath();
	}

	/**
	 * Starts the IDE; the first argument, if given, is a project file to open.
	 */
	public static void main(String[] args) {
		new SimplicityIde(args);
	}
}
