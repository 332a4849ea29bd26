/*
 * Matches a fixed string at the current index, honouring the match state's ignoreCase flag, then
 * hands the position just past the literal to matchNext. Its minimum and maximum lengths are both
 * the literal's length, and copy makes a new node with the same string.
 */
package datarep.regex;

import java.util.Hashtable;

///////////////////////////////////////////////////////////////////////////////
//
// LiteralNode
//
///////////////////////////////////////////////////////////////////////////////
class LiteralNode extends RegexNode {

  String literal;

  LiteralNode(String _literal) {
    literal = _literal;
  }

  public String toString() {
    return new StringBuffer(String.valueOf(literal)).append(options()).toString();
  }

  /**
   * When state.stopped is set, the comparison is skipped and matching continues as if the literal
   * had matched.
   */
  public int matchAt(int index, MatchState state) {
    if (state.stopped || CaseUtil.regionMatches(literal, state.ignoreCase, 0,
      state.text, index, literal.length()))
      return matchNext(index + literal.length(), state);
    return -1;
  }

  public SearchInfo minLength() {
    return new SearchInfo(literal.length());
  }

  public SearchInfo maxLength() {
    return new SearchInfo(literal.length());
  }
  RegexNode copy(Hashtable ht) {
    return new LiteralNode(literal);
  }
}
