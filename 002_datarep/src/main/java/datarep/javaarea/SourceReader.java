package datarep.javaarea;

/**
 * A string read one char at a time; position is the index of the current char.
 */
public class SourceReader
{
	String source;
	public int position;

	public SourceReader(String s)
	{
		setSource(s);
	}

	public void setSource(String s)
	{
		source = s;
		position = 0;
	}

	/**
	 * Advances by one and returns the new current char, or 0 past the end.
	 */
	public char next()
	{
		if (position < source.length())
			position++;
		return position < source.length() ? source.charAt(position) : 0;
	}

	/**
	 * The char after the current one, or 0 past the end.
	 */
	public char peek()
	{
		return position + 1 < source.length() ? source.charAt(position + 1) : 0;
	}

	public StringBuffer extract(int start, int length)
	{
		return new StringBuffer(source.substring(start, start + length));
	}
}
