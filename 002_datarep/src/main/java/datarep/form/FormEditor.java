/*
 * Holds the .form file's text in a MultiLineText. savedText keeps the text as it was last read or
 * written, and windowClosing compares it with the area to decide whether to ask about saving. Once
 * the editor is closed, it calls clearEditor on the owner, when one was set.
 */
package datarep.form;

import datarep.common.MessageBox;
import datarep.common.Util;
import datarep.ide.HtmlFormFile;
import datarep.lawt.BaseFrame;
import datarep.lawt.MultiLineText;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Edits the text of a .form file. Closing it asks to save the changes, then tells the owner
 * the editor is gone.
 */
public class FormEditor extends BaseFrame implements WindowListener {
	File file;
	HtmlFormFile owner;
	MultiLineText textArea = new MultiLineText();
	String savedText = "";

	public FormEditor(File file) {
		super("Simplicity Form Editor - " + file);
		this.file = file;
		add("Center", textArea);
		addWindowListener(this);
		load();
		pack();
	}

	public void setOwner(HtmlFormFile owner) {
		this.owner = owner;
	}

	void load() {
		try {
			FileReader reader = new FileReader(file);
			StringBuffer text = new StringBuffer();
			char[] buffer = new char[4096];
			int n;
			while ((n = reader.read(buffer)) > 0)
				text.append(buffer, 0, n);
			reader.close();
			// savedText changes only after a full read, so when reading fails the area shows the
			// previous savedText, empty at first.
			savedText = Util.stripLF(text.toString());
		} catch (Exception e) {
			showError("Could not read " + file);
		}
		textArea.setText(savedText);
	}

	boolean save() {
		// The backup is made before writing, even when the write then fails.
		Util.backup(file);
		try {
			FileWriter writer = new FileWriter(file);
			String text = textArea.getText();
			writer.write(text);
			writer.close();
			savedText = text;
			return true;
		} catch (Exception e) {
			showError("Could not write " + file);
			return false;
		}
	}

	void showError(String message) {
		String[] buttons = {"result", " OK "};
		new MessageBox(this, "Simplicity Form Editor", message, buttons);
	}

	/**
	 * Asks to save changed text; Cancel keeps the editor open.
	 */
	public void windowClosing(WindowEvent e) {
		if (!textArea.getText().equals(savedText)) {
			String[] buttons = {"result", "Yes", "No", "Cancel"};
			new MessageBox(this, "Simplicity Form Editor",
					"Do you want to save your changes to " + file.getName() + "?", buttons);
			// MessageBox leaves the pressed button's label in buttons[0]. Yes saves and keeps the
			// editor open if saving fails, No discards the changes, and any other value keeps it
			// open.
			if (buttons[0].equals("Yes")) {
				if (!save())
					return;
			} else if (!buttons[0].equals("No"))
				return;
		}
		dispose();
		if (owner != null)
			owner.clearEditor();
	}

	public void windowActivated(WindowEvent e) { }

	public void windowClosed(WindowEvent e) { }

	public void windowDeactivated(WindowEvent e) { }

	public void windowDeiconified(WindowEvent e) { }

	public void windowIconified(WindowEvent e) { }

	public void windowOpened(WindowEvent e) { }
}
