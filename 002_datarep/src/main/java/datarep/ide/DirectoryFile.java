package datarep.ide;

/**
 * A folder in the file browser; opening it shows its files. ".." goes up a level.
 */
public class DirectoryFile extends FileWindow {
	private static String[] upItems = { "Open" };

	public DirectoryFile(String filename, String path) {
		super(filename, path);
	}

	public boolean isOpen() {
		return false;
	}

	public String getIconPath() {
		return "Images/folder.gif";
	}

	public String[] getMenuItems() {
		return fileName.equals("..") ? upItems : super.getMenuItems();
	}

	/**
	 * Shows the folder's files in the browser.
	 */
	public void openEditor() {
		FileBrowser browser = getProjectFrame().contentPanel;
		try {
			browser.setDirectory(getFile().getCanonicalPath());
		} catch (Exception e) {
			browser.setDirectory(getFile().getAbsolutePath());
		}
		browser.refresh();
	}

	public void closeEditor() { }

	public void rename() {
		if (!fileName.equals(".."))
			super.rename();
	}

	public void delete() {
		if (!fileName.equals(".."))
			super.delete();
	}

	public String getTypeName() {
		return "Folder";
	}

	public String getTemplateName() {
		return "";
	}
}
