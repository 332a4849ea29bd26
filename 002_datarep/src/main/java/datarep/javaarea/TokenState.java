package datarep.javaarea;

/**
 * One token of Java source. The state classes write type and text while they scan;
 * TokenScanner.nextToken hands them on as kind and value.
 */
class TokenState
{
	char type;
	StringBuffer text;
	char kind;
	Object value;

	TokenState()
	{
	}

	void appendText(String s)
	{
		if (text == null)
			text = new StringBuffer();
		text.append(s);
	}

	/**
	 * Scans one token starting at the current char; afterwards the position is past it.
	 */
	void scan(SourceText in)
	{
	}
}
