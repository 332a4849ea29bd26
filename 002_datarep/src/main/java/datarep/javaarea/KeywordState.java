/*
 * Scans an identifier-like token. The first character is read without a check, and reading goes on
 * while TokenScanner.charClasses gives class 'e' or 'f'. The span from the start position to the
 * current position becomes the token text. Its type code is set one way if the text is in the
 * keyword table and the other way if it is not.
 */
package datarep.javaarea;

import java.util.Hashtable;

class KeywordState extends TokenState
{
	/**
	 * Used as a set: each of the 50 entries maps to the same marker object, so only the keys
	 * matter.
	 */
	static Hashtable keywords = new Hashtable();
	/**
	 * A shared placeholder value; containsKey never looks at it.
	 */
	static Integer keywordMarker = new Integer(0);
	static
	{
		keywords.put("if", keywordMarker);
		keywords.put("do", keywordMarker);
		keywords.put("for", keywordMarker);
		keywords.put("int", keywordMarker);
		keywords.put("new", keywordMarker);
		keywords.put("try", keywordMarker);
		keywords.put("byte", keywordMarker);
		keywords.put("case", keywordMarker);
		keywords.put("char", keywordMarker);
		keywords.put("else", keywordMarker);
		keywords.put("goto", keywordMarker);
		keywords.put("long", keywordMarker);
		keywords.put("this", keywordMarker);
		keywords.put("void", keywordMarker);
		keywords.put("true", keywordMarker);
		keywords.put("null", keywordMarker);
		keywords.put("break", keywordMarker);
		keywords.put("catch", keywordMarker);
		keywords.put("class", keywordMarker);
		keywords.put("const", keywordMarker);
		keywords.put("final", keywordMarker);
		keywords.put("float", keywordMarker);
		keywords.put("short", keywordMarker);
		keywords.put("super", keywordMarker);
		keywords.put("throw", keywordMarker);
		keywords.put("while", keywordMarker);
		keywords.put("false", keywordMarker);
		keywords.put("double", keywordMarker);
		keywords.put("import", keywordMarker);
		keywords.put("native", keywordMarker);
		keywords.put("public", keywordMarker);
		keywords.put("return", keywordMarker);
		keywords.put("static", keywordMarker);
		keywords.put("switch", keywordMarker);
		keywords.put("throws", keywordMarker);
		keywords.put("boolean", keywordMarker);
		keywords.put("default", keywordMarker);
		keywords.put("extends", keywordMarker);
		keywords.put("finally", keywordMarker);
		keywords.put("package", keywordMarker);
		keywords.put("private", keywordMarker);
		keywords.put("abstract", keywordMarker);
		keywords.put("continue", keywordMarker);
		keywords.put("volatile", keywordMarker);
		keywords.put("interface", keywordMarker);
		keywords.put("protected", keywordMarker);
		keywords.put("transient", keywordMarker);
		keywords.put("implements", keywordMarker);
		keywords.put("instanceof", keywordMarker);
		keywords.put("synchronized", keywordMarker);
	}

	void scan(SourceText in)
	{
		// The source position before the first character, which is the start of the extracted
		// span.
		int start = in.position;

		char c = in.next();
		// The loop ends on the first character whose class is neither 'e' nor 'f'.
		while (TokenScanner.charClasses[c] == 'e' ||
			TokenScanner.charClasses[c] == 'f')
		{
			c = in.next();
		}

		// Replaces any earlier text. The lookup that follows is an exact, case-sensitive match, so
		// "If" or "nulls" get the non-keyword type. The table also holds true, false and null, so
		// those get the keyword type.
		text = in.extract(start, in.position - start);

		// Keywords are looked up in the hashtable
		if (keywords.containsKey(text.toString()))
			super.type = '\u00d2';
		else
			super.type = '\u00ca';
	}
}
