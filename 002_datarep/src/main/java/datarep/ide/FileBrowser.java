/*
 * Shows the entries of one directory as child components and tracks a single selected entry.
 * setDirectory and setExtensions set what to show, and refresh rebuilds the children by listing
 * the directory, filtering names through acceptsFile and fetching each item via getOrCreateItem.
 * getOrCreateItem keeps one FileWindow per file in itemCache, keyed by canonical path, and builds
 * missing ones with createItem, which picks a FileWindow subclass from the file's extension.
 * refresh returns early when the directory is null, and the selection is cleared on refresh and on
 * a mouse press on the browser itself.
 */
package datarep.ide;

import datarep.common.MessageBox;
import datarep.common.Util;
import datarep.lawt.LayoutPanel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Hashtable;

public class FileBrowser
	extends Container
	implements MouseListener
{
	private File directory;
	/**
	 * Holds lowercase extensions without the dot once setExtensions has run; null means every name
	 * is accepted and a ".." entry is shown.
	 */
	String[] extensions;
	/**
	 * Counts the files added by the last refresh; the ".." entry is not counted.
	 */
	private int fileCount;
	public FileWindow selected;
	FolderLayout layout = new FolderLayout(2);
	FolderScroller scroller;
	/**
	 * Maps a canonical path (or the absolute path if that fails) to its FileWindow, so a file
	 * keeps the same item across refreshes; entries leave only through removeItem.
	 */
	private Hashtable itemCache;
	
	public FileBrowser()
	{
		itemCache = new Hashtable(100);
		setLayout(layout);
		addMouseListener(this);
		setBackground(Color.white);
		// The scroller wraps this browser, and refresh asks it to update its layout after the
		// children change.
		scroller = new FolderScroller(this);
	}
	public LayoutPanel getScroller()
	{
		return scroller;
	}
	public FileWindow getSelectedItem()
	{
		if (selected != null)
			return selected;
		// A fresh EmptyFile stands in for no selection, so openSelection and renameSelection never
		// call through null.
		return new EmptyFile();
	}
	public FileWindow getSelectedWindow()
	{
		return getSelectedItem();
	}
	public FileBrowser getSelectionView()
	{
		return this;
	}
	public void openSelection()
	{
		getSelectedItem().openEditor();
	}
	public void renameSelection()
	{
		getSelectedItem().rename();
	}
	/**
	 * Returns the cached item of the file at the given path, or null.
	 */
	public FileWindow find(String filename)
	{
		try
		{
			return (FileWindow)itemCache.get(new File(filename).getCanonicalPath());
		}
		catch (Exception e)
		{
			// Falls back to the absolute path, the same key getOrCreateItem and removeItem use
			// when canonicalising fails.
			return (FileWindow)itemCache.get(new File(filename).getAbsolutePath());
		}
	}
	public void setDirectory(String directory)
	{
		if (directory == null)
		{
			this.directory = null;
			return;
		}
		this.directory = new File(directory);
		// A path that is not a directory is replaced by its parent, e.g. "/a/b.txt" becomes "/a";
		// a result that is missing or unreadable becomes null, and refresh then shows nothing.
		if (!this.directory.isDirectory())
			this.directory = this.directory.getParent() == null ? null : new File(this.directory.getParent());
		if (this.directory == null || !this.directory.exists() || !this.directory.canRead())
			this.directory = null;
	}
	public File getDirectory()
	{
		return directory;
	}
	public void setExtensions(String[] extensions)
	{
		int		i;

		this.extensions = extensions;
		// The strings are lowercased in the caller's own array, since the field keeps that array.
		if (extensions != null)
			for (i = 0; i<extensions.length; i++)
				extensions[i] = extensions[i].toLowerCase();
	}
	public boolean acceptsFile(String name)
	{
		int		last_dot;
		String	type;
		int		i;
	
		if (extensions == null)
			return true;
		last_dot = name.lastIndexOf('.');
		if (last_dot < 0)
			return false;
		// Only the text after the last dot is compared, lowercased, so "Logo.GIF" yields "gif";
		// names without a dot are rejected whenever a filter is set.
		type = name.substring(last_dot + 1).toLowerCase();
		for (i = 0; i<extensions.length; i++)
			if (extensions[i].equals(type))
				return true;
		return false;
	}
	public Hashtable getItemCache()
	{
		return itemCache;
	}
	public Insets getInsets()
	{
		return new Insets(2, 2, 2, 2);
	}
	public void paint(java.awt.Graphics graphics)
	{
		graphics.setColor(Color.white);
		graphics.fillRect(0, 0, getSize().width, getSize().height);
		graphics.setColor(SystemColor.controlShadow);
		graphics.drawLine(0, 0, getSize().width-2, 0);
		graphics.drawLine(0, 0, 0, getSize().height-2);
		graphics.setColor(SystemColor.controlDkShadow);
		graphics.drawLine(1, 1, getSize().width-3, 1);
		graphics.drawLine(1, 1, 1, getSize().height-3);
		graphics.setColor(SystemColor.controlHighlight);
		graphics.drawLine(1, getSize().height-2, getSize().width-2, getSize().height-2);
		graphics.drawLine(getSize().width-2, 1, getSize().width-2, getSize().height-2);
		graphics.setColor(SystemColor.controlLtHighlight);
		graphics.drawLine(0, getSize().height-1, getSize().width-1, getSize().height-1);
		graphics.drawLine(getSize().width-1, 0, getSize().width-1, getSize().height-1);
		// Clipping to the 2-pixel inset of getInsets keeps children from painting over the
		// bevelled border drawn above.
		graphics.setClip(2, 2, getSize().width-4, getSize().height-4);
		super.paint(graphics);
	}
	public void refresh()
	{
		String[] names;
		int		i;
		
		removeAll();
		if (selected != null)
			selected.setSelected(false);
		selected = null;
		fileCount = 0;
		if (directory == null)
		{
			repaint();
			return;
		}
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		names = directory.list();
		// File.list returns null when the directory cannot be read, which is treated as an empty
		// listing.
		if (names == null)
			names = new String[0];
		// Names pass through Util.bubbleSort before items are added, and the children follow that
		// order.
		Util.bubbleSort(names);
		if (extensions == null)
			add(createItem(".."));
		for (i = 0; i<names.length; i++)
			if (acceptsFile(names[i]))
			{
				add(getOrCreateItem(new File(directory, names[i]).toString()));
				++fileCount;
			}
		selected = null;
		scroller.updateLayout();
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		try
		{
			// The enclosing frame's title shows the directory; any failure here, such as no frame
			// yet, is ignored.
			Util.getFrame(this).setTitle("Simplicity IDE - "+
				directory.getCanonicalPath());
		}
		catch (Exception e)
		{
		}
	}
	public FileWindow getOrCreateItem(String filename)
	{
		File	file = new File(filename);
		String	key = null;
		
		try
		{
			key = file.getCanonicalPath();
		}
		catch (Exception e)
		{
			key = file.getAbsolutePath();
		}
		// An item is created only on the first lookup of a key; later refreshes reuse it.
		if (!itemCache.containsKey(key))
			itemCache.put(key, createItem(file.getName()));
		return (FileWindow)itemCache.get(key);
	}
	public void removeItem(String filename)
	{
		File	file = new File(filename);
		String	key = null;
		
		try
		{
			key = file.getCanonicalPath();
		}
		catch (Exception e)
		{
			key = file.getAbsolutePath();
		}
		itemCache.remove(key);
	}
	private FileWindow createItem(String string)
	{
		try
		{
			// A directory wins over any extension, and otherwise the lowercased text after the
			// last dot picks the item type; names with no dot or an unmatched extension become
			// DataFileImport.
			String directory = this.directory.getCanonicalPath();
			if (new File(directory, string).isDirectory())
				return new DirectoryFile(directory, string);
			else
			{
				int last_dot = string.lastIndexOf('.');
				if (last_dot < 0)
					return new DataFileImport(directory, string);
				String type = string.substring(last_dot + 1).toLowerCase();
				if (type.equals("java"))
					return new JavaCodeFile(directory, string);
				else if (type.equals("class"))
					return new JavaSourceFile(directory, string);
				else if (type.equals("bean"))
					return new JavaBeanFile(directory, string.substring(0, last_dot));
				else if (type.equals("main"))
					return new MainProgramFile(directory, string);
				else if (type.equals("frame"))
					return new FrameFile(directory, string);
				else if (type.equals("window"))
					return new WindowFile(directory, string);
				else if (type.equals("panel"))
					return new PanelFile(directory, string);
				else if (type.equals("canvas"))
					return new CanvasFile(directory, string);
				else if (type.equals("dialog"))
					return new DialogFile(directory, string);
				else if (type.equals("object"))
					return new ObjectFile(directory, string);
				else if (type.equals("txt") || type.equals("text"))
					return new TextFile(directory, string);
				else if (type.equals("gif") || type.equals("jpg") ||
						type.equals("xbm") || type.equals("jpeg") ||
						type.equals("png") || type.equals("tif") ||
						type.equals("bmp"))
					return new ImageFile(directory, string);
				else if (type.equals("au") || type.equals("wav") ||
						type.equals("snd"))
					return new SoundFile(directory, string);
				else if (type.equals("html") || type.equals("htm"))
					return new HtmlFile(directory, string);
				else if (type.equals("form"))
					return new HtmlFormFile(directory, string);
				else if (type.equals("jar") || type.equals("zip"))
					return new JarFile(directory, string);
				return new DataFileImport(directory, string);
			}
		}
		catch (Exception e)
		{
			// On failure a message box reports the path, and the method falls through to return an
			// EmptyFile.
			new MessageBox(Util.getFrame(this), "FileFolder Error",
				"Simplicity could not find\n"+directory.toString()+string);
		}
		return new EmptyFile();
	}
	public void mouseEntered(MouseEvent event)
	{
	}
	public void mouseExited(MouseEvent event)
	{
	}
	public void mouseReleased(MouseEvent event)
	{
	}
	public void mouseClicked(MouseEvent event)
	{
	}
	public void mousePressed(MouseEvent event)
	{
		// A press on the browser background, not on an item, drops the selection.
		if (selected != null)
			selected.setSelected(false);
		selected = null;
	}
}
