package datarep.javaarea;

class BlockCommentEndState extends TokenState
{
	/**
	 * Type and marker text are fixed here; scan advances the input only once.
	 */
	BlockCommentEndState()
	{
		super.type = 'p';
		appendText("*/");
	}

	void scan(SourceText in)
	{
		in.next();
	}
}
