/*
 * Main program kind of Simplicity design file: supplies the ".Main" suffix, its icon, its type
 * name and the "Empty.Main" template for new files.
 */
package datarep.ide;

public class MainProgramFile extends SimplicityFile {

    public MainProgramFile(String patchName, String path) {
        super(patchName, path);
    }

    public String getSuffix() {
        return ".Main";
    }

    public String getIconPath() {
        return "Images/main.gif";
    }

    public String getTypeName() {
        return "Main Program";
    }

    public String getTemplateName() {
        return "Empty.Main";
    }
}
