/*
 * Java source entry with extra Run and Debug context-menu actions. Running, debugging and viewing
 * all build the class name the same way: the last six characters of fileName are removed, and the
 * project's package name for the file is prefixed if it is not empty. Run passes the name to
 * ClassRunner, Debug starts a new Debugger with it, and Open shows a ClassViewer. That viewer is
 * created once and cleared when its window closes or its creation fails.
 */
package datarep.ide;

import datarep.debug.Debugger;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class JavaSourceFile extends FileWindow implements WindowListener {
    /**
     * The array itself is returned by getMenuItems, so every caller shares it. Of these labels,
     * actionPerformed here handles only Run and Debug.
     */
    private static String[] menuItems =
    { "Open", null, "Rename", "Copy", "Delete", null, "Run", "Debug" };
    protected transient ClassViewer editor;

    public JavaSourceFile(String filename, String path) {
        super(filename, path);
    }

    public String[] getMenuItems() {
        return menuItems;
    }

    /**
     * Run then falls through to super.actionPerformed, while Debug returns early, so only a Run
     * command also reaches the base handler.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Run"))
            runProgram();
        if (e.getActionCommand().equals("Debug")) {
            debugProgram();
            return;
        }
        super.actionPerformed(e);
    }

    public boolean runProgram() {
        String packageName = getProjectFrame().packageNameOf(getFile());
        // Removes the last six characters; a fileName shorter than six throws
        // StringIndexOutOfBoundsException out of runProgram. e.g. with package a.b the result is
        // "a.b." plus the trimmed name.
        String classname = fileName.substring(0, fileName.length() - 6);
        if (packageName != null && !packageName.equals(""))
            classname = packageName + "." + classname;
        return new ClassRunner(classname).wasSuccessful();
    }


    public void debugProgram() {
        String packageName = getProjectFrame().packageNameOf(getFile());
        String classname = fileName.substring(0, fileName.length() - 6);
        if (packageName != null && !packageName.equals(""))
            classname = packageName + "." + classname;
        try {
            // An IllegalStateException from starting the debugger is ignored, so a failed start
            // gives no message here.
            new Debugger(classname);
        } catch (IllegalStateException ill) {}
    }


    public boolean isOpen() {
        if (editor == null)
            return false;
        else
            return true;
    }

    public String getIconPath() {
        return "Images/javaclass.gif";
    }

    public void openEditor() {
        try {
            if (editor == null) {
                String packageName = getProjectFrame().packageNameOf(getFile());
                String classname = fileName.substring(0, fileName.length() - 6);
                if (packageName != null && !packageName.equals(""))
                    classname = packageName + "." + classname;

                editor = new ClassViewer(classname);
                editor.addWindowListener(this);
            }
            editor.setVisible(true);
            editor.toFront();
        } catch (Exception e) {
            if (editor != null) {
                editor.dispose();
                editor = null;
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
        return "Java Source File";
    }

    public String getTemplateName() {
        return "";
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
