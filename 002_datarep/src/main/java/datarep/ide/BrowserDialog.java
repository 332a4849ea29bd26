/*
 * Modal dialog for editing the shared browser command setting. The constructor builds the layout,
 * fills the path field from SimplicityIde.programSettings.browserCommand, centres the packed
 * window on the screen and only then shows it. Ok copies the field back into that setting and asks
 * the owner to save settings. Cancel and the window's close box both just dispose the dialog and
 * leave the setting unchanged.
 */
package datarep.ide;

import datarep.lawt.ActionButton;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class BrowserDialog extends ModalDialog implements ActionListener, WindowListener {
    FilePathField pathField;
    ActionButton okButton;
    ActionButton cancelButton;
    SimplicityIde owner;

    public BrowserDialog(SimplicityIde owner) {
        super(owner, "Web browser",true);

        pathField = new FilePathField("Please enter the full path for your HTML browser");
        okButton  = new ActionButton("Ok");
        cancelButton = new ActionButton("Cancel");

        this.owner = owner;
        setResizable(true);
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);
        pathField.setPath(SimplicityIde.programSettings.browserCommand);

        Container p5 = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        p5.add(okButton);
        p5.add(cancelButton);

        setLayout(new BorderLayout());
        add("Center", pathField);
        add("South", p5);

        addWindowListener(this);
        okButton.addListener(this);
        cancelButton.addListener(this);

        // pack sizes the dialog before getSize is read, so the centring below uses the real size;
        // e.g. a 400x120 dialog on a 1280x800 screen is placed at (440, 340).
        pack();
        Dimension screenSize = getToolkit().getScreenSize();
        setLocation((screenSize.width   - getSize().width  ) / 2,
                    (screenSize.height  - getSize().height ) / 2);

        // show comes after every listener is attached, so button presses and window closing are
        // already handled while the dialog is up.
        show();
    }

    /**
     * Both buttons report here. Only okButton commits and saves; any other source, such as Cancel,
     * just disposes.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            SimplicityIde.programSettings.browserCommand = pathField.getPath();
            owner.saveSettings();
        }

        dispose();
    }

    public void windowActivated(WindowEvent evt) { }

    public void windowClosed(WindowEvent evt) { }

    public void windowClosing(WindowEvent evt) {
        dispose();
    }

    public void windowDeactivated(WindowEvent evt) { }

    public void windowDeiconified(WindowEvent evt) { }

    public void windowIconified(WindowEvent evt) { }

    public void windowOpened(WindowEvent evt) { }

}
