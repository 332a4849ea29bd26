/*
 * Shows license status in a dialog and lets the user enter a license key. A CardLayout switches
 * between a status label and a key-entry area, and the "Enter License Information" button moves
 * between them, hiding OK while the entry card shows. When the button is pressed with text
 * entered, the first three non-comment lines are read as key, company and name. A date derived
 * from company and name must equal the date decoded from the key. On success the company and name
 * are written to a settings file, the license is installed, and the status text is rebuilt.
 */
package datarep.ide;

import datarep.common.LeftSideLayout;
import datarep.common.WrapLabel;
import datarep.jlk.LicenseDate;
import datarep.jlk.LicenseKeyDecoder;
import datarep.jlk.LicenseManager;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.util.StringTokenizer;

//
// LicenseDialog
//
public class LicenseDialog
        extends Dialog
        implements WindowListener, ActionListener {

    Button okButton = new Button("Ok");
    Button licenseButton = new Button("Enter License Information");
    Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.CENTER, 5, 5));
    WrapLabel licenseLabel = new WrapLabel("License Type: Tryout License\n");
    Label keyLabel = new Label("Enter License Key:", Label.LEFT);
    TextArea keyArea = new TextArea("", 5, 60, TextArea.SCROLLBARS_NONE);
    Panel inputPanel = new Panel(new LeftSideLayout(0, 0, true));
    /**
     * The first card added, "Display", shows initially; "Input" is reached with next().
     */
    Panel cardPanel = new Panel(new CardLayout(5, 5));
    Panel mainPanel = new Panel(new BorderLayout(5, 5));
    
    //
    // constructor
    //
    public LicenseDialog(Frame parent) {
        super(parent, "License Information", true);
        
        setResizable(true);
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);

        // listeners
        addWindowListener(this);
        okButton.addActionListener(this);
        licenseButton.addActionListener(this);
        buttonPanel.add(okButton);
        buttonPanel.add(licenseButton);
        
        keyArea.setBackground(SystemColor.window);
        keyArea.setForeground(SystemColor.windowText);
        
        inputPanel.add(keyLabel);
        inputPanel.add(keyArea);
        cardPanel.add(licenseLabel, "Display");
        cardPanel.add(inputPanel, "Input");
        mainPanel.add("South", buttonPanel);
        mainPanel.add("Center", cardPanel);
        add("Center", mainPanel);
        
        refreshLicenseText();
        
        pack();

        Dimension d = getToolkit().getScreenSize();
        setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);

        // show the window
	    show();
    }

    //
    // WindowListener methods
    //
    public void windowActivated(WindowEvent event) { }
    public void windowClosed(WindowEvent event) { }
    public void windowClosing(WindowEvent event) {
        // Closing the window disposes it, the same as OK.
        dispose();
    }
    public void windowDeactivated(WindowEvent event) { }
    public void windowDeiconified(WindowEvent event) { }
    public void windowIconified(WindowEvent event) { }
    public void windowOpened(WindowEvent event) { }

    //
    // ActionListener method
    //
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == okButton) {
            dispose();
        }
        if (event.getSource() == licenseButton) {
            // process the license information
            String licenseText = keyArea.getText().trim();
            // Empty input skips validation, so pressing the button on the status card just
            // switches to the input card.
            if (!licenseText.equals("")) {
                // the key comes first, then company and name; lines starting with '*' are skipped
                String result = null;
                String company = null;
                String name = null;
                
                StringTokenizer tokens = new StringTokenizer(licenseText, "\n\r", false);
                while (tokens.hasMoreTokens()) {
                    String current = tokens.nextToken().trim();
                    // Blank lines and lines starting with '*' are skipped; after key, company and
                    // name are found, the remaining lines are ignored.
                    if (current.length() == 0 || current.charAt(0) == '*') {
                        continue;
                    }
                    if (result == null) {
                        result = current;
                    }
                    else {
                        if (company == null) {
                            company = current;
                        }
                        else {
                            if (name == null) {
                                name = current;
                            }
                            else {
                                break;
                            }
                        }
                    }
                }
                // add everything together
                String together = (company == null ? "" : company) + " " + (name == null ? "" : name);
                // determine the checksum
                char chars[] = together.toCharArray();
                int checksum1 = 0;
                int checksum2 = 0;
                int checksum3 = 0;
                for (int i = 0; i < chars.length; i++) {
                    // Spaces and tabs are excluded, so the spacing between words does not change
                    // the result.
                    if (chars[i] != ' ' && chars[i] != '\t') {
                        checksum1 += chars[i] * chars[i];
                        checksum2 += checksum1 * checksum1;
                        checksum3 += checksum1 * chars[i];
                    }
                }
                // modulo to get values for year, month, and date
                int expire_year = 1999 + Math.abs(checksum1) % 32;
                int expire_month = 1 + Math.abs(checksum2) % 12;
                int expire_date = 1 + Math.abs(checksum3) % 28;
                // Any failure in this block, including a decoder error, a date mismatch or a file
                // write error, ends in the invalid-key message.
                try {
                    // check if the result is correct
                    // decode the key, check dates
                    LicenseKeyDecoder decoder = new LicenseKeyDecoder();
                    decoder.setKey(result);
                    decoder.decode();
                    decoder.validate();
                    // The decoded date must match the date computed from company and name exactly,
                    // field by field.
                    LicenseDate date = decoder.getDate(2);
                    if (date.getYear() != expire_year || date.getMonth() != expire_month ||
                            date.getDay() != expire_date) {
                        throw new Exception("Date lock does not match");
                    }
                    // all looks good!
                    // update the license information
                    File licenseFile = new File(AppPaths.getSettingsDir(), ".lic_txt");
                    FileWriter writer = new FileWriter(licenseFile);
                    writer.write(company == null ? "" : company);
                    writer.write(System.getProperty("line.separator"));
                    writer.write(name == null ? "" : name);
                    writer.write(System.getProperty("line.separator"));
                    writer.flush();
                    writer.close();
                    // change the license
                    LicenseManager.setLicense(result, company);
                    // refresh the license information and text
                    SimplicityIde.settings.getIDE().licenseInfo.loadLicense();
                    refreshLicenseText();
                }
                catch (Exception ex) {
                    licenseLabel.setText("License Key Is Invalid!");
                }
            } // valid license string
            
            // The key area is cleared and the cards toggle on every press, success or not, so a
            // failure message appears on the status card.
            keyArea.setText("");
            // toggle the GUI
            ((CardLayout)cardPanel.getLayout()).next(cardPanel);
            okButton.setVisible(!okButton.isVisible());
            buttonPanel.validate();
        }
    }
    
    //
    // refreshLicenseText
    //
    private void refreshLicenseText() {
        StringBuffer s = new StringBuffer();
        
        s.append(LicenseManager.getProductInfo()).append("\n");
        
        int usage = 0;
        // Only a registered value shows the license type, name and owner; any other value shows
        // the tryout text.
        if (LicenseManager.getValue(1) == LicenseManager.registered) {
            // specific usage
            s.append("License Type: ").append(LicenseManager.getLicenseType()).append("\n\n");
            s.append(SimplicityIde.settings.getIDE().licenseInfo.licenseName).append("\n");
            s.append(SimplicityIde.settings.getIDE().licenseInfo.licenseOwner).append("\n");
        }
        else {
            // generic usage
            s.append("License Type: Tryout License\n");
        }
        
        licenseLabel.setText(s.toString());
    }
}
