/*
 * Lets the user browse the class path and choose classes to load. Each readable class-path entry
 * becomes a tree root: directories as DirectoryTreeNode, and other entries opened as a ZipFile
 * under a PlaceholderNode. Selecting a tree node fills the middle list with its top-level class
 * names. Add copies them, with the package prefix from selectedPackage, into the right-hand list.
 * Ok disposes the dialog, then loads each chosen class with Class.forName. The archives stay open
 * while the dialog is up and are closed by dispose.
 */
package datarep.debug;

import datarep.common.MessageBox;
import datarep.common.Spacer;
import datarep.common.Util;
import datarep.common.tree.DirectoryTreeNode;
import datarep.common.tree.PlaceholderNode;
import datarep.common.tree.TreeNode;
import datarep.common.tree.TreeView;
import datarep.ide.ClassViewer;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseFrame;
import datarep.lawt.ItemList;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.SplitPanel;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

public class LoadClassesDialog
extends ModalDialog
implements ItemListener, ActionListener {
	TreeView classpathTree = new TreeView();
	ItemList availableClasses = new ItemList(20, true);
	ItemList classesToLoad = new ItemList(20, true);
	ActionButton addButton = new ActionButton("Add");
	ActionButton removeButton = new ActionButton("Remove");
	ActionButton okButton = new ActionButton("Ok");
	ActionButton cancelButton = new ActionButton("Cancel");
	TitleLabel statusLabel = new TitleLabel();
	BaseFrame owner;
	/**
	 * Holds each ZipFile opened for the tree so closeZipFiles can close it; it is emptied
	 * afterwards, so a second dispose closes nothing twice.
	 */
	Vector zipFiles = new Vector();

	public LoadClassesDialog(BaseFrame owner) {
		super(owner, "Load classes", false);
		this.owner = owner;

		setResizable(true);
		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);

		// The class path is split on the platform path separator; entries that do not exist or
		// cannot be read are skipped.
		StringTokenizer classTokenizer = new StringTokenizer(System.getProperty("java.class.path"), System.getProperty("path.separator"), false);
		while (classTokenizer.hasMoreTokens()) {
			File classFile = new File(classTokenizer.nextToken());
			if (!classFile.exists() || !classFile.canRead()) continue;
			if (classFile.isDirectory()) {
				classpathTree.addRoot(new DirectoryTreeNode(classFile));
			}
			else {
				// Must be a ZIP file
				try {
					// An entry that cannot be opened as an archive is dropped without a message
					// and adds no tree root.
					ZipFile zip = new ZipFile(classFile);
					zipFiles.addElement(zip);
					classpathTree.addRoot(new PlaceholderNode(zip));
				}
				catch (Exception e) {
				}
			}
		}

		classpathTree.addItemListener(this);
		availableClasses.addItemListener(this);
		availableClasses.addActionListener(this);
		classesToLoad.addItemListener(this);
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		// The padding spaces in the titles widen each column's preferred size before pack().
		Container panels = new SplitPanel();
		panels.add(new TitledPanel("              Classpath tree              ", classpathTree));
		panels.add(new TitledPanel("              Available Classes              ", availableClasses));
		panels.add(new TitledPanel("              Classes to load...              ", classesToLoad));

		setLayout(new BorderLayout(0, 0));
		add("Center", panels);

		Container bottomPanel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 6, 6));
		bottomPanel.add(okButton);
		bottomPanel.add(cancelButton);
		bottomPanel.add(new Spacer(20, 10));
		bottomPanel.add(addButton);
		bottomPanel.add(removeButton);
		bottomPanel.add(new Spacer(20, 10));
		bottomPanel.add(statusLabel);
		add("South", bottomPanel);

		pack();

		// Centres the packed dialog on the screen.
		Dimension size = getToolkit().getScreenSize();
		setLocation((size.width-getSize().width)/2, (size.height-getSize().height)/2);
		show();
	}

	public void itemStateChanged(ItemEvent event) {
		// Each tree selection rebuilds the middle list; a node with no selection or no entries
		// leaves it empty.
		if (event.getSource() == classpathTree) {
			availableClasses.clear();
			TreeNode folderNode = classpathTree.selectedNode();
			if (folderNode == null) return;
			Vector entries = folderNode.getEntries();
			if (entries == null) return;

			String[] classes = new String[entries.size()];
			int count = 0;
			for (int index = 0; index < entries.size(); index++) {
				String name = (String)entries.elementAt(index);
				// Keeps names ending in ".class" in any letter case that contain no '$', so nested
				// and anonymous classes are left out; the six-character suffix is cut, as in
				// "Foo.class" to "Foo", while "Foo$1.class" is skipped.
				if (!(name.toLowerCase().endsWith(".class") && name.indexOf('$')<0)) continue;
				classes[count++] = name.substring(0, name.length()-6);
			}
			// The first array is sized for all entries, so only the first count slots are copied
			// into an array of exact length before sorting.
			String[] classNames = new String[count];
			System.arraycopy(classes, 0, classNames, 0, count);
			Util.bubbleSort(classNames);
			availableClasses.addItems(classNames);
		}
		else if (event.getSource() == availableClasses) {
			statusLabel.setText(selectedPackage()+event.getItem());
		}
		else if (event.getSource() == classesToLoad) {
			statusLabel.setText((String)event.getItem());
		}

		// The label is laid out again so its width follows the new text.
		statusLabel.invalidate();
		statusLabel.getParent().validate();
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == addButton) {
			String[] names = availableClasses.selectedItems();
			for (int index = 0; index < names.length; index++) {
				classesToLoad.addItem(selectedPackage()+names[index]);
			}
			availableClasses.deselectAll();
		}
		else if (event.getSource() == removeButton) {
			// Indices are removed from the highest down, so each removal leaves the positions of
			// the lower indices still to be removed unchanged.
			int[] indices = classesToLoad.selectedIndexes();
			classesToLoad.deselectAll();
			for (int count = indices.length-1; count>=0; count--) {
				classesToLoad.removeItem(indices[count]);
			}
		}
		else if (event.getSource() == okButton) {
			// The dialog and its archives are closed before loading; a name that fails gets its
			// own message box, and the remaining names are still tried.
			dispose();
			for (int index = 0; index < classesToLoad.itemCount(); index++) {
				try {
					Class.forName(classesToLoad.itemAt(index));
				}
				catch (ClassNotFoundException cnfe) {
					new MessageBox(owner, "Error", "Simplicity could not load "+classesToLoad.itemAt(index));
				}
			}
		}
		else if (event.getSource() == cancelButton) {
			dispose();
		}
		else if (event.getSource() == availableClasses) {
			// Acting on an available class, such as by double-clicking it, opens a ClassViewer for
			// its package-qualified name.
			ClassViewer.showViewer(selectedPackage()+event.getActionCommand());
		}
	}

	/** Ok, Cancel and the close box all end here, so the archives opened for the tree are closed. */
	public void dispose() {
		super.dispose();
		closeZipFiles();
	}

	private void closeZipFiles() {
		for (int index = 0; index < zipFiles.size(); index++) {
			try {
				((ZipFile)zipFiles.elementAt(index)).close();
			}
			catch (Exception e) {
			}
		}
		zipFiles.removeAllElements();
	}

	/**
	 * Builds a dotted prefix by walking up from the selected node and prepending each name, and
	 * stops at the node whose parent is named "Root", so the class-path entry itself is left out;
	 * selecting java under util under a directory root gives "java.util.", and selecting the root
	 * gives "".
	 */
	private String selectedPackage() {
		TreeNode currentNode = classpathTree.selectedNode();
		if (currentNode == null) return "";

		String packageName = "";
		while (currentNode.parent.name != "Root") {
			packageName = currentNode.name+"."+packageName;
			currentNode = currentNode.parent;
		}
		return packageName;
	}
}
