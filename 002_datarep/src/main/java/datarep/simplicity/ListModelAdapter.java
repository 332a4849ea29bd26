/*
 * Swing list model that asks the wrapped ListModelPanel for its size and elements on every query;
 * refresh reports indices 0 to size-1 as changed.
 */
package datarep.simplicity;

import javax.swing.AbstractListModel;

class ListModelAdapter extends AbstractListModel {
  ListModelPanel panel;
  ListModelAdapter( ListModelPanel panel ) { this.panel = panel; }
  public int getSize() { return panel.computeSize(); }
  public Object getElementAt( int index ) { return panel.computeElement( index ); }
  public void refresh() { fireContentsChanged( this, 0, getSize() - 1 ); }
}
