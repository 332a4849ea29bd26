/*
 * Base for nodes that consume exactly one character, so their minimum and maximum length are both
 * one.
 */
package datarep.regex;

class SingleCharNode extends BaseNode {

  public SearchInfo minLength() {
    return new SearchInfo(1);
  }

  public SearchInfo maxLength() {
    return new SearchInfo(1);
  }
}
