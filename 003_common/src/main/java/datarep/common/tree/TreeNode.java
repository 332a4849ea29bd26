package datarep.common.tree;

import java.io.File;
import java.util.Vector;

/**
 * A node of a TreeView. The node is itself the Vector of its children, which are TreeNodes or
 * plain Strings (leaves).<p>
 * Subclasses whose children are found on demand (directories, zip folders) fill them in
 * fillChildren, which the TreeView calls before it first shows them.
 */
public class TreeNode extends Vector {

	public String name;
	public TreeNode parent;
	boolean expanded;

	/*******************/
	/* INIT            */
	/*******************/
	public TreeNode(String name, TreeNode parent) {
		this.name = name;
		this.parent = parent;
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public void setExpanded(boolean expanded) {
		if (expanded) fillChildren();
		this.expanded = expanded;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * The file system path this node stands for; here its name.
	 */
	public String getPath() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public String toString() {
		return getDisplayName();
	}

	/**
	 * The dotted path from the top node, for example "Root.Project Groups".
	 */
	public String getFullPath() {
		return parent == null ? name : parent.getFullPath() + "." + name;
	}

	/*******************/
	/* CHILDREN        */
	/*******************/
	/**
	 * The paths of the children, in order.
	 */
	public String[] getPaths() {
		String[] paths = new String[size()];
		for (int i=0;i<paths.length;i++) {
			Object child = elementAt(i);
			paths[i] = child instanceof TreeNode ? ((TreeNode)child).getPath() : child.toString();
		}
		return paths;
	}

	/**
	 * Appends a child for the path: a DirectoryTreeNode for a directory, otherwise a
	 * PlaceholderNode (a jar or zip), named by the path.
	 */
	public void addPath(String path) {
		if (new File(path).isDirectory()) addElement(new DirectoryTreeNode(new File(path), path, this));
		else addElement(new PlaceholderNode(path, path, this));
	}

	/**
	 * The index of the child whose name, or full dotted path (as TreeView.getSelectedPath
	 * gives it), is path; -1 when there is none.
	 */
	public int indexOf(String path) {
		String prefix = getFullPath() + ".";
		for (int i=0;i<size();i++) {
			Object child = elementAt(i);
			String text = child instanceof TreeNode ? ((TreeNode)child).name : child.toString();
			if (path.equals(text) || path.equals(prefix + text)) return i;
		}
		return -1;
	}

	/**
	 * The names of the files directly in this node, or null when it holds no files.
	 */
	public Vector getContents() {
		return null;
	}

	public Vector getEntries() {
		return getContents();
	}

	/**
	 * Whether the node may have children not yet filled in.
	 */
	boolean mayHaveChildren() {
		return size() > 0;
	}

	/**
	 * Fills in children found on demand; nothing to do here.
	 */
	void fillChildren() {
	}
}
