package datarep.javaarea;

import java.util.Vector;

/**
 * This class holds a buffer of text for an editor.  The primary difference
 * between this and a StringBuffer is that this buffer is tokenized into
 * Java units, and the text and style of each token are kept until the
 * text changes.
 */

class JavaTokenBuffer {
  // the buffer holding the text
  public StringBuffer buffer;

  // The net change of the brace nesting level within this buffer.
  // It is counted when the text is tokenized.
  public int indentLevel;

  // A position in the buffer to mark; reset whenever the text changes.
  public int markPos = -1;

  // Whether the text in this buffer is tokenized.
  public boolean tokenized = false;

  // Lists of the tokens and their styles as controlled by
  // the settings.
  public Vector tokenTypes = new Vector(20, 10);
  /**
   * tokenStyles and tokenTypes are filled in step, one entry per token, so index i of each
   * describes the same token.
   */
  public Vector tokenStyles = new Vector(20, 10);
  public EditorProperties settings;
  /**
   * The source, scanner and current token are static and shared by every buffer.
   */
  private static SourceText sourceHolder = new SourceText("");
  private static TokenScanner scanner = new TokenScanner(sourceHolder);
  private static TokenState currentToken = new TokenState();

  public JavaTokenBuffer() {
    buffer = new StringBuffer();
  }

  public JavaTokenBuffer(String str) {
    buffer = new StringBuffer(str);
  }

  public JavaTokenBuffer(StringBuffer buf) {
    buffer = buf;
  }

  public void setSettings(EditorProperties settingsToSet) {
    settings = settingsToSet;
    tokenize();
  }

  public void reloadSettings(EditorProperties settingsToSet) {
    settings = settingsToSet;
    tokenize();
  }

  /**
   * Tokenize the text in the buffer, recording the text and the style
   * of each token.
   */

  public synchronized void tokenize() {
    synchronized (JavaTokenBuffer.class) {
    // Null settings are replaced by defaults so every style lookup below has a value.
    if (settings == null) {
      settings = new EditorProperties();
    }
    sourceHolder.setSource(buffer.toString());
    tokenStyles.removeAllElements();
    tokenTypes.removeAllElements();
    // indentLevel is recounted from zero on each pass: two block openers and one closer leave 1,
    // and more closers than openers make it negative.
    indentLevel = 0;
    // start marker; the scan runs until the end marker comes back
    currentToken.kind = '\u00c9';
    while (currentToken.kind != '\u00cf') {
      currentToken = scanner.nextToken();
      switch (currentToken.kind) {
        case 'm':
          tokenStyles.addElement(settings.commentStyle);
          tokenTypes.addElement(currentToken.value);
          break;
        case 'n':
          tokenStyles.addElement(settings.commentStyle);
          tokenTypes.addElement(currentToken.value);
          break;
        case 'o':
          // opens a block
          tokenStyles.addElement(settings.commentStyle);
          tokenTypes.addElement(currentToken.value);
          indentLevel++;
          break;
        case 'p':
          // closes a block
          tokenStyles.addElement(settings.commentStyle);
          tokenTypes.addElement(currentToken.value);
          indentLevel--;
          break;
        case '\u00ca':
          tokenStyles.addElement(settings.foregroundStyle);
          tokenTypes.addElement(currentToken.value);
          break;
        case '\u00cb':
          tokenStyles.addElement(settings.numberStyle);
          tokenTypes.addElement(currentToken.value);
          break;
        case '\u00cc':
          tokenStyles.addElement(settings.stringStyle);
          tokenTypes.addElement(currentToken.value);
          break;
        case '\u00cd':
          tokenStyles.addElement(settings.characterStyle);
          tokenTypes.addElement(currentToken.value);
          break;
        // The end marker adds no entry, so both lists hold only scanned tokens.
        case '\u00cf':
          // end of the source
          break;
        case '\u00d0':
          tokenStyles.addElement(settings.commentStyle);
          tokenTypes.addElement(currentToken.value);
          break;
        case '\u00d1':
          tokenStyles.addElement(settings.errorStyle);
          tokenTypes.addElement(currentToken.value);
          break;
        case '\u00d3':
          tokenStyles.addElement(settings.operatorStyle);
          tokenTypes.addElement(currentToken.value);
          break;
        // Any kind not listed above takes keywordStyle.
        default:
          tokenStyles.addElement(settings.keywordStyle);
          tokenTypes.addElement(currentToken.value);
          break;
      }
    }
    tokenized = true;
    }
  }

  /**
   * If the first character of the buffer is a tab, remove it.
   */

  public void unindent() {
    // The length test keeps charAt(0) off an empty buffer.
    if (buffer.length() < 1 || buffer.charAt(0) != '\t') {
      return;
    }
    // The StringBuffer is replaced, not edited, so a buffer sharing the old one keeps its tab.
    buffer = new StringBuffer(buffer.toString().substring(1));
    tokenized = false;
    markPos = -1;
  }

  /**
   * Examine this buffer to see if the first character is a tab.
   */

  public boolean isIndented() {
    if (buffer.length() < 1 || buffer.charAt(0) != '\t') {
      return false;
    }
    return true;
  }

  /**
   * Append the specified text to the buffer.
   */

  public JavaTokenBuffer append(String str) {
    tokenized = false;
    markPos = -1;
    // StringBuffer.append returns the same object, so the returned buffer shares this text; it
    // starts untokenized and without settings.
    return new JavaTokenBuffer(buffer.append(str));
  }

  public char charAt(int L) {
    return buffer.charAt(L);
  }

  public JavaTokenBuffer insertString(int index, String str) {
    tokenized = false;
    markPos = -1;
    return new JavaTokenBuffer(buffer.insert(index, str));
  }

  public JavaTokenBuffer insertChar(int index, char ch) {
    tokenized = false;
    markPos = -1;
    return new JavaTokenBuffer(buffer.insert(index, ch));
  }

  public int length() {
    return buffer.length();
  }

  public String toString() {
    return buffer.toString();
  }
}
