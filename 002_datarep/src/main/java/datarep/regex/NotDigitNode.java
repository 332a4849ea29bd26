/*
 * Matches one character that CharTypes does not count as a digit; past the end it returns -1.
 */
package datarep.regex;

class NotDigitNode extends SingleCharNode {

  // overrride BaseNode
  public int matchAt(String text, final int index, final int next) {
    if ((index < text.length()) &&
      CharTypes.isDigit(text.charAt(index)) == false)
      return next;
    return -1;
  }
}
