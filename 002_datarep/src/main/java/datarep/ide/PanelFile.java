/*
 * Panel kind of Simplicity design file: supplies the ".Panel" suffix, its icon, its type name and
 * the "Empty.Panel" template for new files.
 */
package datarep.ide;

public class PanelFile extends SimplicityFile {

    public PanelFile(String patchName, String path) {
        super(patchName, path);
    }

    public String getSuffix() {
        return ".Panel";
    }

    public String getIconPath() {
        return "Images/panel.gif";
    }

    public String getTypeName() {
        return "Panel";
    }

    public String getTemplateName() {
        return "Empty.Panel";
    }
}
