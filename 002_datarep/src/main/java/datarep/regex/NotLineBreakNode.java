/*
 * Matches one character that CharTypes does not count as a line break; past the end it returns -1.
 */
package datarep.regex;

class NotLineBreakNode extends SingleCharNode {

  // overrride BaseNode
  public int matchAt(String text, final int index, final int next) {
    if ((index < text.length()) &&
      CharTypes.isLineBreak(text.charAt(index)) == false)
      return next;
    return -1;
  }
}
