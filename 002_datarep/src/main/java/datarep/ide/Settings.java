package datarep.ide;

import java.awt.Image;

/**
 * The settings of the open project: the project file name, its directory and package.
 * It also keeps the running IDE, so that every part of the program can reach it.
 */
public class Settings {
	public String name = "";	// the project file name, ".Simplicity" included; "" when no project
	public String dir = "";		// the project directory
	public String pckg = "";	// the project package
	public int untitledIndex;
	private Workspace ide;

	/**
	 * Forgets the project; the IDE is kept.
	 */
	public void clear() {
		name = "";
		dir = "";
		pckg = "";
		untitledIndex = 0;
	}

	public void setIDE(Workspace ide) {
		this.ide = ide;
	}

	/**
	 * Returns the running IDE, or null before it has started.
	 */
	public SimplicityIde getIDE() {
		return (SimplicityIde) ide;
	}

	/**
	 * Returns the icon of the IDE, for the windows it opens.
	 */
	public Image getIcon() {
		return ide.getIconImage();
	}
}
