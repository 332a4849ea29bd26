/*
 * Form file entry that lazily creates one FormEditor for its file and reuses it while formEditor
 * is set. isOpen only checks that reference. Closing goes through the editor's own windowClosing
 * handler. clearEditor is the only code here that resets the reference, so the entry counts as
 * open until it is called.
 */
package datarep.ide;

import datarep.form.FormEditor;

public class HtmlFormFile extends FileWindow {
    protected transient FormEditor formEditor;

    public HtmlFormFile(String filename, String path) {
        super(filename, path);
    }

    public boolean isOpen() {
        if (formEditor == null)
            return false;
        else
            return true;
    }

    public String getIconPath() {
        return "Images/form.gif";
    }

    public void openEditor() {
        if (formEditor == null) {
            formEditor = new FormEditor(getFile());
            // The editor is given this entry as its owner right after creation, before it is first
            // shown.
            formEditor.setOwner(this);
        }
        formEditor.setVisible(true);
        formEditor.toFront();
    }

    public void closeEditor() {
        // windowClosing is called with a null event; the editor's own close logic runs, not a
        // direct dispose.
        if (formEditor != null )
            formEditor.windowClosing(null);
    }

    public void clearEditor() {
        formEditor = null;
    }

    public String getTypeName() {
        return "HTML Form File";
    }

    public String getTemplateName() {
        return "Empty.Form";
    }

}
