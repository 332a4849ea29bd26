/*
 * Matches one character that is not a letter, digit or underscore, returning next; at text end it
 * returns -1.
 */
package datarep.regex;

class NonWordCharNode extends SingleCharNode {

  // overrride BaseNode
  public int matchAt(String text, final int index, final int next) {
    if (index >= text.length())
      return -1;
    final char c = text.charAt(index);
    if (CharTypes.isLetter(c) || CharTypes.isDigit(c) || c == '_')
      return -1;
    return next;
  }
}
