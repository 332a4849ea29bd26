/*
 * Main IDE window that shows a tree of project groups, classpath entries and extra folders beside
 * a file browser. updateSelection keeps the browser's directory and extension filter in step with
 * the tree and the group choice. A project is written and read as an object stream: header ints,
 * settings strings, the group Vector and two path arrays. Window bounds are stored separately in
 * program.set. A null groups Vector means no project is open; the new, open and close paths switch
 * menus and toolbar buttons around that. refreshGroups must follow any change to groups so that
 * the tree, the choice and the Vector stay index-aligned.
 */
package datarep.ide;

import datarep.classact.ClassPathLoader;
import datarep.common.MessageBox;
import datarep.common.Spacer;
import datarep.common.Util;
import datarep.common.tree.DirectoryTreeNode;
import datarep.common.tree.PlaceholderNode;
import datarep.common.tree.TreeNode;
import datarep.common.tree.TreeView;
import datarep.ide.config.ConfiguredMenuBar;
import datarep.lawt.BaseFrame;
import datarep.lawt.ChoiceBox;
import datarep.lawt.SplitPanel;
import datarep.simplicity.PalettePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The main application frame of the IDE.
 */

public class Workspace extends BaseFrame implements WindowListener, ActionListener, ItemListener {
    /**
     * Null whenever no project is open; closeProject and exitIde test it for exactly that. Element
     * i matches child i of groupsRoot and item i+1 of groupChoice.
     */
    public Vector groups;           // the project groups
    /**
     * Its children are group names, added by refreshGroups in the same order as groups, so
     * updateSelection can map a tree index back to a Group.
     */
    public TreeNode groupsRoot = new TreeNode("Project Groups", null); // the root node of the groups
    public TreeNode classpathRoot = new TreeNode("Classpath", null);  // the root node of the classpath
    public TreeNode foldersRoot = new TreeNode("Folders", null);      // folders not on the classpath
    /**
     * Rebuilt by refreshComponents with the names of loadable Component subclasses that are not
     * Windows.
     */
    public Vector componentClasses = new Vector(20, 10); // the class names of components
    /**
     * refreshComponents casts every entry to PalettePanel, so only PalettePanel instances may be
     * added here.
     */
    public Vector plugins = new Vector(5, 3);       // top level windows of plugins
    public ConfiguredMenuBar menuBar;
    public IdeToolBar toolBar;
    public ChoiceBox groupChoice = new ChoiceBox();
    public FileBrowser contentPanel = new FileBrowser();
    public TreeView tree = new TreeView();
    public SplitPanel splitPane = new SplitPanel();
    /**
     * Static so that the static groupDirectory can resolve group folders against the open
     * project's dir.
     */
    public static Settings settings = new Settings(); // project settings
    public static ProgramSettings programSettings = new ProgramSettings(); // program settings
    public ExitManager exitManager;  // installed as the security manager
    public Console console;     // the console for messages
    public IdeInfo state = new IdeInfo(); // state info to be passed to plugins

    /**
     * Lazily filled caches of java.awt.Component and java.awt.Window, shared by both scans in
     * refreshComponents.
     */
    static Class componentClass, windowClass;

    public Workspace(String[] args) {
        super("Simplicity for Java IDE");

        // Any failure while installing the exit manager is swallowed, so the IDE still starts
        // without it.
        try {
            exitManager = new ExitManager(this);
            System.setSecurityManager(exitManager);
        } catch (Throwable e) {
        }

        setIconImage(getToolkit().getImage(getClass().getResource("Images/ProgIcon.gif")));
        settings.setIDE(this);
        addWindowListener(this);
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);

        contentPanel.setBackground(Color.white);
        contentPanel.setForeground(Color.black);
        // Tree on the left, file browser on the right, with the tree getting a quarter of the
        // width (weights 1 to 3).
        splitPane.add(tree);
        splitPane.add(contentPanel.getScroller());
        splitPane.setWeights(new float[]{1.0f, 3.0f});
        tree.addItemListener(this);

