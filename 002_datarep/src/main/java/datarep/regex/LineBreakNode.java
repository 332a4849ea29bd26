/*
 * Matches one character CharTypes counts as a line break, returning next; -1 at text end.
 */
package datarep.regex;

class LineBreakNode extends SingleCharNode {

  // overrride BaseNode
  public int matchAt(String text, final int index, final int next) {
    if ((index < text.length()) &&
      CharTypes.isLineBreak(text.charAt(index)))
      return next;
    return -1;
  }
}
