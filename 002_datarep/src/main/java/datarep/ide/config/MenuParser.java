/*
 * Parses a tag-based menu definition text and builds AWT menus on the MenuBar it is given.
 * getNextToken splits the source into tokens: the single characters =, < and >, quoted strings
 * with backslash escapes, and bare words, with # comments skipped. nextItem reads one <tag
 * attr=value ...> and turns it into the MenuBar, a menu, an item, an Action, the "Separator"
 * marker or a closing-tag string. buildMenu drives that loop and keeps a stack of open elements,
 * so each item joins its nearest enclosing menu and each action joins its nearest item. cursor,
 * tok and stack carry state between calls, so one instance parses its source once, front to back.
 */
package datarep.ide.config;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.KeyEvent;
import java.util.Stack;
import java.util.Vector;

/**
 * 
 * MenuParser adds the menuitems defined in the config file to the menubar
 * of the main window of the simplicity IDE
 */
public class MenuParser {
	
	// the menu definitions
	String source;
	// the menubar of the IDE
	MenuBar mbar;

	/**
	 * Index of the next unread character in source; it only moves forward.
	 */
	int cursor;
	
	/**
	 * Elements opened but not yet closed, innermost on top. buildMenu peeks without checking for
	 * emptiness, so an item with no enclosing element pops the stack empty and peek throws
	 * EmptyStackException.
	 */
	Stack stack = new Stack();
	
	// last parsed token
	String tok;

	// a vector with all parsed menu items.
	// Used for disabling and enabling menuitems
	Vector menuitems = new Vector(50,25);

	//Keycodes and their textlabels
	static String[] keytext = {
		"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z",
		"0","1","2","3","4","5","6","7","8","9",
		"f1","f2","f3","f4","f5","f6","f7","f8","f9","f10","f11","f12",
		"accept","add","back quote","back slash","back space",
		"cancel","caps lock","clear","close bracket","comma","convert",
		"decimal","delete","down","end","enter","equals","escape",
		"final","help","home","insert","kana","kanji","left",
		"modechange","multiply","nonconvert","num lock",
		"numpad0","numpad1","numpad2","numpad3","numpad4",
		"numpad5","numpad6","numpad7","numpad8","numpad9",
		"open bracket","page down","page up","pause","period","printscreen","quote",
		"right",
		"scroll lock","semicolon","separater","slash","space","subtract",
		"tab","up"
	};
	/**
	 * Parallel to keytext: the same index pairs a label with its key code. createMenuShortcut
	 * relies on the first 26 entries being the letters.
	 */
	static int[] keycodes = {
		KeyEvent.VK_A,KeyEvent.VK_B,KeyEvent.VK_C,KeyEvent.VK_D,KeyEvent.VK_E,
		KeyEvent.VK_F,KeyEvent.VK_G,KeyEvent.VK_H,KeyEvent.VK_I,KeyEvent.VK_J,
		KeyEvent.VK_K,KeyEvent.VK_L,KeyEvent.VK_M,KeyEvent.VK_N,KeyEvent.VK_O,
		KeyEvent.VK_P,KeyEvent.VK_Q,KeyEvent.VK_R,KeyEvent.VK_S,KeyEvent.VK_T,
		KeyEvent.VK_U,KeyEvent.VK_V,KeyEvent.VK_W,KeyEvent.VK_X,KeyEvent.VK_Y,KeyEvent.VK_Z,
		KeyEvent.VK_0,KeyEvent.VK_1,KeyEvent.VK_2,KeyEvent.VK_3,KeyEvent.VK_4,KeyEvent.VK_5,
		KeyEvent.VK_6,KeyEvent.VK_7,KeyEvent.VK_8,KeyEvent.VK_9,
		KeyEvent.VK_F1,KeyEvent.VK_F2,KeyEvent.VK_F3,KeyEvent.VK_F4,KeyEvent.VK_F5,KeyEvent.VK_F6,
		KeyEvent.VK_F7,KeyEvent.VK_F8,KeyEvent.VK_F9,KeyEvent.VK_F10,KeyEvent.VK_F11,KeyEvent.VK_F12,
		KeyEvent.VK_ACCEPT,KeyEvent.VK_ADD,KeyEvent.VK_BACK_QUOTE,KeyEvent.VK_BACK_SLASH,KeyEvent.VK_BACK_SPACE,
		KeyEvent.VK_CANCEL,KeyEvent.VK_CAPS_LOCK,KeyEvent.VK_CLEAR,KeyEvent.VK_CLOSE_BRACKET,KeyEvent.VK_COMMA,KeyEvent.VK_CONVERT,
		KeyEvent.VK_DECIMAL,KeyEvent.VK_DELETE,KeyEvent.VK_DOWN,KeyEvent.VK_END,KeyEvent.VK_ENTER,KeyEvent.VK_EQUALS,KeyEvent.VK_ESCAPE,
		KeyEvent.VK_FINAL,KeyEvent.VK_HELP,KeyEvent.VK_HOME,KeyEvent.VK_INSERT,KeyEvent.VK_KANA,KeyEvent.VK_KANJI,KeyEvent.VK_LEFT,
		KeyEvent.VK_MODECHANGE,KeyEvent.VK_MULTIPLY,KeyEvent.VK_NONCONVERT,KeyEvent.VK_NUM_LOCK,
		KeyEvent.VK_NUMPAD0,KeyEvent.VK_NUMPAD1,KeyEvent.VK_NUMPAD2,KeyEvent.VK_NUMPAD3,KeyEvent.VK_NUMPAD4,KeyEvent.VK_NUMPAD5,
		KeyEvent.VK_NUMPAD6,KeyEvent.VK_NUMPAD7,KeyEvent.VK_NUMPAD8,KeyEvent.VK_NUMPAD9,KeyEvent.VK_OPEN_BRACKET,KeyEvent.VK_PAGE_DOWN,
		KeyEvent.VK_PAGE_UP,KeyEvent.VK_PAUSE,KeyEvent.VK_PERIOD,KeyEvent.VK_PRINTSCREEN,KeyEvent.VK_QUOTE,KeyEvent.VK_RIGHT,
		KeyEvent.VK_SCROLL_LOCK,KeyEvent.VK_SEMICOLON,KeyEvent.VK_SEPARATER,KeyEvent.VK_SLASH,KeyEvent.VK_SPACE,KeyEvent.VK_SUBTRACT,
		KeyEvent.VK_TAB,KeyEvent.VK_UP
	};
	
