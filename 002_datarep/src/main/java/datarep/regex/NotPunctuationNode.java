/*
 * Matches one character that CharTypes does not count as punctuation; past the end it returns -1.
 */
package datarep.regex;

class NotPunctuationNode extends SingleCharNode {

  // overrride BaseNode
  public int matchAt(String text, final int index, final int next) {
    if ((index < text.length()) &&
      CharTypes.isPunctuation(text.charAt(index)) == false)
      return next;
    return -1;
  }
}
