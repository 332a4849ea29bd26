/*
 * A plain text editor frame with a File menu for New, Open, Save, Save As and Exit, backed by one
 * MultiLineText and the current file. modified is set by every text event and cleared after loads,
 * new documents and successful saves. confirmDiscardChanges uses that flag to offer a save before
 * New, Open or Exit discard the text. Saving writes each newline through println, so lines take
 * the platform separator on disk. The window's last bounds are stored in
 * SimplicityIde.programSettings and reused by the next editor opened.
 */
package datarep.ide;

import datarep.common.MessageBox;
import datarep.common.Util;
import datarep.lawt.BaseFrame;
import datarep.lawt.MultiLineText;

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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

class TextEditor extends BaseFrame implements ActionListener, TextListener, WindowListener {
  private MultiLineText textArea = new MultiLineText();
  /**
   * Null for an untitled document. chooseFile sets it, and saveFile prompts for it when it is
   * null.
   */
  File file;
  private boolean modified = false;
  /**
   * Cleared by exit after disposal, which stops confirmDiscardChanges from asking again.
   */
  public boolean open = true;

  /**
   * Creates an empty TextEditor.
   */
  public TextEditor() {
    setTitle("Simplicity Text Editor - Untitled");
    buildWindow();
  }

  /**
   * Creates a TextEditor to edit an existing text file.
   *
   * @param fileToOpen  the file to edit
   */
  public TextEditor(File fileToOpen) {
    file = fileToOpen;
    setTitle(new StringBuffer("Simplicity Text Editor - ").append(file).toString());
    buildWindow();
    loadFile();
  }

  private void buildWindow() {
    MenuBar menuBar = new MenuBar();
    Menu fileMenu = new Menu("File");
    MenuItem item;
    
    fileMenu.add(item = new MenuItem("New"));
    item.addActionListener(this);
    fileMenu.add(item = new MenuItem("Open..."));
    item.addActionListener(this);
    fileMenu.add(item = new MenuItem("Save"));
    item.addActionListener(this);
    fileMenu.add(item = new MenuItem("Save As..."));
    item.addActionListener(this);
    fileMenu.addSeparator();
    fileMenu.add(item = new MenuItem("Exit"));
    item.addActionListener(this);
    menuBar.add(fileMenu);
    
    setMenuBar(menuBar);
    add("Center", textArea);
    textArea.addTextListener(this);
    addWindowListener(this);

    pack();

    // default location is (0,0); on UnixWare the insets are taken into account
    if (System.getProperty("os.name").equals("UnixWare"))
      setLocation(getInsets().left, getInsets().top);
    else
      setLocation(0,0);
    // Bounds saved by the last exit override the default placement.
    if (SimplicityIde.programSettings.textEditorRec != null) {
      setBounds(SimplicityIde.programSettings.textEditorRec);
      validate();
    }
    show();
  }
  
  public void textValueChanged(TextEvent event) {
    // Every text event marks the document dirty, including those caused by setText. For that
    // reason, loads and New reset the flag later on the event queue.
    modified = true;
  }
  
  public void actionPerformed(ActionEvent event) {
    String command = event.getActionCommand();
    if (command.equals("New")) {
      if (!confirmDiscardChanges())
	return;
      file = null;
      setTitle("Simplicity Text Editor - Untitled");
      textArea.setText("");
      // Deferred so the reset runs after the text event from setText, which would otherwise set
      // modified again.
      java.awt.EventQueue.invokeLater(new Runnable() { public void run() { modified = false; } });
    } else if (command.equals("Open...")) {
      if (!confirmDiscardChanges())
	return;
      if (!chooseFile("Open...", FileDialog.LOAD))
	return;
      loadFile();
      modified = false;
    } else if (command.equals("Save")) {
      saveFile();
    } else if (command.equals("Save As...")) {
      if (!chooseFile("Save As...", FileDialog.SAVE))
	return;
      saveFile();
    } else if (command.equals("Exit")) {
      exit();
    } else if (command.equals("Cut")) {
    } else if (command.equals("Copy")) {
    } else if (command.equals("Paste")) {
    } else if (command.equals("Delete")) {
    } else if (command.equals("Select All")) {
    } else if (command.equals("Search...")) {
    }
  }
  
  /**
   * Cancel, or a failed save after Yes, keeps the window open. Otherwise the bounds are stored for
   * the next editor before disposal.
   */
  public void exit() {
    if (!confirmDiscardChanges())
      return;
    SimplicityIde.programSettings.textEditorRec = getBounds();
    dispose();
    open = false;
  }
  
  public void pack() {
    super.pack();

    // If the bottom inset is negative, grow the height by the left inset
    //   minus the bottom inset.
    Insets insets = getInsets();
    if (insets.bottom < 0) {
      Dimension size = getSize();
      // With left 4 and bottom -4, the height grows by 8.
      size.height += insets.left - insets.bottom;
      setSize(size);
    }
  }

