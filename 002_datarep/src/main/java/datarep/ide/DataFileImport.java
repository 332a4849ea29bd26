package datarep.ide;

/**
 * A data file, or any file of a type the IDE does not know; it opens in the text editor.
 * Made nameless, it imports a file into the project directory.
 */
public class DataFileImport extends FileWindow {
	protected transient TextEditor editor;

	public DataFileImport(String filename, String path) {
		super(filename, path);
	}

	public DataFileImport(String filename) {
		super(filename);
	}

	public boolean isOpen() {
		return editor != null && editor.open;
	}

	public String getIconPath() {
		return "Images/datafile.gif";
	}

	public void openEditor() {
		if (editor == null || !editor.open)
			editor = new TextEditor(getFile());
		editor.setVisible(true);
		editor.toFront();
	}

	public void closeEditor() {
		if (editor != null && editor.open)
			editor.exit();
	}

	public String getTypeName() {
		return "Data File";
	}

	public String getTemplateName() {
		return "Data.dat";
	}
}
