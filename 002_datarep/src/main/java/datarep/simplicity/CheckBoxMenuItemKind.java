/*
 * Represents one check-box menu item in the composer: the live Swing item, plus its properties,
 * visual and listener panels shown as three tabs, and the item's saved and generated forms. The
 * panel edits the item directly. resetProperties copies every panel value back onto the item, and
 * refresh rebuilds the button-group choice from groupSource and moves the item into the chosen
 * group. writeTo and readFrom stream the panel state in one fixed order, and generateCode turns
 * the same panel state into Java source lines.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JCheckBoxMenuItem;

/**
 * A JCheckBoxMenuItem whose properties are set from its properties panel
 */

public class CheckBoxMenuItemKind
    extends JCheckBoxMenuItem
    implements SimplicityPart, Refreshable
{

  // ----------------------------------------------------------------------
  // member variables
  // ----------------------------------------------------------------------

  public TabbedCardPanel           properties = new TabbedCardPanel();
  /**
   * These fields are built before the constructor body runs, so groupSource is still null at this
   * point; events is created in the constructor instead, because it needs groupSource.
   */
  public ComponentVisualPanel      visual = new DefaultVisual(this);
  public CheckBoxMenuItemPropertiesPanel  propertiesPanel = new CheckBoxMenuItemPropertiesPanel(this);
  public EventListenerPanel        events;
  /**
   * Owner of the shared swingGroups and swingGroupNames arrays. Array index i matches group
   * selector position i+1, because position 0 is the added "none" option.
   */
  public        ComposerFrame groupSource;
  private       int pos;
  /**
   * The group holding this item, or null for none. Both refresh and the panel's group selector
   * remove the item from this group before choosing a new one.
   */
  public NamedButtonGroup buttonGroup;


  // ----------------------------------------------------------------------
  // constructor(s)
  // ----------------------------------------------------------------------

  public CheckBoxMenuItemKind(ComposerFrame groupSource, int pos) {
    super();
    this.groupSource = groupSource;
    events = new EventListenerPanel(this, groupSource);


    // The default caption comes from pos. For example, pos 3 gives "checkBoxMenuItem3", which
    // is used as the item text, the object name and the text field content.
    String caption = "checkBoxMenuItem" + pos;
    this.setText(caption);
    propertiesPanel.objectName.setContent(caption);
    propertiesPanel.text.setContent(caption);


    properties.add("CheckBoxMenuItem", propertiesPanel);
    properties.add("Visual", visual);
    properties.add("Listeners", events);

    // This needs groupSource already set, because refresh fills the group selector from
    // groupSource.swingGroups.
    refresh();
  }



// ----------------------------------------------------------------------
// Java serialization in/out support
// ----------------------------------------------------------------------

  public void writeTo(ObjectOutputStream o) throws Exception {
    // The version marker comes first, and readFrom reads and discards it. The remaining writes
    // must stay in the same order and types as the reads in readFrom, since the stream carries no
    // field names.
    o.writeInt(1);
    o.writeInt(pos);
    o.writeObject(propertiesPanel.objectName.getContent());
    o.writeObject(propertiesPanel.text.getContent());
    o.writeInt(propertiesPanel.alignment.getSelectedPosition());
    o.writeInt(propertiesPanel.textIconPosition.getSelectedPosition());
    o.writeObject(propertiesPanel.mnemonic.getContent());
    o.writeBoolean(propertiesPanel.initiallySelected.isChecked());
    // Position 0 is "none"; readFrom maps a stored value k > 0 to swingGroups[k-1].
    o.writeInt(propertiesPanel.groupSelector.getSelectedPosition());

    propertiesPanel.accelerator.writeTo(o);

    propertiesPanel.icon.writeState(o);
    propertiesPanel.disabledIcon.writeState(o);
    propertiesPanel.disabledSelectedIcon.writeState(o);
    propertiesPanel.pressedIcon.writeState(o);
    propertiesPanel.rolloverIcon.writeState(o);
    propertiesPanel.rolloverSelectedIcon.writeState(o);
    propertiesPanel.selectedIcon.writeState(o);
    

    visual.save(o);
    events.writeState(o);
  }


  public void readFrom(ObjectInputStream i) throws Exception {
    i.readInt(); // version
    pos = i.readInt();
    propertiesPanel.objectName.setContent((String) i.readObject());
    propertiesPanel.text.setContent((String) i.readObject());
    propertiesPanel.alignment.selectIndex(i.readInt());
    propertiesPanel.textIconPosition.selectIndex(i.readInt());
    propertiesPanel.mnemonic.setContent((String) i.readObject());
    propertiesPanel.initiallySelected.setChecked(i.readBoolean());
    // For example, a stored 2 selects swingGroups[1]. A stored 0 leaves buttonGroup as it was. The
    // item is only assigned to the group here, not added to it.
    int k = i.readInt();
    if (k>0)
      buttonGroup = groupSource.swingGroups[k-1];

    propertiesPanel.accelerator.readFrom(i);

    propertiesPanel.icon.readState(i);
    propertiesPanel.disabledIcon.readState(i);
    propertiesPanel.disabledSelectedIcon.readState(i);
    propertiesPanel.pressedIcon.readState(i);
    propertiesPanel.rolloverIcon.readState(i);
    propertiesPanel.rolloverSelectedIcon.readState(i);
    propertiesPanel.selectedIcon.readState(i);
    
    visual.load(i);
    events.readState(i);
  }



  // ----------------------------------------------------------------------
  // other methods
  // ----------------------------------------------------------------------

  public void resetProperties() {
    // Pushes the panel state onto the item; refresh then regroups the item from the group selector
    // before the icons are set.
    setText(propertiesPanel.text.getContent());
    propertiesPanel.applyAlignment();
    propertiesPanel.applyTextPosition();
    setMnemonic(propertiesPanel.mnemonic.firstChar());
    setAccelerator(propertiesPanel.accelerator.toKeyStroke());
    setSelected(propertiesPanel.initiallySelected.isChecked());
    this.refresh();

    setIcon(                    propertiesPanel.icon.getImageIcon());
    setDisabledIcon(            propertiesPanel.disabledIcon.getImageIcon());
    setDisabledSelectedIcon(    propertiesPanel.disabledSelectedIcon.getImageIcon());
    setPressedIcon(             propertiesPanel.pressedIcon.getImageIcon());
    setRolloverIcon(            propertiesPanel.rolloverIcon.getImageIcon());
    setRolloverSelectedIcon(    propertiesPanel.rolloverSelectedIcon.getImageIcon());
    setSelectedIcon(            propertiesPanel.selectedIcon.getImageIcon());


  }


  public void refresh() {
    // Rebuilds the choice list from scratch: "none" at position 0, then each group name, so group
    // i sits at position i+1.
    propertiesPanel.groupSelector.clearOptions();
    propertiesPanel.groupSelector.addOption("none");
    for (int i=0; i<groupSource.swingGroups.length; i++)
      propertiesPanel.groupSelector.addOption(groupSource.swingGroupNames[i]);
    try {
      // Reselects the current group by its caption. With no group, the null reference throws and
      // the exception is swallowed, leaving whatever selection the rebuilt list has.
      propertiesPanel.groupSelector.selectItem(buttonGroup.caption);
    } catch (Exception ee) {}

    try {
     // The item leaves its old group first, then joins the selected one. Position 0 ("none") gives
     // index -1, which throws, so the catch sets buttonGroup to null; by then the item has already
     // left its old group.
     if (buttonGroup != null)
       buttonGroup.remove(this);
     buttonGroup = groupSource.swingGroups[propertiesPanel.groupSelector.getSelectedPosition()-1];
     buttonGroup.add(this);
    } catch (Exception eee) {
	buttonGroup = null;
    }
    

    // redraw the GUI after changes
    try {
      // Lays out the panel again after its choice list changed; any exception here, such as a
      // missing parent, is ignored.
      propertiesPanel.getParent().invalidate();
      propertiesPanel.validate();
    } catch (Exception e) {}

    
  }


  // ----------------------------------------------------------------------
  // method(s) of SimplicityPart interface
  // ----------------------------------------------------------------------

  public int getPos() { return pos; }
  public void setPos(int pos) { this.pos = pos; }
  public String getName() { return propertiesPanel.objectName.getContent(); }
  public TabbedCardPanel getProperties() { return properties; }
  public ComponentVisualPanel getVisual() { return visual; }
  public EventListenerPanel getEvents() { return events; }

  public void pack() {
    try {
      invalidate();
      // Re-packs the enclosing window so it fits the item's new size; any exception is ignored.
      Util.getWindow(this).pack();
    } catch (Exception e) {}
  }

  public synchronized void setCursor(Cursor cursor) {
    // A null cursor takes the parent's cursor instead; with no parent, this throws a
    // NullPointerException.
    if (cursor==null)
      cursor = getParent().getCursor();
    super.setCursor(cursor);
  }


  public void generateCode(JavaSourceWriter writer) {
    // When flagOne is set, only an AWT CheckboxMenuItem declaration is written; every property
    // line below belongs to the Swing branch.
    if (writer.flagOne)
      writer.addMethodLine("CheckboxMenuItem " + this.getName() + 
                          " = new CheckboxMenuItem(\"" +
                          Util.escapeJava(propertiesPanel.text.getContent()) +
                          "\");");
    else {
      writer.addMethodLine("JCheckBoxMenuItem " + this.getName() + 
                          " = new JCheckBoxMenuItem(\"" +
                          Util.escapeJava(propertiesPanel.text.getContent()) +
                          "\");");

    // Alignment positions run row by row: position / 3 picks top, center or bottom, and position %
    // 3 picks left, center or right. The center row (3-5) writes no vertical line. For example,
    // position 7 ("Bottom - Center") gives BOTTOM here and CENTER in the next switch.
    switch (propertiesPanel.alignment.getSelectedPosition()) {
    case 0:
    case 1:
    case 2:   writer.addNestedLine(this.getName()+
                                   ".setVerticalAlignment(JCheckBoxMenuItem.TOP);");
              break;
    case 6:
    case 7:
    case 8:   writer.addNestedLine(this.getName()+
                                   ".setVerticalAlignment(JCheckBoxMenuItem.BOTTOM);");
              break;
    }
    // The left column (0, 3, 6) writes no horizontal line.
    switch (propertiesPanel.alignment.getSelectedPosition()) {
    case 1:
    case 4:
    case 7:   writer.addNestedLine(this.getName()+
                                   ".setHorizontalAlignment(JCheckBoxMenuItem.CENTER);");
              break;
    case 2:
    case 5:
    case 8:   writer.addNestedLine(this.getName()+
                                   ".setHorizontalAlignment(JCheckBoxMenuItem.RIGHT);");
              break;
    }

    // Text position uses the same grid; the center row writes no vertical line.
    switch (propertiesPanel.textIconPosition.getSelectedPosition()) {
    case 0:
    case 1:
    case 2:   writer.addNestedLine(this.getName()+
                                   ".setVerticalTextPosition(JCheckBoxMenuItem.TOP);");
              break;
    case 6:
    case 7:
    case 8:   writer.addNestedLine(this.getName()+
                                   ".setVerticalTextPosition(JCheckBoxMenuItem.BOTTOM);");
              break;
    }
    // Here the right column (2, 5, 8) writes nothing, while for alignment the left column is
    // skipped.
    switch (propertiesPanel.textIconPosition.getSelectedPosition()) {
    case 0:
    case 3:
    case 6:   writer.addNestedLine(this.getName()+
                                   ".setHorizontalTextPosition(JCheckBoxMenuItem.LEFT);");
              break;
    case 1:
    case 4:
    case 7:   writer.addNestedLine(this.getName()+
                                   ".setHorizontalTextPosition(JCheckBoxMenuItem.CENTER);");
              break;
    }

    // The mnemonic's first character is placed inside single quotes as a char literal.
    if (!propertiesPanel.mnemonic.getContent().equals("")) 
      writer.addNestedLine(this.getName()+".setMnemonic('" + 
                           Util.escapeChar(propertiesPanel.mnemonic.getContent()) +"');");

    if (propertiesPanel.accelerator.hasKey())
      writer.addNestedLine(this.getName()+".setAccelerator("+
			   propertiesPanel.accelerator.toSourceCode()+");");

    if (propertiesPanel.initiallySelected.isChecked()) 
      writer.addNestedLine(this.getName()+".setSelected(true);");


    // Each icon line is written only when a file is chosen for that icon.
    if (propertiesPanel.icon.hasFileSelected()) 
      writer.addNestedLine(this.getName()+".setIcon("+
                           propertiesPanel.icon.getIconCode()+");");
    if (propertiesPanel.disabledIcon.hasFileSelected()) 
      writer.addNestedLine(this.getName()+".setDisabledIcon("+
                           propertiesPanel.disabledIcon.getIconCode()+");");
    if (propertiesPanel.disabledSelectedIcon.hasFileSelected()) 
      writer.addNestedLine(this.getName()+".setDisabledSelectedIcon("+
                           propertiesPanel.disabledSelectedIcon.getIconCode()+");");
    if (propertiesPanel.pressedIcon.hasFileSelected()) 
      writer.addNestedLine(this.getName()+".setPressedIcon("+
                           propertiesPanel.pressedIcon.getIconCode()+");");
    if (propertiesPanel.rolloverIcon.hasFileSelected()) 
      writer.addNestedLine(this.getName()+".setRolloverIcon("+
                           propertiesPanel.rolloverIcon.getIconCode()+");");
    if (propertiesPanel.rolloverSelectedIcon.hasFileSelected()) 
      writer.addNestedLine(this.getName()+".setRolloverSelectedIcon("+
                           propertiesPanel.rolloverSelectedIcon.getIconCode()+");");
    if (propertiesPanel.selectedIcon.hasFileSelected()) 
      writer.addNestedLine(this.getName()+".setSelectedIcon("+
                           propertiesPanel.selectedIcon.getIconCode()+");");


    // The group's caption serves as its variable name in the generated source.
    if (buttonGroup!=null) {
      writer.declareButtonGroup(buttonGroup.caption);
	writer.addNestedLine(buttonGroup.caption+".add("+this.getName()+");");
    }
    }




    // Visual and listener code are written in both branches.
    visual.generateCode(writer);
    events.writeCode(writer);
  }

  /**
   * Reports the Swing superclass, JCheckBoxMenuItem, instead of this class.
   */
  public Class getClazz() { return this.getClass().getSuperclass(); }

  public Object getPart() { return this; }

}
