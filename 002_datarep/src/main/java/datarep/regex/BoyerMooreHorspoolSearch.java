package datarep.regex;

/**
 * Horspool-style search for a literal pattern. indexOf returns the match start minus offset, or
 * -1. The pattern must not be empty, because the constructor reads charAt(length - 1).
 */
public class BoyerMooreHorspoolSearch extends SearchBase {

  // Boyer-Moore search uses two lookup tables: a BadCharShift table with
  // a shift value for each character class (chars folded onto their low six
  // bits) and a GoodSuffixShift value
  final int alphabetSize = 64;  // table indexed by the low six bits of a char
  /**
   * Shifts are stored as char, so pattern lengths up to 65535 fit. Characters that share their low
   * six bits share one entry, so a class gets the smallest shift of its members.
   */
  final char badCharShift[] = new char[alphabetSize];
  int lastIndex;  // pattern.length() - 1;
  int goodSuffixShift;  // extra shift after the last char matched but the pattern did not
  char lastChar;
  char lastCharVariant1;
  char lastCharVariant2;
  char lastCharVariant3;

  final boolean matchesLastChar(char c) {
    if ((ignoreCase && isLastCharVariant(c)) || (c == lastChar))
      return true;
    return false;
  }

  final boolean isLastCharVariant(char c) {
    if (c == lastCharVariant1 || c == lastCharVariant2 || c == lastCharVariant3)
      return true;
    return false;
  }

  public BoyerMooreHorspoolSearch(String pattern, boolean ignoreCase,
    int offset) {
    super(pattern, ignoreCase, offset);
    for (int j = 0; j < alphabetSize; j++)
      badCharShift[j] = (char) super.pattern.length();
    lastIndex = super.pattern.length() - 1;
    lastChar = super.pattern.charAt(lastIndex);
    lastCharVariant1 = CaseUtil.caseVariant1(lastChar);
    lastCharVariant2 = CaseUtil.caseVariant2(lastChar);
    lastCharVariant3 = CaseUtil.caseVariant3(lastChar);
    // The last character is left out so its own shift never becomes 0. Example: for "abcab", 'a'
    // gets 1, 'c' gets 2, the first 'b' gets 3, and all other entries stay 5.
    for (int j = 0; j < super.pattern.length() - 1; j++) {
      final char c = super.pattern.charAt(j);
      if (ignoreCase) {
        final char v1 = CaseUtil.caseVariant1(c);
        final char v2 = CaseUtil.caseVariant2(c);
        final char v3 = CaseUtil.caseVariant3(c);
        // With ignoreCase, every case variant gets the same shift, so a hit in any case is not
        // skipped.
        badCharShift[v1 & (alphabetSize - 1)] =
          (char) (super.pattern.length() - j - 1);
        badCharShift[v2 & (alphabetSize - 1)] =
          (char) (super.pattern.length() - j - 1);
        badCharShift[v3 & (alphabetSize - 1)] =
          (char) (super.pattern.length() - j - 1);
      } else
        badCharShift[c & (alphabetSize - 1)] =
          (char) (super.pattern.length() - j - 1);
    }
    // This is the distance back from the last char to the nearest earlier char that matches it.
    // For "abcab" it is 2; with no such char it is length - 1.
    goodSuffixShift = super.pattern.length() - 1;
    for (int j = 0; j < super.pattern.length() - 1; j++) {
      if (matchesLastChar(super.pattern.charAt(lastIndex - j - 1))) {
        goodSuffixShift = j;
        // This return ends the constructor, so this loop must stay the last step.
        return;
      }
    }
  }

  public int indexOf(String search, int from, int to) {
    // j indexes the text char that lines up with the pattern's last char, so the match starts at j
    // - lastIndex.
    int j = from + (offset + lastIndex);
    // len caps j so that the match start never passes to or the end of the text.
    final int len = min(search.length() - 1, to + lastIndex);

    final int lastjMinusGoodSuffixShift = len - goodSuffixShift;

    // split into two separate code paths: one for case processing, one without
    if (ignoreCase) {
      // The loop bound keeps j + goodSuffixShift <= len, so the bad-char lookup after a
      // good-suffix shift stays in range without a check.
      while (j <= lastjMinusGoodSuffixShift) {
        if (isLastCharVariant(search.charAt(j))) {
          // Only the first lastIndex chars are compared, because the last char was already tested.
          if (CaseUtil.regionMatches(super.pattern, ignoreCase, 0, search, j -
            lastIndex, lastIndex))
            return j - lastIndex - offset;
          // advance by good-suffix shift after a failed pattern match
          j += goodSuffixShift;
        }
        // advance by bad-character shift
        j += badCharShift[(search.charAt(j)) & (alphabetSize - 1)];
      }
      // endgame (to avoid overrun left-to-right)
      while (j <= len) {
        if (isLastCharVariant(search.charAt(j))) {
          if (CaseUtil.regionMatches(super.pattern, ignoreCase, 0, search, j -
            lastIndex, lastIndex))
            return j - lastIndex - offset;
          // advance by good-suffix shift after a failed pattern match
          j += goodSuffixShift;
          // This check must come before charAt(j) below, because near the end a good-suffix shift
          // can pass len.
          if (j > len)
            return -1;
        }
        // advance by bad-character shift
        j += badCharShift[(search.charAt(j)) & (alphabetSize - 1)];
      }
    } else {  // don't ignore case
      while (j <= lastjMinusGoodSuffixShift) {
        if (lastChar == search.charAt(j)) {
          if (super.pattern.regionMatches(0, search, j - lastIndex, lastIndex))
            return j - lastIndex - offset;
          // advance by good-suffix shift after a failed pattern match
          j += goodSuffixShift;
        }
        // advance by bad-character shift
        j += badCharShift[(search.charAt(j)) & (alphabetSize - 1)];
      }
      // endgame (to avoid overrun left-to-right)
      while (j <= len) {
        if (lastChar == search.charAt(j)) {
          if (super.pattern.regionMatches(0, search, j - lastIndex, lastIndex))
            return j - lastIndex - offset;
          // advance by good-suffix shift after a failed pattern match
          j += goodSuffixShift;
          if (j > len)
            return -1;
        }
        // advance by bad-character shift
        j += badCharShift[(search.charAt(j)) & (alphabetSize - 1)];
      }
    }
    return -1;
  }
}
