package datarep.ide;

/**
 * A file of the project as the IDE handles it: it can be opened, closed and created from a template.
 */
public interface ProjectFile {

	/**
	 * Opens the file in its editor. An item without a name imports a file into the project
	 * instead; true means the browser must be refreshed.
	 */
	public boolean open(Workspace ide);

	public boolean isOpen();

	public void close();

	public String getTemplateName();

	public String getFilePath();
}
