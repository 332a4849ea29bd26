package datarep.ide;

import datarep.common.MessageBox;
import datarep.common.Util;
import datarep.lawt.ActionButton;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.TextField2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

/**
 * A file of the project, shown as a tile in the file browser: an icon with the name below it.
 * A click selects it, a double click opens it, and the popup menu offers the file operations.
 * An item made with an empty name stands for a file still to be imported.
 */
public abstract class FileWindow extends Component implements ProjectFile, ActionListener, MouseListener {
	protected String fileName;		// the file's name in its directory
	protected String directory;		// the directory holding the file
	boolean selected;
	transient Image icon;
	transient PopupMenu popup;

	static final int iconHeight = 24;
	static final Font defaultFont = new Font("Dialog", Font.PLAIN, 12);
	private static String[] menuItems = { "Open", null, "Rename", "Copy", "Delete" };

	public FileWindow(String directory, String name) {
		this.directory = directory;
		this.fileName = name;
		addMouseListener(this);
	}

	public FileWindow(String name) {
		this(null, name);
	}

	public abstract boolean isOpen();

	public abstract String getIconPath();

	public abstract String getTypeName();

	public abstract String getTemplateName();

	public abstract void openEditor();

	public abstract void closeEditor();

	public String getName() {
		return fileName;
	}

	public File getFile() {
		return new File(directory, getName());
	}

	public String getFilePath() {
		return getFile().getPath();
	}

	/**
	 * The project folder that imported files of this type go to; "" is the project directory.
	 */
	public String getFolderName() {
		return "";
	}

	/**
	 * The popup menu entries; null is a separator.
	 */
	public String[] getMenuItems() {
		return menuItems;
	}

	public SimplicityIde getProjectFrame() {
		return SimplicityIde.settings.getIDE();
	}

	/**
	 * Opens the file; a nameless item asks for a file and copies it into the project.
	 * Returns true when a file was imported.
	 */
	public boolean open(Workspace ide) {
		if (!fileName.equals("")) {
			openEditor();
			return false;
		}
		FileDialog dialog = new FileDialog(ide, "Import " + getTypeName(), FileDialog.LOAD);
		dialog.show();
		if (dialog.getFile() == null)
			return false;
		File folder = new File(SimplicityIde.settings.dir, getFolderName());
		folder.mkdirs();
		File target = new File(folder, dialog.getFile());
		try {
			if (Util.fileCopy(new FileInputStream(new File(dialog.getDirectory(), dialog.getFile())), target.getPath()))
				return true;
		} catch (Exception e) {
		}
		showError("Could not import " + dialog.getFile() + " into " + folder);
		return false;
	}

	public void close() {
		closeEditor();
	}

	/**
	 * Makes a copy of the file in its directory, named after it.
	 */
	public void copy() {
		if (fileName.equals(""))
			return;
		File from = getFile();
		String name = from.getName();
		int dot = name.lastIndexOf('.');
		String base = dot < 0 ? name : name.substring(0, dot);
		String ext = dot < 0 ? "" : name.substring(dot);
		File to = new File(from.getParent(), base + "Copy" + ext);
		for (int n = 1; to.exists(); n++)
			to = new File(from.getParent(), base + "Copy" + n + ext);
		if (!Util.fileCopy(from, to))
			showError("Could not copy " + name);
		refreshBrowser();
	}

	/**
	 * Deletes the file after asking; its editor is closed first.
	 */
	public void delete() {
		if (fileName.equals(""))
			return;
		String[] buttons = {"result", "Yes", "No"};
		new MessageBox(getProjectFrame(), "Simplicity", "Do you want to delete " + getName() + "?", buttons);
		if (!buttons[0].equals("Yes"))
			return;
		closeEditor();
		if (isOpen())
			return;
		File file = getFile();
		if (!file.delete()) {
			showError("Could not delete " + getName());
			return;
		}
		getProjectFrame().contentPanel.removeItem(file.getPath());
		onRemove();
		refreshBrowser();
	}

	/**
	 * Asks for a new name and renames the file.
	 */
	public void rename() {
		if (fileName.equals(""))
			return;
		String newName = new NameDialog(getProjectFrame(), "Rename " + getName(), getName()).result;
		if (newName != null && !newName.equals(""))
			renameTo(newName);
	}