	/**
	 * Each '\r' becomes '\n', so a "\r\n" pair turns into two newlines, and the tokenizer treats
	 * both as whitespace.
	 */
	public MenuParser(String s, MenuBar mb) {
		// turn Windows style linefeeds into plain ones
		// so they don't mess up the parser
		s = s.replace('\r','\n');
		source = s;
		mbar = mb;
	}

	// build a menu (MenuBar)
	public void buildMenu() {
		Object obj;
		
		// A null from nextItem ends the loop: end of input, or an unknown tag name.
		while ((obj = nextItem()) != null) {
			if (obj instanceof String) {
				// A separator first pops any item or action left on top, then attaches to the
				// innermost Menu. continue keeps the marker off the stack.
				if (((String) obj).equals("Separator")) {
					while (!(stack.peek() instanceof Menu))
						stack.pop();
					((Menu) stack.peek()).addSeparator();
					continue;
				} else {
					// A closing tag pops up to and including its matching element and is never
					// pushed itself. "/menubar" also ends the build.
					popLast((String) obj);
					if (obj.equals("/menubar"))
						return;
					continue;
				}
			} else 
			if (obj instanceof Menu) {
				// Menu is tested before MenuItem because an AWT Menu is itself a MenuItem;
				// swapping the branches would treat submenus as plain items. A menu attaches to
				// the innermost Menu or to the MenuBar. Unlike items, menus are not recorded in
				// menuitems.
				while (!(stack.peek() instanceof Menu) &&
						!(stack.peek() instanceof MenuBar))
					stack.pop();
				if (stack.peek() instanceof Menu)
					((Menu) stack.peek()).add((Menu) obj);
				if (stack.peek() instanceof MenuBar)
					((MenuBar) stack.peek()).add((Menu) obj);
					
			} else if (obj instanceof MenuItem) {
				// Plain items attach only to a Menu. An item placed directly under the menubar
				// pops past the MenuBar until the stack runs out.
				while (!(stack.peek() instanceof Menu))
					stack.pop();
				
				((Menu) stack.peek()).add((MenuItem) obj);
				// keep a list of all the menu items
				menuitems.addElement((MenuItem) obj);
			} else if (obj instanceof Action) {
				// An action binds to the innermost MenuItem. Since a Menu is a MenuItem, an action
				// right after <menu ...> binds to that menu.
				while(!(stack.peek() instanceof MenuItem))
					stack.pop();
				
				if (stack.peek() instanceof ActionCheckboxMenuItem) {
					((ActionCheckboxMenuItem) stack.peek()).addAction((Action) obj);
				}
				if (stack.peek() instanceof ActionMenu) {
					((ActionMenu) stack.peek()).addAction((Action) obj);
				}
				if (stack.peek() instanceof ActionMenuItem) {
					((ActionMenuItem) stack.peek()).addAction((Action) obj);
				}
			}
			
			// Pushed after being attached, so the items that follow nest inside it until a closing
			// tag pops it.
			stack.push(obj);
		}
	}
	
