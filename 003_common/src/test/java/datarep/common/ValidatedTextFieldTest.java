/*
 * Checks ValidatedTextField's static accepts(type, text) for every type code, including text a
 * user is still typing. It also checks, on a live field, how floatValue parses and that a key
 * listener consumes a typed key the current type refuses.
 */
package datarep.common;

import static org.junit.jupiter.api.Assertions.*;
import static datarep.common.ValidatedTextField.*;

import org.junit.jupiter.api.Test;

class ValidatedTextFieldTest {

	/** Each type code takes text (also half typed) that fits it and refuses the rest. */
	@Test
	void typeCodes() {
		// FLOAT and IDENTIFIER are pinned to 6 and 18, so the numeric codes must not shift.
		assertEquals(6, FLOAT);
		assertEquals(18, IDENTIFIER);
		assertTrue(accepts(NULL, "any thing") && accepts(STRING, "x y"));
		assertTrue(accepts(BYTE, "-128") && !accepts(BYTE, "128"));
		// A lone "-" passes SHORT because a negative number may follow, while 40000 lies outside
		// the short range.
		assertTrue(accepts(SHORT, "-") && !accepts(SHORT, "40000"));
		assertTrue(accepts(INTEGER, "123") && !accepts(INTEGER, "12a") && !accepts(INTEGER, "1.5"));
		assertTrue(accepts(LONG, "9223372036854775807") && !accepts(LONG, "9223372036854775808"));
		assertTrue(accepts(CHARACTER, "c") && !accepts(CHARACTER, "cd"));
		assertTrue(accepts(FLOAT, "-12.5") && accepts(DOUBLE, ".") && !accepts(FLOAT, "1.2.3"));
		assertTrue(accepts(BOOLEAN, "tr") && accepts(BOOLEAN, "FALSE") && !accepts(BOOLEAN, "yes"));
		// "555-1" passes as a phone number still being typed, but "5551" fails because the dash
		// must come after three digits.
		assertTrue(accepts(PHONE, "555-123-4567") && accepts(PHONE, "555-1") && !accepts(PHONE, "5551"));
		assertTrue(accepts(SOCIAL_SECURITY, "123-45-6789") && !accepts(SOCIAL_SECURITY, "123-456"));
		assertTrue(accepts(ZIP, "02139") && !accepts(ZIP, "021391"));
		assertTrue(accepts(ZIP4, "02139-1234") && !accepts(ZIP4, "02139-12345"));
		assertTrue(accepts(DOLLAR, "$1,000.25") && !accepts(DOLLAR, "1.234"));
		assertTrue(accepts(TIME, "12:30") && !accepts(TIME, "1230"));
		assertTrue(accepts(DATE, "12/31/99") && accepts(DATE2000, "12/31/1999") && !accepts(DATE, "12-31"));
		assertTrue(accepts(IDENTIFIER, "_name1") && !accepts(IDENTIFIER, "1name") && !accepts(IDENTIFIER, "a b"));
	}

	/** floatValue reads the text; empty or bad text gives 0. setValidationType changes the rule. */
	@Test
	void floatValueAndTypeChange() {
		ValidatedTextField field = new ValidatedTextField(FLOAT, "2.5", 10);
		assertEquals(2.5f, field.floatValue());
		field.setText("");
		assertEquals(0f, field.floatValue());
		field.setText("abc");
		assertEquals(0f, field.floatValue());

		// A KEY_TYPED event carries only its character, so the key code is VK_UNDEFINED and the
		// character is '.'.
		java.awt.event.KeyEvent dot = new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_TYPED,
			0, 0, java.awt.event.KeyEvent.VK_UNDEFINED, '.');
		field.setText("1");
		field.setValidationType(INTEGER);
		// Calling the listeners directly needs no window or focus, and a consumed event means the
		// key was refused.
		for (java.awt.event.KeyListener l : field.getKeyListeners()) l.keyTyped(dot);
		assertTrue(dot.isConsumed(), "INTEGER refuses a point");
	}
}
