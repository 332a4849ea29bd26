/*
 * Shows a labeled text field with a Browse button for choosing a directory path. Browse opens a
 * directory chooser seeded with the current text and titled with the label. A non-null choice
 * replaces the text and fires TEXT_VALUE_CHANGED to registered listeners. Each listener given to
 * addTextListener is registered both in this container's multicaster and directly on the inner
 * field. Typing therefore reaches it through the field, and Browse choices through fireTextEvent.
 */
package datarep.ide;

import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.common.Util;
import datarep.lawt.ActionButton;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ProjectPathField extends Container
    implements ActionListener
{
    String label;
    TextField2 pathField = new TextField2(40);
    ActionButton browseButton = new ActionButton("Browse...");
    
    public ProjectPathField(String label) {
        super();
        setLayout(new LeftSideLayout(0, 0));

        this.label = label;
        
        add(new TitleLabel(label));
        Container fileBox = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        fileBox.add(pathField);
        fileBox.add(new Spacer(10, 10)); 
        fileBox.add(browseButton);
        
        browseButton.addActionListener(this);
        add(fileBox);
    }
    
    public void setPath(String path) { pathField.setText(path); }
    
    public String getPath() { return pathField.getText(); }
    
    public void actionPerformed(ActionEvent evt) {
        String s =   
            DirectoryChooser.chooseDirectory(Util.getFrame(this), label, pathField.getText());
        
        // A null result from the chooser leaves the text unchanged and fires nothing.
        if (s != null) {
            pathField.setText(s);
            fireTextEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
        }
    }
    
    ///////////// Text Event Listener mechanisms //////////
    
    protected transient TextListener textListener;
    
    public synchronized void addTextListener(TextListener l) {
        textListener = AWTEventMulticaster.add(textListener, l);
        // Also attached to the inner field so keystrokes reach the listener without passing
        // through this container.
        pathField.addTextListener(l);
    }
    
    /**
     * Any TextEvent dispatched to this container goes to the text listeners instead of the
     * superclass handling.
     */
    protected void processEvent(AWTEvent e) {
        if (e instanceof TextEvent) {
            fireTextEvent((TextEvent)e);
            return;
        }
        super.processEvent(e);
    }
    
    /**
     * Delivers only TEXT_VALUE_CHANGED events, and nothing when no listener has been added.
     */
    protected void fireTextEvent(TextEvent e) {
        if (textListener != null) {
            if (e.getID() == TextEvent.TEXT_VALUE_CHANGED)
                textListener.textValueChanged(e);
        }
    }
}
