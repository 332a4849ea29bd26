package datarep.common.tree;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreeTest {

	static File jar(File dir) throws Exception {
		File jar = new File(dir, "lib.jar");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
			for (String name : new String[] {"Top.class", "java/util/List.class", "java/util/Map.class", "java/Io.class"}) {
				out.putNextEntry(new ZipEntry(name));
				out.closeEntry();
			}
		}
		return jar;
	}

	/**
	 * addPath makes a directory node or a jar placeholder; getPaths gives the paths back (the
	 * project file round trip); indexOf finds a leaf by name or by its full tree path.
	 */
	@Test
	void nodePaths(@TempDir File dir) throws Exception {
		File classes = new File(dir, "classes");
		new File(classes, "pkg").mkdirs();
		new File(classes, "A.class").createNewFile();
		File jar = jar(dir);

		TreeNode classpath = new TreeNode("Classpath", null);
		classpath.addPath(classes.getPath());
		classpath.addPath(jar.getPath());
		assertTrue(classpath.elementAt(0) instanceof DirectoryTreeNode);
		assertTrue(classpath.elementAt(1) instanceof PlaceholderNode);
		assertEquals(classes.getPath(), ((DirectoryTreeNode)classpath.elementAt(0)).getDirectory());
		assertEquals(jar.getPath(), ((TreeNode)classpath.elementAt(1)).getDisplayName());
		String[] paths = classpath.getPaths();
		assertArrayEquals(new String[] {classes.getPath(), jar.getPath()}, paths);
		classpath.removeAllElements();
		for (String p : paths) classpath.addPath(p);
		assertArrayEquals(paths, classpath.getPaths());

		TreeNode dirNode = (TreeNode)classpath.elementAt(0);
		assertEquals(List.of("A.class"), dirNode.getContents());
		assertEquals(dirNode.getContents(), dirNode.getEntries());

		TreeView tree = new TreeView();
		TreeNode groups = new TreeNode("Project Groups", null);
		tree.addRoot(groups);
		groups.addElement("Images");
		groups.addElement("Sounds");
		assertEquals(1, groups.indexOf("Sounds"));
		assertEquals(1, groups.indexOf("Root.Project Groups.Sounds"));
		assertEquals(-1, groups.indexOf("Root.Classpath.Sounds"));
	}

	/**
	 * A jar root lists its folders when expanded and each folder's entries; walking up to the
	 * node whose parent is the literal "Root" gives the package, as the import dialogs do.
	 */
	@Test
	void jarFoldersAndPackage(@TempDir File dir) throws Exception {
		TreeView tree = new TreeView();
		PlaceholderNode root = new PlaceholderNode(new ZipFile(jar(dir)));
		tree.addRoot(root);
		assertEquals(List.of("Top.class"), root.getContents());
		tree.setExpanded(true);
		TreeNode java = (TreeNode)root.elementAt(0);
		TreeNode util = (TreeNode)java.elementAt(0);
		assertEquals("util", util.name);
		assertEquals(List.of("List.class", "Map.class"), util.getEntries());

		String pkg = "";
		for (TreeNode n = util; n.parent.name != "Root"; n = n.parent) pkg = n.name + "." + pkg;
		assertEquals("java.util.", pkg);
	}

	static void click(TreeView tree, int row) {
		int h = tree.canvas.rowHeight();
		tree.canvas.dispatchEvent(new MouseEvent(tree.canvas, MouseEvent.MOUSE_PRESSED, 0, 0,
			TreeView.INDENT * 3, row * h + h / 2, 1, false));
	}

	/**
	 * Clicks select and tell the item listeners; selectPath selects by the full path (silently);
	 * a String leaf has a path but no node; multiple selection toggles and lists items in order.
	 */
	@Test
	void selection() {
		TreeView tree = new TreeView();
		TreeNode groups = new TreeNode("Project Groups", null);
		TreeNode folders = new TreeNode("Folders", null);
		groups.addElement("Images");
		groups.addElement("Sounds");
		groups.setExpanded(true);
		tree.addRoot(groups);
		tree.addRoot(folders);
		List<ItemEvent> events = new ArrayList<>();
		tree.addItemListener(events::add);

		tree.selectPath("Root.Project Groups.Sounds");
		assertEquals("Root.Project Groups.Sounds", tree.getSelectedPath());
		assertNull(tree.getSelectedNode());
		assertTrue(events.isEmpty());

		click(tree, 3); // rows: Project Groups, Images, Sounds, Folders
		assertSame(folders, tree.getSelectedNode());
		assertSame(folders, tree.selectedNode());
		assertEquals("Root.Folders", tree.getSelectedPath());
		assertEquals(1, events.size());
		assertSame(tree, events.get(0).getSource());
		assertEquals(ItemEvent.SELECTED, events.get(0).getStateChange());

		tree.setItems(new String[] {"A", "B", "C"});
		assertArrayEquals(new String[0], tree.getSelectedItems());
		tree.setMultipleSelection(true);
		click(tree, 2);
		click(tree, 0);
		click(tree, 1);
		click(tree, 1);
		assertArrayEquals(new String[] {"A", "C"}, tree.getSelectedItems());
		assertEquals(ItemEvent.DESELECTED, events.get(events.size() - 1).getStateChange());

		tree.setEnabled(false);
		click(tree, 1);
		assertArrayEquals(new String[] {"A", "C"}, tree.getSelectedItems());
	}
}
