/*
 * Property editor for a TreePart: name, visible row count, row height and six behaviour check
 * boxes, each pushed onto the tree as it changes. Text events either rename the part or set the
 * row count or height and then repack the window. Item events set the matching JTree flag and
 * revalidate the tree's parent. An empty row field means the value the tree had when this panel
 * was built.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.LayoutPanel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class TreePropertiesPanel extends GroupBoxPanel
        implements TextListener, ItemListener
{
  // members
  private TreePart tree;
  public  NumericField  nameField         = new NumericField(18,"",25);

  /**
   * These defaults equal the JTree flags that TreePart.generateCode leaves out, so only boxes the
   * user changed produce code.
   */
  public  CheckBoxField editable           = new CheckBoxField("Editable",false );

  public  CheckBoxField saveEdits          =
      new CheckBoxField("Save edits on new selection",false );
  public  CheckBoxField largeModel         = new CheckBoxField("large model",false);
  public  CheckBoxField rootVisible        = new CheckBoxField("Root visible",true);
  public  CheckBoxField scrollOnExpand     = new CheckBoxField("Scroll on expand",true);
  public  CheckBoxField displayRootHandles = new CheckBoxField("Display root handles",false);
  public  NumericField  visibleRowCount   = new NumericField(3,"",5);
  public  NumericField  rowHeight         = new NumericField(3,"",5);
  /**
   * Filled in by the constructor and also read by TreePart.resetProperties when a row field is
   * empty.
   */
  int    defaultRowCount, defaultRowHeight;

  /**
   *  Constructs a tree properties panel and its controls
   */
  public TreePropertiesPanel(TreePart tree)
  {
    super("JTree Properties");
    this.tree = tree;

    // Captured from the tree when this panel is built; clearing a row field restores these values
    // instead of leaving the last number.
    defaultRowCount = tree.getVisibleRowCount();
    defaultRowHeight = tree.getRowHeight();

    Container left = new LayoutPanel(new LeftSideLayout());
    left.add(new TitleLabel("Object name"));
    left.add(nameField);
    left.add(new Spacer(5,5));
    left.add(new TitleLabel("Number of rows"));
    left.add(visibleRowCount);
    left.add(new Spacer(5,5));
    left.add(new TitleLabel("Row height"));
    left.add(rowHeight);

    Container bottom = new LayoutPanel(new LeftSideLayout());
    bottom.add(editable);
    bottom.add(saveEdits);
    bottom.add(largeModel);
    bottom.add(scrollOnExpand);
    bottom.add(rootVisible);
    bottom.add(displayRootHandles);

    setLayout(new BottomLayout(0, 15));
    add(left);
    add(bottom);

    // register
    nameField.addValueListener(this);
    editable.addItemListener(this);
    saveEdits.addItemListener(this);
    largeModel.addItemListener(this);
    rootVisible.addItemListener(this);
    scrollOnExpand.addItemListener(this);
    displayRootHandles.addItemListener(this);
    visibleRowCount.addValueListener(this);
    rowHeight.addValueListener(this);
  }

  /**
   * Selectively handles tree properties changed base on the source of the event.
   *
   * @param ev The text event
   */
  public void textValueChanged(TextEvent ev)
  {
    if (ev.getSource() == nameField)
    {
      tree.owner.renameCurrent(nameField);
      // Returns before the repack at the end, so a rename only updates the owner.
      return;
    }

    if (ev.getSource() == visibleRowCount)
    {
      // An empty field falls back to the captured default rather than being parsed as a number.
      if (visibleRowCount.getValue().equals(""))
        tree.setVisibleRowCount(defaultRowCount);
      else
        tree.setVisibleRowCount(visibleRowCount.getIntValue());
    }

    if (ev.getSource() == rowHeight)
    {
      if (rowHeight.getValue().equals(""))
        tree.setRowHeight(defaultRowHeight);
      else
        tree.setRowHeight(rowHeight.getIntValue());
    }

    tree.pack();
  }

  /**
   * Applies the changed check box to the tree and revalidates its parent.
   */
  public void itemStateChanged(ItemEvent e)
  {
    if (e.getSource() == editable)
         { tree.setEditable(editable.isChecked()); }

    if (e.getSource() == saveEdits)
         { tree.setInvokesStopCellEditing(saveEdits.isChecked()); }

    if (e.getSource() == largeModel)
         { tree.setLargeModel(largeModel.isChecked()); }

    if (e.getSource() == rootVisible)
         { tree.setRootVisible(rootVisible.isChecked()); }

    if (e.getSource() == scrollOnExpand)
         { tree.setScrollsOnExpand(scrollOnExpand.isChecked()); }

    if (e.getSource() == displayRootHandles)
         { tree.setShowsRootHandles(displayRootHandles.isChecked()); }

    // Unlike the text handler, this revalidates the parent instead of repacking the window. A tree
    // not yet added to a container has a null parent, and the resulting NullPointerException is
    // swallowed.
    tree.invalidate();
    try
    {
      tree.getParent().validate();
    }
    catch (NullPointerException ex)
    {}
  }
}
