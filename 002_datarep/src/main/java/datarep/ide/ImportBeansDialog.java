/*
 * A dialog lets the user browse the classpath, pick classes and save them as imported beans, one
 * file per bean. The constructor adds one tree root per readable classpath entry, lists the bean
 * files already saved, lays out the panels and shows itself. Selecting a tree node fills the class
 * list. Add prefixes the chosen classes with the package path of the selected node. Ok empties the
 * Beans directory and writes a file for each listed name the IDE class loader can load, while
 * Cancel closes without writing.
 */
package datarep.ide;

import datarep.common.Spacer;
import datarep.common.Util;
import datarep.common.tree.PlaceholderNode;
import datarep.common.tree.DirectoryTreeNode;
import datarep.common.tree.TreeNode;
import datarep.common.tree.TreeView;
import datarep.lawt.ActionButton;
import datarep.lawt.ModalDialog;
import datarep.lawt.ItemList;
import datarep.lawt.BaseFrame;
import datarep.lawt.TitleLabel;
import datarep.lawt.LayoutPanel;
import datarep.lawt.SplitPanel;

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
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

public class ImportBeansDialog extends datarep.lawt.ModalDialog
 implements ItemListener, ActionListener {
	TreeView classpathTree = new TreeView();
	ItemList availableClasses = new ItemList(20, true), importedBeans = new ItemList(20, true);
	ActionButton addButton = new ActionButton("Add"), removeButton = new ActionButton("Remove"),
		okButton = new ActionButton("Ok"), cancelButton = new ActionButton("Cancel");
	TitleLabel selectionLabel = new TitleLabel();

	public ImportBeansDialog(BaseFrame parent) {
		super(parent, "Import JavaBeans", true);

		setResizable(true);
		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);

		String classpath = SimplicityIde.settings.getIDE().getClassPath();
		String separator = System.getProperty("path.separator");
		StringTokenizer tokenizer = new StringTokenizer(classpath, separator, false);
		while (tokenizer.hasMoreTokens()) {
			File entry = new File(tokenizer.nextToken());
			if (!entry.exists() || !entry.canRead())
				continue;
			if (entry.isDirectory()) {
				classpathTree.addRoot(new DirectoryTreeNode(entry));
			} else {
				// Opening and closing a ZipFile tests that the entry is a readable archive; any
				// failure skips the entry silently, so non-archive files never appear in the tree.
				try {
					new ZipFile(entry).close();
					classpathTree.addRoot(new PlaceholderNode(entry.getPath(), entry.getPath(), null));
				} catch (Exception e) {}
			}
		}
		// The dialog is the single listener for every component, so both handlers below tell
		// events apart by their source.
		classpathTree.addItemListener(this);
		availableClasses.addItemListener(this);
		availableClasses.addListener(this);
		importedBeans.addItemListener(this);
		addButton.addListener(this);
		removeButton.addListener(this);
		okButton.addListener(this);
		cancelButton.addListener(this);

		Container c = new SplitPanel();
		c.add(new LabeledPanel("              Classpath tree              ", classpathTree));
		c.add(new LabeledPanel("              Available Classes              ", availableClasses));
		c.add(new LabeledPanel("              Imported JavaBeans              ", importedBeans));
		setLayout(new BorderLayout(0, 0));
		add("Center", c);

		Container c2 = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 6, 6));
		c2.add(okButton);
		c2.add(cancelButton);
		c2.add(new Spacer(20, 10));
		c2.add(addButton);
		c2.add(removeButton);
		c2.add(new Spacer(20, 10));
		c2.add(selectionLabel);
		add("South", c2);

		try {
			File beansDir = new File(SimplicityIde.settings.dir, "Beans");
			if (!beansDir.exists())
				beansDir.mkdirs();
			// Each saved bean appears under its file name minus five characters, so "a.b.Foo.bean"
			// is listed as "a.b.Foo".
			String beans[] = beansDir.list();
			for (int i = 0; i < beans.length; i++) {
				// strip the ".bean" extension
				importedBeans.appendItem(beans[i].substring(0, beans[i].length() - 5));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Packing and centring come before show so the dialog opens at its final size and
		// position.
		pack();
		Dimension ss = getToolkit().getScreenSize();
		setLocation((ss.width - getSize().width) / 2, (ss.height - getSize().height) / 2);
		show();
	}
	/**
	 * Builds the package prefix by walking up from the selected node, prepending each name plus a
	 * dot, and stops at the node whose parent is named "Root", leaving that node out. For root dir
	 * > com > acme selected, the result is "com.acme.". With no selection it returns "", so
	 * callers can always prefix with it.
	 */
	private String getSelectedPackage() {
		TreeNode dtn = classpathTree.getSelectedNode();
		if (dtn == null)
			return "";
		String packageName = "";
		while (dtn.parent.name != "Root") {
			packageName = dtn.name + "." + packageName;
			dtn = (TreeNode) dtn.parent;
		}
		return packageName;
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == classpathTree) {
			// The list is cleared first, so a missing selection or null contents leaves it empty
			// rather than stale.
			availableClasses.clearItems();
			TreeNode dtn = classpathTree.getSelectedNode();
			if (dtn == null)
				return;
			Vector contents = dtn.getContents();
			if (contents == null)
				return;
			// Only .class entries without '$' are kept, with six characters cut off: "Foo.class"
			// becomes "Foo", while "Foo$1.class" is skipped. The kept names are then copied into
			// an array of exact size and sorted.
			String names[] = new String[contents.size()];
			int count = 0;
			for (int i = 0; i < contents.size(); i++) {
				String name = (String) contents.elementAt(i);
				if (name.toLowerCase().endsWith(".class") && name.indexOf('$') < 0)
					names[count++] = name.substring(0, name.length() - 6);
			}
			String returnArray[] = new String[count];
			System.arraycopy(names, 0, returnArray, 0, count);
			Util.bubbleSort(returnArray);
			availableClasses.setItems(returnArray);
		} else if (e.getSource() == availableClasses) {
			selectionLabel.showText(getSelectedPackage() + e.getItem());
		} else if (e.getSource() == importedBeans) {
			selectionLabel.showText((String) e.getItem());
		}
		// Revalidating the parent lets the layout resize the label to fit its new text.
		selectionLabel.invalidate();
		selectionLabel.getParent().validate();
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == addButton) {
			String toAdd[] = availableClasses.selectedItems();
			for (int i = 0; i < toAdd.length; i++) {
				importedBeans.addEntry(getSelectedPackage() + toAdd[i]);
			}
			availableClasses.clearSelection();
		} else if (e.getSource() == removeButton) {
			// The indexes are read before the selection is cleared. Removing from the end keeps
			// the earlier indexes valid: with {1, 3}, removing 1 first would shift the item at 3
			// down to 2.
			int removing[] = importedBeans.selectedIndexes();
			importedBeans.clearSelection();
			for (int i = removing.length - 1; i >= 0; i--) // remove higher
			// indices first
			{
				importedBeans.removeAt(removing[i]);
			}
		} else if (e.getSource() == okButton) {
			try {
				// clear beans directory
				File beansDir = new File(SimplicityIde.settings.dir + File.separator + "Beans");
				if (!beansDir.exists())
					beansDir.mkdirs();
				String beans[] = beansDir.list();
				for (int i = 0; i < beans.length; i++) {
					File thisBean = new File(beansDir, beans[i]);
					thisBean.delete();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Each name gets a file named name + ".bean" that holds the name, but only if the IDE
			// class loader resolves it. Every failure is reported and the loop moves on to the
			// next name.
			ClassLoader current = SimplicityIde.settings.getIDE().getClassLoader();
			for (int i = 0; i < importedBeans.count(); i++) {
				try {
					if (current.loadClass(importedBeans.itemAt(i)) != null) // is a
					// class
					{
						FileWriter out = new FileWriter(new File(SimplicityIde.settings.dir + File.separator + "Beans" + File.separator + importedBeans.itemAt(i) + ".bean"));
						out.write(importedBeans.itemAt(i));
						out.close();
					}
				} catch (ClassNotFoundException ch) {
					System.out.println("Warning: Could not import " + importedBeans.itemAt(i) + " due to a misplaced package name.");
				} catch (IOException ioe) {
					System.out.println("Warning: Could not import " + importedBeans.itemAt(i) + " due to an IO Error.");
				} catch (Throwable t) {
					System.out.println("Warning: Could not import " + importedBeans.itemAt(i) + " due to a recoverable error.");
					t.printStackTrace();
				}
			}
			// The dialog closes even when some imports failed.
			dispose();
		} else if (e.getSource() == cancelButton) {
			dispose();
		} else if (e.getSource() == availableClasses) {
			// An action from the class list opens a viewer on the package-qualified name of the
			// chosen class.
			ClassViewer.showViewer(getSelectedPackage() + e.getActionCommand());
		}
	}
}
