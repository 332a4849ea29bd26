/*
 * Canvas kind of Simplicity design file: supplies the ".Canvas" suffix, its icon, its type name
 * and the "Empty.Canvas" template for new files.
 */
package datarep.ide;

public class CanvasFile extends SimplicityFile {

    public CanvasFile(String patchName, String path) {
        super(patchName, path);
    }

    public String getSuffix() {
        return ".Canvas";
    }

    public String getIconPath() {
        return "Images/canvas.gif";
    }

    public String getTypeName() {
        return "Canvas";
    }

    public String getTemplateName() {
        return "Empty.Canvas";
    }
}