        // Index 0 is always this unfiltered entry, so group k of the Vector appears at choice
        // index k+1.
        groupChoice.addItem("View all files");
        groupChoice.addItemListener(this);

        groupsRoot.setExpanded(true);
        classpathRoot.setExpanded(true);
        foldersRoot.setExpanded(true);
        tree.addRoot(groupsRoot);
        tree.addRoot(classpathRoot);
        tree.addRoot(foldersRoot);

        setLayout(new BorderLayout(3, 3));
        toolBar = new IdeToolBar(this);
        toolBar.add(groupChoice);
        toolBar.add(new Spacer(120));
        add("North", toolBar);
        add("Center", splitPane);
        new ImportProjectsDialog(this, true);
        // Settings must be loaded before the saved ideRec is applied below.
        loadSettings();
        // The menu bar has to exist before loadProject runs, because loadProject enables or
        // disables its items.
        menuBar = new ConfiguredMenuBar(new File(AppPaths.getSettingsDir(), "IDEmenu.config"));
        setMenuBar(menuBar);
        pack();
        if (System.getProperty("os.name").equals("UnixWare"))
            setLocation(getInsets().left, getInsets().top);
        else setLocation(0, 0);
        // Restores the frame bounds saved by saveSettings on the last exit; this overrides the
        // location chosen just above.
        if (programSettings.ideRec != null) {
            setBounds(programSettings.ideRec);
            validate();
        }
        menuBar.enableMenuItems(false);
        toolBar.setButtonsEnabled(false);
        // The first command-line argument is opened as a project file.
        if (args.length != 0)
            loadProject(new File(args[0]));
        show();
        if (System.getProperty("NoConsole") == null) {
            console = new Console();
            // Places the console 50 pixels below the frame; for a frame at y=0 with height 600,
            // the console's y is 650. Saved consoleRec bounds replace this.
            console.setLocation(getBounds().x, getBounds().y + getBounds().height + 50);
            console.addErrorHandler(new ErrorLogHandler(contentPanel));
            if (programSettings.consoleRec != null) {
                console.setBounds(programSettings.consoleRec);
                console.validate();
            }
        }
    }

    /**
     * Both the tree and the group choice report here, so either one re-filters the file browser.
     */
    public void itemStateChanged(ItemEvent e) {
        updateSelection();
    }

    public void loadSettings() {
        File settingsDir = AppPaths.getSettingsDir();
        // Without a settings directory the IDE cannot run, so the exit manager is disabled, as
        // quit() does before System.exit, and an Error is thrown.
        if (settingsDir == null) {
            exitManager.enabled = false;
            throw new Error("Could not find Simplicity.jar");
        }
        File settingsFile = new File(settingsDir, "program.set");
        // A missing or unreadable program.set is ignored and the current defaults are kept.
        try {
            FileInputStream fis = new FileInputStream(settingsFile);
            ObjectInputStream ois = new ObjectInputStream(fis);
            programSettings.assign((ProgramSettings) ois.readObject());
            ois.close();
            fis.close();
        } catch (Exception e) {
        }
        // Both directories are reset after reading, so values stored in the file never take effect
        // for these two fields.
        programSettings.jarDirectory = AppPaths.getInstallDir();
        programSettings.projectDirectory = new File(settingsDir, "Project");
    }

    public void saveSettings() {
        File settingsDir = AppPaths.getSettingsDir();
        // Stores the current frame and console bounds so that the constructor can restore them at
        // the next start.
        programSettings.ideRec = getBounds();
        if (console != null)
            programSettings.consoleRec = console.getBounds();
        try {
            // rewrite the program settings file
            File settingsFile = new File(settingsDir, "program.set");
            FileOutputStream fos = new FileOutputStream(settingsFile);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(programSettings);
            oos.flush();
            oos.close();
            fos.close();
        } catch (Exception e) {
            showMessage("Could not write program settings");
        }
    }

    public void setConsoleVisible(boolean state) {
        if (console != null) console.setVisible(state);
    }

    /**
     * A convenient routine to get the current class path as configured by the IDE.
     */
    public ClassPathLoader classPath() {
        // Adds one path per classpath tree node, in tree order.
        ClassPathLoader cp = new ClassPathLoader();
        for (int i = 0; i < classpathRoot.size(); i++)
            cp.addPath(((TreeNode) classpathRoot.elementAt(i)).getPath());
        return cp;
    }

    /**
     * Each editor is followed by saveProject, so its changes are written to the project file right
     * away.
     */
    public void addGroup() {
        new GroupEditor(this);
        saveProject();
    }

    public void editClasspath() {
        new ClasspathEditorDialog(this, classpathRoot, true);
        saveProject();
    }

    public void editFolders() {
        new ClasspathEditorDialog(this, foldersRoot, false);
        saveProject();
    }

    public void addImport() {
        new ImportBeansDialog(this);
        // Imported beans may add component classes, so the component list and the browser are
        // rebuilt.
        refreshComponents();
        contentPanel.refresh();
    }

    public void openDirectory() {
        new JavaCompiler(settings.dir);
        contentPanel.refresh();
    }

    public void openProjectDirectory() {
        new JavaCompiler(contentPanel.getDirectory().toString());
        contentPanel.refresh();
    }

    public void showAbout() {
        new ImportProjectsDialog(this);
    }

    public void newProject() {
        // If an open file refuses to close, nothing changes.
        if (!closeProject()) return; // exits if canceled
        new NewProjectDialog(this);
        // An empty name after the dialog means no project was created, and the IDE stays without
        // one.
        if (!settings.name.equals("")) {
            // For example "Demo" becomes "Demo.Simplicity", the file name saveProject writes in
            // the settings directory.
            settings.name += ".Simplicity";
            // groups must be non-null before addDefaultGroups, which returns early on null.
            groups = new Vector(10, 5);
            menuBar.enableMenuItems(true);
            toolBar.setButtonsEnabled(true);
            addDefaultGroups();
            refreshGroups();
            setTitle("Simplicity IDE - " + settings.name);
            // The project directory goes on the classpath so that packageNameOf and
            // refreshComponents resolve classes relative to it.
            classpathRoot.addPath(settings.dir);
            Util.changeDirectory(settings.dir);
            saveProject();
            refreshComponents();
        }
    }

    public void openProject() {
        if (!closeProject()) return; // exits if canceled
        File projectFile = new ProjectFileChooser(this).chooseFile();
        if (projectFile != null)
            loadProject(projectFile);
    }

    private void loadProject(File inputFile) {
        // Earlier project state is cleared first, so a failed read does not leave the old
        // project's settings or cached items behind.
        settings.clear();
        contentPanel.getItemCache().clear();
        groups = null;

        try (FileInputStream fis = new FileInputStream(inputFile);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            // Only String, Vector, Group and Object are accepted and everything else is rejected.
            // Arrays are matched by element type, so the String[] path lists pass.
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "java.lang.String;java.util.Vector;datarep.ide.Group;java.lang.Object;!*"));
            // The identifier string is read to advance the stream, but only the file type 101 is
            // checked.
            String id = (String) ois.readObject();
            int fileType = ois.readInt();
            if (fileType != 101) throw new Exception(inputFile.getName() + " is not a Simplicity Project file");
            int version = ois.readInt();
            ois.readInt(); // minor version info
            ois.readInt(); // file major
            ois.readInt(); // file minor
            // Version 1 and 2 files hold no name or dir, so the project file's own name and folder
            // are used instead.
            if (version > 2) {
                settings.name = (String) ois.readObject();
                settings.dir = (String) ois.readObject();
            } else {
                settings.name = inputFile.getName();
                settings.dir = inputFile.getParent();
            }
            settings.pckg = (String) ois.readObject();
            settings.untitledIndex = ois.readInt();
            groups = (Vector) ois.readObject();
            // Classpath and folder lists exist only from version 2 onward. Older files leave both
            // trees as they were.
            if (version > 1) {
                String[] cpNodes = (String[]) ois.readObject();
                String[] folderNodes = (String[]) ois.readObject();
                classpathRoot.removeAllElements();
                foldersRoot.removeAllElements();
                for (int i = 0; i < cpNodes.length; i++)
                    classpathRoot.addPath(cpNodes[i]);
                for (int i = 0; i < folderNodes.length; i++)
                    foldersRoot.addPath(folderNodes[i]);
            }
            menuBar.enableMenuItems(true);
            toolBar.setButtonsEnabled(true);
            ois.close();
            fis.close();
        } catch (Exception e) {
            showMessage(e.getClass().getName() + ": " + e.getMessage());
            menuBar.enableMenuItems(false);
            toolBar.setButtonsEnabled(false);
            return;
        }
        // Composer extensions must be merged into the groups before refreshGroups copies them into
        // the tree and choice.
        addComposerExtensions();
        refreshGroups();
        refreshComponents();
        setTitle("Simplicity IDE - " + settings.name);
        Util.changeDirectory(settings.dir);
        updateSelection();
    }

    // This method is called by loadProject() and adds any composer extensions to the
    // composer group - this is to support newly created files and older project files
    private void addComposerExtensions() {
        // Every group named "Composer Files" gets each composer extension it lacks appended, and
        // its existing order is kept. For example {"main","java"} becomes
        // {"main","java","frame","window","dialog","panel","canvas","object"}.
        Group composerFiles = null;
        String[] composerExt = {"main", "frame", "window", "dialog", "panel", "canvas", "object"};

        if (groups == null) return;
        // find the Composer Files group
        for (int i = 0; i < groups.size(); i++) {
            Group g = (Group) groups.elementAt(i);
            if (g.name.equals("Composer Files")) {
                Vector extVector = new Vector(g.ext.length + 10);
                // add extensions to vector
                for (int j = 0; j < g.ext.length; j++) {
                    extVector.addElement(g.ext[j]);
                }
                // add composer extensions to vector only if they don't already exist
                for (int j = 0; j < composerExt.length; j++) {
                    if (!extVector.contains(composerExt[j])) {
                        extVector.addElement(composerExt[j]);
                    }
                }
                // now set group extensions with vector:
                g.ext = new String[extVector.size()];
                extVector.copyInto(g.ext);
            }
        }
    }

    public void saveProject() {
        // The file is named after settings.name and written in the settings directory. The write
        // order must match the read order in loadProject field for field, and version 3 makes
        // loadProject read name and dir.
        try (FileOutputStream fos = new FileOutputStream(new File(AppPaths.getSettingsDir(), settings.name));
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject("Data Representations' Simplicity for Java");
            oos.writeInt(101);
            int version = 3;
            oos.writeInt(version);  // version information
            oos.writeInt(0);  // minor version info
            oos.writeInt(0);  // file major
            oos.writeInt(0);  // file minor
            oos.writeObject(settings.name);
            oos.writeObject(settings.dir);
            oos.writeObject(settings.pckg);
            oos.writeInt(settings.untitledIndex);
            oos.writeObject(groups);
            oos.writeObject(classpathRoot.getPaths());
            oos.writeObject(foldersRoot.getPaths());
            oos.flush();
            oos.close();
            fos.close();
        } catch (Exception e) {
            System.out.println("Problem writing file");
            e.printStackTrace();
        }
        refreshGroups();
        setTitle("Simplicity IDE - " + settings.name);
    }

    /**
     * Returns true if the project was closed.
     */
    public boolean closeProject() {
        // Open files are closed one by one. The first file still open after close() stops the
        // loop, and files closed before it stay closed.
        if (groups != null) {
            // first check to see if any files need closing
            Enumeration e = contentPanel.getItemCache().elements();
            while (e.hasMoreElements()) {
                ProjectFile item = (ProjectFile) e.nextElement();
                if (item.isOpen()) {
                    item.close();
                    if (item.isOpen())
                        return false; // the file stayed open
                }
            }
        }
        // now close the project
        settings.clear();
        contentPanel.getItemCache().clear();
        groups = null;
        menuBar.enableMenuItems(false);
        toolBar.setButtonsEnabled(false);
        contentPanel.setDirectory((String) null);
        contentPanel.refresh();
        refreshGroups();
        foldersRoot.removeAllElements();
        classpathRoot.removeAllElements();
        tree.repaint();
        setTitle("Simplicity for Java IDE");
        return true;
    }

    public void editProgramSettings() {
        new ProgramSettingsDialog(this, programSettings);
        saveSettings();
    }

    public void exitIde() {
        // With no project open there is nothing to close, so the IDE quits directly.
        if (groups == null || closeProject())
            quit();
    }

    private void quit() {
        // Bounds are saved first, then the exit manager is disabled so that System.exit goes
        // through.
        saveSettings();
        contentPanel = null;
        exitManager.enabled = false;
        System.exit(0);
    }

    public void newFolder() {
        File dir = contentPanel.getDirectory();
        // Picks the lowest unused number; if Folder0 and Folder1 exist, Folder2 is created.
        int n = 0;
        while (new File(dir, "Folder" + n).exists())
            n++;
        new File(dir, "Folder" + n).mkdir(); // make a new folder
        contentPanel.refresh();
    }

    /**
     * Returns "UntitledN." for the smallest N with no directory entry starting with that prefix.
     * Because the dot is included, "Untitled10.java" does not block N=1. An unreadable directory
     * counts as empty and gives "Untitled0.".
     */
    private String untitledName(File dir) {
        String base;
        String[] files = dir.list();
        if (files == null)
            files = new String[0];
        for (int i = 0; ; i++) {
            base = "Untitled" + i + ".";
            for (int j = 0; j < files.length; j++) {
                if (files[j].startsWith(base)) {
                    base = null;
                    break;
                }
            }
            if (base != null) break;
        }
        return base;
    }

    public void createNewFile(String ext) {
        File dir = contentPanel.getDirectory();
        // The extension is appended to the dotted prefix, for example "Untitled0." + "java" gives
        // "Untitled0.java".
        File f = new File(dir, untitledName(dir) + ext);
        if (ext.equals("java")) {
            // The FileWriter creates the file before packageNameOf runs, so that check sees an
            // existing file and uses its parent directory.
            try (FileWriter fw = new FileWriter(f)) { // just preload the java file with the date and extra spaces
                String eol = System.getProperty("line.separator");
                fw.write("/*" + eol + "**  " + new Date().toString() + eol + "**" + eol + "*/" + eol + eol);
                String pk = packageNameOf(f);  // return the package name of the java file
                // No package line is written for a file in a classpath root or outside every root.
                if (!pk.equals(""))
                    fw.write("package " + pk + ";" + eol + eol);
                fw.flush();
                fw.close();
                contentPanel.refresh();
            } catch (Exception e) {
                showMessage("Could not create " + f.getPath());
            }
        } else if (ext.equals("Main"))
            copyTemplate(new MainProgramFile(f.getParent(), f.getName()));
        else if (ext.equals("Frame"))
            copyTemplate(new FrameFile(f.getParent(), f.getName()));
        else if (ext.equals("Window"))
            copyTemplate(new WindowFile(f.getParent(), f.getName()));
        else if (ext.equals("Dialog"))
            copyTemplate(new DialogFile(f.getParent(), f.getName()));
        else if (ext.equals("Panel"))
            copyTemplate(new PanelFile(f.getParent(), f.getName()));
        else if (ext.equals("Canvas"))
            copyTemplate(new CanvasFile(f.getParent(), f.getName()));
        else if (ext.equals("Object"))
            copyTemplate(new ObjectFile(f.getParent(), f.getName()));
        else if (ext.equals("gif"))
            copyTemplate(new ImageFile(f.getParent(), f.getName()));
        else if (ext.equals("dat"))
            copyTemplate(new DataFileImport(f.getParent(), f.getName()));
        else if (ext.equals("html"))
            copyTemplate(new HtmlFile(f.getParent(), f.getName()));
        else if (ext.equals("txt"))
            copyTemplate(new TextFile(f.getParent(), f.getName()));
        else if (ext.equals("au"))
            copyTemplate(new SoundFile(f.getParent(), f.getName()));
    }

    /**
     * Dispatches by button identity; sources other than these toolbar buttons are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == toolBar.newButton) newProject();
        else if (o == toolBar.openButton) openProject();
        else if (o == toolBar.saveButton) saveProject();
        else if (o == toolBar.mainAppButton) createNewFile("Main");
        else if (o == toolBar.frameButton) createNewFile("Frame");
        else if (o == toolBar.windowButton) createNewFile("Window");
        else if (o == toolBar.dialogButton) createNewFile("Dialog");
        else if (o == toolBar.panelButton) createNewFile("Panel");
        else if (o == toolBar.canvasButton) createNewFile("Canvas");
        else if (o == toolBar.objectButton) createNewFile("Object");
        else if (o == toolBar.javaSourceButton) createNewFile("java");

    }

    public void copyTemplate(ProjectFile f) {
        // The template is looked up relative to this class under Templates/. The browser is
        // refreshed whether or not the copy succeeded.
        if (!Util.fileCopy(getClass().getResourceAsStream(
                "Templates/" + f.getTemplateName()), f.getFilePath()))
            showMessage("Could not create " + f.getFilePath());
        contentPanel.refresh();
    }

    public void openItem(ProjectFile item) {
        // The browser is refreshed only when the item actually opened.
        if (!item.open(this)) return;
        contentPanel.refresh();
    }

    /**
     * Returns the directory for the given group
     */
    public static String groupDirectory(Group g) {
        // Resolution order: no dir gives the project dir; then dir as a subfolder of the project;
        // then dir as a path on its own; otherwise the project dir. With project "/p" and dir
        // "Images", "/p/Images" is returned if it exists.
        String dir = g.dir;
        if (dir == null)
            return settings.dir;
        if (new File(settings.dir + File.separator + dir).isDirectory())
            return settings.dir + File.separator + dir;
        if (new File(dir).isDirectory())
            return dir;
        return settings.dir;
    }

    public void updateSelection() {
        // Shows a wait cursor while the browser is reloaded, since refresh can take time on large
        // directories.
        tree.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            TreeNode node = tree.getSelectedNode();
            String path = tree.getSelectedPath();
            if (node instanceof DirectoryTreeNode) {
                groupChoice.setEnabled(true);
                contentPanel.setDirectory(((DirectoryTreeNode) node).getDirectory());
                // Choice index 0, the "View all files" entry, or -1 when nothing is selected,
                // removes the filter. Index k filters by the extensions of groups element k-1.
                if (groupChoice.getSelectedIndex() < 1)
                    contentPanel.setExtensions((String[]) null);
                else contentPanel.setExtensions(
                        ((Group) groups.elementAt(groupChoice.getSelectedIndex() - 1)).ext);
            } else if (node instanceof PlaceholderNode) {
                groupChoice.setEnabled(false);
                contentPanel.setDirectory((String) null);
                contentPanel.setExtensions((String[]) null);
            } else if (path != null && groupsRoot.indexOf(path) >= 0) {
                groupChoice.setEnabled(false);
                Group g = (Group) groups.elementAt(groupsRoot.indexOf(path));
                if (g == null) return;
                contentPanel.setDirectory(groupDirectory(g));
                contentPanel.setExtensions(g.ext);
            } else {
                contentPanel.setDirectory((String) null);
                contentPanel.setExtensions((String[]) null);
            }
            contentPanel.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tree.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void refreshGroups() {
        // Both lists are emptied and rebuilt from groups, which keeps the tree, the choice and the
        // Vector index-aligned.
        groupsRoot.removeAllElements();
        groupChoice.removeAll();
        groupChoice.addItem("View all files");
        if (groups == null) return;
        for (int i = 0; i < groups.size(); i++) {
            groupsRoot.addElement(((Group) groups.elementAt(i)).name);
            groupChoice.addItem(((Group) groups.elementAt(i)).name);
        }
        if (groups.size() > 0) {
            // Selects the first group so the browser opens on it. The path joins root and node
            // names with dots.
            tree.selectPath("Root.Project Groups." + ((Group) groups.elementAt(0)).name);
            tree.repaint();
        }
        groupChoice.select(0);
        // Re-filters the browser for the new selection and choice index 0.
        updateSelection();
    }

    public String packageNameOf(File file) {
        // first, check if the file is a directory
        if (!file.isDirectory())
            file = new File(file.getParent());
        // The first directory entry on the classpath that contains the folder decides the package.
        for (int i = 0; i < classpathRoot.size(); i++) {
            if (classpathRoot.elementAt(i) instanceof DirectoryTreeNode) {
                try {
                    String rootDir = new File(
                            ((DirectoryTreeNode) classpathRoot.elementAt(i)).getDirectory()).getCanonicalPath();
                    String fileDir = file.getCanonicalPath();
                    if (fileDir.equals(rootDir)) return "";
                    // The trailing separator stops "/p" from matching "/p2". For root "/p" and
                    // folder "/p/com/x", the remainder "com/x" gives "com.x".
                    if (fileDir.startsWith(rootDir.endsWith(File.separator) ? rootDir : rootDir + File.separator)) {
                        String p = fileDir.substring(rootDir.length());
                        if (p.startsWith(File.separator))
                            p = p.substring(File.separator.length());
                        if (p.endsWith(File.separator))
                            p = p.substring(0, p.length() - File.separator.length());
                        return p.replace(File.separatorChar, '.');
                    }
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    public String projectRootOf(File file) {
        // first, check if the file is a directory
        if (!file.isDirectory())
            file = new File(file.getParent());
        // Returns the directory of the first directory-type classpath entry, or "" when there is
        // none.
        for (int i = 0; i < classpathRoot.size(); i++) {
            if (classpathRoot.elementAt(i) instanceof DirectoryTreeNode) {
                try {
                    return ((DirectoryTreeNode) classpathRoot.elementAt(i)).getDirectory();
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    public String buildClassPath() {
        StringBuffer cp = new StringBuffer();
        String sep = System.getProperty("path.separator");
        // add the classpathRoot paths to cp
        for (int i = 0; i < classpathRoot.size(); i++) {
            cp.append(((TreeNode) classpathRoot.elementAt(i)).getPath());
            cp.append(sep);
        }
        cp.append(System.getProperty("java.class.path"));

        return cp.toString();
    }

    public void addDefaultGroups() {
        if (groups == null) return;
        // Their order fixes each group's index in the tree and the choice. A non-empty second
        // argument is a subfolder that groupDirectory resolves against the project dir.
        groups.addElement(new Group("Composer Files", "", new String[]{"main", "frame", "window", "dialog", "panel", "canvas", "object"}));
        groups.addElement(new Group("Java Source Files", "", new String[]{"java"}));
        groups.addElement(new Group("Java Class Files", "", new String[]{"class"}));
        groups.addElement(new Group("Image Files", "Images", new String[]{"gif", "jpg", "jpeg", "xbm"}));
        groups.addElement(new Group("Sound Files", "Sounds", new String[]{"au", "wav"}));
        groups.addElement(new Group("Html Files", "", new String[]{"html", "htm", "form"}));
        groups.addElement(new Group("Text Files", "", new String[]{"text", "txt"}));
        groups.addElement(new Group("Java Beans", "Beans", new String[]{"bean"}));
        groups.addElement(new Group("Jar / Zip Files", "", new String[]{"jar", "zip"}));
        groups.addElement(new Group("All Files", ""));
    }

    public void refreshComponents() {
        componentClasses.removeAllElements();
        String sep = File.separator;
        // Classes are loaded through the project classpath so that the project's own compiled
        // classes are found.
        ClassLoader cl = classPath();
        // first look in the project directory
        File dir = new File(settings.dir);
        String[] files = dir.list();
        // Class files in the project dir get its package as a prefix, and "" means the default
        // package.
        String pkg = packageNameOf(dir);
        if (!pkg.equals("")) pkg += ".";
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].endsWith(".class")) {
                    // Removes the 6 characters of ".class", so "Button1.class" in package "com.x"
                    // gives "com.x.Button1".
                    String className = pkg + files[i].substring(0, files[i].length() - 6);
                    try {
                        Class c = cl.loadClass(className);
                        Class cc = componentClass != null ? componentClass : (componentClass = classForName("java.awt.Component"));
                        Class wc = windowClass != null ? windowClass : (windowClass = classForName("java.awt.Window"));
                        // Only non-window AWT components are kept; frames, dialogs and other
                        // windows are left out.
                        if (cc.isAssignableFrom(c) && !wc.isAssignableFrom(c))
                            componentClasses.addElement(className);
                    } catch (Throwable e) {
                    }
                }
            }
        }
        // get any beans in the bean directory
        files = new File(settings.dir + sep + "Beans").list();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].endsWith(".bean")) {
                    // Removes the 5 characters of ".bean". The result is used as the class name
                    // with no package prefix.
                    String className = files[i].substring(0, files[i].length() - 5);
                    try {
                        Class c = cl.loadClass(className);
                        Class cc = componentClass != null ? componentClass : (componentClass = classForName("java.awt.Component"));
                        Class wc = windowClass != null ? windowClass : (windowClass = classForName("java.awt.Window"));
                        if (cc.isAssignableFrom(c) && !wc.isAssignableFrom(c))
                            componentClasses.addElement(className);
                    } catch (Throwable e) {
                    }
                }
            }
        }

        // now repopulate all the bean closets
        for (int i = 0; i < plugins.size(); i++)
            ((PalettePanel) plugins.elementAt(i)).populateBeans();
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    /**
     * Closing the window goes through exitIde, so open files can cancel the exit.
     */
    public void windowClosing(WindowEvent e) {
        exitIde();
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    void showMessage(String msg) {
        String[] buttons = {"result", " OK "};
        new MessageBox(this, "Simplicity", msg, buttons);
    }

    public Dimension getPreferredSize() {
        // Each dimension is the larger of the minimum and the layout's preferred size.
        Dimension min = getMinimumSize();
        Dimension pref = super.getPreferredSize();
        if (min.width < pref.width) min.width = pref.width;
        if (min.height < pref.height) min.height = pref.height;
        return min;
    }

    public Dimension getMinimumSize() {
        Dimension minToolBar = toolBar.getPreferredSize();
        // The int is scaled through a compound assignment, which truncates: a 503-pixel toolbar
        // gives 603. The height is set equal to that width, so the minimum is square.
        minToolBar.width *= 1.2;
        minToolBar.height = minToolBar.width;
        return minToolBar;
    }

    /**
     * Shows the Help browser with the tutorial file
     */
    public void showTutorials() {
        HelpBrowser.open(new File(new File(programSettings.jarDirectory, "doc"), "Tutorials.html"));
    }

    /**
     * Shows the Help browser with the Simplicity documentation
     */
    public void showDocs() {
        HelpBrowser.open(new File(new File(programSettings.jarDirectory, "doc"), "Simplicity.html"));
    }

    public void pack() {
        super.pack();
        Insets in = getInsets();
        // make the frame a bit taller when the bottom inset is negative
        if (in.bottom < 0) {
            Dimension d = getSize();
            d.height += in.left - in.bottom;
            setSize(d);
        }
    }

    public void showAboutBox() {
        new LicenseDialog(this);
    }

    static Class classForName(String x) {
        try {
            return Class.forName(x);
        } catch (ClassNotFoundException ex) {
            // Turns the checked exception into an Error so the call can be used inside the cache
            // expressions in refreshComponents.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
