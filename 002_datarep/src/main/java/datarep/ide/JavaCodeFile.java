package datarep.ide;

import datarep.javaarea.JavaEditorFrame;

/**
 * A Java source file; it opens in the Java editor, or in the preferred Java editor of the
 * program settings.
 */
public class JavaCodeFile extends FileWindow {
	protected transient JavaEditorFrame editor;

	public JavaCodeFile(String filename, String path) {
		super(filename, path);
	}

	public boolean isOpen() {
		return editor != null && editor.isOpen;
	}

	public String getIconPath() {
		return "Images/javasource.gif";
	}

	public void openEditor() {
		if (SimplicityIde.programSettings.javaEdCommand.equals("")) {
			if (editor == null || !editor.isOpen)
				editor = new JavaEditorFrame(getFile());
			editor.setVisible(true);
			editor.toFront();
		} else {
			String[] command = {SimplicityIde.programSettings.javaEdCommand, ""};
			try {
				command[1] = getFile().getCanonicalPath();
				Runtime.getRuntime().exec(command);
			} catch (Exception e) {
				System.out.println(command[0] + " " + command[1]);
				System.out.println("Command failed: check program settings.");
			}
		}
	}

	/**
	 * Closes the editor; it asks to save the changes first.
	 */
	public void closeEditor() {
		if (editor != null)
			editor.closeWindow();
		update();
	}

	/**
	 * Called when the editor has closed: drops it.
	 */
	public void update() {
		if (editor != null && !editor.isOpen)
			editor = null;
		repaint();
	}

	public String getTypeName() {
		return "Java Source File";
	}

	public String getTemplateName() {
		return "";
	}
}
