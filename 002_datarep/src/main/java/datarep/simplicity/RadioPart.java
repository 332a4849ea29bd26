/*
 * A designer part that is an AWT Checkbox placed in one of the form's checkbox groups, acting as a
 * radio button. Its property page holds the name, label, initial state and group choice.
 * resetProperties pushes those values onto the checkbox, and refreshChoices rebuilds the group
 * list from the form's awtGroupNames and awtGroups arrays, which it indexes in parallel. writeTo
 * and readFrom save the group by name, and generateCode emits the group declaration and a Checkbox
 * constructor line.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Checkbox;
import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class RadioPart extends Checkbox implements SimplicityPart {

  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual = new ComponentVisualPanel(this);
  public RadioButtonPropertiesPanel radioProperties;
  public EventListenerPanel events;
  public ComposerFrame form;
  private int pos;
  /**
   * Name of the chosen checkbox group; it is kept across rebuilds of the group list and used as
   * the group variable in generated code.
   */
  String variableName = "";

  public RadioPart(ComposerFrame theForm, int radioCount) {
    super();
    radioProperties = new RadioButtonPropertiesPanel(this);
    form = theForm;
    events = new EventListenerPanel(this,form);
    String n = "radio"+radioCount;
    setLabel(n);
    setState(false);
    // A new button starts in the form's first group, and refreshChoices then reconciles the choice
    // list.
    setCheckboxGroup(form.awtGroups[0]);
    radioProperties.nameField.setValue(n);
    radioProperties.textField.setValue(n);
    properties.add("Radio Button",radioProperties);
    properties.add("Visual",visual);
    properties.add("Listeners",events);
    refreshChoices();
  }

  public void writeTo(ObjectOutputStream out) throws Exception {
    out.writeInt(1); // version number
    out.writeInt(pos);
    out.writeObject(radioProperties.nameField.getValue());
    out.writeObject(radioProperties.textField.getValue());
    out.writeInt(radioProperties.stateChoice.getIndex());
    // The group is saved by name rather than by index, so it can be found again after the group
    // list changes.
    out.writeObject(radioProperties.groupChoice.getValue());
    visual.save(out);
    events.writeState(out);
  }

  public void readFrom(ObjectInputStream in) throws Exception {
    in.readInt(); // version
    pos = in.readInt();
    radioProperties.nameField.setValue((String)in.readObject());
    radioProperties.textField.setValue((String)in.readObject());
    radioProperties.stateChoice.setIndex(in.readInt());
    // The saved group name is restored into variableName, and refreshChoices then selects it in
    // the rebuilt list.
    variableName = (String) in.readObject();
    refreshChoices();
    visual.load(in);
    events.readState(in);
  }

  public void resetProperties() {
    setLabel( radioProperties.textField.getValue());
    setCheckboxGroup(form.awtGroups[radioProperties.groupChoice.getIndex()]);
    variableName = radioProperties.groupChoice.getValue();
    // State index 1 means selected, so the button becomes the selected checkbox of its group.
    if (radioProperties.stateChoice.getIndex()==1) form.awtGroups[radioProperties.groupChoice.getIndex()].setSelectedCheckbox(this);
  }

  public void refreshChoices() {

    radioProperties.groupChoice.clearItems();
    for (int i=0;i<form.awtGroupNames.length;i++) {
      radioProperties.groupChoice.addItem(form.awtGroupNames[i]);
    }
    // Reselects the previous group by name, then reads back what the choice now shows so that
    // variableName agrees with the list.
    radioProperties.groupChoice.setValue(variableName);
    variableName = radioProperties.groupChoice.getValue();
    setCheckboxGroup(form.awtGroups[radioProperties.groupChoice.getIndex()]);
    // Resized because the new item list may need a different width.
    radioProperties.groupChoice.setSize(radioProperties.groupChoice.getPreferredSize());
    radioProperties.groupChoice.invalidate();
    radioProperties.groupChoice.validate();

  }

  public int getPos() {
    return pos;
  }

  public void setPos(int thePos) {
    pos = thePos;
  }

  public String getName() {
    return radioProperties.nameField.getValue();
  }

  public TabbedCardPanel getProperties() {
    return properties;
  }

  public ComponentVisualPanel getVisual() {
    return visual;
  }

  public EventListenerPanel getEvents() {
    return events;
  }

  public void pack() {
    try {
      this.invalidate();
      Util.getWindow(this).pack();
    } catch (Exception e) {}
  }

  public synchronized void setCursor(Cursor theCursor) {
    // A null cursor means the parent's cursor is used.
    if (theCursor == null) theCursor = this.getParent().getCursor();
    super.setCursor(theCursor);
  }

  public void generateCode(JavaSourceWriter writer) {

    String state = "false";
    if (radioProperties.stateChoice.getIndex()==1) {
      state = "true";
    }

    // declare checkbox group

    writer.declareCheckboxGroup(variableName);

    // For example, name radio1, text Yes, state index 1 and group grp give: Checkbox radio1 = new
    // Checkbox("Yes",true,grp);
    writer.addMethodLine("Checkbox " + getName() + " = " +"new Checkbox(\"" +
                         Util.escapeJava(radioProperties.textField.getValue())+"\"," + state + "," + variableName + ");");

    // let the visual panel write its code

    visual.generateCode(writer);

    // let the event panel write its code

    events.writeCode(writer);
  }

  public Class getClazz() {
    // The superclass is java.awt.Checkbox.
    return getClass().getSuperclass();
  }

  public Object getPart() {
    return this;
  }

}
