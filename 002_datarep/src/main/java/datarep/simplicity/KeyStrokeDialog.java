/*
 * Builds a modal dialog that edits the key stroke held by a KeyStrokeProperty. The constructor
 * fills a choice list by reflection over the public static int VK_ fields of KeyEvent and keeps a
 * parallel vector of their codes, so a choice index and a vector index name the same key. It then
 * preselects the property's current key and modifiers, lays out and centres the dialog, and shows
 * it. Only the Ok path of actionPerformed copies the selections back into the property's fields.
 */
package datarep.simplicity;

import datarep.common.LeftSideLayout;
import datarep.lawt.ActionButton;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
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
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * Modal chooser of a KeyStroke for a KeyStrokeProperty: a key (by its
 * KeyEvent VK_ constant, or none) and the modifiers. Ok writes the choice
 * into the property; Cancel leaves it alone.
 */
class KeyStrokeDialog extends ModalDialog implements ActionListener
{
  KeyStrokeProperty prop;
  ChoiceBox keyChoice = new ChoiceBox();
  /**
   * Element j holds the key code of item j of keyChoice, so an index from one list is used
   * directly in the other; the codes are boxed Integers, found later by equals in indexOf.
   */
  Vector keyCodes = new Vector(200,10);
  CheckBoxField shiftBox = new CheckBoxField("Shift",false);
  CheckBoxField ctrlBox = new CheckBoxField("Ctrl",false);
  CheckBoxField metaBox = new CheckBoxField("Meta",false);
  CheckBoxField altBox = new CheckBoxField("Alt",false);
  CheckBoxField releaseBox = new CheckBoxField("On key release",false);
  ActionButton okButton = new ActionButton("Ok");
  ActionButton cancelButton = new ActionButton("Cancel");

  public KeyStrokeDialog(Frame parent, String title, KeyStrokeProperty prop)
  {
    super(parent, title, true);
    this.prop = prop;
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
    setLayout(new BorderLayout(0,0));
    // entry 0 is no key; the others are the VK_ constants of KeyEvent
    keyChoice.addItem("none");
    keyCodes.addElement(new Integer(0));
    // getFields returns only public fields, inherited ones included; the test below keeps the
    // static int fields whose names begin with VK_.
    Field[] fields = KeyEvent.class.getFields();
    for (int j=0;j<fields.length;j++){
      if (fields[j].getName().startsWith("VK_") && Modifier.isStatic(fields[j].getModifiers())
            && fields[j].getType() == int.class){
        try {
          int code = fields[j].getInt(null);
          // Skipping code 0 keeps 0 only at index 0, so choosing a real key never gives code 0.
          if (code == 0){
            continue;
          }
          // The list shows the name without its VK_ prefix, e.g. VK_ENTER appears as ENTER.
          keyChoice.addItem(fields[j].getName().substring(3));
          keyCodes.addElement(new Integer(code));
        } catch (IllegalAccessException e){
        }
      }
    }
    if (prop.hasKey()){
      // indexOf compares by equals, so a new Integer matches the stored one; a code that is absent
      // gives -1 and code 0 gives index 0, and in both cases no selection is made.
      int index = keyCodes.indexOf(new Integer(prop.keyCode));
      if (index > 0){
        keyChoice.select(index);
      }
    }
    shiftBox.setState(prop.shift);
    ctrlBox.setState(prop.ctrl);
    metaBox.setState(prop.meta);
    altBox.setState(prop.alt);
    releaseBox.setState(prop.onKeyRelease);
    LayoutPanel keyPanel = new LayoutPanel(new LeftSideLayout());
    keyPanel.add(new TitleLabel("Key"));
    keyPanel.add(keyChoice);
    keyPanel.add(releaseBox);
    LayoutPanel modifierPanel = new LayoutPanel(new GridLayout(4,1));
    modifierPanel.add(shiftBox);
    modifierPanel.add(ctrlBox);
    modifierPanel.add(metaBox);
    modifierPanel.add(altBox);
    LayoutPanel topPanel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT,15,8));
    topPanel.add(keyPanel);
    topPanel.add(modifierPanel);
    LayoutPanel buttonPanel = new LayoutPanel(new FlowLayout(FlowLayout.CENTER,8,8));
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    add("Center",topPanel);
    add("South",buttonPanel);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    pack();
    Dimension screenSize = getToolkit().getScreenSize();
    // Centres the packed dialog, e.g. a 300x200 dialog on a 1024x768 screen goes to (362,284).
    setLocation((screenSize.width-getSize().width)/2,
      (screenSize.height-getSize().height)/2);
    show();
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == okButton){
      // Index 0 gives key code 0 and the text "none"; any other index gives the code at the same
      // position in keyCodes and the item name as shown, e.g. ENTER.
      int index = keyChoice.getSelectedIndex();
      prop.keyCode = ((Integer)keyCodes.elementAt(index)).intValue();
      prop.text = (index == 0) ? "none" : keyChoice.getSelectedItem();
      prop.shift = shiftBox.getState();
      prop.ctrl = ctrlBox.getState();
      prop.meta = metaBox.getState();
      prop.alt = altBox.getState();
      prop.onKeyRelease = releaseBox.getState();
    }
    // Both buttons close the dialog; Cancel reaches here without touching prop.
    dispose();
  }
}
