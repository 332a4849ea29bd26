package datarep.regex;

/**
 * Base of the fast literal searches. indexOf returns the match start minus offset, or -1.
 */
public abstract class SearchBase {

  String pattern;
  boolean ignoreCase;
  int offset;
  boolean patternIsPair;
  int firstCharMask;

  public SearchBase(String pattern, boolean ignoreCase, int offset) {
    this.pattern = pattern;
    this.ignoreCase = ignoreCase;
    this.offset = offset;
    firstCharMask = ignoreCase ? charMask(pattern.charAt(0)) : 0;
  }

  static int min(int a, int b) {
    return a < b ? a : b;
  }

  /** the bits of a char that do not tell its ASCII upper and lower case apart */
  static int charMask(int c) {
    return Character.isLetter((char) c) && c < 128 ? 0xffdf : 0xffff;
  }

  public abstract int indexOf(String text, int from, int to);
}
