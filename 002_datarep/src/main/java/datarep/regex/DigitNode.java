/*
 * Matches one character that CharTypes counts as a digit, returning next; -1 at text end.
 */
package datarep.regex;

class DigitNode extends SingleCharNode {

  // overrride BaseNode
  public int matchAt(String text, final int index, final int next) {
    if ((index < text.length()) &&
      CharTypes.isDigit(text.charAt(index)))
      return next;
    return -1;
  }
}
