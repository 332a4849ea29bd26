/*
 * Base for Simplicity design files, each a serialized ComposerFrame stored under a suffix that the
 * subclass supplies. Opening deserializes the file into a new frame and hooks this entry to its
 * save button, its save and close menu items and its window. It then renames the first part and
 * its symbol-table entry to the file name minus the suffix. Closing asks whether to save: Yes
 * saves, renames the file after the first part, exports Java and disposes; No just disposes; any
 * other answer keeps the frame. The document field is the open-state flag and is nulled whenever
 * the frame is disposed.
 */
package datarep.ide;

import datarep.common.MessageBox;
import datarep.common.Util;
import datarep.intelligence.ArgumentSlot;
import datarep.lawt.TextField2;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.NameFieldPart;
import datarep.simplicity.SimplicityPart;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

/*Convention: Simplicity puts "Images/" on the name of all icon files */

public abstract class SimplicityFile extends FileWindow implements ActionListener, WindowListener {
    /**
     * Null whenever no frame is open; isOpen, openEditor and closeEditor all key off it.
     */
    protected transient ComposerFrame document;

    public SimplicityFile(String patchName, String path) {
        super(patchName, path);
    }

    public boolean isOpen() {
        if (document == null)
            return false;
        else
            return true;
    }

    public void openEditor() {
        // An already open document is only brought to the front and is not reloaded, so unsaved
        // edits in the frame survive.
        if (document != null) {
            document.toFront();
            return;
        }
        getProjectFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FileInputStream inFile = null;
        try {
            inFile = new FileInputStream(getFile());
            ObjectInputStream in = new ObjectInputStream(inFile);

            // The frame is created and given its file and title before load reads the stream into
            // it.
            document = new ComposerFrame();
            document.file = getFile();
            document.title = getName();
            document.load(in);

            in.close();
            inFile.close();
        } catch (IllegalArgumentException x) {
            if (document != null) {
                document.dispose();
                document = null;
            }
            getProjectFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        } catch (Exception x) {
            // Bad file error
            if (document != null) {
                document.dispose();
                document = null;
            }
            // The message is the exception class name plus its message, e.g.
            // "java.io.EOFException: null".
            showError(x.getClass().getName() + ": " + x.getMessage());
            x.printStackTrace();
            getProjectFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        } finally {
            // Runs on every path; after a successful load inFile is already closed, and closing it
            // again has no effect.
            try {
                if (inFile != null)
                    inFile.close();
            } catch (Exception x) {
            }
        }
        // Listeners are attached only after a successful load, so a failed open leaves no
        // callbacks on a disposed frame.
        document.addWindowListener(this);

        document.toolBar.saveButton.addListener(this);
        document.menuBar.saveItem.addActionListener(this);
        document.menuBar.closeItem.addActionListener(this);
        document.setIconImage(SimplicityIde.settings.getIcon());

        Object p;

        // The first part is taken as the document's own part and must be a NameFieldPart, or the
        // cast below fails.
        p = document.parts.elementAt(0);
        document.showPart((SimplicityPart)p);

        TextField2 nameField = ((NameFieldPart)p).getNameField();
        // e.g. "Login.Dialog" with suffix ".Dialog" gives "Login".
        String documentName = fileName.substring(0,fileName.length() - getSuffix().length());

        // The symbol moves from the name field's old value to the document name, so the table key,
        // the symbol's name and the field agree. A symbol must already be stored under that old
        // value.
        ArgumentSlot symbol = (ArgumentSlot)document.symbolTable.symbols.remove(nameField.getValue());
        symbol.setName(documentName);
        document.symbolTable.symbols.put(documentName,symbol);
        nameField.setValue(documentName);

        try {
            // The first part-list entry is replaced with the new name and selected, so the list
            // matches the renamed part.
            document.partList.removeEntry(0);
            document.partList.insertEntry(documentName,0);
            document.partList.selectEntry(0);
        }
        catch (Exception x) {
            // Should never happen if code is correct
        }
        getProjectFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void updateNameFromDesign() {
        // Needs an open document. The file takes the first part's current name, then Java is
        // regenerated from the design.
        SimplicityPart part = (SimplicityPart)document.parts.elementAt(0);
        renameTo(part.getName());
        document.exportJava();
    }

    public void renameTo(String patchName) {
        // The suffix is added only if the name does not already end with it. A name no longer than
        // the suffix always gets it added, so ".Dialog" becomes ".Dialog.Dialog". e.g. "my form"
        // becomes "my form.Dialog", then "MyForm.Dialog".
        String s = "";
        int length = getSuffix().length();
        if (patchName.length() > length)
            s = patchName.substring(patchName.length() - length, patchName.length());
        if (!s.equals(getSuffix())) {
            patchName = patchName + getSuffix();
        }
        super.renameTo(toCamelCase(patchName));
    }

    public String toCamelCase(String string) {
        // Delimiters are dropped, and each remaining piece gets its first letter upper-cased while
        // the rest keeps its case. '.', '-' and '_' are not delimiters, so "my new-form.Dialog"
        // gives "MyNew-form.Dialog"; an empty string gives "".
        StringTokenizer inString = new StringTokenizer(string," \t\n\r!@#$%^&*()[]{};':\"/?,<>`~",false);
        String outString = "";
        while (inString.hasMoreTokens()) {
            String o = inString.nextToken();
            outString = outString + o.substring(0,1).toUpperCase() + o.substring(1);
        }
        return outString;
    }

    public void closeEditor() {
        getProjectFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        if (document != null) {
            // The answer is read back from buttons[0]. Its starting value "result" matches neither
            // branch, so an unchanged slot keeps the document open like Cancel.
            String[] buttons = {"result", "Yes","No","Cancel"};
            new MessageBox(document, "Simplicity for Java", "Do you want to save your changes to " + getName() + "?", buttons);
            if (buttons[0].equals("Yes")) {
                saveDocument();
                // Saving comes before renaming and export, so the file being renamed already holds
                // the latest design.
                updateNameFromDesign();
                document.dispose();
                document = null;
            } else if (buttons[0].equals("No")) {
                document.dispose();
                document = null;
            }
        }
        // The content panel is refreshed and the cursors are reset whatever the answer, even when
        // no document was open.
        getProjectFrame().contentPanel.refresh();
        getProjectFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        System.gc();
    }

    public void saveDocument() {
        // The backup is taken before FileOutputStream is opened, because opening it truncates the
        // file.
        Util.backup(getFile());
        FileOutputStream outFile = null;
        try {
            outFile = new FileOutputStream(getFile());
            ObjectOutputStream out = new ObjectOutputStream(outFile);

            // If save fails after the stream is opened, the error is shown and the document stays
            // open, but the file on disk may already be truncated or partial.
            document.save(out);

            out.close();
            outFile.close();
        } catch (Exception x) {
            // Bad file error
            showError(x.getClass().getName() + ": " + x.getMessage());
        } finally {
            try {
                if (outFile != null)
                    outFile.close();
            } catch (Exception x) {
            }
        }
    }

    /**
     * Suffix including its leading dot, used to strip the name in openEditor and to append it in
     * renameTo.
     */
    public abstract String getSuffix();

    /**
     * Runs the base handler first, then handles only the save sources and the close item that
     * openEditor wired to this entry.
     */
    public void actionPerformed(ActionEvent evt) {
        super.actionPerformed(evt);
        try {
            if (evt.getSource() == document.menuBar.saveItem || evt.getSource() == document.toolBar.saveButton)
                saveDocument();
            else if (evt.getSource() == document.menuBar.closeItem)
                closeEditor();
            else
                return;
        } catch (Exception x) {
            // document may already be closed; ignore
        }
    }

    public void windowActivated(WindowEvent evt) { }

    public void windowClosed(WindowEvent evt) { }

    public void windowClosing(WindowEvent evt) {
        // Closing the frame window goes through the save prompt; answering Cancel leaves the frame
        // and document in place.
        closeEditor();
    }

    public void windowDeactivated(WindowEvent evt) { }

    public void windowDeiconified(WindowEvent evt) { }
    public void windowIconified(WindowEvent evt) { }
    public void windowOpened(WindowEvent evt) { }

}
