/*
 * Lets the user pick a directory by walking the file system in a modal list dialog. The label
 * holds the path being considered. Single selections in the list rewrite that label, and an action
 * event from the list repopulates the list from the label's path, which moves into that directory.
 * On Windows and OS/2 a static table of drive roots is appended after the directory entries so the
 * user can switch drives. The static chooseDirectory helpers show the dialog and then read
 * selectedPath, which is null after Cancel.
 */
package datarep.ide;

import datarep.common.GBConstraints;
import datarep.lawt.ActionButton;
import datarep.lawt.ItemList;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

//
// DirectoryChooser
//
public class DirectoryChooser extends ModalDialog
        implements ActionListener, ItemListener {

    /**
     * The long initial text gives pack a wide label; the real path is set only after pack.
     */
    TitleLabel pathLabel = new TitleLabel("Here is a very long string which will set the width",
            0);
    ActionButton okButton = new ActionButton("Ok");
    ActionButton cancelButton = new ActionButton("Cancel");
    ItemList directoryList = new ItemList(15, false);

    // directory state information
    File currentDir;
    /**
     * Number of list rows (".", "..", and subdirectories) before the appended drive entries;
     * itemStateChanged uses it to tell the two kinds apart.
     */
    int directoryCount;

    // the drive list
    static String [] drives = new String[26];
    /**
     * Stays 0 on other platforms, so no drive entries are added there.
     */
    static int driveCount;

    static {
        // determine what platform we're on
        String os = System.getProperty("os.name");
        // A: and B: are always listed; C: to Z: only when the root exists, so at most 26 entries
        // fit the array.
        if (os.startsWith("Win") || os.startsWith("OS/2")) {
            // A: and B: are listed without checking
            drives[driveCount++] = new StringBuffer("A:").append(File.separator).toString();
            drives[driveCount++] = new StringBuffer("B:").append(File.separator).toString();
            for (char i = 'C'; i <= 'Z'; i++) {
                if (new File(new StringBuffer().append(new Character(i).toString())
                    .append(":").append(File.separator).toString()).exists()) {
                        drives[driveCount++] = new StringBuffer().append(new Character(i).toString())
                            .append(":").append(File.separator).toString();
                }
            }
        }
    }

    //
    // chooseDirectory
    //
    public static String chooseDirectory(Frame parent) {
        DirectoryChooser chooser = new DirectoryChooser(parent);
        // selectedPath is read after show; it is null when Cancel set currentDir to null.
        chooser.show();

        return chooser.selectedPath();
    }

    //
    // chooseDirectory
    //
    public static String chooseDirectory(Frame parent, String title, String initialPath) {
        DirectoryChooser chooser = new DirectoryChooser(parent, title, initialPath);
        chooser.show();

        return chooser.selectedPath();
    }

    //
    // constructor
    //
    public DirectoryChooser(Frame parent) {
        // Starts in the process working directory.
        this(parent, "Choose a directory", System.getProperty("user.dir"));
    }

    //
    // constructor
    //
    public DirectoryChooser(Frame parent, String title, String initialPath) {
        // create a layout
        super(parent, title, true);

        setResizable(true);
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);

        // add listeners
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        directoryList.setBackground(SystemColor.window);
        directoryList.setForeground(SystemColor.windowText);
        directoryList.addActionListener(this);
        directoryList.addItemListener(this);

        // layout
        Container buttonPanel = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        setLayout(new GridBagLayout());
        add(pathLabel, new GBConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 0, 0,
                    new Insets(5, 15, 0, 15)));
        add(directoryList, new GBConstraints(0, 1, 1, 1, 0.5, 0.5,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 0,
                    new Insets(0, 15, 0, 15)));
        add(buttonPanel, new GBConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 0, 0,
                    new Insets(0, 0, 0, 0)));

        // configure the parts
        currentDir = new File(initialPath);
        if (!currentDir.exists()) {
            // A missing initial path falls back to the file-system root.
            currentDir = new File(File.separator);
        }
        
        // pack must run while the label still holds its long placeholder so the dialog is wide
        // enough.
        pack();

        Dimension d = getToolkit().getScreenSize();
        setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);

        // do the work
        pathLabel.setText(currentDir.toString());
        populateList();
    }

    //
    // ActionListener method
    //
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == okButton) {
            // return the filename
            currentDir = new File(pathLabel.getText());
            dispose();
        }
        if (event.getSource() == cancelButton) {
            currentDir = null;
            dispose();
        }
        if (event.getSource() == directoryList) {
            // The list's action event re-reads the label, which itemStateChanged has already
            // pointed at the selection, and lists that directory.
            populateList();
        }
    }

    //
    // selectedPath
    //
    public String selectedPath() {
        // Cancel leaves currentDir null, which is passed on to the caller as null.
        if (currentDir == null) {
            return null;
        }
        try {
            // return the canonical form
            return currentDir.getCanonicalPath();
        }
        catch (Exception ex) {
            return currentDir.getAbsolutePath();
        }
    }

    //
    // ItemListener methods
    //
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == directoryList) {
            try {
                int selected = directoryList.getSelectedIndex();
                if (selected < 0) {
                    return;
                }
                // see if we've got a directory or a drive
                if (selected < directoryCount) {
                    // get the path
                    pathLabel.setText(new File(currentDir, directoryList.getSelectedItem()).getCanonicalPath());
                }
                else {
                    // Later rows are drive roots, used as absolute paths.
                    pathLabel.setText(new File(directoryList.getSelectedItem()).getCanonicalPath());
                }
            }
            catch (Exception ex) {
            }
        }
    }

    //
    // populateList
    //
    private void populateList() {
        // The label is the source of truth for the directory to list, so navigation works by
        // changing the label first.
        currentDir = new File(pathLabel.getText());
        directoryList.clearItems();
        directoryList.addItem(".");
        directoryList.addItem("..");

        try {
            String list[] = currentDir.list();

            // fill it with directories only
            for (int i = 0; i < list.length; i ++) {
                // Files are skipped; only subdirectory names are listed.
                if (new File(currentDir, list[i]).isDirectory()) {
                    directoryList.addItem(list[i]);
                }
            }
            // Sorting happens before the drives are added, so drive entries stay unsorted at the
            // end and directoryCount excludes them.
            directoryList.sortItems();
            directoryCount = directoryList.getItemCount();
        }
        catch (Exception ex) {
        }

        // add the drives
        for (int i = 0; i < driveCount; i ++) {
            directoryList.addItem(drives[i]);
        }
    }
}
