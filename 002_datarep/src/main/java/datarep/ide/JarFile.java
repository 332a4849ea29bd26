/*
 * JAR entry that shows the archive in a TextEditor created on first open and reused afterwards.
 * closeEditor asks the editor to exit. It drops the reference only if the editor's open flag is
 * cleared by then; otherwise the same editor stays tracked and isOpen keeps returning true.
 */
package datarep.ide;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class JarFile extends FileWindow implements WindowListener {
    protected transient TextEditor editor;

    public JarFile(String filename, String path) {
        super(filename, path);
    }

    public boolean isOpen() {
        if (editor == null)
            return false;
        else
            return true;
    }

    public String getIconPath() {
        return "Images/jar.gif";
    }

    public void openEditor() {
        if (editor == null) {
            editor = new TextEditor(getFile());
        }
        editor.addWindowListener(this);
        editor.setVisible(true);
        editor.toFront();
    }

    public void closeEditor() {
        // exit runs first, so the open flag read on the next line reflects the result of this
        // close attempt.
        if (editor != null) editor.exit();
        if (editor != null && !editor.open) editor = null;
    }

    public String getTypeName() {
        return "Java Archive (JAR)";
    }

    public String getTemplateName() {
        return "";
    }

    public void windowActivated(WindowEvent evt) { }

    public void windowClosed(WindowEvent evt) { }

    /**
     * Closing the editor window runs the same exit-and-check path as an explicit close.
     */
    public void windowClosing(WindowEvent evt) {
        closeEditor();
    }

    public void windowDeactivated(WindowEvent evt) { }

    public void windowDeiconified(WindowEvent evt) { }

    public void windowIconified(WindowEvent evt) { }

    public void windowOpened(WindowEvent evt) { }

}
