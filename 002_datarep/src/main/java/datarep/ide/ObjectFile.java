/*
 * Object kind of Simplicity design file: supplies the ".Object" suffix, its icon, its type name
 * and the "Empty.Object" template for new files.
 */
package datarep.ide;

public class ObjectFile extends SimplicityFile {

    public ObjectFile(String patchName, String path) {
        super(patchName, path);
    }

    public String getSuffix() {
        return ".Object";
    }

    public String getIconPath() {
        return "Images/object.gif";
    }

    public String getTypeName() {
        return "Object";
    }

    public String getTemplateName() {
        return "Empty.Object";
    }
}
