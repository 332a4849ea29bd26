/*
 * Builds and runs the editor for one CheckBoxMenuItemKind. The left column holds name, text,
 * alignment, text position, mnemonic and accelerator fields; the right column holds the button
 * group, initial selection and seven icon selectors. The panel listens to its own fields and
 * pushes each change straight onto the item, resizing the item's window where the size can change.
 * Alignment and text position are chosen from the same nine-entry grid and turned into Swing
 * constants by applyAlignment and applyTextPosition, which the item's resetProperties also calls.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.TextField2;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.AbstractButton;

/**
 * Property editor for one CheckBoxMenuItemKind. Edits are applied to the item at once.
 */
class CheckBoxMenuItemPropertiesPanel extends GroupBoxPanel
                           implements TextListener, ItemListener, ActionListener {

  /**
   * The item being edited; its buttonGroup and groupSource are also read and set from this panel.
   */
  private CheckBoxMenuItemKind item;

  public NumericField   objectName       = new NumericField(18, "", 25);
  public TextField2      text             = new TextField2(25);
  public ChoiceBox       alignment        = new ChoiceBox();
  public ChoiceBox       textIconPosition = new ChoiceBox();
  public NumericField    mnemonic         = new NumericField(5, "", 4);
  public CheckBoxField   initiallySelected= new CheckBoxField("Initially Selected", false);
  public KeyStrokeProperty accelerator       = new KeyStrokeProperty();

  public ImageSelector      icon             = new ImageSelector("Icon");
  public ImageSelector      disabledIcon     = new ImageSelector("Disabled Icon");
  public ImageSelector      disabledSelectedIcon = new ImageSelector("Disabled Selected Icon");
  public ImageSelector      pressedIcon      = new ImageSelector("Pressed Icon");
  public ImageSelector      rolloverIcon     = new ImageSelector("Rollover Icon");
  public ImageSelector      rolloverSelectedIcon = new ImageSelector("Rollover Selected Icon");
  public ImageSelector      selectedIcon     = new ImageSelector("Selected Icon");


  /**
   * Position 0 is "none"; a position p > 0 names item.groupSource.swingGroups[p-1]. The item's
   * refresh fills these options.
   */
  public ChoiceBox groupSelector = new ChoiceBox();
  public ActionButton groupEditor = new ActionButton("Group Editor");


  public CheckBoxMenuItemPropertiesPanel(CheckBoxMenuItemKind item) {
    super("CheckBoxMenuItem Properties");
    this.item = item;

    // Options are added row by row, so an index equals row * 3 + column; applyAlignment and the
    // item's generateCode both rely on this order.
    alignment.addOption("Top - Left");
    alignment.addOption("Top - Center");
    alignment.addOption("Top - Right");
    alignment.addOption("Center - Left");
    alignment.addOption("Center - Center");
    alignment.addOption("Center - Right");
    alignment.addOption("Bottom - Left");
    alignment.addOption("Bottom - Center");
    alignment.addOption("Bottom - Right");
    // Default 3 is "Center - Left"; below, textIconPosition defaults to 5, "Center - Right".
    alignment.selectIndex(3);

    textIconPosition.addOption("Top - Left");
    textIconPosition.addOption("Top - Center");
    textIconPosition.addOption("Top - Right");
    textIconPosition.addOption("Center - Left");
    textIconPosition.addOption("Center - Center");
    textIconPosition.addOption("Center - Right");
    textIconPosition.addOption("Bottom - Left");
    textIconPosition.addOption("Bottom - Center");
    textIconPosition.addOption("Bottom - Right");
    textIconPosition.selectIndex(5);

    // left panel:

    Container left = new LayoutPanel(new LeftSideLayout(2, 0));
    left.add(new TitleLabel("Object name"));
    left.add(objectName);
    left.add(new Spacer(5, 5));
    left.add(new TitleLabel("CheckBoxMenuItem text"));
    left.add(text);
    left.add(new Spacer(5, 5));
    left.add(new TitleLabel("Alignment"));
    left.add(alignment);
    left.add(new Spacer(5, 5));
    left.add(new TitleLabel("Text to Icon Position"));
    left.add(textIconPosition);
    left.add(new Spacer(5, 5));
    left.add(new TitleLabel("Keyboard Mnemonic"));
    left.add(mnemonic);
    left.add(new Spacer(5, 5));
    left.add(new TitleLabel("Keyboard Accelerator"));
    left.add(accelerator);


// right panel:

    LayoutPanel groupPanel = new LayoutPanel(new BorderLayout(5,0));
    groupPanel.add("North",new TitleLabel("Button Group"));
    groupPanel.add("West",groupSelector);
    groupPanel.add("East",groupEditor);



    Container right = new LayoutPanel(new LeftSideLayout(2, 5));
    right.add(groupPanel);
    right.add(initiallySelected);
    
    right.add(icon);
    right.add(disabledIcon);
    right.add(disabledSelectedIcon);
    right.add(pressedIcon);
    right.add(rolloverIcon);
    right.add(rolloverSelectedIcon);
    right.add(selectedIcon);


   
    this.setLayout(new BorderLayout(20, 20));  
    this.add("West", left);
    this.add("Center", right);

 

    // Text changes go to textValueChanged and all other field changes go to itemStateChanged; both
    // dispatch on the event source.
    text.registerTextListener((TextListener) this);
    objectName.registerTextListener((TextListener) this);
    mnemonic.registerTextListener((TextListener) this);
   
    accelerator.addItemListener(this);
    alignment.addItemListener(this);
    textIconPosition.addItemListener(this);
    icon.addItemListener(this);
    disabledIcon.addItemListener(this);
    disabledSelectedIcon.addItemListener(this);
    pressedIcon.addItemListener(this);
    rolloverIcon.addItemListener(this);
    rolloverSelectedIcon.addItemListener(this);
    selectedIcon.addItemListener(this);
    initiallySelected.addItemListener(this);
    groupSelector.addItemListener(this);
    // The group editor button is the only action source, so actionPerformed does not check the
    // source.
    groupEditor.registerActionListener(this);
  }


// ----------------------------------------------------------------------
// TextListener interface
// ----------------------------------------------------------------------

  public void textValueChanged(TextEvent e) {
    // Only a text change packs the window. A mnemonic change uses just the first char, and a name
    // change is reported to groupSource along with the field itself.
    if (e.getSource() == text) {
      item.setText(text.getContent());
      item.pack();
    } else if (e.getSource() == mnemonic) 
      item.setMnemonic(mnemonic.firstChar());
    else if (e.getSource() == objectName)
      item.groupSource.objectNameChanged(objectName);
  }


// ----------------------------------------------------------------------
// Extra methods
// ----------------------------------------------------------------------

  public void applyAlignment() {
    // Rows are 0-2 top, 3-5 center and the rest bottom; columns are 0, 3, 6 left, 1, 4, 7 center
    // and the rest right. For example, 5 gives CENTER and RIGHT. The default branches also catch
    // any position outside 0-8.
    switch (alignment.getSelectedPosition()) {
    case 0:
    case 1:
    case 2:   item.setVerticalAlignment(AbstractButton.TOP);
              break;
    case 3:
    case 4:
    case 5:   item.setVerticalAlignment(AbstractButton.CENTER);
              break;
    default:  item.setVerticalAlignment(AbstractButton.BOTTOM);
              break;
    }
    switch (alignment.getSelectedPosition()) {
    case 0:
    case 3:
    case 6:   item.setHorizontalAlignment(AbstractButton.LEFT);
              break;
    case 1:
    case 4:
    case 7:   item.setHorizontalAlignment(AbstractButton.CENTER);
              break;
    default:  item.setHorizontalAlignment(AbstractButton.RIGHT);
              break;
    }
  }


  /**
   * Uses the same grid as applyAlignment; the default 5 sets vertical CENTER and horizontal RIGHT,
   * placing the text to the right of the icon.
   */
  public void applyTextPosition() {
    switch (textIconPosition.getSelectedPosition()) {
    case 0:
    case 1:
    case 2:   item.setVerticalTextPosition(AbstractButton.TOP);
              break;
    case 3:
    case 4:
    case 5:   item.setVerticalTextPosition(AbstractButton.CENTER);
              break;
    default:  item.setVerticalTextPosition(AbstractButton.BOTTOM);
              break;
    }
    switch (textIconPosition.getSelectedPosition()) {
    case 0:
    case 3:
    case 6:   item.setHorizontalTextPosition(AbstractButton.LEFT);
              break;
    case 1:
    case 4:
    case 7:   item.setHorizontalTextPosition(AbstractButton.CENTER);
              break;
    default:  item.setHorizontalTextPosition(AbstractButton.RIGHT);
              break;
    }
  }

// ----------------------------------------------------------------------
// ActionListener interface 
// ----------------------------------------------------------------------

  public void actionPerformed(ActionEvent e) {
    item.groupSource.editSwingGroups();
  }


// ----------------------------------------------------------------------
// ItemListener interface
// ----------------------------------------------------------------------

  public void itemStateChanged(ItemEvent e) {
    // The checks run in this order, and each handled source returns. Any source not matched here
    // is treated as an icon selector.
    if (e.getSource() == accelerator) {
      item.setAccelerator(accelerator.toKeyStroke());
      item.pack();
      item.repaint();
      return;
    }
    if (e.getSource() == alignment) {
      applyAlignment();
      // Unlike the other cases, an alignment change revalidates the item without packing its
      // window.
      item.validate();
      return;
    }
    if (e.getSource() == textIconPosition) { 
      applyTextPosition();
    
      item.pack();
      return;
    }
    if (e.getSource() == initiallySelected) {
      item.setSelected(initiallySelected.isChecked());
      return;
    }

    if (e.getSource() == groupSelector) {
      try {
	// Leaving the old group is attempted even when there is none; the null reference then throws
	// and is ignored.
	item.buttonGroup.remove(item);
      } catch (Exception e2){}
      try {
	// Position 0 ("none") gives index -1, which throws, so the item ends up with no group. For
	// example, position 3 joins swingGroups[2].
	item.buttonGroup = item.groupSource.swingGroups[groupSelector.getSelectedPosition()-1];
	item.buttonGroup.add(item);
      } catch (Exception e3) {
	item.buttonGroup = null;
      }
      return;
    }


    // All seven icons are reapplied whichever selector fired, so this one block serves every icon
    // selector.
    item.setIcon(                    icon.getImageIcon());
    item.setDisabledIcon(            disabledIcon.getImageIcon());
    item.setDisabledSelectedIcon(    disabledSelectedIcon.getImageIcon());
    item.setPressedIcon(             pressedIcon.getImageIcon());
    item.setRolloverIcon(            rolloverIcon.getImageIcon());
    item.setRolloverSelectedIcon(    rolloverSelectedIcon.getImageIcon());
    item.setSelectedIcon(            selectedIcon.getImageIcon());
    

    item.pack();
    return;
  }

}
