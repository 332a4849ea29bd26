package datarep.common.tree;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/**
 * A directory in a TreeView. Its children, the subdirectories, are filled in when it is first
 * expanded; its contents are the names of the files in it.<p>
 */
public class DirectoryTreeNode extends TreeNode {

	File directory;
	boolean filled;

	/*******************/
	/* INIT            */
	/*******************/
	/**
	 * A top node, named by the directory path.
	 */
	public DirectoryTreeNode(File directory) {
		this(directory, directory.getPath(), null);
	}

	public DirectoryTreeNode(File directory, String name, TreeNode parent) {
		super(name, parent);
		this.directory = directory;
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public String getDirectory() {
		return directory.getPath();
	}

	public String getPath() {
		return getDirectory();
	}

	/*******************/
	/* CHILDREN        */
	/*******************/
	public Vector getContents() {
		Vector contents = new Vector();
		String[] names = directory.list();
		if (names == null) return contents;
		Arrays.sort(names);
		for (int i=0;i<names.length;i++) {
			if (new File(directory, names[i]).isFile()) contents.addElement(names[i]);
		}
		return contents;
	}

	boolean mayHaveChildren() {
		return !filled || size() > 0;
	}

	void fillChildren() {
		if (filled) return;
		filled = true;
		String[] names = directory.list();
		if (names == null) return;
		Arrays.sort(names);
		for (int i=0;i<names.length;i++) {
			File f = new File(directory, names[i]);
			if (f.isDirectory()) addElement(new DirectoryTreeNode(f, names[i], this));
		}
	}
}
