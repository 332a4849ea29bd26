package datarep.regex;

/**
 * The char classes of the Perl escapes (\d, \w, \s, \h, \R and punctuation).
 */
class CharTypes {

  static boolean isDigit(char c) {
    return Character.isDigit(c);
  }

  static boolean isLetter(char c) {
    return Character.isLetter(c);
  }

  static boolean isWhitespace(char c) {
    return Character.isWhitespace(c);
  }

  /** space or tab */
  static boolean isHorizontalSpace(char c) {
    return c == ' ' || c == '\t';
  }

  static boolean isLineBreak(char c) {
    return c == '\n' || c == '\r';
  }

  /** a visible char that is neither a letter nor a digit */
  static boolean isPunctuation(char c) {
    return c > ' ' && c != 127 && !Character.isLetterOrDigit(c) && !Character.isWhitespace(c)
      && !Character.isISOControl(c);
  }
}
