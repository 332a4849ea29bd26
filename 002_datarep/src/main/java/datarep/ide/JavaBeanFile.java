/*
 * Bean entry whose fileName holds a class name, stored as a ".bean" file in the Beans folder.
 * exportBean asks for a bean name through BeanImportDialog and loads that class with the IDE's
 * class loader. Only if loading succeeds does it write a file containing the name and return true;
 * any failure returns false. Opening shows a ClassViewer for the class, which is reused until its
 * window closes or the bean is renamed.
 */
package datarep.ide;

import datarep.lawt.BaseFrame;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;

public class JavaBeanFile extends FileWindow implements WindowListener {
    protected transient ClassViewer editor;

    public JavaBeanFile(String filename, String path) {
        super(filename, path);
    }

    public boolean isOpen() {
        if (editor == null)
            return false;
        else
            return true;
    }

    public String getIconPath() {
        return "Images/javabean.gif";
    }

    public boolean exportBean(BaseFrame owner) {
        // fileName is replaced with the dialog result before the class load is tried, so it keeps
        // the entered name even when export returns false.
        fileName = new BeanImportDialog(owner).beanName;
        try {
            Class c = SimplicityIde.settings.getIDE().getClassLoader().loadClass(fileName);
            if (c != null) {
                // e.g. bean name p.Widget with settings dir D writes D/Beans/p.Widget.bean
                // containing the text p.Widget.
                FileWriter exportedFile = new FileWriter(new File(SimplicityIde.settings.dir + File.separator + "Beans" + File.separator + fileName + ".bean"));
                exportedFile.write(fileName);
                exportedFile.close();
                return true;
            }
        } catch (Throwable t) { }
        return false;
    }

    public void openEditor() {
        try {
            if (editor == null) {
                editor = new ClassViewer(fileName);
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
        return "Java Bean";
    }

    public String getTemplateName() {
        return "";
    }

    public String getFolderName() {
        return "Beans";
    }
    /**
     * The shown name adds ".bean" to the class name held in fileName.
     */
    public String getName() {
        return fileName + ".bean";
    }

    // a viewer of the old class is closed, so Open shows the renamed bean's class
    public void onRename() {
        closeEditor();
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
