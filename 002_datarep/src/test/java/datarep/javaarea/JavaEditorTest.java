/*
 * Drives the code editor without a screen: key events go straight to the text area's handlers, and
 * modal dialogs are answered from another thread while the blocking call runs under a timeout. The
 * tests cover token colouring, undo, auto-indent, saving with a backup, search and replace, goto
 * line, the Apprentice prompt, and the editor and printing settings.
 */
package datarep.javaarea;

import static org.junit.jupiter.api.Assertions.*;

import datarep.common.MessageBox;
import datarep.ide.SimplicityIde;
import datarep.ide.TestIde;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaEditorTest {

	/**
	 * Each style gets its own colour, so an assertion on a token's colour shows which style it was
	 * given.
	 */
	static EditorProperties colours() {
		EditorProperties p = new EditorProperties();
		p.keywordStyle = Color.blue;
		p.numberStyle = Color.red;
		p.commentStyle = Color.green;
		p.characterStyle = Color.magenta;
		p.stringStyle = Color.orange;
		p.errorStyle = Color.pink;
		return p;
	}

	/**
	 * Calls keyTyped directly rather than posting the events, so the text has changed by the time
	 * this returns.
	 */
	static void type(CodeTextArea t, String s) {
		for (char c : s.toCharArray())
			t.keyTyped(new KeyEvent(t, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	static void press(CodeTextArea t, int modifiers, int key) {
		t.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * The anchor may lie on either side of the caret, so the smaller of the two starts the
	 * selection.
	 */
	static String selected(CodeTextArea t) {
		return t.getText().substring(Math.min(t.anchor, t.getCaretPosition()), Math.max(t.anchor, t.getCaretPosition()));
	}

	/** Runs the action from another thread once the condition holds (a modal dialog is up). */
	static void whenShown(BooleanSupplier shown, Runnable action) {
		// Polls every 25 ms for up to 400 rounds, about 10 s; if the condition never holds, the
		// action still runs once.
		new Thread(() -> {
			for (int i = 0; i < 400 && !shown.getAsBoolean(); i++)
				try {
					Thread.sleep(25);
				} catch (InterruptedException e) {
					return;
				}
			try {
				// A modal dialog disposed before its show() has entered its loop can leave that
				// show() blocked.
				Thread.sleep(300);	// a modal show() reaches its loop first
				// The action runs on the event thread; its exceptions are dropped, so a failed
				// answer shows up as a timeout or a failed assertion.
				EventQueue.invokeAndWait(action);
			} catch (Exception e) {
			}
		}).start();
	}

	/** Typing in a designer code tab colours the tokens, tells the panel, shows Line/Col, and Undo removes it. */
	@Test
	void typeColourAndUndo() {
		JavaEditorPanel panel = new JavaEditorPanel("", 8, 40);
		CodeTextArea t = panel.getTextArea();
		t.applySettings(colours());
		int[] events = {0};
		t.addCodeTextListener(e -> events[0]++);
		type(t, "int x = 1; // one");
		assertEquals("int x = 1; // one", t.getCode());
		assertTrue(events[0] > 0);
		// The 17 typed characters leave the caret after them, in column 18 counted from 1.
		assertEquals("Line 1, Col 18", panel.statusLine.text);
		JavaTokenBuffer line = t.line(0);
		// A null graphics context still fills the line's token styles, which the next assertions
		// read.
		t.paintLine(null, 0, 0, false);
		assertEquals(Color.blue, line.tokenStyles.elementAt(0));
		assertEquals(Color.red, line.tokenStyles.elementAt(line.tokenTypes.indexOf("1")));
		assertEquals(Color.green, line.tokenStyles.lastElement());
		// One Ctrl+Z removes the whole typed text, and Ctrl+Y brings it back.
		press(t, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_Z);
		assertEquals("", t.getText());
		press(t, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_Y);
		assertEquals("int x = 1; // one", t.getText());
	}

	/** Auto-tab: Enter keeps the indentation and a closing brace on a blank indented line takes one tab off. */
	@Test
	void autoTabAndKeyboardSelection() {
		CodeTextArea t = new JavaEditorPanel("", 8, 40).getTextArea();
		t.applySettings(new EditorProperties());
		// Tab, "if (a) {", Enter copies the one tab; Tab makes two, "b();", Enter copies two, then
		// "}" on that blank line drops one, giving "\t}".
		press(t, 0, KeyEvent.VK_TAB);
		type(t, "if (a) {");
		press(t, 0, KeyEvent.VK_ENTER);
		press(t, 0, KeyEvent.VK_TAB);
		type(t, "b();");
		press(t, 0, KeyEvent.VK_ENTER);
		type(t, "}");
		assertEquals("\tif (a) {\n\t\tb();\n\t}", t.getText());
		// Lines count from 0, so 2 is the third line, "\t}".
		assertEquals(2, t.caretLine);
		press(t, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_HOME);
		assertTrue(t.hasSelection);
		// Shift+Home selects "\t}" back to the line start, and Backspace deletes the selection.
		press(t, 0, KeyEvent.VK_BACK_SPACE);
		assertEquals("\tif (a) {\n\t\tb();\n", t.getText());
	}

	/** A .java file opens in the editor frame; after an added line, Exit asks, Yes saves it and backs up the old text. */
	@Test
	void editAndSaveFile(@TempDir Path dir) throws Exception {
		File file = dir.resolve("Hello.java").toFile();
		Files.writeString(file.toPath(), "class Hello {\n}\n");
		JavaEditorFrame frame = new JavaEditorFrame(file);
		try {
			CodeTextArea t = frame.getTextPane();
			assertEquals("class Hello {\n}\n", t.getText());
			// Offset 14 is just past "class Hello {\n", the start of the "}" line.
			t.select(14, 14);
			t.insertText("\tint x;\n");
			TestIde.Watcher yes = TestIde.whenShown(MessageBox.class, w -> TestIde.press(w, "Yes"));
			// Exit blocks in the modal MessageBox until the watcher presses Yes; the preemptive
			// timeout fails the test after 20 s instead of hanging.
			assertTimeoutPreemptively(Duration.ofSeconds(20), () -> frame.actionPerformed(
				new ActionEvent(frame.exitItem, ActionEvent.ACTION_PERFORMED, "Exit")));
			assertTrue(yes.seen);
			assertFalse(frame.isOpen);
			// Saved line ends are mapped back to \n before comparing.
			assertEquals("class Hello {\n\tint x;\n}\n",
				Files.readString(file.toPath()).replace(System.lineSeparator(), "\n"));
			assertTrue(new File(dir.toFile(), "Hello.java~").exists());
		} finally {
			frame.dispose();
		}
	}

	static SearchReplaceDialog dialogFor(CodeTextArea t) throws Exception {
		SearchReplaceDialog.setTarget(t);
		// The dialog is kept in a private static field named instance; reflection reads it so the
		// test can set its fields and press its buttons.
		Field f = SearchReplaceDialog.class.getDeclaredField("instance");
		f.setAccessible(true);
		return (SearchReplaceDialog)f.get(null);
	}

	/** A Perl 5 regular expression Find Next selects the match after the caret. */
	@Test
	void regexFindNext() throws Exception {
		CodeTextArea t = new JavaEditorPanel("", 8, 40).getTextArea();
		// "setText(" on the first line does not match, since the pattern needs "get", so the only
		// match is "getText(" on the second line.
		t.setText("label.setText(a);\nString s = field.getText();");
		SearchReplaceDialog d = dialogFor(t);
		d.perlCheck.setChecked(true);
		d.findInput.setText("get[A-Z]\\w*\\(");
		d.actionPerformed(new ActionEvent(d.findNextButton, ActionEvent.ACTION_PERFORMED, "Find Next"));
		assertEquals("getText(", selected(t));
	}

	/** Replace All ends on empty matches, and replaces each plain match once. */
	@Test
	void replaceAllEnds() throws Exception {
		CodeTextArea t = new JavaEditorPanel("", 8, 40).getTextArea();
		SearchReplaceDialog d = dialogFor(t);
		d.ignoreCaseCheck.setChecked(true);
		ActionEvent all = new ActionEvent(d.replaceAllButton, ActionEvent.ACTION_PERFORMED, "Replace All");
		t.setText("ab");
		d.findInput.setText("");
		d.replaceInput.setText("-");
		// An empty pattern matches at offsets 0, 1 and 2 of "ab", giving "-a-b-"; the search must
		// move past each empty match or the loop would not end.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> d.actionPerformed(all));
		assertEquals("-a-b-", t.getText());
		t.setText("A a");
		d.findInput.setText("a");
		d.replaceInput.setText("aa");
		// With case ignored both "A" and "a" match; the search resumes after each inserted "aa",
		// so the new text is not matched again.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> d.actionPerformed(all));
		assertEquals("aa aa", t.getText());
	}

	/** Goto line 25 puts the caret on line 25. */
	@Test
	void gotoLine() {
		CodeTextArea t = new JavaEditorPanel("", 8, 40).getTextArea();
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 40; i++)
			text.append("line ").append(i).append('\n');
		t.setText(text.toString());
		GotoLineDialog[] shown = {null};
		whenShown(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof GotoLineDialog && w.isShowing())
					shown[0] = (GotoLineDialog)w;
			return shown[0] != null;
		}, () -> {
			shown[0].lineField.setText("25");
			shown[0].actionPerformed(new ActionEvent(shown[0].okButton, ActionEvent.ACTION_PERFORMED, "Ok"));
		});
		// gotoLine() blocks while its modal dialog is up, until the helper thread sets 25 and
		// presses Ok.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> t.gotoLine());
		assertEquals(24, t.caretLine);
		assertEquals(t.getText().indexOf("line 25"), t.getCaretPosition());
	}

	/** The Sourcerer's Apprentice answer is inserted at the caret. */
	@Test
	void apprenticeInsertsAtCaret() {
		CodeTextArea t = new JavaEditorPanel("", 8, 40).getTextArea();
		t.setText("a();\nc();");
		// Offset 5 is the start of "c();", where the answer goes in.
		t.select(5, 5);
		CodeTextArea.Apprentice apprentice = t.apprentice;
		whenShown(() -> apprentice.dialog != null && apprentice.dialog.isShowing(), () -> {
			apprentice.answer.setText("b(); ");
			apprentice.actionPerformed(new ActionEvent(apprentice.okButton, ActionEvent.ACTION_PERFORMED, "Ok"));
		});
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> t.insertText(apprentice.prompt()));
		assertEquals("a();\nb(); c();", t.getText());
	}

	/** Keywords set to blue colour the sample, and editors made later take the saved settings. */
	@Test
	void editorSettings() {
		EditorProperties settings = new EditorProperties();
		JavaEditorCustomizer customizer = new JavaEditorCustomizer(settings);
		customizer.keywords.setIndex(2);
		// The handler is called with null, so it must apply the choice without reading its event;
		// index 2 is expected to be blue.
		customizer.itemStateChanged(null);
		assertEquals(Color.blue, settings.keywordStyle);
		CodeTextArea sample = customizer.editor.getTextArea();
		sample.paintLine(null, 2, 0, false);
		assertEquals(Color.blue, sample.line(2).tokenStyles.elementAt(0));
		EditorProperties old = SimplicityIde.programSettings.editorProp;
		try {
			// The global editor settings are swapped for the test and restored in finally, so
			// later editors keep the old ones.
			SimplicityIde.programSettings.editorProp = settings.copy();
			assertEquals(Color.blue, new JavaEditorPanel().getTextArea().settings.keywordStyle);
		} finally {
			SimplicityIde.programSettings.editorProp = old;
		}
	}

	/** The Printing tab writes margins, tab size and options into the settings the print uses. */
	@Test
	void printingSettings() {
		EditorProperties settings = new EditorProperties();
		JavaPrinterCustomizer customizer = new JavaPrinterCustomizer(settings);
		customizer.topMargin.setValueText("2");
		customizer.tabSizeField.setValueText("3");
		customizer.wrapLines.setChecked(true);
		// One call reads every field into the settings, including top margin 2, tab size 3 and
		// wrapping.
		customizer.textValueChanged(null);
		assertEquals(2, settings.topMargin);
		assertEquals(3, settings.printTabSize);
		assertTrue(settings.wrapLines);
		// With tab size 3, "a" fills column 0 and the tab pads to column 3 with two spaces.
		assertEquals("a  b", CodeTextArea.expand("a\tb", settings.printTabSize));
	}

	/** Token rules: literals, hex escapes, errors, keywords, and block comments across lines. */
	@Test
	void tokenRules() {
		EditorProperties p = colours();
		JavaTokenBuffer b = new JavaTokenBuffer("char c = '\\u00e9'; String s = \"x\\\"y\"; '\\u00g1'");
		b.setSettings(p);
		assertEquals("char", b.tokenTypes.elementAt(0));
		assertEquals(Color.blue, b.tokenStyles.elementAt(0));
		assertEquals(p.foregroundStyle, b.tokenStyles.elementAt(b.tokenTypes.indexOf("c")));
		assertEquals(Color.magenta, b.tokenStyles.elementAt(b.tokenTypes.indexOf("'\\u00e9'")));
		assertEquals(Color.orange, b.tokenStyles.elementAt(b.tokenTypes.indexOf("\"x\\\"y\"")));
		assertEquals(Color.pink, b.tokenStyles.elementAt(b.tokenTypes.indexOf("'\\u00")));

		CodeTextArea t = new JavaEditorPanel("", 8, 40).getTextArea();
		t.setText("x = 0x1F; /* open\ninside \"\n*/ y");
		assertTrue(t.paintLine(null, 0, 0, false));
		assertEquals(1, t.line(0).indentLevel);
		assertTrue(t.paintLine(null, 1, 0, true));
		assertFalse(t.paintLine(null, 2, 0, true));
		// Index 4 counts the spaces as tokens: x, space, =, space, 0x1F.
		assertEquals("0x1F", t.line(0).tokenTypes.elementAt(4));
		// in hex, E is a digit: the minus after it is an operator
		b = new JavaTokenBuffer("0x1E-1");
		b.setSettings(p);
		assertEquals("0x1E", b.tokenTypes.elementAt(0));
	}
}
