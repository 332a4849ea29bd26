package datarep.javaarea;

class BlockCommentState extends TokenState
{
	/**
	 * Type and marker text are fixed here; scan advances the input only once.
	 */
	BlockCommentState()
	{
		super.type = 'o';
		appendText("/*");
	}

	void scan(SourceText in)
	{
		in.next();
	}
}
