/*
 * HTML file entry that opens by passing its file to HelpBrowser.openFile. It keeps no editor of
 * its own, so it always reports itself closed and closing does nothing.
 */
package datarep.ide;

public class HtmlFile extends FileWindow {

    public HtmlFile(String filename, String path) {
        super(filename, path);
    }

    public HtmlFile(String filename) {
        super(filename);
    }

    public boolean isOpen() {
        return false;
    }

    public String getIconPath() {
        return "Images/htmlfile.gif";
    }

    public void openEditor() {
        HelpBrowser.openFile(getFile());
    }

    public void closeEditor() { }

    public String getTypeName() {
        return "Html File";
    }

    public String getTemplateName() {
        return "Source.html";
    }

}
