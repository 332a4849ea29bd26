/*
 * Fails at every position: matchAt returns -1 whatever the index or state, and copy makes a fresh
 * instance because the node holds no fields.
 */
package datarep.regex;

import java.util.Hashtable;

///////////////////////////////////////////////////////////////////////////////
//
// Never match node.
//
///////////////////////////////////////////////////////////////////////////////
class NeverMatchNode extends RegexNode {

  public String toString() {
    return "(?e=#)[^#d#D]";
  }

  public int matchAt(int index, MatchState state) {
    return -1;
  }

  RegexNode copy(Hashtable ht) {
    return new NeverMatchNode();
  }
}
