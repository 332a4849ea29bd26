package datarep.ide;

import java.awt.TextArea;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

/**
 * Listens to the console's output: a double click on a compiler message
 * ("path/Name.java:line: ...") shows the file's folder in the browser and opens the file.
 */
public class ErrorLogHandler extends MouseAdapter {
	FileBrowser browser;

	public ErrorLogHandler(FileBrowser browser) {
		this.browser = browser;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() != 2 || !(e.getSource() instanceof TextArea))
			return;
		TextArea area = (TextArea) e.getSource();
		File file = fileOf(area.getText(), area.getCaretPosition());
		if (file == null)
			return;
		browser.setDirectory(file.getParent());
		browser.refresh();
		browser.getOrCreateItem(file.getPath()).openEditor();
	}

	/**
	 * Returns the Java file named by the message on the line at the given position, or null.
	 */
	static File fileOf(String text, int position) {
		position = Math.max(0, Math.min(position, text.length()));
		int start = text.lastIndexOf('\n', position - 1) + 1;
		int end = text.indexOf('\n', position);
		String line = text.substring(start, end < 0 ? text.length() : end);
		int colon = line.indexOf(".java:");
		if (colon < 0)
			return null;
		File file = new File(line.substring(0, colon + 5).trim());
		if (!file.isAbsolute())
			file = new File(SimplicityIde.settings.dir, file.getPath());
		return file.isFile() ? file : null;
	}
}
