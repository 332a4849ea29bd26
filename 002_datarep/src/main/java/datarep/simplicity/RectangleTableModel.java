/*
 * Exposes the owner's parallel partIds and bounds vectors as a five-column table: a read-only
 * name, then the x, y, width and height of each rectangle. Reads and writes go straight to the
 * owner's Rectangle objects, so an edited cell changes the stored bounds at once and the owner is
 * revalidated to show it.
 */
package datarep.simplicity;

import java.awt.Rectangle;

import javax.swing.table.AbstractTableModel;

class RectangleTableModel extends AbstractTableModel
{
	private AbsoluteLayoutEditor owner;

	RectangleTableModel( AbsoluteLayoutEditor parent )
	{
		owner = parent;
	}

    public int getRowCount()
    {
   		// getValueAt indexes bounds by the same row, so the two vectors must stay the same length.
   		return owner.partIds.size();
    }

    public int getColumnCount()
    {
        // Must agree with getColumnName and with the cases handled in getValueAt and setValueAt.
        return 5;
    }

    public String getColumnName( int columnIndex )
    {
     	if (columnIndex == 0 )
     		return "Name";
     	else if (columnIndex == 1 )
     		return "X";
     	else if (columnIndex == 2 )
     		return "Y";
     	else if (columnIndex == 3 )
     		return "Width";
     	else if (columnIndex == 4 )
     		return "Height";
     	else return "Bad columnIndex";
    }
/**
  * Returns the column class
	*/
  public Class getColumnClass(int columnIndex) {
      if (columnIndex == 0) {
          // Column 0 keeps the default class from AbstractTableModel.
          return super.getColumnClass(0);
      } else {
          // The coordinate columns report Integer so the table edits them as numbers.
          return Integer.class;
      }
  }	
    public boolean isCellEditable( int row, int columnIndex )
    {
     	// Names come from the part itself or the empty marker, so only the geometry columns can be
     	// edited.
     	if ( columnIndex == 0 ) return false;
    	else return true;
    }
/**
  * Returns the value at a given row and column
	*/
  public Object getValueAt(int row, int col) {
      switch (col) {
          case 0: {
              int id = ((Integer)owner.partIds.elementAt( row )).intValue();
              // A negative id marks empty space; any other id indexes owner.frame.parts.
              if ( id < 0 ) return "Empty";
              else return ((SimplicityPart)owner.frame.parts.elementAt(id)).getName();
          }
          case 1: {
              // Each call boxes a fresh Integer from the live rectangle, so the cell reflects
              // later drags without any cached copy to refresh.
              return new Integer(((Rectangle)owner.bounds.elementAt(row)).x);
          }
          case 2: {
              return new Integer(((Rectangle)owner.bounds.elementAt(row)).y);
          }
          case 3: {
              return new Integer(((Rectangle)owner.bounds.elementAt(row)).width);
          }
          case 4: {
              return new Integer(((Rectangle)owner.bounds.elementAt(row)).height);
          }
          default: {
              return null;
          }
      }
  }
/**
  * Sets the value of a cell
	*/
  public void setValueAt(Object value, int row, int col) {
      try {
          // Integer.decode also accepts a sign and hex or octal forms such as 0x10 or 010; text it
          // cannot parse throws NumberFormatException, caught below, which leaves the rectangle
          // unchanged.
          switch (col) {
              case 1: {
                  ((Rectangle)owner.bounds.elementAt(row)).x = 
                      Integer.decode(value.toString()).intValue();
                  break;
              }
              case 2: {
                  ((Rectangle)owner.bounds.elementAt(row)).y = 
                      Integer.decode(value.toString()).intValue();
                  break;
              }
              case 3: {
                  ((Rectangle)owner.bounds.elementAt(row)).width = 
                      Integer.decode(value.toString()).intValue();
                  break;
              }
              case 4: {
                  ((Rectangle)owner.bounds.elementAt(row)).height = 
                      Integer.decode(value.toString()).intValue();
                  break;
              }
          }
          // The owner's component at index row is taken to be the part shown in that table row, so
          // it is invalidated and the owner validated to lay it out again.
          owner.getComponent( row ).invalidate();
          owner.validate();			
      } catch (NumberFormatException e) {
          ;  // Just don't accept
      }
  }
}
