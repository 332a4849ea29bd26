/*
 * Checks that a NumericField lets through only typed keys that fit its type code, and reads its
 * text back as numbers, characters and literals, with 0 for empty or unreadable text.
 */
package datarep.lawt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class NumericFieldTest {

	/** Types c at the end of text; true when the field lets the key through. */
	static boolean types(NumericField field, String text, char c) {
		// The caret goes to the end, so the key is judged as an append to text.
		field.setText(text);
		field.select(text.length(), text.length());
		KeyEvent key = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
		// A consumed key is one the field refused.
		field.processKeyEvent(key);
		return !key.isConsumed();
	}

	/** A1: each type code accepts only text that fits it; the code can change at run time. */
	@Test
	void typedKeysMustFitTheTypeCode() {
		NumericField name = new NumericField(18, "", 25);	// object names: Java identifiers
		assertTrue(types(name, "", 'a'));
		assertTrue(types(name, "a", '1'));
		assertTrue(types(name, "", '_'));
		assertFalse(types(name, "", '1'));
		assertFalse(types(name, "my", ' '));
		assertFalse(types(name, "a", '-'));
		// Backspace is let through even though it adds no identifier character.
		assertTrue(types(name, "abc", '\b'));

		NumericField integer = new NumericField(3, "", 8);
		assertTrue(types(integer, "12", '3'));
		assertTrue(types(integer, "", '-'));
		assertFalse(types(integer, "12", 'x'));
		// 2147483648 is one more than Integer.MAX_VALUE, so the 8 is refused.
		assertFalse(types(integer, "214748364", '8'));
		NumericField small = new NumericField(1, "", 4);	// byte
		assertTrue(types(small, "12", '7'));
		// 127 fits a byte but 128 does not.
		assertFalse(types(small, "12", '8'));

		NumericField margin = new NumericField(6, "", 8);	// float
		assertTrue(types(margin, "1", '.'));
		// A second decimal point is refused.
		assertFalse(types(margin, "1.5", '.'));

		NumericField echo = new NumericField(5, "*", 1);	// one character
		assertTrue(types(echo, "", 'x'));
		// Third argument 1 means one character, so a second is refused.
		assertFalse(types(echo, "x", 'y'));

		assertTrue(types(new NumericField(9, ""), "tr", 'u'));
		assertFalse(types(new NumericField(9, ""), "t", 'x'));
		assertFalse(types(new NumericField(12, ""), "12345", '6'));
		assertTrue(types(new NumericField(8, ""), "any", ' '));

		// The code changes at run time: after 3, a digit may start the text and a letter may not.
		name.setFieldType(3);
		assertTrue(types(name, "", '1'));
		assertFalse(types(name, "", 'a'));
	}

	/** A2: the text read as numbers, chars and literals; empty or unreadable text is 0. */
	@Test
	void valuesComeFromTheText() {
		NumericField field = new NumericField(3, "", 10);
		// Empty text gives 0 with no value and no content; charValue is 0 too.
		assertEquals(0, field.getIntValue());
		assertFalse(field.hasValue());
		assertFalse(field.hasContent());
		assertEquals(0, field.charValue());

		field.setText("42");
		assertEquals(42, field.intValue());
		assertEquals(42L, field.longValue());
		assertEquals((short)42, field.shortValue());
		assertEquals((byte)42, field.byteValue());
		assertTrue(field.hasIntValue());
		assertEquals('4', field.firstChar());

		field.setText("2.5");
		// The int value drops the fraction, 2.5 giving 2, and hasIntValue is false.
		assertEquals(2, field.getIntValue());
		assertEquals(2.5f, field.floatValue());
		assertEquals(2.5, field.doubleValue());
		assertTrue(field.hasValue());
		assertFalse(field.hasIntValue());

		field.setText("abc");
		assertEquals(0, field.getIntValue());
		// Unreadable text still counts as content, though its value is 0.
		assertTrue(field.hasContent());

		// "10" is written as a float literal, "10.0f".
		assertEquals("10.0f", new NumericField(7, "10", 8).getFloatText());
		// Case is ignored, so "TRUE" is true.
		assertTrue(new NumericField(9, "TRUE").booleanValue());
		assertFalse(new NumericField(9, "false").booleanValue());
	}
}
