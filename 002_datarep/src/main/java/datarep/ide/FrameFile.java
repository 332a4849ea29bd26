/*
 * Frame kind of Simplicity design file: supplies the ".Frame" suffix, its icon, its type name and
 * the "Empty.Frame" template for new files.
 */
package datarep.ide;

public class FrameFile extends SimplicityFile {

    public FrameFile(String patchName, String path) {
        super(patchName, path);
    }

    public String getSuffix() {
        return ".Frame";
    }

    public String getIconPath() {
        return "Images/frame.gif";
    }

    public String getTypeName() {
        return "Frame";
    }

    public String getTemplateName() {
        return "Empty.Frame";
    }
}