	/**
	 * Pops until it has removed an element of the named type. A closing tag not listed here pops
	 * nothing. "/menuitem" can also stop at a Menu, because Menu is a MenuItem.
	 */
	private void popLast(String obj) {
		if (obj.equals("/menubar")) while (!(stack.pop() instanceof MenuBar)) ;
		if (obj.equals("/checkboxmenuitem")) while (!(stack.pop() instanceof CheckboxMenuItem)) ;
		if (obj.equals("/menu")) while (!(stack.pop() instanceof Menu)) ;
		if (obj.equals("/menuitem")) while (!(stack.pop() instanceof MenuItem)) ;
		if (obj.equals("/action")) while (!(stack.pop() instanceof Action)) ;
	}
	
	// an error occurred
	public void error(String msg) {
		// Only reports the problem; parsing continues with whatever token was read.
		System.out.println("Syntax Error: "+msg);
	}
	
	// build a menu item (MenuItem or Menu or MenuBar or Action)
	public Object nextItem() {
		// Tokens before the next "<" are skipped, so any text outside tags is ignored.
		do {
			nextToken();
			if (tok == null) return null;
		} while (!tok.equals("<"));
		// Tag names are lowercased, which makes them case-insensitive. Attribute values keep their
		// case.
		nextTokenLower();
		if (tok == null) return null;
		
		if (tok.equals("menubar")) return parseMenuBar();
		if (tok.equals("menu")) return parseMenu();
		if (tok.equals("menuitem")) return parseMenuItem();
		if (tok.equals("checkboxmenuitem")) return parseCheckboxMenuItem();
		if (tok.equals("separator")) return "Separator";
		if (tok.equals("action")) return parseAction();
		// '/' is not a delimiter, so "</menu>" yields the single token "/menu".
		if (tok.startsWith("/")) return tok;
		return null;
	}
	
	// read in a menu bar
	private MenuBar parseMenuBar() {
		String tag;
		nextTokenLower();
		// Each attribute is read as name, '=', value until '>'. Names the parser does not handle
		// are read and ignored.
		while (tok != null && !tok.equals(">")) {
			tag = tok;
			nextToken("=");
			nextToken();
			// Only name is applied. The shared mbar is returned so buildMenu pushes it as the
			// outermost container.
			if (tag.equals("name")) mbar.setName(tok);
			nextTokenLower();
		}
		return mbar;
	}
	
