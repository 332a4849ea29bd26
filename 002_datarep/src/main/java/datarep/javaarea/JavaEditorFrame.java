/*
 * An editor window that wraps the CodeTextArea of a JavaEditorPanel. Menu items all route to
 * actionPerformed, which runs a file operation or forwards the command to the text pane. A text
 * listener sets the modified flag. promptSave checks that flag before New, Open and closing, and
 * saveFile or loadFile clear it. closeWindow stores the window bounds, and the search dialog's
 * bounds, into the program settings that initUi reads back the next time the window opens.
 */
package datarep.javaarea;

import datarep.common.MessageBox;
import datarep.common.Util;
import datarep.ide.SimplicityIde;
import datarep.lawt.BaseFrame;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * Shows the file in a CodeTextArea and allows it to be edited and saved back 
 * to disk.
 */
public class JavaEditorFrame extends BaseFrame
	implements ActionListener, TextListener, WindowListener
{
	private JavaEditorPanel editor = new JavaEditorPanel();
	private CodeTextArea textPane = editor.getTextArea();
	/**
	 * A null value means the text is untitled; saveFile then asks for a name first.
	 */
	File file;
	/**
	 * Set by every text event, and cleared after a load, after New, or after a save that succeeds.
	 */
	private boolean modified = false;
	/**
	 * Becomes false once closeWindow disposes the frame. After that, later closeWindow calls do
	 * nothing and promptSave stops asking.
	 */
	public boolean isOpen = true;

	MenuItem
		newItem = new MenuItem("New"),
		openItem = new MenuItem("Open..."),
		saveItem = new MenuItem("Save"),
		saveAsItem = new MenuItem("Save As..."),
		printItem = new MenuItem("Print..."),
		exitItem = new MenuItem("Exit"),

		undoItem = new MenuItem("Undo"),
		redoItem = new MenuItem("Redo"),
		cutItem = new MenuItem("Cut"),
		copyItem = new MenuItem("Copy"),
		pasteItem = new MenuItem("Paste"),
		deleteItem = new MenuItem("Delete"),
		selectAllItem = new MenuItem("Select All"),

		apprenticeItem =
			new MenuItem("Sourcerer's Aprentice..."),
		gotoItem = new MenuItem("Goto..."),
		searchItem = new MenuItem("Search & Replace...");


	public JavaEditorFrame()
	{
		super("Simplicity Java Editor - Untitled");
		initUi(true);
	}

	public JavaEditorFrame(File file)
	{
		super("Simplicity Java Editor - " + file);
		this.file = file;
		initUi(false);
		loadFile();
		// Cleared after loading so that the text just read does not count as an unsaved change.
		modified = false;
	}

	/**
	 * When untitled is false, for a frame opened on a given file, New, Open and Save As are left
	 * out, so the frame stays bound to that file.
	 */
	private void initUi(boolean untitled)
	{
		add("Center", editor);

		MenuBar bar = new MenuBar();
		Menu fileMenu = new Menu("File");
		Menu editMenu = new Menu("Edit");

		if (untitled)
			fileMenu.add(newItem).addActionListener(this);
		if (untitled)
			fileMenu.add(openItem).addActionListener(this);
		fileMenu.add(saveItem).addActionListener(this);
		if (untitled)
			fileMenu.add(saveAsItem).addActionListener(this);
		fileMenu.addSeparator();
		fileMenu.add(printItem).addActionListener(this);
		fileMenu.addSeparator();
		fileMenu.add(exitItem).addActionListener(this);

		editMenu.add(undoItem).addActionListener(this);
		editMenu.add(redoItem).addActionListener(this);
		editMenu.addSeparator();
		editMenu.add(cutItem).addActionListener(this);
		editMenu.add(copyItem).addActionListener(this);
		editMenu.add(pasteItem).addActionListener(this);
		editMenu.add(deleteItem).addActionListener(this);
		editMenu.addSeparator();
		editMenu.add(selectAllItem).addActionListener(this);
		editMenu.add(apprenticeItem).addActionListener(this);
		editMenu.add(gotoItem).addActionListener(this);
		editMenu.add(searchItem).addActionListener(this);

		bar.add(fileMenu);
		bar.add(editMenu);

		setMenuBar(bar);

		textPane.addTextListener(this);
		addWindowListener(this);

		pack();

		// On UnixWare the frame is placed at its insets; elsewhere it starts at the origin.
		if (System.getProperty("os.name").equals("UnixWare"))
			setLocation(getInsets().left, getInsets().top);
		else
			setLocation(0, 0);

		// The bounds saved by the last closeWindow replace the default position and the size from
		// pack.
		if (SimplicityIde.programSettings.javaEditorRec != null)
		{
			setBounds(SimplicityIde.programSettings.javaEditorRec);
			validate();
		}

		show();
	}

	public CodeTextArea getTextPane()
	{
		return textPane;
	}

	public void textValueChanged(TextEvent event)
	{
		modified = true;
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == newItem)
		{
			// promptSave returns false on Cancel or on a failed save, and that aborts New.
			if (!promptSave())
				return;
			file = null;
			setTitle("Simplicity Java Editor - Untitled");
			textPane.setText("");
			modified = false;
		}
		else if (event.getSource() == openItem)
		{
			if (!promptSave())
				return;
			// A cancelled file dialog leaves the file and the text unchanged.
			if (!showFileDialog("Open...", FileDialog.LOAD))
				return;
			loadFile();
			modified = false;
		}
		else if (event.getSource() == saveItem)
		{
			// With no file yet, saveFile asks for a name itself.
			saveFile();
		}
		else if (event.getSource() == saveAsItem)
		{
			if (!showFileDialog("Save As...", FileDialog.SAVE))
				return;
			saveFile();
		}
		else if (event.getSource() == printItem)
		{
			if (file == null)
				textPane.print("Untitled");
			else
				textPane.print(file.getName());
		}
		else if (event.getSource() == exitItem)
		{
			closeWindow();
		}
		else if (event.getSource() == undoItem)
			textPane.undo();
		else if (event.getSource() == redoItem)
			textPane.redo();
		else if (event.getSource() == cutItem)
			textPane.cut();
		else if (event.getSource() == copyItem)
			textPane.copy();
		else if (event.getSource() == pasteItem)
			textPane.paste();
		else if (event.getSource() == deleteItem)
			textPane.deleteSelection();
		else if (event.getSource() == selectAllItem)
			textPane.selectAll();
		else if (event.getSource() == gotoItem)
			textPane.gotoLine();
		else if (event.getSource() == searchItem)
			SearchReplaceDialog.showDialog();
		else if (event.getSource() == apprenticeItem)
		{
			// Inserts whatever text the apprentice prompt returns, then gives focus back to the
			// editor.
			textPane.insertText(textPane.apprentice.prompt());
			textPane.requestFocus();
		}
	}

	public void closeWindow()
	{
		if (!isOpen)
			return;
		// Cancelling, or a failed save, keeps the window open and isOpen true.
		if (!promptSave())
			return;

		SimplicityIde.programSettings.javaEditorRec = getBounds();
		SimplicityIde.programSettings.javaEditorSearchRec =
			SearchReplaceDialog.getSavedBounds();
		dispose();
		isOpen = false;

		// Updates the IDE's document entry for this file. Any exception is ignored, including a
		// null file for untitled text or a missing IDE.
		try
		{
			SimplicityIde.settings.getIDE()
				.documents.find(file.toString())
				.update();
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * After the normal pack, a negative bottom inset makes the frame taller by left minus bottom.
	 * Example: left 4 and bottom -20 add 24 pixels.
	 */
	public void pack()
	{
		super.pack();

        // Enlarge the frame when the bottom inset is negative
		Insets insets = getInsets();
		if (insets.bottom < 0)
		{
			Dimension size = getSize();
			size.height += insets.left - insets.bottom;
			setSize(size);
		}
	}

	/**
	 * Returns true when the caller may discard the text: when nothing changed, when the user chose
	 * No, or when the save succeeded.
	 */
	public boolean promptSave()
	{
		if (modified && isOpen)
		{
			String[] buttons = { "result", "Yes", "No", "Cancel" };
			new MessageBox(this, "Simplicity Java Editor",
				"The text in " +
					(file == null ? "Untitled" : file.toString()) +
					" has changed.\n\n" +
					"Do you want to save the changes?",
				buttons);

			// MessageBox reports the pressed button by putting its label in buttons[0]. Any answer
			// other than Yes or Cancel, including an unchanged "result", counts as No.
			if (buttons[0].equals("Yes"))
				return saveFile();
			else if (buttons[0].equals("Cancel"))
				return false;
			else
				return true;
		}
		else
			return true;
	}

	/**
	 * Preselects the current file. Returns false when the dialog is cancelled and the file is left
	 * unchanged; otherwise it replaces the file and the window title.
	 */
	public boolean showFileDialog(String title, int mode)
	{
		FileDialog d = new FileDialog(this, title, mode);
		if (file != null)
		{
			d.setDirectory(file.getParent());
			d.setFile(file.getName());
		}
		d.show();

		if (d.getFile() == null)
			return false;
		else
		{
			file = new File(d.getDirectory(), d.getFile());
			setTitle("Simplicity Java Editor - " + file);
			return true;
		}
	}

	public void loadFile()
	{
		if (file == null)
			return;

		int length;
		FileReader reader;
		try
		{
			// Missing, unreadable or non-regular files are reported, and the text already shown is
			// kept.
			if (!file.isFile() || !file.canRead())
			{
				showMessage("Cannot open " + file.getName() + " for reading.");
				return;
			}

			length = (int)file.length();
			reader = new FileReader(file);
		}
		catch (SecurityException e)
		{
			showMessage("SecurityException for " + file.getName());
			return;
		}
		catch (FileNotFoundException e)
		{
			showMessage("FileNotFoundException for " + file.getName());
			return;
		}

		// An empty file clears the text without reading, and the reader is still closed.
		if (length == 0)
		{
			textPane.setText("");
			try { reader.close(); } catch (IOException e) { }
		}
		else
		{
			char[] buf = new char[length];
			int n = 0;
			try
			{
				// One read call fills the buffer; a short count is only reported, and the chars
				// read are still shown.
				if ((n = reader.read(buf)) != length)
					showMessage("Could only read " + n + " from " + length +
						" bytes from " + file.getName());
				reader.close();
			}
			catch (IOException e)
			{
				showMessage("IOException reading from " + file.getName());
				try { reader.close(); } catch (IOException e2) { }
			}
			// n stays 0 if read throws, and read can return -1. Math.max keeps the count from
			// going negative, so an empty string is shown in those cases.
			textPane.setText(String.valueOf(buf, 0, Math.max(n, 0)));
		}
	}

	/**
	 * Saves the textArea contents to file.
	 *
	 * @return whether the file was saved or not.
	 */
	public boolean saveFile()
	{
		// An untitled buffer needs a name first; a cancelled dialog means nothing was saved.
		if (file == null && !showFileDialog("Save As", FileDialog.SAVE))
			return false;

		// Called before FileWriter truncates the file, so backup still sees the old contents.
		Util.backup(file);

		try
		{
			PrintWriter writer =
				new PrintWriter(new BufferedWriter(new FileWriter(file)));
			
			// Write each line with the platform line separator
			StringTokenizer st = new StringTokenizer(textPane.getText(),"\n",true);
			String token;
			while (st.hasMoreTokens()) 
			{
				token = st.nextToken();
				if (token.equals("\n")) 
				{
					writer.println("");
				} 
				else 
				{
					writer.print(token);
				}	                
			}
			writer.flush();
			writer.close();
			// PrintWriter does not throw on write errors. checkError exposes them, and throwing
			// here sends them through the same message and false result.
			if (writer.checkError())
				throw new IOException();
		}
		catch (IOException e)
		{
			showMessage("IO error writing to " + file);
			return false;
		}

		// Cleared only when the write succeeded, so a failed save still counts as unsaved.
		modified = false;
		return true;
	}

	/**
	 * Shows a one-button message; the button that is pressed is not read.
	 */
	void showMessage(String s)
	{
		String[] buttons = { "result", " OK " };
		new MessageBox(this, "Simplicity Java Editor", s, buttons);
	}

	public void windowActivated(WindowEvent event)
	{
		textPane.requestFocus();
	}

	public void windowClosed(WindowEvent event)
	{
	}

	/**
	 * Goes through closeWindow, so choosing Cancel at the save prompt keeps the frame open.
	 */
	public void windowClosing(WindowEvent event)
	{
		closeWindow();
	}

	public void windowDeactivated(WindowEvent event)
	{
	}

	public void windowDeiconified(WindowEvent event)
	{
	}

	public void windowIconified(WindowEvent event)
	{
	}

	public void windowOpened(WindowEvent event)
	{
	}
}