  // returns false if the operation should be cancelled
  public boolean confirmDiscardChanges() {
    // The code reads result[0] as the chosen caption once the MessageBox returns. Yes returns the
    // save's outcome, so a cancelled or failed save also cancels the caller. No discards the
    // changes, and unmodified text needs no question.
    if (modified && open) {
      String result[] = {"result", "Yes", "No", "Cancel"};
      new MessageBox(
	this,
	"Simplicity Text Editor",
	new StringBuffer("The text in ")
	  .append(file == null ? "Untitled" : file.toString())
	  .append(" has changed.\n\nDo you want to save the changes?")
	  .toString(),
	result);
      if (result[0].equals("Yes")) {
	return saveFile();
      } else if (result[0].equals("Cancel")) {
	return false;
      }
    }
    return true;
  }
  
  /**
   * The dialog starts at the current file's folder and name when there is one. Cancelling leaves
   * file and title unchanged and returns false. On success, file and title change before anything
   * is loaded or saved.
   */
  public boolean chooseFile(String title, int type) {
    FileDialog dialog = new FileDialog(this, title, type);
    if (file != null) {
      dialog.setDirectory(file.getParent());
      dialog.setFile(file.getName());
    }
    dialog.show();
    if (dialog.getFile() == null) {
      return false;
    } else {
      file = new File(dialog.getDirectory(), dialog.getFile());
      setTitle(new StringBuffer("Simplicity Text Editor - ").append(file).toString());
      return true;
    }
  }
  
  public void loadFile() {
    if (file == null)
      return;
    
    // open input stream
    int fileLength;
    FileInputStream reader;
    try {
      // A directory or unreadable path gets a message here instead of failing when the stream
      // opens.
      if (!file.isFile() || !file.canRead()) {
	showError(new StringBuffer("Cannot open ").append(file.getName()).append( "for reading.").toString());
	return;
      }
      // The whole file is read into one byte array of this length.
      fileLength = (int) file.length();
      reader = new FileInputStream(file);
    } catch (java.lang.SecurityException e) {
      showError(new StringBuffer("SecurityException for ").append(file.getName()).toString());
      return;
    } catch (FileNotFoundException e) {
      showError(new StringBuffer("FileNotFoundException for ").append(file.getName()).toString());
      return;
    }
    
    // if the file has no contents, set empty text and stop
    if (fileLength == 0) {
      textArea.setText("");
      java.awt.EventQueue.invokeLater(new Runnable() { public void run() { modified = false; } });
      return;
    }
    
    // read in the contents
    byte buffer[] = new byte[fileLength];
    try {
      int amtRead;
      // A single read call fills the buffer. A short count is reported, yet the buffer is still
      // displayed below.
      if ((amtRead = reader.read(buffer)) != fileLength)
	showError(new StringBuffer("Could only read ").append(amtRead).append(" from ")
		  .append(fileLength).append(" bytes from ")
		  .append(file.getName()).toString());
      reader.close();
    } catch (IOException e) {
      showError(new StringBuffer("IOException reading from ").append(file.getName()).toString());
      try { reader.close(); } catch (IOException e2) { }
    }
    
    // strip chars and set text
    textArea.setText(Util.stripLF(new String(buffer)));
    // setText's text event arrives later on the event queue; the loaded text counts as unchanged
    java.awt.EventQueue.invokeLater(new Runnable() { public void run() { modified = false; } });
  }
  
  public boolean saveFile() {
    if (file == null) {
      if (!chooseFile("Save As", FileDialog.SAVE))
	return false;
    }

    // Util.backup is called on the target before FileWriter truncates it.
    Util.backup(file);
    
    // save file
    try {
      PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
      // Returning delimiters turns each newline into a println, so "a\nb" is written as a, a line
      // separator, then b, with no trailing separator.
      StringTokenizer tokenizer = new StringTokenizer(textArea.getText(), "\n", true);
      while(tokenizer.hasMoreTokens()) {
	String token = tokenizer.nextToken();
	if(token.equals("\n"))
	  out.println("");
	else
	  out.print(token);
      }
      out.flush();
      out.close();
      // PrintWriter does not throw on write failures, so checkError routes them into the error
      // path.
      if (out.checkError())
	throw new IOException();
    } catch (IOException e) {
      showError(new StringBuffer("IO error writing to ").append(file).toString());
      return false;
    }
    
    // The dirty flag is cleared only after the write completed without error.
    modified = false;
    return true;
  }
  
  void showError(String message) {
    String result[] = {"result", " OK "};
    new MessageBox(this, "Simplicity Text Editor", message, result);
  }
  
  public void windowActivated(WindowEvent w) {
  }
  public void windowClosed(WindowEvent w) {
  }
  public void windowClosing(WindowEvent w) {
    exit();
  }
  public void windowDeactivated(WindowEvent w) {
  }
  public void windowDeiconified(WindowEvent w) {
  }
  public void windowIconified(WindowEvent w) {
  }
  public void windowOpened(WindowEvent w) {
  }
}
