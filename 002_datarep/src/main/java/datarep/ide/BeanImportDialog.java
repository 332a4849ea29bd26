/*
 * Asks for a bean's fully qualified class name in a centred dialog and leaves the answer in
 * beanName. The constructor builds, sizes and shows the window. Ok, Cancel and Enter in the name
 * field all close it, but only Ok or the field's action copies the typed text, so beanName stays
 * null after Cancel.
 */
package datarep.ide;

import datarep.common.Sizer;
import datarep.common.WrapLabel;
import datarep.lawt.ActionButton;
import datarep.lawt.ModalDialog;
import datarep.lawt.TextField2;
import datarep.lawt.LayoutPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BeanImportDialog extends ModalDialog implements ActionListener {

  /**
   * Null until Ok or the name field fires; Cancel leaves it unset.
   */
  public String beanName;

  WrapLabel hintLabel =  new WrapLabel(
    " Enter the full name of the Bean\neg. java.awt.Button"
  );
  ActionButton okButton =  new ActionButton("Ok");
  ActionButton cancelButton =  new ActionButton("Cancel");
  LayoutPanel buttonPanel =  new LayoutPanel();
  TextField2 nameField =  new TextField2("", 30);
  LayoutPanel inputPanel =  new LayoutPanel();
  Sizer sizer =  new Sizer();
  
  public BeanImportDialog(Frame parent) {
    super(parent, "Import Java Bean", true);
    setResizable(true);
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
    okButton.addActionHandler(this);
    cancelButton.addActionHandler(this);
    nameField.addActionHandler(this);
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    inputPanel.setLayout(new BorderLayout(5, 5));
    inputPanel.add("North", hintLabel);
    inputPanel.add("South", buttonPanel);
    inputPanel.add("Center", nameField);
    sizer.setInsets(10, 10, 10, 10);
    sizer.add("Center", inputPanel);
    // assemble the display
    add("Center", sizer); 
    pack();
    // Centres the packed dialog: on a 1024x768 screen a 300x120 dialog lands at (362, 324).
    Dimension screenSize = getToolkit().getScreenSize();
    setLocation(
      (screenSize.width - getSize().width) / 2,
      (screenSize.height - getSize().height) / 2);
    show();
  }
  
  public void actionPerformed(ActionEvent event) {
    // Cancel skips the copy and goes straight to dispose.
    if(event.getSource() == okButton || 
      event.getSource() == nameField)
      beanName = nameField.getInputText();
    dispose();
  }
}
