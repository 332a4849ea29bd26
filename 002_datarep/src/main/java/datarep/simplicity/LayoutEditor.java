/*
 * Builds the editor panel for a GridBagPanel's layout: a name field, a JTable over a
 * GridBagTableModel with its own renderers and editors for anchor and fill cells, and buttons that
 * add or remove slots. Slots live in two parallel vectors on the owner, partIds and
 * constraintsList, which must stay the same length. Each button action edits both vectors, then
 * has the owner lay out its parts, reloads the table and repacks the owner. shownRows records the
 * row count last loaded, so gridPanel's validate reloads only when the count has changed.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The "Layout" tab of a GridBagPanel: its name, and a table of the slots
 * with the constraints of each (GridBagTableModel). Buttons add an empty
 * slot or take the selected slot out (its part goes back to the palette).
 */
class LayoutEditor extends GroupBoxPanel implements ActionListener, TextListener
{
  private GridBagPanel owner;
  GridBagTableModel model;
  // rows the table showed when last reloaded
  private int shownRows;

  public NumericField nameField = new NumericField(18,"",25);
  public JTable gridCanvas;
  public LayoutPanel gridPanel = new LayoutPanel(new BorderLayout()){
    // the slots may have changed (e.g. empty ones hidden): reload the table then
    public void validate(){
      // model is still null while the field initializers run, before the constructor sets it;
      // comparing counts avoids a table reload on every validate.
      if (model != null && shownRows != model.getRowCount()){
        shownRows = model.getRowCount();
        model.fireTableDataChanged();
      }
      super.validate();
    }
  };
  ActionButton addButton = new ActionButton("Add empty slot");
  ActionButton removeButton = new ActionButton("Remove selected slot");

  public LayoutEditor(GridBagPanel owner_)
  {
    super("GridBag Layout Properties");
    owner = owner_;
    model = new GridBagTableModel(owner);
    gridCanvas = new JTable(model);
    gridCanvas.setRowHeight(32);
    // JTable picks these renderers and editors by the class the model returns for a column, so
    // only LaGridBagAnchor and LaGridBagFill cells use them.
    gridCanvas.setDefaultRenderer(LaGridBagAnchor.class, new AnchorCellRenderer());
    gridCanvas.setDefaultEditor(LaGridBagAnchor.class, new AnchorCellEditor());
    gridCanvas.setDefaultRenderer(LaGridBagFill.class, new FillCellRenderer());
    gridCanvas.setDefaultEditor(LaGridBagFill.class, new FillCellEditor());
    JScrollPane scroller = new JScrollPane(gridCanvas);
    scroller.setPreferredSize(new Dimension(500,150));
    gridPanel.add("Center",scroller);

    LayoutPanel namePanel = new LayoutPanel(new LeftSideLayout());
    namePanel.add(new TitleLabel("Object name"));
    namePanel.add(nameField);
    LayoutPanel buttonPanel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.add(addButton);
    buttonPanel.add(removeButton);

    setLayout(new BorderLayout());
    add("North",namePanel);
    add("Center",gridPanel);
    add("South",buttonPanel);

    nameField.addTextListener(this);
    addButton.addActionListener(this);
    removeButton.addActionListener(this);
  }

  public void textValueChanged(TextEvent e)
  {
    // When owner.form is null the rename is skipped.
    if (e.getSource() == nameField && owner.form != null){
      owner.form.renameCurrent(nameField);
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == addButton){
      // A new slot gets EMPTY_ID and default GridBagConstraints, appended to both vectors together
      // so that row j of each describes the same slot.
      owner.partIds.addElement(GridBagPanel.EMPTY_ID);
      owner.constraintsList.addElement(new GridBagConstraints());
    } else if (e.getSource() == removeButton){
      int row = gridCanvas.getSelectedRow();
      // With no selected row getSelectedRow gives -1, and the method returns without a relayout.
      if (row < 0 || row >= owner.partIds.size()){
        return;
      }
      // An open cell edit is cancelled first, so it is dropped rather than applied while its row
      // is being removed.
      if (gridCanvas.isEditing()){
        gridCanvas.getCellEditor().cancelCellEditing();
      }
      int id = ((Integer)owner.partIds.elementAt(row)).intValue();
      // Only a non-negative id indexes owner.form.parts; that part goes back to the palette under
      // its id and gets position -1, while other ids just lose their row.
      if (id >= 0){
        SimplicityPart part = (SimplicityPart)owner.form.parts.elementAt(id);
        owner.form.palette.addRecycledPart(part,id);
        part.setPos(-1);
      }
      owner.partIds.removeElementAt(row);
      owner.constraintsList.removeElementAt(row);
    }
    // After either button the owner lays out its parts again; shownRows is updated before the
    // reload so that the next validate does not reload a second time.
    owner.layoutParts();
    shownRows = model.getRowCount();
    model.fireTableDataChanged();
    owner.pack();
  }
}