	// read in a menu
	private ActionMenu parseMenu() {
		String label="",name=null,action=null;
		MenuShortcut shortcut = null;
		boolean tearoff = false;
		ActionMenu m;
		String tag;
		
		nextTokenLower();
		while (tok != null && !tok.equals(">")) {
			tag = tok;
			nextToken("=");
			nextToken();
			
			if (tag.equals("name")) name=tok;
			if (tag.equals("label")) label=tok;
			if (tag.equals("action")) action=tok;
			if (tag.equals("shortcut")) shortcut = createMenuShortcut(tok);
			if (tag.equals("tearoff")) tearoff = "true".equalsIgnoreCase(tok);
			
			nextTokenLower();
		}

		// The menu is constructed only after all attributes are read, because tearoff is a
		// constructor argument. The label defaults to the empty string.
		m = new ActionMenu(label,tearoff);
		if (name != null) m.setName(name);
		if (action != null) m.setActionCommand(action);
		if (shortcut != null) m.setShortcut(shortcut);
		
		return m;
	}

	// read in a menuitem
	private ActionMenuItem parseMenuItem() {
		ActionMenuItem mi = new ActionMenuItem();
		String tag;
		
		nextTokenLower();
		while (tok != null && !tok.equals(">")) {
			tag = tok;
			nextToken("=");
			nextToken();
			
			if (tag.equals("name")) mi.setName(tok);
			if (tag.equals("label")) mi.setLabel(tok);
			if (tag.equals("action")) mi.setActionCommand(tok);
			if (tag.equals("shortcut")) mi.setShortcut(createMenuShortcut(tok));
			// Parsed as a boolean; any value other than "true" in any case gives false.
			if (tag.equals("alwaysenabled")) mi.alwaysEnabled = "true".equalsIgnoreCase(tok);
			
			nextTokenLower();
		}	
					
		return mi;
	}

	// read in a checkboxmenuitem
	private ActionCheckboxMenuItem parseCheckboxMenuItem() {
		ActionCheckboxMenuItem mi = new ActionCheckboxMenuItem();
		String tag;
		
		nextTokenLower();
		while (tok != null && !tok.equals(">")) {
			tag = tok;
			nextToken("=");
			nextToken();
			
			if (tag.equals("name")) mi.setName(tok);
			if (tag.equals("label")) mi.setLabel(tok);
			if (tag.equals("action")) mi.setActionCommand(tok);
			// Parsed as a boolean; any value other than "true" in any case gives false.
			if (tag.equals("state")) mi.setState("true".equalsIgnoreCase(tok));
			if (tag.equals("shortcut")) mi.setShortcut(createMenuShortcut(tok));
			if (tag.equals("alwaysenabled")) mi.alwaysEnabled = "true".equalsIgnoreCase(tok);
			
			nextTokenLower();
		}	
					
		return mi;
	}
	
	// parse in an action
	private Action parseAction() {
		String tag;
		String classname=null,command=null;
	
		nextTokenLower();
		while (tok != null && !tok.equals(">")) {
			tag = tok;
			nextToken("=");
			nextToken();
			
			if (tag.equals("class")) classname = tok;
			if (tag.equals("command")) command = tok;
			
			nextTokenLower();
		}
			
		// class takes precedence. The class is loaded by name and built with its no-argument
		// constructor. If loading, construction or the cast fails, a message is printed and the
		// code falls back to command, then to a plain Action.
		if (classname != null)
			try {
				return (Action) Class.forName(classname).newInstance();
			} catch (Exception e) {
				System.out.println("Could not load action "+classname);
			}
		if (command != null)
			return new Command(command);
			
		return new Action();
	}
	
	// moves to the next token
	public void nextToken() {
		// At end of input tok becomes null and an error is printed; callers check tok for null
		// themselves.
		tok = getNextToken();
		if (tok == null) error("Expected more tokens");
	}
	
	// moves to the next token
	public void nextToken(String expected) {
		// A wrong token is only reported. tok keeps the token actually read, so a missing '='
		// shifts the name/value pairing.
		tok = getNextToken();
		if (tok == null) error("Expected more tokens");
		else if (!tok.equals(expected)) error("Expected "+expected);
	}
	
	// moves to the next token
	public void nextTokenLower() {
		tok = getNextToken();
		if (tok == null) error("Expected more tokens");
		// Lowercases only a non-null token, so end of input still leaves tok null.
		if (tok != null) tok = tok.toLowerCase();
	}

