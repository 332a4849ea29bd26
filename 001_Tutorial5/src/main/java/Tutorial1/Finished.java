/*
 * A small text editor window, with a row of New, Load and Save buttons above a text area. Every
 * button press goes to actionPerformed, which this frame handles itself. New empties the text
 * area, Load replaces its contents with a chosen file, and Save writes its contents to a chosen
 * file. Closing the window disposes the frame through windowClosing, because the frame registers
 * itself as its own window listener.
 */
package Tutorial1;

import datarep.common.Util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Finished extends Frame
    implements java.awt.event.WindowListener, ActionListener {

    //Construct the window
    public Finished() {
        super("Finished Text Editor");

        // Size the window and initialize colors
        this.setResizable(true);
        // Without this registration windowClosing is never called, and the close box on an AWT
        // frame would do nothing.
        this.addWindowListener(this);
        this.setBackground(SystemColor.control);
        this.setForeground(SystemColor.controlText);

        border1.setLayout(new BorderLayout(5, 5));
        // Every other component goes inside border1, which keeps a 5-pixel gap between its
        // regions.
        this.add("Center", border1);

        // Initialize Buttons
        button4.addActionListener(this);
        button5.addActionListener(this);
        button6.addActionListener(this);

        // Initialize flow panel
        flow3.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        flow3.setFont(new Font("Helvetica", Font.BOLD, 16));
        flow3.add(button4);
        flow3.add(button5);
        flow3.add(button6);
        border1.add("North", flow3);

        // Initialize Text Area
        text.setBackground(SystemColor.window);
        text.setForeground(SystemColor.windowText);
        border1.add("Center", text);
    }

    // Handle buttons
    public void actionPerformed(ActionEvent ae) {
        // The three checks are separate ifs, but a source can match at most one button, so each
        // event runs only one branch.
        if(ae.getSource()==button4)
            text.setText("");

        if(ae.getSource()==button5) {
            // get filename from user
            FileDialog fd = new FileDialog(Util.getFrame(this), "Choose a file to load", FileDialog.LOAD);
            fd.show();
            // getFile() is null when the user cancels the dialog, so nothing is loaded and the
            // text stays as it was.
            if(fd.getFile()==null) return; // canceled
            // get filename
            File f = new File(fd.getDirectory(),fd.getFile());

            // load the file
            String s = "";
            try {
                FileReader fr = new FileReader(f);
                // The buffer has one char per byte of the file. For an empty file the buffer has
                // length zero, read returns 0 or -1, and s stays empty.
                char[] c = new char[(int)f.length()];
                // only keep the characters actually read
                int n = fr.read(c);
                if(n > 0) s = String.valueOf(c, 0, n);
                fr.close();
            }
            catch (FileNotFoundException fnfe) { }
            catch (IOException e) { }
            // If the file can't be opened or read, s is still empty, so the text area is cleared.
            text.setText(s);
        }

        if(ae.getSource()==button6) {
            // get filename from user
            FileDialog fd = new FileDialog(Util.getFrame(this), "Choose a filename to save", FileDialog.SAVE);
            fd.show();
            // A cancelled save dialog returns here without touching any file.
            if(fd.getFile()==null) return; // canceled
            // get filename
            File f = new File(fd.getDirectory(),fd.getFile());

            // write contents to file
            try {
            // FileWriter creates the file or truncates an existing one, so the file ends up
            // holding exactly the text area's contents. If writing fails, the editor is left
            // unchanged.
            FileWriter fw = new FileWriter(f);
            fw.write(text.getText());
            fw.close();
            }
            catch (IOException ioe) {
                return;
            }
        }
    }

    Button  button4 = new Button("New");
    Button  button5 = new Button("Load");
    Button  button6 = new Button("Save");
    Panel   flow3 = new Panel();
    TextArea text = new TextArea("",5,40,TextArea.SCROLLBARS_BOTH);

    // Border Panel
    Panel border1 = new Panel();

    // Window main method
    static public void main(String[] args) {
        Finished window = new Finished();
        window.pack();
        window.show();
    }

    //Handle frame closing
    public void windowClosing(WindowEvent e) {
        if(e.getSource()==Util.getWindow(this)) this.dispose();
    }

    // Methods to support WindowListener interface
    public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}

}
