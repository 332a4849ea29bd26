/*
 * Edits the main frame's list of radio button group names. The names are copied from awtGroupNames
 * into a list at construction, and Add, Edit and Remove change only that list. Ok replaces
 * awtGroupNames with a new array holding the list entries in order, while Cancel discards the
 * changes. The constructor lays out the dialog, centers it and shows it at its end.
 */
package datarep.simplicity;

import datarep.common.LeftSideLayout;
import datarep.lawt.ActionButton;
import datarep.lawt.ItemList;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class RadioGroupEditorDialog extends ModalDialog implements KeyListener, ActionListener {
  TitleLabel newGroupField = new TitleLabel("New group name", Label.LEFT);
public NumericField nameField = new NumericField(18, "", 15);
  LayoutPanel inputPanel = new LayoutPanel();
  ActionButton
    addButton = new ActionButton("Add  >>"),
    editButton = new ActionButton("<<  Edit"),
    removeButton = new ActionButton("Remove");
  LayoutPanel buttonPanel = new LayoutPanel();
  TitleLabel groupNamesLabel = new TitleLabel("Group names", Label.LEFT);
  ItemList groupList = new ItemList(8, false);
  LayoutPanel listPanel = new LayoutPanel();
  LayoutPanel topPanel = new LayoutPanel();
  ActionButton
    okButton = new ActionButton("Ok"),
    cancelButton = new ActionButton("Cancel");
  LayoutPanel bottomButtons = new LayoutPanel();
  LayoutPanel contentPanel = new LayoutPanel();
  ComposerFrame owner;
public RadioGroupEditorDialog(ComposerFrame parent) {
  super(parent, "Radio Button group editor", true);
  owner = parent;
  setResizable(true);
  setBackground(SystemColor.control);
  setForeground(SystemColor.controlText);
  setLayout(new BorderLayout(0, 0));
  nameField.addKeyListener(this);
  inputPanel.setLayout(new LeftSideLayout());
  inputPanel.add(newGroupField);
  inputPanel.add(nameField);
  inputPanel.add(new TitleLabel(" "));
  addButton.addClickListener(this);
  editButton.addClickListener(this);
  removeButton.addClickListener(this);
  buttonPanel.setLayout(new GridLayout(3, 1, 0, 8));
  buttonPanel.setFont(new Font("Dialog", Font.BOLD, 12));
  buttonPanel.add(addButton);
  buttonPanel.add(editButton);
  buttonPanel.add(removeButton);
  listPanel.setLayout(new LeftSideLayout());
  listPanel.add(groupNamesLabel);
  listPanel.add(groupList);
  topPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 0));
  topPanel.add(inputPanel);
  topPanel.add(buttonPanel);
  topPanel.add(listPanel);
  okButton.addClickListener(this);
  cancelButton.addClickListener(this);
  bottomButtons.setLayout(new GridLayout(1, 2, 20, 8));
  bottomButtons.setFont(new Font("Dialog", Font.BOLD, 12));
  bottomButtons.add(okButton);
  bottomButtons.add(cancelButton);
  Container bottomPanel = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 8, 8));
  bottomPanel.add(bottomButtons);
  contentPanel.setLayout(new BorderLayout(0, 0));
  contentPanel.add("North", topPanel);
  contentPanel.add("South", bottomPanel);
  add("Center", contentPanel);
  // The current names fill the list before packing, so they are shown when the dialog opens.
  for (int i = 0; i < owner.awtGroupNames.length; i++) {
    groupList.addEntry(owner.awtGroupNames[i]);
  }
  pack();
  // Centering uses half the leftover space: a 1024 by 768 screen and a 400 by 300 dialog give the
  // position (312, 234).
  Dimension screenSize  = getToolkit().getScreenSize();
  setLocation((screenSize.width-getSize().width)/2,
    (screenSize.height-getSize().height)/2);
  show();
}
public void keyPressed(KeyEvent e) {
}
public void keyReleased(KeyEvent e) {
}
  public void keyTyped(KeyEvent e) {
    // Enter in the name field acts like Add: an empty name is ignored, otherwise the text is
    // appended and the field cleared. Duplicate names are not checked.
    if (e.getSource() == nameField
      && e.getKeyChar() == '\n') {
      if (nameField.getFieldText().equals("")) {
        return;
      }
      groupList.addEntry(nameField.getFieldText());
      nameField.setFieldText("");
    }
  }
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == addButton) {
      if (nameField.getFieldText().equals("")) {
        return;
      }
      groupList.addEntry(nameField.getFieldText());
      nameField.setFieldText("");
    } else
    if (e.getSource() == editButton) {
      // Any selection index below 1 returns early, so the first entry, at index 0, can be neither
      // edited nor removed.
      if (groupList.getSelectionIndex() < 1) {
        return;
      }
      // Edit moves the name back into the field and takes it out of the list, so pressing Ok
      // before adding it again drops the name.
      nameField.setFieldText(groupList.getSelectionText());
      groupList.removeEntry(groupList.getSelectionIndex());
    } else
    if (e.getSource() == removeButton) {
      if (groupList.getSelectionIndex() < 1) {
        return;
      }
      groupList.removeEntry(groupList.getSelectionIndex());
    } else
    if (e.getSource() == okButton) {
      int listSize = groupList.getEntryCount();
      // A fresh array sized to the list replaces the old one, so an empty list leaves a
      // zero-length array.
      owner.awtGroupNames = new String[listSize];
      for (int i = 0; i < listSize; i++) {
        owner.awtGroupNames[i] = groupList.getEntry(i);
      }
      dispose();
    } else
    if (e.getSource() == cancelButton) {
      dispose();
    }
  }
}
