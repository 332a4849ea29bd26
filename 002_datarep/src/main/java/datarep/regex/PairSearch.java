/*
 * Finds a pattern by scanning for its first two characters, each compared through a mask. For a
 * two-character pattern that test alone decides the match; longer patterns are confirmed with a
 * full region comparison. The result is the hit position minus offset.
 */
package datarep.regex;

public class PairSearch extends SearchBase {

  int secondChar;
  int secondCharMask;

  public PairSearch(String pattern, boolean ignoreCase, int offset) {
    super(pattern, ignoreCase, offset);
    secondChar = pattern.charAt(1);
    patternIsPair = pattern.length() == 2;
    if (ignoreCase)
      secondCharMask = SearchBase.charMask(secondChar);
    else
      secondCharMask = firstCharMask = 0xffff;
  }

  public int indexOf(String search, int from, int to) {
    final int j = from + offset;
    if (j > to)
      return -1;
    // Stopping at length - 2 keeps charAt(i + 1) inside the text; for example, a text of length 5
    // is scanned no further than i = 3.
    final int end = SearchBase.min(search.length() - 2, to);
    for (int i = j; i <= end; i++) {
      if ((((search.charAt(i) ^ super.pattern.charAt(0)) & firstCharMask) == 0)
        && (((search.charAt(i + 1) ^ secondChar) & secondCharMask) == 0)) {
        if (patternIsPair || CaseUtil.regionMatches(search, ignoreCase, i,
          super.pattern, 0, super.pattern.length()))
          return i - offset;
      }
    }
    return -1;
  }
}
