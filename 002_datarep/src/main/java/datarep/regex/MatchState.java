package datarep.regex;

/**
 * The text being matched and the flags in force while matching it.
 */
class MatchState {

  String text;
  boolean ignoreCase;
  /** when set, nodes advance without comparing */
  boolean stopped;
}
