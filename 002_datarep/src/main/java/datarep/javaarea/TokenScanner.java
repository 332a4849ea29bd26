package datarep.javaarea;

/**
 * Splits Java source into tokens. Words, literals and comment markers are scanned by
 * the state classes; numbers, operators, white space and comment bodies are scanned here.
 * The text after "//" and between "/*" and its end is one comment body token.
 */
class TokenScanner
{
	/**
	 * The class of every char: 'e' starts a word, 'f' continues one (digits), 'w' is white
	 * space and 'o' anything else.
	 */
	static char[] charClasses = new char[65536];
	static
	{
		for (int i = 0; i < charClasses.length; i++)
		{
			char c = (char)i;
			if (Character.isJavaIdentifierStart(c))
				charClasses[i] = 'e';
			else if (Character.isJavaIdentifierPart(c) && !Character.isIdentifierIgnorable(c))
				charClasses[i] = 'f';
			else if (Character.isWhitespace(c))
				charClasses[i] = 'w';
			else
				charClasses[i] = 'o';
		}
	}

	SourceText in;
	KeywordState keywordState = new KeywordState();
	StringLiteralState stringState = new StringLiteralState();
	CharLiteralState charState = new CharLiteralState();
	LineCommentState lineCommentState = new LineCommentState();
	BlockCommentState blockCommentState = new BlockCommentState();
	BlockCommentEndState blockCommentEndState = new BlockCommentEndState();
	// 'n' after "//", 'o' after "/*", otherwise 0
	char commentMode = 0;

	TokenScanner(SourceText in)
	{
		this.in = in;
	}

	/**
	 * Returns the next token with kind and value set; kind is '\u00cf' at the end.
	 */
	TokenState nextToken()
	{
		String s = in.source;
		int start = in.position;
		if (start >= s.length())
		{
			commentMode = 0;
			return token('\u00cf', "");
		}
		char c = s.charAt(start);
		if (commentMode == 'n')
		{
			commentMode = 0;
			in.position = s.length();
			return token('m', s.substring(start));
		}
		if (commentMode == 'o')
		{
			commentMode = 0;
			int end = s.indexOf("*/", start);
			if (end != start)
			{
				in.position = end < 0 ? s.length() : end;
				return token('m', s.substring(start, in.position));
			}
		}
		TokenState state = null;
		char p = in.peek();
		if (charClasses[c] == 'e')
			state = keywordState;
		else if (c == '"')
			state = stringState;
		else if (c == '\'')
			state = charState;
		else if (c == '/' && p == '/')
			state = lineCommentState;
		else if (c == '/' && p == '*')
			state = blockCommentState;
		else if (c == '*' && p == '/')
			state = blockCommentEndState;
		if (state != null)
		{
			// A two-char marker is read up to its second char before its state scans it
			if (state.type == 'n' || state.type == 'o' || state.type == 'p')
				in.next();
			state.scan(in);
			if (state.type == 'n' || state.type == 'o')
				commentMode = state.type;
			return token(state.type, state.text.toString());
		}
		char kind;
		if (charClasses[c] == 'w')
		{
			kind = '\u00d0';
			while (charClasses[c] == 'w')
				c = in.next();
		}
		else if (charClasses[c] == 'f' || (c == '.' && p >= '0' && p <= '9'))
		{
			// Digits, letters (hex digits, suffixes), points and signed exponents
			kind = '\u00cb';
			char last = c;
			boolean hex = c == '0' && (p == 'x' || p == 'X');
			c = in.next();
			while (charClasses[c] == 'e' || charClasses[c] == 'f' || c == '.' ||
				((c == '+' || c == '-') && !hex && (last == 'e' || last == 'E')))
			{
				last = c;
				c = in.next();
			}
		}
		else
		{
			kind = '\u00d3';
			in.next();
		}
		return token(kind, s.substring(start, in.position));
	}

	private TokenState token(char kind, String value)
	{
		TokenState t = new TokenState();
		t.type = t.kind = kind;
		t.value = value;
		t.appendText(value);
		return t;
	}
}
