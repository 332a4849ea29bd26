/*
 * Shows an error that the Java source can't be saved, with an Ok button. The constructor builds
 * the two-line message, centres the dialog on the screen and shows it. Pressing Ok disposes it.
 */
package datarep.simplicity;

import datarep.lawt.ActionButton;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells that the Java source can't be saved (no valid licence, or saving
 * is not enabled). Shows itself modally until Ok is pressed.
 */
class ErrorDialog extends ModalDialog implements ActionListener
{
  ActionButton okButton = new ActionButton("Ok");

  public ErrorDialog(Frame owner)
  {
    super(owner, "Error", true);
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
    setLayout(new BorderLayout(10,10));
    LayoutPanel textPanel = new LayoutPanel(new GridLayout(2,1));
    textPanel.add(new TitleLabel("The Java source can't be saved."));
    textPanel.add(new TitleLabel("Saving needs a licensed copy of the program."));
    add("Center", textPanel);
    LayoutPanel buttonPanel = new LayoutPanel(new FlowLayout(FlowLayout.CENTER));
    buttonPanel.add(okButton);
    add("South", buttonPanel);
    // Ok is the only source wired to actionPerformed, so any action event closes the dialog.
    okButton.addActionListener(this);
    pack();
    // This must follow pack so that getSize is the real size. For example, a 1024-wide screen and
    // a 300-wide dialog give x = 362.
    Dimension screenSize = getToolkit().getScreenSize();
    setLocation((screenSize.width-getSize().width)/2,
      (screenSize.height-getSize().height)/2);
    // The constructor displays the dialog itself, so this stays the last step, after layout and
    // positioning.
    show();
  }

  public void actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
