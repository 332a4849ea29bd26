/*
 * Holds user preferences as one serializable object: directories, external tool commands, designer
 * and editor property objects, login fields and saved window bounds. The fixed serialVersionUID
 * keeps serialized instances readable as long as the fields stay compatible. assign copies every
 * field from another instance one by one. It copies references, so after the call both instances
 * share the same property objects and Rectangles.
 */
package datarep.ide;

import datarep.javaarea.EditorProperties;
import datarep.simplicity.DesignerSettings;

import java.awt.Rectangle;
import java.io.File;
import java.io.Serializable;

public class ProgramSettings implements Serializable {
    static final long serialVersionUID = 48410268376741886L;
    
    /**
     * Defaults to true; the command strings default to empty rather than null.
     */
    public boolean openingDialog = true;
    
    public File jarDirectory;
    public File projectDirectory;
    
    public String javacCommand = "";
    public String javaCommand = "";
    public String browserCommand = "";
    public String imageEdCommand = "";
    public String soundEdCommand = "";
    public String javaEdCommand = "";
    public String textEdCommand = "";
    
    public DesignerSettings palleteProp = new DesignerSettings();
    public EditorProperties editorProp = new EditorProperties();
    
    public String user = "";
    public String pass = "";

    // Positions of windows
    public Rectangle ideRec;
    public Rectangle composerRec;
    public Rectangle paletteRec;
    public Rectangle consoleRec;
    public Rectangle javaEditorRec, javaEditorSearchRec, textEditorRec;
    /**
     * Declared after the window bounds but copied alongside the other commands in assign;
     * serialization matches fields by name, so this order does not matter.
     */
    public String jdbCommand = "";
    
    /**
     * Any field added to the class must also be added here, or assign will leave it at the
     * receiver's old value.
     */
    public void assign(ProgramSettings other) {
        this.openingDialog = other.openingDialog;
        this.jarDirectory = other.jarDirectory;
        this.projectDirectory = other.projectDirectory;
        this.javacCommand = other.javacCommand;
        this.javaCommand = other.javaCommand;
        this.jdbCommand = other.jdbCommand;
        this.browserCommand = other.browserCommand;
        this.imageEdCommand = other.imageEdCommand;
        this.soundEdCommand = other.soundEdCommand;
        this.javaEdCommand = other.javaEdCommand;
        this.textEdCommand = other.textEdCommand;
        this.palleteProp = other.palleteProp;
        this.editorProp = other.editorProp;
        this.user = other.user;
        this.pass = other.pass;
        this.ideRec = other.ideRec;
        this.composerRec = other.composerRec;
        this.paletteRec = other.paletteRec;
        this.consoleRec = other.consoleRec;
        this.javaEditorRec = other.javaEditorRec;
        this.javaEditorSearchRec = other.javaEditorSearchRec;
        this.textEditorRec = other.textEditorRec;
    }
}
