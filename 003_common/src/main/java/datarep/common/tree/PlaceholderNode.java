package datarep.common.tree;

import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A jar or zip file, or a folder inside one, in a TreeView. It holds the place of the file until
 * its folders are needed: they are built from the zip entries when the node is first expanded.
 * Its contents are the names of the entries directly in its folder.<p>
 */
public class PlaceholderNode extends TreeNode {

	String zipPath;
	ZipFile zip;
	/** The folder within the zip, "" or ending in "/". */
	String folder = "";
	boolean filled;

	/*******************/
	/* INIT            */
	/*******************/
	/**
	 * A top node for an open zip file, named by its path.
	 */
	public PlaceholderNode(ZipFile zip) {
		this(zip.getName(), zip.getName(), null);
		this.zip = zip;
	}

	public PlaceholderNode(String zipPath, String name, TreeNode parent) {
		super(name, parent);
		this.zipPath = zipPath;
	}

	PlaceholderNode(PlaceholderNode parent, String folderName) {
		this(parent.zipPath, folderName, parent);
		this.zip = parent.zip;
		this.folder = parent.folder + folderName + "/";
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public String getPath() {
		return zipPath;
	}

	/*******************/
	/* CHILDREN        */
	/*******************/
	/**
	 * The entries of the zip, read from its path and closed again when no open zip was given; null when it cannot be read.
	 */
	Enumeration entries() {
		try {
			if (zip != null) return zip.entries();
			ZipFile z = new ZipFile(zipPath);
			try {
				Vector list = new Vector();
				Enumeration en = z.entries();
				while (en.hasMoreElements()) list.addElement(en.nextElement());
				return list.elements();
			} finally {
				z.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public Vector getContents() {
		Vector contents = new Vector();
		Enumeration e = entries();
		while (e != null && e.hasMoreElements()) {
			String entry = ((ZipEntry)e.nextElement()).getName();
			if (entry.startsWith(folder) && entry.length() > folder.length()
					&& entry.indexOf('/', folder.length()) < 0) {
				contents.addElement(entry.substring(folder.length()));
			}
		}
		return contents;
	}

	boolean mayHaveChildren() {
		return !filled || size() > 0;
	}

	void fillChildren() {
		if (filled) return;
		filled = true;
		Vector names = new Vector();
		Enumeration e = entries();
		while (e != null && e.hasMoreElements()) {
			String entry = ((ZipEntry)e.nextElement()).getName();
			if (!entry.startsWith(folder)) continue;
			int slash = entry.indexOf('/', folder.length());
			if (slash > folder.length()) {
				String name = entry.substring(folder.length(), slash);
				if (!names.contains(name)) names.addElement(name);
			}
		}
		String[] sorted = new String[names.size()];
		names.copyInto(sorted);
		java.util.Arrays.sort(sorted);
		for (int i=0;i<sorted.length;i++) addElement(new PlaceholderNode(this, sorted[i]));
	}
}
