package datarep.javaarea;

class StringLiteralState extends TokenState
{
	StringLiteralState()
	{
		super.type = '\u00cc';
	}

	void scan(SourceText in)
	{
		// This interim type is replaced at the end, because the loop exits only through
		// acceptedEnd.
		type = '\u00d1';
		text = new StringBuffer(30);

		appendText("\"");

		boolean acceptedEnd = false;
		while (!acceptedEnd)
		{
			char c = in.next();
			switch (c)
			{
				// Real end
				case 0:
				// An unterminated literal ends at a line break or end of input.
				case '\n':
				case '\r':
					acceptedEnd = true;
					break;
				// Real or maybe end (an escaped quote does not end the string)
				case '\"':
					text.append("\"");
					// A quote directly preceded by a backslash does not end the literal.
					if (text.charAt(text.length() - 2) != '\\')
					{
						acceptedEnd = true;
					}
					break;
				default:
					text.append(c);
			}
		}

		// Ignore last char (even if part of next token)
		in.next();

		super.type = '\u00cc';
	}
}
