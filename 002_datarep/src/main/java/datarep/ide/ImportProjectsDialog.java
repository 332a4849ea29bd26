/*
 * Finds project directories under a chosen folder and rewrites each selected project's serialized
 * file into the settings directory. A subdirectory counts as a project when it holds a file named
 * after the directory plus the project extension. The one-argument constructor shows a modal
 * picker whose OK button imports the selection. The two-argument constructor with true runs
 * unseen: it moves two settings files out of the install directory and may import every listed
 * project. migrateProjectFile reads the old object-stream layout and writes it back with a fixed
 * header.
 */
package datarep.ide;

import datarep.common.LeftSideLayout;
import datarep.lawt.ActionButton;
import datarep.lawt.ItemList;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class ImportProjectsDialog extends ModalDialog implements ActionListener, TextListener {

    ProjectPathField projectPath = new ProjectPathField("Select the project directory");
    ItemList projectList = new ItemList(8, true);    
    Workspace owner;
    
    ActionButton okButton = new ActionButton("Ok"), cancelButton = new ActionButton("Cancel");
    File projectDir;
    
    public ImportProjectsDialog(Workspace ide, boolean f)
    {
        super(ide, "Migrate Old Projects", true);
        
        // With false the dialog is only constructed: no layout, listing or migration takes place.
        if (!f) return;
        projectDir = new File(AppPaths.getInstallDir(),"Project");
        File destDir = AppPaths.getSettingsDir();
        File set = new File(AppPaths.getInstallDir(),"license.dat");
        // renameTo's result is ignored, so a missing or unmovable file is simply left where it is.
        set.renameTo(new File(destDir,"license.dat"));
        set = new File(AppPaths.getInstallDir(),"program.set");
        set.renameTo(new File(destDir,"program.set"));
        
        refreshProjectList();
        String[] names = destDir.list();
        // Any file in the settings directory ending with the project extension, in any letter
        // case, stops the automatic import here.
        for (int i=0; i<names.length; i++) {
            if (names[i].toLowerCase().endsWith(".simplicity"))
            {
                return;
            }
        }
        // The list was built as multi-select, so every project can be selected before importing
        // them all.
        for (int i=0; i<projectList.getItemCount(); i++) projectList.select(i);
        importSelectedProjects();
    }
    
    public ImportProjectsDialog(Workspace i) {
        super(i, "Import Projects", true);
        
        owner = i;
        projectDir = new File(AppPaths.getInstallDir(),"Project");
       
        // Set before the text listener is registered, so filling in the initial path does not
        // trigger a second rescan; refreshProjectList is called directly instead.
        projectPath.setPath(projectDir.getPath());
        refreshProjectList();

        setLayout(new BorderLayout(10,10));
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);
        
        Container tmp = new LayoutPanel(new LeftSideLayout());
        tmp.add(projectPath);
        tmp.add(new TitleLabel("Select the projects to import"));
        add("North",tmp);
        
        add("Center",projectList);
        
        Container buttons = new LayoutPanel(new FlowLayout(FlowLayout.CENTER,10,10));
        buttons.add(okButton);
        buttons.add(cancelButton);
        add("South",buttons);
        
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        projectPath.addTextListener(this);
        
        pack();
        Dimension screen = this.getToolkit().getScreenSize();
        // Centers the dialog: a 400x300 dialog on a 1024x768 screen lands at (312, 234).
        setLocation( (screen.width-getSize().width)/2, (screen.height-getSize().height)/2);
        show();
    }
    
    /**
     * Clears the list and refills it with subdirectory names that contain a same-named project
     * file, checked with the exact extension case. A missing, non-directory or unreadable folder
     * leaves the list empty.
     */
    private void refreshProjectList() {
        File f = projectDir;
        projectList.clearItems();
        if (!f.exists() || !f.isDirectory() || !f.canRead()) {
            projectList.refresh();
            return;
        }
        
        String[] names = f.list();
        if (names == null) return;
        for (int i=0;i<names.length;i++) {
            File project = new File(f,names[i]); 
            if (project.isDirectory()) {
                File file = new File(project,names[i]+".Simplicity");
                if (file.isFile()) projectList.addItem(names[i]);
            }
        }
        projectList.refresh();
    }

    // If the user changes the path:
    public void textValueChanged(TextEvent te) {
        // Called for each text change from the path field, including typing and Browse choices, so
        // the list is rescanned on every edit.
        projectDir = new File(projectPath.getPath());
        refreshProjectList();
    }

    // ActionListener implementation
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if (source == okButton) {
            importSelectedProjects();
        }
        // Both OK and Cancel close the dialog; only OK imports first.
        dispose();
    }
    
    private void importSelectedProjects() {
        // This local shadows the field: it is the destination, while this.projectDir is the
        // source. Example: name Demo copies <source>/Demo/Demo.<ext> to <settings>/Demo.<ext>.
        File projectDir = AppPaths.getSettingsDir();
        String[] names = projectList.getSelectedItems();
        for (int i=0; i<names.length; i++) {
            File source = new File(new File(this.projectDir, names[i]),names[i]+".Simplicity");
            File dest = new File(projectDir, names[i]+".Simplicity");

            migrateProjectFile(source,dest);
        }
    }
    
    /**
     * Reads the header in this order: type string, a format number that must be 101, project
     * version, and three ignored ints. Then come name and path (version above 2), description,
     * mode, info vector, and hints and palette positions (version above 1). Any read failure
     * prints a message and returns before anything is written.
     */
    private void migrateProjectFile(File source, File dest) {
        String fileName = "";
        String filePath = "";
        String projectDescription = "";
        int mainMode = 0;
        Vector projectInfo = null;
        String[] composerHints = new String[0];
        String[] componentPalletPositions = new String[0];
        
        FileInputStream oldStream = null;
        try {
            oldStream = new FileInputStream(source);
            ObjectInputStream oldObjectStream = new ObjectInputStream(oldStream);
    
            String fileType = (String) oldObjectStream.readObject();
            int version = oldObjectStream.readInt();
            if (version != 101)
                    throw new Exception(source.getName()+" is not a Simplicity Project file");
            int projectVersion = oldObjectStream.readInt();
            oldObjectStream.readInt();
            oldObjectStream.readInt();
            oldObjectStream.readInt();
            
            if (projectVersion > 2){
                fileName = (String) oldObjectStream.readObject();
                filePath = (String) oldObjectStream.readObject();
            }
            // Any stored name and path were read only to advance the stream; both are replaced by
            // the source file's own name and parent directory.
            fileName = source.getName();
            filePath = source.getParent();

            projectDescription = (String)oldObjectStream.readObject();
    
            mainMode = oldObjectStream.readInt();
            projectInfo = (Vector) oldObjectStream.readObject();

            if (projectVersion > 1) {
                composerHints = (String[])oldObjectStream.readObject();
                componentPalletPositions = (String[])oldObjectStream.readObject();				
            }
    
            if (projectVersion < 4) {
                // Projects older than version 4 get one composer hint: the source file's
                // directory.
                composerHints = new String[] {filePath};           
            }
            oldObjectStream.close();
            oldStream.close();
        } catch( Exception e)  {
            System.out.println("Could not open "+source+" for migration.");
            System.out.println(e.getClass().getName()+": "+e.getMessage());
            return;
        } finally {
            if (oldStream != null) try { oldStream.close(); } catch (Exception e) {}
        }
        FileOutputStream newStream = null;
        try {
            newStream = new FileOutputStream(dest);
            ObjectOutputStream newObjectStream = new ObjectOutputStream(newStream);
            
            String fileType = "Data Representations' Simplicity for Java";
            int version = 101;
            // Version 3 is written so a later read takes both the name/path branch (above 2) and
            // the hints/positions branch (above 1), matching the fields written below.
            int projectVersion = 3;
            
            newObjectStream.writeObject(fileType);
            newObjectStream.writeInt(version);
            newObjectStream.writeInt(projectVersion);
            newObjectStream.writeInt(0);
            newObjectStream.writeInt(0);
            newObjectStream.writeInt(0);
            
            newObjectStream.writeObject(fileName);
            newObjectStream.writeObject(filePath);
            newObjectStream.writeObject(projectDescription);
            newObjectStream.writeInt(mainMode);
            newObjectStream.writeObject(projectInfo);
            newObjectStream.writeObject(composerHints);
            newObjectStream.writeObject(componentPalletPositions);
            
            newObjectStream.flush();
            newObjectStream.close();
            newStream.close();
    
        } catch( Exception e)  {
            System.out.println("Could not write "+dest+" for migration.");
            System.out.println(e.getClass().getName()+": "+e.getMessage());
        } finally {
            // Runs after the explicit close on success too; any exception from this second close
            // is ignored.
            if (newStream != null) try { newStream.close(); } catch (Exception e) {}
        }
    }
    
    /**
     * Fixed margins of 50 pixels at the top and 20 on the other sides around the BorderLayout
     * content.
     */
    public Insets getInsets() {
            return new Insets(50,20,20,20);
    }
}
