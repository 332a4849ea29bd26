/*
 * Holds a text span with start and end offsets, a plus or minus sign, and state flags. toString
 * shows the sign and at most 20 characters.
 */
package datarep.javaarea;

class ParseItem
{
	String text;
	boolean positive = true, selected = false,
		highlighted = false, visited = false, dirty = false;
	int start, end;

	ParseItem(String s, int start, int end, boolean p)
	{
		text = s;
		this.start = start;
		this.end = end;
		positive = p;
	}

	public String toString()
	{
		return (positive ? "+" : "-") + "\"" +
			(text.length() < 20 ? text : text.substring(0, 20)) + "\"";
	}
}
