/*
 * Text file entry opened in a built-in TextEditor or an external program, chosen by the
 * textEdCommand setting. Unlike the other entries it relies on the editor's open flag: isOpen
 * reports that flag, and openEditor replaces an editor whose flag is cleared. The external setting
 * is split on whitespace so it can carry arguments, and the file's canonical path is added as the
 * last argument.
 */
package datarep.ide;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class TextFile extends FileWindow implements WindowListener {

    protected transient TextEditor editor;

    public TextFile(String filename, String path) {
        super(filename, path);
    }

    public TextFile(String filename) {
        super(filename);
    }

    public boolean isOpen() {
        if (editor == null)
            return false;
        else
            return editor.open;
    }

    public String getIconPath() {
        return "Images/text.gif";
    }

    public void openEditor() {
        if (SimplicityIde.programSettings.textEdCommand.equals("")) {
            // A new TextEditor replaces one that has exited, since a closed editor keeps its
            // reference but has open cleared.
            if ((editor == null) || !editor.open) {
                editor = new TextEditor(getFile());
                editor.addWindowListener(this);
            }
            editor.setVisible(true);

            editor.toFront();
        } else {
            String command = SimplicityIde.programSettings.textEdCommand;
            try {
                // e.g. the setting "  edit -w " trims to "edit -w" and splits into [edit, -w], so
                // exec gets [edit, -w, /dir/a.txt].
                String[] parts = command.trim().split("\\s+");
                String[] args = new String[parts.length + 1];
                System.arraycopy(parts, 0, args, 0, parts.length);
                args[parts.length] = getFile().getCanonicalPath();
                // command is extended only for the failure message printed below.
                command = command + " " + args[parts.length];

                Runtime.getRuntime().exec(args);
            } catch (Exception e) {
                System.out.println(command);
                System.out.println("Command failed: check program settings.");
            }
        }
    }

    public void closeEditor() {
        // Only an open editor is asked to exit. The reference is kept, and openEditor replaces it
        // once its open flag is cleared.
        if ((editor != null) && editor.open) {
            editor.exit();
        }
    }

    public String getTypeName() {
        return "Text File";
    }

    public String getTemplateName() {
        return "Text.txt";
    }

    public void windowActivated(WindowEvent evt) { }

    public void windowClosed(WindowEvent evt) { }

    public void windowClosing(WindowEvent evt) {
        closeEditor();
    }

    public void windowDeactivated(WindowEvent evt) { }

    public void windowDeiconified(WindowEvent evt) { }

    public void windowIconified(WindowEvent evt) { }

    public void windowOpened(WindowEvent evt) { }

}