	// extracts the next token, returns null if no next token is found
	public String getNextToken() {
		int cursor2;
		
		// Loops past whitespace and comments until it can return a token or reaches the end of the
		// source.
		while(true) {
			if (cursor >= source.length())
				return null;
			switch (source.charAt(cursor)) {
				case '\t':
				case '\n':
				case ' ':
					cursor++;
					break;
				// The newline that ends the comment is consumed too.
				case '#':
					// a comment runs to the end of the line
					int lineEnd = source.indexOf('\n',cursor);
					cursor = lineEnd < 0 ? source.length() : lineEnd+1;
					break;
				// Each delimiter is returned as a one-character token.
				case '=':
				case '<':
				case '>':
					cursor++;
					return source.substring(cursor-1,cursor);
				// The search moves from quote to quote and skips any quote preceded by a
				// backslash. For example, "a\"b" ends at the last quote and decodes to a"b.
				case '"':
					// skip escaped quotes until the closing `"' is found
					cursor2 = cursor;
					while (true) {
						cursor = source.indexOf('"',cursor+1);
						if (source.charAt(cursor-1) != '\\')
							break;
					}
					// The text between the quotes is decoded, and cursor++ steps past the closing
					// quote.
					return decodeEscapeSequences(source.substring(cursor2+1, cursor++));
				case '\'': {
						// skip escaped quotes until the closing `'' is found
						cursor2 = cursor;
						while (true) {
							cursor = source.indexOf('\'',cursor+1);
							if (source.charAt(cursor-1) != '\\')
								break;
						}
						return decodeEscapeSequences(source.substring(cursor2+1, cursor++));
					}
				// A bare word runs until whitespace, a delimiter or '#'. So name=a#b gives the
				// value "a", and the rest of the line is a comment.
				default:
					cursor2=cursor;
					while (true) {
						if (cursor >= source.length())
							return decodeEscapeSequences(source.substring(cursor2, cursor));
						switch (source.charAt(cursor)) {
							case '\t':
							case '\n':
							case '<':
							case '>':
							case '=':
							case ' ':
							case '#':
								return decodeEscapeSequences(source.substring(cursor2, cursor));
							default:
								cursor++;
						}
					}
			}
		}
	}
	
	// decode all escape sequences found
	private String decodeEscapeSequences(String string) {
		// Strings with no backslash are returned unchanged, with no copy made.
		if (string.indexOf('\\') < 0) return string;
		char[] chars = string.toCharArray();
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < chars.length; i++)
			if (chars[i] == '\\')
				switch (chars[++i]) {
					case '"': sb.append('"'); break;	// Double quotes is required a quotemark
					case '\'': sb.append('\''); break;	// Single quotes is required a quotemark
					case '\\': sb.append('\\'); break;	// Backslash is an escape character
					case 'b': sb.append('\b'); break;	// Backspace is an ASCII (control code) character
					case 'f': sb.append('\f'); break;	// Formfeed is an ASCII (control code) character
					case 'n': sb.append('\n'); break;	// Linefeed is an ASCII (control code) character
					case 'r': sb.append('\r'); break;	// Return is an ASCII (control code) character
					case 't': sb.append('\t'); break;	// Tabulation is an ASCII (control code) character
					default:
						error("Unknown escape sequence \\"+chars[i]);
				}
			else sb.append(chars[i]);
			
		return sb.toString();	
	}
	
	// create a keyboard shortcut 
	private MenuShortcut createMenuShortcut(String s) {
		// Lookup is case-insensitive, except that the letter's case selects shift. "S" gives VK_S
		// with shift, "s" gives it without, and "F1" equals "f1". An unknown label returns null.
		if (s == null) return null;
		String word = s.toLowerCase();
		
		for (int i=0;i<keytext.length;i++)
			if (keytext[i].equals(word)) {
				if (i<26 && !word.equals(s)) // an upper case letter needs shift
						return new MenuShortcut(keycodes[i], true);
					return new MenuShortcut(keycodes[i], false);
			}
		return null;
	}
}
