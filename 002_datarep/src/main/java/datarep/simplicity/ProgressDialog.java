/*
 * Shows a centered two-line status window while something is being opened. setStatus and
 * setOpeningText change the first line, and step and setRestoringText change the second. The
 * constructor shows the window and brings it to the front, and it pulls focus back whenever it
 * loses it until dispose.
 */
package datarep.simplicity;

import datarep.common.LeftSideLayout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class ProgressDialog extends Frame implements FocusListener
{
  /**
   * The padding sets the width the labels get at pack time; later text changes only revalidate and
   * never repack the window.
   */
  Label openingLabel=new Label("  Opening...                                                  ",Label.LEFT);
  Label restoringLabel=new Label("  restoring this part                                         ",Label.LEFT);

  public ProgressDialog()
  {
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
    setLayout(new LeftSideLayout(1,0,true));
    add(new Label(" "));
    add(openingLabel);
    add(new Label(" "));
    add(restoringLabel);
    pack();
    Dimension ts=getToolkit().getScreenSize();
    // Centers the packed window: a 1024x768 screen and a 300x100 window give location (362, 334).
    setLocation((ts.width-getSize().width)/2,(ts.height-getSize().height)/2);
    addFocusListener(this);
    show();
    toFront();
  }

  public void dispose()
  {
    // Removing the listener first stops focusLost from requesting focus while the window closes.
    removeFocusListener(this);
    super.dispose();
  }

  public void setOpeningText(String s)
  {
    // Each message gets the same two-space indent as the initial text.
    openingLabel.setText("  "+s);
    validate();
  }

  public void setRestoringText(String s)
  {
    restoringLabel.setText("  "+s);
    validate();
  }

  public void focusGained(FocusEvent e){}
  // keeps the progress window in front while it is shown
  public void focusLost(FocusEvent e){requestFocus();}

  public void setStatus(String s){setOpeningText(s);}

  public void step(String s){setRestoringText(s);}
}
