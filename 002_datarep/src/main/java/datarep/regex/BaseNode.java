package datarep.regex;

import java.util.Hashtable;

///////////////////////////////////////////////////////////////////////////////
//
// BaseNode
//
///////////////////////////////////////////////////////////////////////////////
// a node that tests the text at one position; subclasses override
// matchAt(String, int, int).
class BaseNode extends RegexNode {

  /**
   * Returns next when the text matches at the index, otherwise -1. The base matches nothing.
   */
  public int matchAt(String text, int index, int next) {
    return -1;
  }

  public int matchAt(int index, MatchState state) {
    int r = matchAt(state.text, index, index + 1);
    return r < 0 ? -1 : matchNext(r, state);
  }

  /** a new node of the same class */
  RegexNode copy(Hashtable map) {
    try {
      return (RegexNode) getClass().getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
