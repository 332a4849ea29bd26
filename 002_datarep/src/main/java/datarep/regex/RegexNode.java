package datarep.regex;

import java.util.Hashtable;

///////////////////////////////////////////////////////////////////////////////
//
// RegexNode
//
///////////////////////////////////////////////////////////////////////////////
// a node of a compiled expression; nodes form a sequence through "next",
// which is null on the last node.
abstract class RegexNode {

  RegexNode next;

  /**
   * Matches this node at the index and then the rest of the sequence. Returns the end of the
   * whole match, or -1.
   */
  abstract int matchAt(int index, MatchState state);

  /**
   * Matches the rest of the sequence from the index; the end of the sequence matches there.
   */
  int matchNext(int index, MatchState state) {
    if (next == null)
      return index;
    return next.matchAt(index, state);
  }

  /** flag text appended to the node's pattern text; none by default */
  String options() {
    return "";
  }

  public SearchInfo minLength() {
    return new SearchInfo(0);
  }

  public SearchInfo maxLength() {
    return new SearchInfo(Integer.MAX_VALUE);
  }

  /** a copy of this node; the map takes original nodes to their copies */
  abstract RegexNode copy(Hashtable map);
}
