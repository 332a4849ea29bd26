/*
 * Matches one character that CharTypes does not count as a letter; past the end it returns -1.
 */
package datarep.regex;

class NotLetterNode extends SingleCharNode {

  // overrride BaseNode
  public int matchAt(String text, final int index, final int next) {
    if ((index < text.length()) &&
      CharTypes.isLetter(text.charAt(index)) == false)
      return next;
    return -1;
  }
}
