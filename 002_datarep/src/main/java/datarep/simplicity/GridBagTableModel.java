/*
 * Table model that shows a GridBagPanel's slots as rows and the fields of each slot's
 * GridBagConstraints as 15 columns. Values are read directly from the panel's partIds and
 * constraintsList vectors. An edit changes the stored constraints object in place, then removes
 * and re-adds that slot's component so GridBagLayout picks up the new values, and then packs the
 * window. The special values RELATIVE and REMAINDER are shown as words and parsed back from text
 * prefixes.
 */
package datarep.simplicity;

import java.awt.GridBagConstraints;

import javax.swing.table.AbstractTableModel;

class GridBagTableModel extends AbstractTableModel {

  /**
   * The panel being edited; its form field reaches the form's parts list to look up part names.
   */
  private GridBagPanel form;

  GridBagTableModel(GridBagPanel parentForm) {

    form = parentForm;
  }

  public int getRowCount() {

    // One row per slot, empty slots included.
    return form.partIds.size();
  }

  /**
   * Must agree with the cases in getColumnName, getColumnClass, getValueAt and setValueAt, which
   * cover indices 0 to 14.
   */
  public int getColumnCount() { return 15; }

  public String getColumnName(int columnIndex) {

    switch(columnIndex) {
      case 0: return "Name";
      case 1: return "X";
      case 2: return "Y";
      case 3: return "Width";
      case 4: return "Height";
      case 5: return "Anchor";
      case 6: return "Fill";
      case 7: return "X Weight";
      case 8: return "Y Weight";
      case 9: return "X Internal Padding";
      case 10: return "Y Internal Padding";
      case 11: return "Top Inset";
      case 12: return "Left Inset";
      case 13: return "Bottom Inset";
      case 14: return "Right Inset";
      default: return "Bad columnIndex";
    }
  }

  /**
   * Column classes loaded by name on first use and shared by all instances.
   */
  static Class anchorClass, fillClass, numberClass;

