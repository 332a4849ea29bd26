package datarep.regex;

/**
 * A bound on the length of text a node can match.
 */
public class SearchInfo {

  public int length;

  public SearchInfo(int length) {
    this.length = length;
  }
}
