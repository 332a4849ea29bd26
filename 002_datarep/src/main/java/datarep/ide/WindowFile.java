/*
 * Window kind of Simplicity design file: supplies the ".Window" suffix, its icon, its type name
 * and the "Empty.Window" template for new files.
 */
package datarep.ide;

public class WindowFile extends SimplicityFile {

    public WindowFile(String patchName, String path) {
        super(patchName, path);
    }

    public String getSuffix() {
        return ".Window";
    }

    public String getIconPath() {
        return "Images/window.gif";
    }

    public String getTypeName() {
        return "Window";
    }

    public String getTemplateName() {
        return "Empty.Window";
    }
}
