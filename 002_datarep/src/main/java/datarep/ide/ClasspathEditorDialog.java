/*
 * Edits a list of classpath or folder entries in place inside a modal dialog. The caller's
 * TreeNode list is changed directly by the Up, Down, Remove and Add buttons. A snapshot of its
 * paths, taken at construction, lets Cancel rebuild the list. The inner ClasspathView paints one
 * 24-pixel row per entry. mousePressed turns a click's y coordinate into selectedIndex, and the
 * button handlers then act on that index. In classpath mode each added entry is first checked
 * against the JVM's own class path, and a warning is shown on a match; the entry is still added.
 */
package datarep.ide;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.MessageBox;
import datarep.common.Spacer;
import datarep.common.tree.DirectoryTreeNode;
import datarep.common.tree.PlaceholderNode;
import datarep.common.tree.TreeNode;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseFrame;
import datarep.lawt.LawtColors;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.simplicity.ScrollPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.StringTokenizer;

//
// ClasspathEditorDialog
//
public class ClasspathEditorDialog
        extends ModalDialog
	    implements WindowListener, MouseListener, ActionListener {

    /**
     * Icons load relative to this class's package; paint uses jarIcon for PlaceholderNode entries
     * and folderIcon for every other entry.
     */
    Image folderIcon = getToolkit().getImage(getClass().getResource("Images/folder.gif"));
    Image jarIcon = getToolkit().getImage(getClass().getResource("Images/jar.gif"));

    ClasspathView classpathView;
    ActionButton upButton = new ActionButton("Up");
    ActionButton downButton = new ActionButton("Down");
    ActionButton removeButton = new ActionButton("Remove");
    ActionButton addDirectoryButton = new ActionButton("Add directory");
    ActionButton addJarButton = new ActionButton("Add Jar/Zip file");
    ActionButton okButton = new ActionButton("Ok");
    ActionButton cancelButton = new ActionButton("Cancel");
    
    BaseFrame parentFrame;
    
    /**
     * The caller's list, edited in place so that changes are visible to the caller without a
     * return value.
     */
    TreeNode classpathItems;
    /**
     * Paths captured before any edit; Cancel rebuilds classpathItems from these.
     */
    String[] originalItems;

    boolean classpathMode;
    /**
     * Row index of the highlighted entry, or -1 for none; it can point past the end of the list,
     * so each handler bounds-checks it.
     */
    int selectedIndex;
    
    //
    // constructor
    //
    public ClasspathEditorDialog(BaseFrame aParentFrame, TreeNode items, boolean aClasspathMode) {
        // create a layout
        super(aParentFrame, aClasspathMode ? "Classpath Editor" : "Folder List Editor", true);
        
        this.parentFrame = aParentFrame;
        classpathItems = items;
        classpathMode = aClasspathMode;
        selectedIndex = -1;
        
        // Snapshot must be taken before the dialog is shown, because all later edits mutate items
        // directly.
        originalItems = items.getPaths();
        
        setResizable(true);

        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);

	    // add the classpath panel
        Container buttonPanel = new LayoutPanel(new LeftSideLayout(1, 5, true));
	    buttonPanel.add(upButton);
	    buttonPanel.add(downButton);
	    buttonPanel.add(new Spacer(10, 10));
	    buttonPanel.add(removeButton);
	    buttonPanel.add(new Spacer(10, 10));
	    buttonPanel.add(addDirectoryButton);
	    buttonPanel.add(addJarButton);

        Container bottomPanel = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        Container okCancelPanel = new LayoutPanel(new GridLayout(1, 2, 10, 0));
        okCancelPanel.add(okButton);
        okCancelPanel.add(cancelButton);
        bottomPanel.add(okCancelPanel);

        // layout
        setLayout(new BorderLayout(5, 5));
        Container classpathPanel = new GroupBoxPanel(
                aClasspathMode ? "Classpath items" : "Folder list", new BorderLayout(5, 5));
        classpathView = new ClasspathView();
        ScrollPanel scroller = new ScrollPanel(classpathView);
        scroller.setScrollVertical(true);
        scroller.setScrollHorizontal(true);
        classpathPanel.add("Center", scroller);
        add("Center", classpathPanel);
        add("East", buttonPanel);

        add("South", bottomPanel);
        
        addWindowListener(this);
        classpathView.addMouseListener(this);
        upButton.addActionListener(this);
        downButton.addActionListener(this);
        removeButton.addActionListener(this);
        addDirectoryButton.addActionListener(this);
        addJarButton.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        
        // pack sizes the dialog from ClasspathView's preferred size, at least 12 rows, before it
        // is centred on screen.
        pack();

        Dimension d = getToolkit().getScreenSize();
        setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);

	    // Displaying the dialog is the constructor's last step, so every listener and layout is in
	    // place first.
	    show();
    }
    
    //
    // methods
    //
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == upButton) {
            // Up needs an index from 1 to size-1: row 0 has nothing above it; with 4 items, index
            // 3 moves to 2.
            if ((selectedIndex < 1) || (selectedIndex > (classpathItems.size() - 1))) return;
            Object temp = classpathItems.elementAt(selectedIndex);
            classpathItems.removeElementAt(selectedIndex);
            // Remove-then-insert at index-1 swaps the entry with its upper neighbour; selection
            // follows the moved entry.
            classpathItems.insertElementAt(temp, selectedIndex - 1);
            --selectedIndex;
            classpathView.repaint();
            return;
        }
        if (event.getSource() == downButton) {
            // Down needs an index from 0 to size-2, since the last row cannot move further down.
            if ((selectedIndex < 0) || (selectedIndex > (classpathItems.size() - 2))) return;
            Object temp = classpathItems.elementAt(selectedIndex);
            classpathItems.removeElementAt(selectedIndex);
            classpathItems.insertElementAt(temp, selectedIndex + 1);
            ++selectedIndex;
            classpathView.repaint();
            return;
        }
        if (event.getSource() == removeButton) {
            if ((selectedIndex < 0) || (selectedIndex > (classpathItems.size() - 1))) return;
            classpathItems.removeElementAt(selectedIndex);
            // Selection is cleared rather than moved, so the next button press on the removed row
            // does nothing.
            selectedIndex = -1;
            classpathView.repaint();
            return;
        }
        if (event.getSource() == addDirectoryButton) {
            // chooseDirectory returns null when the chooser is cancelled, leaving the list
            // unchanged.
            String newDir = DirectoryChooser.chooseDirectory(parentFrame);
            if (newDir == null) {
                return;
            }
            warnIfPrimordial(new File(newDir));
            classpathItems.addElement(new DirectoryTreeNode(new File(newDir), newDir, classpathItems));
            // invalidate plus validate on the scroll container lets the scroller pick up the
            // taller preferred size after the list grows.
            classpathView.invalidate();
            classpathView.getParent().validate();
            classpathView.repaint();
            return;
        }
        if (event.getSource() == addJarButton) {
            FileDialog dialog = new FileDialog(parentFrame, "Choose a Zip/Jar file");
            // The filter string is only a hint to the platform file dialog; the chosen file is not
            // checked to be a zip or jar.
            dialog.setFile("*.zip;*.jar");
            dialog.show();
            // getFile is null when the file dialog is cancelled.
            if (dialog.getFile() == null) {
                return;
            }
            File newDir = new File(dialog.getDirectory(), dialog.getFile());
            warnIfPrimordial(newDir);
            try {
                String canonicalZipFile = newDir.getCanonicalPath();
                // Jar and zip entries are stored as PlaceholderNode, which is what paint tests to
                // pick the jar icon.
                classpathItems.addElement(new PlaceholderNode(canonicalZipFile, canonicalZipFile, classpathItems));
            }
            catch (Exception ex) {
               // If the canonical path cannot be resolved, nothing is added and the view is not
               // refreshed.
               return;  
            }
            classpathView.invalidate();
            classpathView.getParent().validate();
            classpathView.repaint();
            return;
        }
        if (event.getSource() == okButton) {
            dispose();
            return;
        }
        // Cancel discards every edit by clearing the list and re-adding each path from
        // originalItems in the original order.
        if (event.getSource() == cancelButton) {
            // reset the classpath list
            classpathItems.removeAllElements();
            
            for(int i = 0; i < originalItems.length; i++) {
                classpathItems.addPath(originalItems[i]);
            }
            
            dispose();
            return;
        }
    }
    
    //
    // warnIfPrimordial
    //
    private void warnIfPrimordial(File newDir) {
        // Folder-list mode never warns; only classpath mode checks entries.
        if (!classpathMode) {
            return;
        }
        
        // The name test is case-insensitive and matches anywhere in the file name, so the warning
        // appears and the return skips the class-path scan.
        if (newDir.getName().toLowerCase().indexOf("swing") >= 0) {
            new MessageBox(parentFrame, "Warning!", 
                    "The Swing jar file is loaded by the primordial class loader\n" +
                    "and should not be loaded here.", new String[] {"result", " OK "});
            return;
        }
        if (newDir.getName().toLowerCase().indexOf("simplicity") >= 0) {
            new MessageBox(parentFrame, "Warning!", 
                    "The Simplicity jar file is loaded by the primordial class loader\n" +
                    "and should not be loaded here.", new String[] {"result", " OK "});
            return;
        }
        // look through the java.class.path classes
        try {
            String canonical = newDir.getCanonicalPath();
            // Compares canonical forms so that differently written paths to the same file still
            // match, e.g. a relative entry and its absolute path.
            StringTokenizer st = new StringTokenizer(System.getProperty("java.class.path"), System.getProperty("path.separator"), false);
            while (st.hasMoreTokens()) {
                File check = new File(st.nextToken());
                if (check.getCanonicalPath().equals(canonical)) {
                       new MessageBox(parentFrame, "Warning!", 
                           canonical + "\n" +
                           "is loaded by the primordial class loader\n" +
                           "and should not be loaded here.", new String[] {"result", " OK "});
                    // Only the first matching class-path entry is reported; any exception while
                    // resolving paths ends the scan silently with no warning.
                    return;
                }
            }
        }
        catch (Exception ex) {
        }
    }
        
    //
    // WindowListener methods
    //
    public void windowActivated(WindowEvent event) { }
    public void windowClosed(WindowEvent event) { }
    public void windowClosing(WindowEvent event) { }
    public void windowDeactivated(WindowEvent event) { }
    public void windowDeiconified(WindowEvent event) { }
    public void windowIconified(WindowEvent event) { }
    public void windowOpened(WindowEvent event) { }

    //
    // MouseListener methods
    //
    public void mousePressed(MouseEvent event) {
        // Rows are 24 pixels tall, so y=50 selects row 2; clicks below the last entry give an
        // index that the handlers reject and paint never highlights.
        selectedIndex = event.getY() / 24;
        classpathView.repaint();
    }
    public void mouseReleased(MouseEvent event) { }
    public void mouseClicked(MouseEvent event) { }
    public void mouseEntered(MouseEvent event) { }
    public void mouseExited(MouseEvent event) { }

    //
    // inner class ClasspathView
    //
    class ClasspathView extends Component {
        
        //
        // methods
        //
        public void paint(Graphics g) {

            g.setColor(LawtColors.listBackground);
            g.fillRect(0, 0, getSize().width, getSize().height);
            g.setColor(LawtColors.listText);
            g.setFont(getFont());

            // calculate the offset for the text
            FontMetrics fm = getFontMetrics(getFont());
            // Centres text in a 22-pixel band: with height 16 and ascent 12 the offset is
            // (22-16)/2+12 = 15, so the baseline sits at 24*p+16.
            int offset = ((22 - fm.getHeight()) / 2) + fm.getAscent();
            
            for (int p = 0; p < classpathItems.size(); p++) {
                g.drawImage((classpathItems.elementAt(p) instanceof PlaceholderNode) ? jarIcon : folderIcon,
                        2, 24 * p + 1, this);
                g.drawString(((TreeNode)classpathItems.elementAt(p)).getDisplayName(),
                        25, 24 * p + 1 + offset);
                if (selectedIndex == p) {
                    // XOR fill inverts the whole row over the icon and text already drawn, which
                    // marks the selection without redrawing them.
                    g.setXORMode(Color.white);
                    g.fillRect(0, 24 * p, getSize().width, 24);
                    g.setPaintMode();
                }
            }
        }

        public Dimension getPreferredSize() {
            // Height grows with the entry count but never drops below 12 rows (288 pixels); 20
            // entries give 480.
            return new Dimension(250, 24 * Math.max(12, classpathItems.size()));
        }
    }
}
