/*
 * A SourceReader over a string; the token states' scan methods read from it.
 */
package datarep.javaarea;

public class SourceText extends SourceReader
{
	public SourceText(String s)
	{
		super(s);
	}
}
