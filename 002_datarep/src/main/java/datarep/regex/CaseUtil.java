package datarep.regex;

/**
 * Case forms of chars and case-aware region comparison.
 */
class CaseUtil {

  /** the upper-case form */
  static char caseVariant1(char c) {
    return Character.toUpperCase(c);
  }

  /** the lower-case form */
  static char caseVariant2(char c) {
    return Character.toLowerCase(c);
  }

  /** the title-case form */
  static char caseVariant3(char c) {
    return Character.toTitleCase(c);
  }

  static boolean regionMatches(String a, boolean ignoreCase, int aOffset,
    String b, int bOffset, int len) {
    return a.regionMatches(ignoreCase, aOffset, b, bOffset, len);
  }
}
