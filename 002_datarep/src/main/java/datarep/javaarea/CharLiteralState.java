package datarep.javaarea;

class CharLiteralState extends TokenState
{
	CharLiteralState()
	{
		super.type = '\u00cd';
	}

	void scan(SourceText in)
	{
		type = '\u00d1';
		text = new StringBuffer(8);

		// Scan a character, an escape sequence or a unicode escape;
		// an incomplete literal keeps the type set above
		appendText("'");
		// A zero char ends the input; any early return keeps the interim type.
		char c = in.next();
		if (c == 0)
			return;
		text.append(c);
		if (c == '\\')
		{
			c = in.next();

			if (c == 0)
				return;
			text.append(c);

			switch (c)
			{
				// '\0' immediately followed by a quote stands alone; otherwise a leading octal digit
				// takes up to two more octal digits, as in '\7' or '\123'.
				case '0':
					if (in.peek() == '\'')
						break;
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					if (c > '7')
						return;
					for (int i = 0; i < 2; i++)
					{
						c = in.peek();
						if (c < '0' || c > '7')
							break;
						text.append(in.next());
					}
					break;
				case 'b':
				case 't':
				case 'n':
				case 'f':
				case 'r':
				case '"':
				case '\'':
				case '\\':
					break;
				case 'u':
					for (int i = 0; i < 4; i++)
					{
						c = in.next();
						if (Character.digit(c, 16) < 0)
						{
							return;
						}
						text.append(c);
					}
					break;
				default:
					return;
			}
		}

		c = in.next();
		// The closing quote is required; without it the literal keeps the interim type.
		if (c != '\'')
			return;
		text.append(c);

		// Ignore last char, possibly to access next token
		in.next();

		super.type = '\u00cd';
	}
}
