/*
 * Matches one letter, digit or underscore, returning next; at text end it returns -1.
 */
package datarep.regex;

class WordCharNode extends SingleCharNode {

  // overrride BaseNode
  public int matchAt(String text, final int index, final int next) {
    if (index >= text.length())
      return -1;
    final char c = text.charAt(index);
    if (CharTypes.isLetter(c) || CharTypes.isDigit(c) || c == '_')
      return next;
    return -1;
  }
}
