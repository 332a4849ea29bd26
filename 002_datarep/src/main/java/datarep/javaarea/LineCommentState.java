/*
 * Token state for the "//" text: the constructor presets its type and text, and scan advances one
 * character.
 */
package datarep.javaarea;

class LineCommentState extends TokenState
{
	LineCommentState()
	{
		super.type = 'n';
		appendText("//");
	}

	void scan(SourceText in)
	{
		in.next();
	}
}
