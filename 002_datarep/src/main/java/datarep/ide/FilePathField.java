/*
 * Labelled text field with a "Browse..." button for entering a file path. Browse opens an AWT
 * FileDialog seeded with the current path's directory and name. It writes the chosen file back
 * into the field and then fires a TEXT_VALUE_CHANGED event. Text listeners are registered both on
 * this container's multicaster and on the inner field, so they receive typed edits from the field
 * and browse results from this component. getEscapedPath returns the path with every backslash
 * doubled.
 */
package datarep.ide;

import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.common.Util;
import datarep.lawt.ActionButton;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TextField1;
import datarep.lawt.TitleLabel;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;
import java.util.StringTokenizer;

public class FilePathField extends Container implements ActionListener {
	String title;
	TextField1 pathTextField = new TextField1(40);
	ActionButton browseButton = new ActionButton("Browse...");

    /**
     * Multicaster chain built by addTextListener; it stays null until the first listener is added.
     */
    protected transient TextListener textListener; // used for text events

    public FilePathField(String title) {
    	this.setLayout(new LeftSideLayout(0, 0));
    	this.title = title;
    	add(new TitleLabel(title));

    	Container p2 = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    	p2.add(pathTextField);
    	p2.add(new Spacer(10, 10));
    	p2.add(browseButton);

    	browseButton.addListener(this);
    	this.add(p2);
    }

    public void setPath(String newPath) {
        pathTextField.setValue(newPath);
    }

    public String getPath() {
        return pathTextField.getValue();
    }

    public String getEscapedPath() {
        // Passing true makes the tokenizer return each backslash as its own token, so it can be
        // replaced by two; e.g. C:\a\b becomes C:\\a\\b.
        StringTokenizer t = new StringTokenizer(pathTextField.getValue(),"\\",true);
        StringBuffer result = new StringBuffer();
        while (t.hasMoreTokens()) {
            String s = t.nextToken();
            if (s.equals("\\"))
                result.append("\\\\");
            else
                result.append(s);
        }

        return result.toString();
    }

    public void actionPerformed(ActionEvent e) {
        // FileDialog needs a parent Frame, which Util.getFrame finds from this component.
        FileDialog fc = new FileDialog(Util.getFrame(this), title);
        File f = new File(pathTextField.getValue());
        // For an empty field, new File("") gives a null parent and an empty name, so the dialog
        // gets no starting directory or file.
        fc.setDirectory(f.getParent());
        fc.setFile(f.getName());
        fc.show();

        // A null file means the dialog was cancelled; the field is left as it was and no event is
        // fired.
        if (fc.getFile() == null)
            return;

        try {
            pathTextField.setValue(new File(fc.getDirectory(), fc.getFile()).toString());
        } catch (Exception fnf) { }

        // Fired after the field changes, so listeners on this component see browse results as a
        // value change from this component.
        fireTextEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
    }

    /**
     * Adds the specified text listener to recieve text events
     * from this text component.
     * @param l the text listener.
     */
    public synchronized void addTextListener(TextListener l) {
        textListener = AWTEventMulticaster.add(textListener, l);
        pathTextField.addValueListener(l);
    }

    /**
     * Handles Component events occurring on this component.
     * @param e the component event.
     */
    protected void processEvent(AWTEvent e) {
        // TextEvents delivered to this container go to its text listeners instead of the
        // superclass handler.
        if (e instanceof TextEvent) {
            fireTextEvent((TextEvent)e);
            return;
        }
        super.processEvent(e);
    }


   /**
     * Processes this text event.
     * @param e the text event.
     */
    protected void fireTextEvent(TextEvent e) {
        // update the listeners
   		if (textListener != null && e.getID() == TextEvent.TEXT_VALUE_CHANGED) {
            // Only TEXT_VALUE_CHANGED events reach listeners; any other TextEvent id is dropped.
            textListener.textValueChanged(e);
        }
    }

}
