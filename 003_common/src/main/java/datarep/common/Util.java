package datarep.common;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers shared by the IDE and by the programs it writes.<p>
 */
public final class Util {

	private Util() {
	}

	/*******************/
	/* WINDOWS         */
	/*******************/
	/**
	 * Walks up from the component itself and returns the first Window, or null when the
	 * component is not (yet) inside one.
	 */
	public static Window getWindow(Component c) {
		while (c != null && !(c instanceof Window)) c = c.getParent();
		return (Window)c;
	}

	/**
	 * Walks up from the component itself and returns the first Frame, or null. A component
	 * inside a Dialog gets the Dialog's owner Frame.
	 */
	public static Frame getFrame(Component c) {
		while (c != null && !(c instanceof Frame)) c = c.getParent();
		return (Frame)c;
	}

	/*******************/
	/* FILES           */
	/*******************/
	/**
	 * Copies an existing file to "name~" before it is overwritten. Silent when the file is
	 * missing or the copy fails.
	 */
	public static void backup(File file) {
		if (file == null || !file.isFile()) return;
		fileCopy(file, new File(file.getPath() + "~"));
	}

	/**
	 * Copies a stream to the file at path. Returns false for a null stream or any I/O error.
	 * Both ends are closed.
	 */
	public static boolean fileCopy(InputStream in, String path) {
		if (in == null) return false;
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try { in.close(); } catch (IOException e) { }
		}
	}

	public static boolean fileCopy(File from, File to) {
		try {
			return fileCopy(new FileInputStream(from), to.getPath());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Makes the project folder the "current" one. Java cannot change the process directory, so
	 * this sets user.dir, which ImageHandler's relative-file lookup reads.
	 */
	public static void changeDirectory(String dir) {
		changeProperty("user.dir", dir);
	}

	/*******************/
	/* MISC            */
	/*******************/
	public static void changeProperty(String key, String value) {
		System.getProperties().put(key, value);
	}

	/**
	 * Sorts the array in place, ascending.
	 */
	public static void bubbleSort(String[] items) {
		for (int i=items.length-1;i>0;i--) {
			boolean swapped = false;
			for (int j=0;j<i;j++) {
				if (items[j].compareTo(items[j+1]) > 0) {
					String s = items[j];
					items[j] = items[j+1];
					items[j+1] = s;
					swapped = true;
				}
			}
			if (!swapped) return;
		}
	}

	/**
	 * Turns loaded text's line ends into "\n": the CR of CR/LF is dropped and a lone CR becomes
	 * a LF.
	 */
	public static String stripLF(String text) {
		return text.replace("\r\n", "\n").replace('\r', '\n');
	}

	/**
	 * The text with each backslash and double quote escaped, to stand between the quotes of a
	 * Java string literal in generated code.
	 */
	public static String escapeJava(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * The first character of text, a backslash or single quote escaped, to stand between the
	 * quotes of a Java char literal in generated code.
	 */
	public static String escapeChar(String text) {
		return text.substring(0, 1).replace("\\", "\\\\").replace("'", "\\'");
	}
}
