/*
 * Matches one character that CharTypes does not count as horizontal space; past the end it returns
 * -1.
 */
package datarep.regex;

class NotHorizontalSpaceNode extends SingleCharNode {

  // overrride BaseNode
  public int matchAt(String text, final int index, final int next) {
    if ((index < text.length()) &&
      CharTypes.isHorizontalSpace(text.charAt(index)) == false)
      return next;
    return -1;
  }
}