	/**
	 * Renames the file in its directory; the item stays the browser's item for the new name.
	 */
	public void renameTo(String newName) {
		if (newName.equals(getName()))
			return;
		File from = getFile();
		File to = new File(from.getParent(), newName);
		if (to.exists() || !from.renameTo(to)) {
			showError("Could not rename " + getName() + " to " + newName);
			return;
		}
		FileBrowser browser = getProjectFrame().contentPanel;
		browser.removeItem(from.getPath());
		// getName() is fileName plus any suffix of the type (a bean's ".bean"), left out of fileName
		fileName = newName.substring(0, newName.length() - getName().length() + fileName.length());
		try {
			browser.getItemCache().put(to.getCanonicalPath(), this);
		} catch (Exception e) {
			browser.getItemCache().put(to.getAbsolutePath(), this);
		}
		onRename();
		refreshBrowser();
	}

	public void onRemove() { }

	public void onRename() { }

	void refreshBrowser() {
		getProjectFrame().contentPanel.refresh();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	/**
	 * Shows that the file or its editor has changed.
	 */
	public void update() {
		repaint();
	}

	public void showError(String message) {
		String[] buttons = {"result", " OK "};
		new MessageBox(getProjectFrame(), "Simplicity", message, buttons);
	}

	/**
	 * Handles the commands of this item's popup menu; other sources are left to subclasses.
	 */
	public void actionPerformed(ActionEvent e) {
		if (popup == null || !(e.getSource() instanceof MenuItem) || ((MenuItem) e.getSource()).getParent() != popup)
			return;
		String command = e.getActionCommand();
		if (command.equals("Open"))
			openEditor();
		else if (command.equals("Rename"))
			rename();
		else if (command.equals("Copy"))
			copy();
		else if (command.equals("Delete"))
			delete();
	}

	Image getIcon() {
		if (icon == null && !getIconPath().equals("")) {
			URL url = FileWindow.class.getResource(getIconPath());
			if (url != null)
				icon = getToolkit().getImage(url);
		}
		return icon;
	}

	FontMetrics getMetrics() {
		Font font = getFont();
		return getFontMetrics(font != null ? font : defaultFont);
	}

	public Dimension getPreferredSize() {
		FontMetrics fm = getMetrics();
		return new Dimension(Math.max(72, fm.stringWidth(getName()) + 8), iconHeight + fm.getHeight() + 8);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		Image image = getIcon();
		if (image != null && image.getWidth(this) > 0)
			g.drawImage(image, (size.width - image.getWidth(this)) / 2, 2, this);
		FontMetrics fm = getMetrics();
		g.setFont(getFont() != null ? getFont() : defaultFont);
		String name = getName();
		int width = fm.stringWidth(name);
		int x = (size.width - width) / 2;
		int y = iconHeight + 4;
		if (selected) {
			g.setColor(SystemColor.textHighlight);
			g.fillRect(x - 2, y, width + 4, fm.getHeight());
			g.setColor(SystemColor.textHighlightText);
		} else
			g.setColor(Color.black);
		g.drawString(name, x, y + fm.getAscent());
	}

	void select() {
		Container parent = getParent();
		if (parent instanceof FileBrowser) {
			FileBrowser browser = (FileBrowser) parent;
			if (browser.selected != null && browser.selected != this)
				browser.selected.setSelected(false);
			browser.selected = this;
		}
		setSelected(true);
	}

	void showPopup(MouseEvent e) {
		if (popup != null)
			remove(popup);
		popup = new PopupMenu();
		String[] items = getMenuItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null)
				popup.addSeparator();
			else {
				MenuItem item = new MenuItem(items[i]);
				item.addActionListener(this);
				popup.add(item);
			}
		}
		add(popup);
		popup.show(this, e.getX(), e.getY());
	}

	public void mousePressed(MouseEvent e) {
		select();
		if (e.isPopupTrigger())
			showPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger())
			showPopup(e);
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
			openEditor();
	}

	public void mouseEntered(MouseEvent e) { }

	public void mouseExited(MouseEvent e) { }

	/**
	 * Asks for a name; result stays null when cancelled.
	 */
	static class NameDialog extends ModalDialog implements ActionListener {
		TextField2 nameField;
		ActionButton okButton = new ActionButton("Ok");
		ActionButton cancelButton = new ActionButton("Cancel");
		String result;

		NameDialog(Frame owner, String title, String name) {
			super(owner, title, true);
			nameField = new TextField2(name, 30);
			setLayout(new BorderLayout(5, 5));
			setBackground(SystemColor.control);
			setForeground(SystemColor.controlText);
			add("Center", nameField);
			Container buttons = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
			buttons.add(okButton);
			buttons.add(cancelButton);
			add("South", buttons);
			nameField.addActionListener(this);
			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
			pack();
			Dimension screen = getToolkit().getScreenSize();
			setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);
			show();
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() != cancelButton)
				result = nameField.getText().trim();
			dispose();
		}
	}
}
