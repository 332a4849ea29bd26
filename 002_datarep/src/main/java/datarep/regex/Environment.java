package datarep.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A Perl 5 regular expression and the result of its last match. Matching is handed on to
 * java.util.regex; flags such as (?i) go inside the pattern.
 */
public class Environment {

  Pattern pattern;
  int start = -1;
  int end = -1;

  /**
   * A pattern that does not compile is reported and then matches nothing.
   */
  public Environment(String pattern) {
    try {
      this.pattern = Pattern.compile(pattern);
    } catch (PatternSyntaxException e) {
      System.out.println(e.getMessage());
    }
  }

  /**
   * Finds the first match at or after from; getStart and getEnd then give its bounds, or -1.
   */
  public void match(String text, int from) {
    start = end = -1;
    if (pattern == null || from < 0 || from > text.length())
      return;
    Matcher m = pattern.matcher(text);
    if (m.find(from)) {
      start = m.start();
      end = m.end();
    }
  }

  /** the start of the last match, or -1 when there was none */
  public int getStart() {
    return start;
  }

  /** the end of the last match (exclusive), or -1 */
  public int getEnd() {
    return end;
  }
}
