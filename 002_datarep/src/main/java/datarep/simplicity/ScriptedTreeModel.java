/*
 * Adapts a TreeModelEditor to the Swing TreeModel interface. Each of the eight methods passes its
 * arguments unchanged to the editor method of the same name with a 2 suffix and returns that
 * result. It keeps no state of its own beyond the editor reference, so the tree's nodes and
 * listeners all come from the editor.
 */
package datarep.simplicity;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Every call runs the interpreted code of the tree model editor again.
 */
class ScriptedTreeModel implements TreeModel {
  TreeModelEditor editor;
  ScriptedTreeModel( TreeModelEditor editor ) { this.editor = editor; }
  public Object getRoot() { return editor.getRoot2(); }
  public Object getChild( Object parent, int index ) { return editor.getChild2( parent, index ); }
  public int getChildCount( Object parent ) { return editor.getChildCount2( parent ); }
  public int getIndexOfChild( Object parent, Object child ) { return editor.getIndexOfChild2( parent, child ); }
  public boolean isLeaf( Object node ) { return editor.isLeaf2( node ); }
  public void valueForPathChanged( TreePath path, Object newValue ) { editor.valueForPathChanged2( path, newValue ); }
  public void addTreeModelListener( TreeModelListener l ) { editor.addTreeModelListener2( l ); }
  public void removeTreeModelListener( TreeModelListener l ) { editor.removeTreeModelListener2( l ); }
}
