/*
 * Keeps undo and redo stacks of ParseItem records together with a history list. add records an
 * item in history and on the undo stack and empties the redo stack. undo and redo each move the
 * top item from one stack to the other. Only clear removes items from history.
 */
package datarep.javaarea;

import java.util.Vector;

class UndoStack {
  Vector history = new Vector(100, 50);
  Vector undoList = new Vector(100, 50);
  Vector redoList = new Vector(100, 50);

  void clear() {
    history.removeAllElements();
    undoList.removeAllElements();
    redoList.removeAllElements();
  }

  /**
   * A new edit discards everything that could be redone.
   */
  void add(ParseItem undoInfo) {
    history.addElement(undoInfo);
    undoList.addElement(undoInfo);
    redoList.removeAllElements();
  }

  ParseItem peekUndo() {
    if (undoList.isEmpty()) {
      return null;
    }
    return (ParseItem)undoList.lastElement();
  }

  boolean canUndo() {
    if (undoList.isEmpty()) {
      return false;
    }
    return true;
  }

  boolean canRedo() {
    if (redoList.isEmpty()) {
      return false;
    }
    return true;
  }

  /**
   * Returns null on an empty stack; otherwise the item is also pushed for redo.
   */
  ParseItem undo() {
    if (undoList.isEmpty()) {
      return null;
    }
    ParseItem undoInfo = (ParseItem)undoList.lastElement();
    undoList.removeElementAt(undoList.size() - 1);
    redoList.addElement(undoInfo);
    return undoInfo;
  }

  ParseItem redo() {
    if (redoList.isEmpty()) {
      return null;
    }
    ParseItem undoInfo = (ParseItem)redoList.lastElement();
    redoList.removeElementAt(redoList.size() - 1);
    undoList.addElement(undoInfo);
    return undoInfo;
  }

}
