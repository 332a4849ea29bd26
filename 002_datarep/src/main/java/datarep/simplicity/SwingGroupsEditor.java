/*
 * Builds a modal dialog that edits the Swing button group names held by a ComposerFrame. The
 * constructor copies owner.swingGroupNames into an ItemList that acts as a working copy: Add, Edit
 * and Remove change only that list. Ok replaces the owner's array with a new one built from the
 * list, in list order, and closes, while Cancel closes without writing anything. Edit moves the
 * selected name back into the text field and drops it from the list, so keeping it means adding it
 * again.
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Modal editor for owner.swingGroupNames, as RadioGroupEditorDialog is for
 * the AWT groups. The list is written back only on Ok; entry 0 can't be
 * edited or removed.
 */
class SwingGroupsEditor extends ModalDialog implements ActionListener {
  public NumericField nameField = new NumericField(18, "", 15);
  ActionButton
    addButton = new ActionButton("Add  >>"),
    editButton = new ActionButton("<<  Edit"),
    removeButton = new ActionButton("Remove"),
    okButton = new ActionButton("Ok"),
    cancelButton = new ActionButton("Cancel");
  ItemList groupList = new ItemList(8, false);
  ComposerFrame owner;

  public SwingGroupsEditor(ComposerFrame parent) {
    super(parent, "Swing Button group editor", true);
    owner = parent;
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
    setLayout(new BorderLayout(0, 0));
    LayoutPanel inputPanel = new LayoutPanel(new LeftSideLayout());
    inputPanel.add(new TitleLabel("New group name", Label.LEFT));
    inputPanel.add(nameField);
    LayoutPanel buttonPanel = new LayoutPanel(new GridLayout(3, 1, 0, 8));
    buttonPanel.add(addButton);
    buttonPanel.add(editButton);
    buttonPanel.add(removeButton);
    LayoutPanel listPanel = new LayoutPanel(new LeftSideLayout());
    listPanel.add(new TitleLabel("Group names", Label.LEFT));
    listPanel.add(groupList);
    LayoutPanel topPanel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 15, 0));
    topPanel.add(inputPanel);
    topPanel.add(buttonPanel);
    topPanel.add(listPanel);
    LayoutPanel bottomPanel = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 8, 8));
    bottomPanel.add(okButton);
    bottomPanel.add(cancelButton);
    add("North", topPanel);
    add("South", bottomPanel);
    addButton.addActionListener(this);
    editButton.addActionListener(this);
    removeButton.addActionListener(this);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    // Pressing Enter in the name field also fires an action, which actionPerformed handles like
    // Add.
    nameField.addActionListener(this);
    // Entry i of the list starts as swingGroupNames[i].
    for (int i = 0; i < owner.swingGroupNames.length; i++) {
      groupList.addEntry(owner.swingGroupNames[i]);
    }
    pack();
    Dimension screenSize = getToolkit().getScreenSize();
    setLocation((screenSize.width-getSize().width)/2,
      (screenSize.height-getSize().height)/2);
    show();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == addButton || e.getSource() == nameField) {
      // Empty text adds nothing; any other text, including a name already in the list, is appended
      // at the end and the field is cleared.
      if (nameField.getFieldText().equals("")) {
        return;
      }
      groupList.addEntry(nameField.getFieldText());
      nameField.setFieldText("");
    } else if (e.getSource() == editButton) {
      // Any index below 1 is ignored, and that covers entry 0, so entry 0 can be neither edited
      // nor removed here.
      if (groupList.getSelectionIndex() < 1) {
        return;
      }
      nameField.setFieldText(groupList.getSelectionText());
      // The name is gone from the list until Add puts it back, and then it goes at the end of the
      // list, not in its old place.
      groupList.removeEntry(groupList.getSelectionIndex());
    } else if (e.getSource() == removeButton) {
      if (groupList.getSelectionIndex() < 1) {
        return;
      }
      groupList.removeEntry(groupList.getSelectionIndex());
    } else if (e.getSource() == okButton) {
      int listSize = groupList.getEntryCount();
      // A fresh array sized to the list replaces the old one, e.g. removing one name from four
      // gives an array of length 3.
      owner.swingGroupNames = new String[listSize];
      for (int i = 0; i < listSize; i++) {
        owner.swingGroupNames[i] = groupList.getEntry(i);
      }
      dispose();
    } else if (e.getSource() == cancelButton) {
      dispose();
    }
  }
}
