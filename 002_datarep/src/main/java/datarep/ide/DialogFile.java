/*
 * Dialog kind of Simplicity design file: supplies the ".Dialog" suffix, its icon, its type name
 * and the "Empty.Dialog" template for new files.
 */
package datarep.ide;

public class DialogFile extends SimplicityFile {

    public DialogFile(String patchName, String path) {
        super(patchName, path);
    }

    public String getSuffix() {
        return ".Dialog";
    }

    public String getIconPath() {
        return "Images/dialog.gif";
    }

    public String getTypeName() {
        return "Dialog";
    }

    public String getTemplateName() {
        return "Empty.Dialog";
    }
}
