/*
 * Property page for a GridPanel that edits its name, row and column counts, horizontal and
 * vertical gaps, and whether empty panels are shown. The page listens to its own fields, pushes
 * each change straight into the owner and then repacks the owner's window.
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
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class GridLayoutPropertiesPanel extends GroupBoxPanel implements TextListener, ItemListener {

  public NumericField nameField = new NumericField(18,"",25);
  public TitleLabel nameLabel = new TitleLabel("Object name");
  /**
   * The grid panel whose layout and slots these fields control.
   */
  private GridPanel owner;

  /**
   * Fields start at 2 rows by 2 columns, with gaps of 5.
   */
  public NumericField rowsField = new NumericField(3,"2");
  public NumericField columnsField = new NumericField(3,"2");
  public TitleLabel rowsLabel = new TitleLabel("Rows");
  public TitleLabel columnsLabel = new TitleLabel("Columns");

  public NumericField hgapField = new NumericField(3,"5");
  public NumericField vgapField = new NumericField(3,"5");
  public TitleLabel horizontalLabel = new TitleLabel("Horizontal");
  public TitleLabel verticalLabel = new TitleLabel("Vertical");

  public CheckBoxField showEmptyPanels = new CheckBoxField("Show empty panels", true);

  public GridLayoutPropertiesPanel(GridPanel theOwner) {
    super("Grid Layout Properties");
    owner = theOwner;

    Container gridbox = new GroupBoxPanel("Grid");
    gridbox.setLayout(new GridLayout(2,2));
    gridbox.add(rowsLabel);
    gridbox.add(rowsField);
    gridbox.add(columnsLabel);
    gridbox.add(columnsField);

    Container topPanel = new LayoutPanel(new LeftSideLayout());
    topPanel.add(nameLabel);
    topPanel.add(nameField);
    topPanel.add(new Spacer(5,5));
    topPanel.add(gridbox);

    Container empty = new GroupBoxPanel("Empty panels");
    empty.setLayout(new LeftSideLayout());
    empty.add(showEmptyPanels);

    Container gaps = new GroupBoxPanel("Gaps");
    gaps.setLayout(new GridLayout(2,2));
    gaps.add(horizontalLabel);
    gaps.add(hgapField);
    gaps.add(verticalLabel);
    gaps.add(vgapField);

    Container bottomPanel = new LayoutPanel(new LeftSideLayout());
    bottomPanel.add(empty);
    bottomPanel.add(new Spacer(5,5));
    bottomPanel.add(gaps);

    // The name and grid size go on top, and the empty-panel option and gaps go below.
    this.setLayout(new BottomLayout());
    add(topPanel);
    add(new Spacer(15,15));
    add(bottomPanel);

    nameField.addTextListener(this);
    hgapField.addTextListener(this);
    vgapField.addTextListener(this);
    columnsField.addTextListener(this);
    rowsField.addTextListener(this);

    showEmptyPanels.addItemListener(this);

  }

  public void textValueChanged(TextEvent t) {

    // Renaming goes through the form, which is handed the field itself.
    if (t.getSource() == nameField) owner.form.renameCurrent(nameField);
    // Gap edits cast the owner's layout to GridLayout, so the owner must be using one.
    if (t.getSource() == hgapField) {
      ((GridLayout)owner.getLayout()).setHgap(hgapField.getIntValue());
      owner.pack();
    }
    if (t.getSource() == vgapField) {
      ((GridLayout)owner.getLayout()).setVgap(vgapField.getIntValue());
      owner.pack();
    }
    if (t.getSource() == rowsField || t.getSource() == columnsField) {
      // A change to either field resizes using both current values; for example, editing rows to 3
      // with columns at 2 gives a 3 by 2 grid.
      owner.resizeGrid(rowsField.getIntValue(),columnsField.getIntValue());
      owner.pack();
    }
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getSource() == showEmptyPanels) {
      // Toggling the checkbox makes the owner rebuild its slots before repacking.
      owner.refreshSlots();
      owner.pack();
    }
  }

}
