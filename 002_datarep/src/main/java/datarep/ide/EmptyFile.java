/*
 * Placeholder entry that always reports itself closed. Its lifecycle hooks and editor calls do
 * nothing, and its icon, type and template names are all empty strings.
 */
package datarep.ide;

public class EmptyFile extends FileWindow {

    public EmptyFile() {
        // any constructor interface will do here
        super("");
    }

    public boolean isOpen() {
        return false;
    }

    public void onRemove() { }

    public void onRename() { }

    public void onCreate() { }

    public String getIconPath() {
        return "";
    }

    public String getTypeName() {
        return "";
    }

    public String getTemplateName() {
        return "";
    }

    public void openEditor() { }

    public void closeEditor() { }

}
