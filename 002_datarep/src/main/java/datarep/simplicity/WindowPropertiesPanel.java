/*
 * Holds the window's object name field and the Generate Swing Code checkbox, which
 * WindowEditorDialog reads directly. Every text change in the name field asks the main frame to
 * rename the current part, passing the field itself.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class WindowPropertiesPanel extends GroupBoxPanel implements TextListener {
  private WindowEditorDialog owner;
/**
 * Its text is the window's name, returned by getName and used as the generated class name.
 */
public NumericField nameField = new NumericField(18, "", 25);
public TitleLabel nameLabel = new TitleLabel("Object name");
public CheckBoxField generateSwingCheck = new CheckBoxField("Generate Swing Code", false);
public WindowPropertiesPanel(WindowEditorDialog parent) {
  super("Window Properties");
  owner = parent;
  Container namePanel = new LayoutPanel();
  namePanel.setLayout(new LeftSideLayout());
  namePanel.add(nameLabel);
  namePanel.add(nameField);
  setLayout(new BottomLayout());
  add(namePanel);
  add(new Spacer(15, 15));
  add(generateSwingCheck);
  nameField.addTextChangeListener(this);
}
public void textValueChanged(TextEvent e) {
  if (e.getSource() == nameField) {
    owner.mainFrame.renameCurrent(nameField);
  }
}
}
