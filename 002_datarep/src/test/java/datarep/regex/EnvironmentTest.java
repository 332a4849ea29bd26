/*
 * Checks that Environment finds the first match of a pattern at or after a start index, with
 * getEnd one past the match and getStart -1 when nothing is left.
 */
package datarep.regex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EnvironmentTest {

	/** A.3: Search & Replace's Perl find gives the first match from an index, or -1. */
	@Test
	void findsFirstMatchFromIndex() {
		// "int" sits at 0 and 13, "12" at 9 and 10, "B" at 17 with no lower-case b, and the text
		// is 25 chars long, so from 24 only ";" remains.
		String text = "int a1 = 12; int B = 345;";

		Environment literal = new Environment("int");
		literal.match(text, 1);
		assertEquals(13, literal.getStart());
		assertEquals(16, literal.getEnd());
		literal.match(text, 14);
		assertEquals(-1, literal.getStart());

		Environment digits = new Environment("\\d+");
		digits.match(text, 6);
		assertEquals(9, digits.getStart());
		assertEquals(11, digits.getEnd());
		digits.match(text, 24);
		assertEquals(-1, digits.getStart());

		Environment anyCase = new Environment("(?i)b");
		anyCase.match(text, 0);
		assertEquals(17, anyCase.getStart());
		Environment exact = new Environment("b");
		exact.match(text, 0);
		assertEquals(-1, exact.getStart());
	}
}
