/*
 * Image file entry that opens either a built-in ImageViewer or an external program, chosen by the
 * imageEdCommand setting. When the setting is empty, the viewer is created once with this entry as
 * its window listener and then reused. Closing its window disposes it and clears the reference, so
 * the next open builds a new one. When the setting is not empty, the command runs with the file's
 * canonical path, and no editor is tracked, so isOpen stays false.
 */
package datarep.ide;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ImageFile extends FileWindow implements WindowListener {

    protected transient ImageViewer editor;

    public ImageFile(String filename, String path) {
        super(filename, path);
    }

    public ImageFile(String filename) {
        super(filename);
    }

    public boolean isOpen() {
        if (editor == null)
            return false;
        else
            return true;
    }

    public String getIconPath() {
        return "Images/imagefile.gif";
    }

    public void openEditor() {
        if (SimplicityIde.programSettings.imageEdCommand.equals("")) {
            if (editor == null) {
                editor = new ImageViewer(getFile());
                editor.addWindowListener(this);
            }

            editor.setVisible(true);
            editor.toFront();
        } else {
            // Program and path go in as separate array elements, so a path with spaces stays one
            // argument; the setting itself is passed whole as the program.
            String[] command = {SimplicityIde.programSettings.imageEdCommand,""};
            try {
                command[1] = getFile().getCanonicalPath();

                Runtime.getRuntime().exec(command);
            } catch (Exception e) {
                // A failure is only printed to standard output, echoing the attempted command and
                // path.
                System.out.println(command[0] + " " + command[1]);
                System.out.println("Command failed: check program settings.");
            }
        }
    }

    public void closeEditor() {
        if (editor != null) {
            editor.dispose();
            editor = null;
        }
    }

    public String getTypeName() {
        return "Image File";
    }

    public String getTemplateName() {
        return "Image.gif";
    }

    public String getFolderName() {
        return "Images";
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