  public Class getColumnClass(int columnIndex) {

    switch(columnIndex) {
      // The name column and the grid position and size columns use AbstractTableModel's default
      // class, Object, because a cell may hold either a number or a word such as Relative.
      case 0: return super.getColumnClass(0);
      case 1: return super.getColumnClass(0);
      case 2: return super.getColumnClass(0);
      case 3: return super.getColumnClass(0);
      case 4: return super.getColumnClass(0);
      // Anchor and fill cells hold LaGridBagAnchor and LaGridBagFill wrappers; each class is
      // loaded by name once and then cached.
      case 5: return anchorClass != null ? anchorClass : (anchorClass = class$("datarep.simplicity.LaGridBagAnchor"));
      case 6: return fillClass != null ? fillClass : (fillClass = class$("datarep.simplicity.LaGridBagFill"));
      // Columns 7 and 8 hold the weights, 9 to 14 the padding and insets; the table's editor
      // makes a value of the column's class from the typed text.
      case 7: case 8: return Double.class;
      // Every remaining column uses Integer, cached after the first lookup.
      default: return numberClass != null ? numberClass : (numberClass = class$("java.lang.Integer"));
    }
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {

    // Names come from the parts themselves, so only the constraint columns can be edited.
    if (columnIndex == 0) return false;
    return true;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {

    switch(columnIndex) {
      case 0: int id = ((Integer)form.partIds.elementAt(rowIndex)).intValue();
              // Any negative id, whether empty or skipped, shows as Empty.
              if (id<0) return "Empty";
              return ((SimplicityPart)form.form.parts.elementAt(id)).getName();
      case 1: int x = ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridx;
              // RELATIVE is shown as text; for example, gridx 2 shows as 2 and RELATIVE shows as
              // Relative.
              if (x==GridBagConstraints.RELATIVE) { return "Relative"; }
              else return new Integer(x);
      case 2: int y = ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridy;
              if (y==GridBagConstraints.RELATIVE) { return "Relative"; }
              else return new Integer(y);
      case 3: int width = ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridwidth;
              if (width==GridBagConstraints.RELATIVE) { return "Relative"; }
              // Width and height also allow REMAINDER, which is shown as Remainder.
              if (width==GridBagConstraints.REMAINDER) { return "Remainder"; }
              else return new Integer(width);
      case 4: int height = ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridheight;
              if (height==GridBagConstraints.RELATIVE) { return "Relative"; }
              if (height==GridBagConstraints.REMAINDER) { return "Remainder"; }
              else return new Integer(height);
      // The anchor and fill ints are wrapped in the types that getColumnClass reports for these
      // columns.
      case 5: return new LaGridBagAnchor(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).anchor);
      case 6: return new LaGridBagFill(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).fill);
      case 7: return new Double(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).weightx);
      case 8: return new Double(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).weighty);
      case 9: return new Integer(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).ipadx);
      case 10: return new Integer(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).ipady);
      case 11: return new Integer(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).insets.top);
      case 12: return new Integer(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).insets.left);
      case 13: return new Integer(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).insets.bottom);
      case 14: return new Integer(((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).insets.right);
      default: return null;
    }
  }

  public void setValueAt(Object value, int rowIndex, int columnIndex) {

    // Any failure, such as text that is not a number or a value of the wrong type, is caught and
    // ignored: parsing happens before assignment, so the field keeps its old value and no relayout
    // happens.
    try {
      switch(columnIndex) {
        // Any text that starts with r, in any case, means RELATIVE; otherwise the value is parsed
        // as an int, so both 3 and "3" set gridx to 3.
        case 1: if (value.toString().toLowerCase().startsWith("r"))
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridx=GridBagConstraints.RELATIVE;
                else
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridx=(new Integer(value.toString())).intValue();
              break;
        case 2: if (value.toString().toLowerCase().startsWith("r"))
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridy=GridBagConstraints.RELATIVE;
                else
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridy=(new Integer(value.toString())).intValue();
              break;
        // Three letters are needed to tell rel from rem: "Remainder" gives REMAINDER, "rel" gives
        // RELATIVE and "4" gives 4, while a bare "r" is parsed as a number.
        case 3: if (value.toString().toLowerCase().startsWith("rel"))
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridwidth=GridBagConstraints.RELATIVE;
                else if (value.toString().toLowerCase().startsWith("rem"))
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridwidth=GridBagConstraints.REMAINDER;
                else
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridwidth=(new Integer(value.toString())).intValue();
              break;
        case 4: if (value.toString().toLowerCase().startsWith("rel"))
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridheight=GridBagConstraints.RELATIVE;
                else if (value.toString().toLowerCase().startsWith("rem"))
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridheight=GridBagConstraints.REMAINDER;
                else
                  ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).gridheight=(new Integer(value.toString())).intValue();
              break;
        // The value must be the wrapper type; anything else throws a ClassCastException, which is
        // swallowed by the catch.
        case 5: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).anchor=((LaGridBagAnchor)value).getAnchor();
              break;
        case 6: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).fill=((LaGridBagFill)value).getFill();
              break;
        // Parsed from the value's text, so both Double values and typed strings work.
        case 7: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).weightx=(new Double(value.toString())).doubleValue();
              break;
        case 8: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).weighty=(new Double(value.toString())).doubleValue();
              break;
        case 9: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).ipadx=(new Integer(value.toString())).intValue();
              break;
        case 10: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).ipady=(new Integer(value.toString())).intValue();
              break;
        case 11: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).insets.top=(new Integer(value.toString())).intValue();
              break;
        case 12: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).insets.left=(new Integer(value.toString())).intValue();
              break;
        case 13: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).insets.bottom=(new Integer(value.toString())).intValue();
              break;
        case 14: ((GridBagConstraints)form.constraintsList.elementAt(rowIndex)).insets.right=(new Integer(value.toString())).intValue();
              break;
      }
      // GridBagLayout copies the constraints when a component is added, so the edited object takes
      // effect only after the slot's component is removed and re-added at the same index.
      form.remove(rowIndex);
      form.addPart(rowIndex);
      form.pack();
    } catch (Exception e) {}
  }
  /**
   * The same class-by-name helper as GridBagPanel's, kept local to this class.
   */
  static Class class$(String name) {
    try {return Class.forName(name);} catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
  }
}
