package datarep.intelligence;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

import org.junit.jupiter.api.Test;

class InterpreterTest {

	/** A.1: a command line declares a variable; the command window reads it back from table 0. */
	@Test
	void commandLineDeclaresVariable() {
		Parser parser = new Parser(new CodeSnippet(" "));
		Console2 exec = new Console2(parser.generate());
		int id = parser.parse(new CodeSnippet("int x = 3;;"));
		assertTrue(id > -1);
		exec.execute(id);
		assertEquals(Integer.valueOf(3), parser.symbolTables[0].lookup("x").getValue());
		assertTrue(java.util.Arrays.asList(parser.symbolTables[0].names()).contains("x = 3"));
		assertNull(parser.symbolTables[0].lookup("nothing"));
	}

	/** A.4: event code runs on the live part in a slot, with evt bound to the event. */
	@Test
	void eventCodeSetsLabelText() {
		SymbolTable table = new SymbolTable(200);
		Parser interpreter = new Parser(new CodeSnippet(" "), table);
		Console2 console = new Console2(interpreter.createSession());
		Label label = new Label("old");
		ArgumentSlot slot = new ArgumentSlot("label1");
		slot.setValue(new TypedValue(Label.class, label));
		table.addSlot(slot);

		interpreter.beginEdit();
		ArgumentSlot evt = interpreter.getArgumentSlot("evt");
		int id = interpreter.addSnippet(new CodeSnippet("label1.setText(evt.getActionCommand());"));
		interpreter.endEdit();
		interpreter.beginEdit();
		assertSame(evt, interpreter.getArgumentSlot("evt"));
		interpreter.endEdit();

		evt.setValue(new TypedValue(ActionEvent.class, new ActionEvent(label, 0, "pressed")));
		console.runCode(id);
		assertEquals("pressed", label.getText());
	}

	/** A.6: a method from "method code" is called by a model body, which returns boxed or wrapped. */
	@Test
	void methodDeclaredInOneSnippetCalledFromAnother() {
		SymbolTable table = new SymbolTable(200);
		Parser interpreter = new Parser(new CodeSnippet(" "), table);
		Console2 console = new Console2(interpreter.createSession());
		interpreter.suspendUpdates();
		int methods = interpreter.addSnippet(new CodeSnippet("public int twice(int a) { return a * 2; }"));
		interpreter.resumeUpdates();
		console.runLine(methods);

		interpreter.beginCompile();
		ArgumentSlot index = interpreter.declareVariable("index");
		int body = interpreter.compile(new CodeSnippet("return twice(index);"));
		int name = interpreter.compile(new CodeSnippet("return \"row\" + index;"));
		interpreter.endCompile();
		index.setValue(Integer.valueOf(4));
		assertEquals(Integer.valueOf(8), console.execute(body));
		Object row = console.evaluate(name);
		assertTrue(row instanceof TypedValue);
		assertEquals("row4", ((TypedValue)row).getValue());
	}

	/** A parse failure gives -1 and runs nothing; a runtime fault is reported, not thrown. */
	@Test
	void syntaxErrorGivesMinusOneAndChangesNothing() {
		SymbolTable table = new SymbolTable(200);
		Parser interpreter = new Parser(new CodeSnippet(" "), table);
		Console2 console = new Console2(interpreter.createSession());
		Label label = new Label("old");
		ArgumentSlot slot = new ArgumentSlot("label1");
		slot.setValue(new TypedValue(Label.class, label));
		table.addSlot(slot);

		assertEquals(-1, interpreter.parse(new CodeSnippet("label1.setText(\"new\"); int y = ;")));
		assertEquals("old", label.getText());
		assertNull(table.lookup("y"));

		int id = interpreter.parse(new CodeSnippet("label1.setText(\"new\"); Object o = null; o.toString();"));
		assertNull(console.execute(id));
		assertEquals("new", label.getText());
	}

	/** A.6: "this" (and an unqualified call) means the designed main part; a "this" in a string stays. */
	@Test
	void thisIsTheBoundPart() {
		SymbolTable table = new SymbolTable(200);
		Parser interpreter = new Parser(new CodeSnippet(" "), table);
		Console2 console = new Console2(interpreter.createSession());
		Panel main = new Panel();
		ArgumentSlot slot = new ArgumentSlot("this");
		slot.setValue(new TypedValue(Panel.class, main));
		table.addSlot(slot);

		interpreter.beginScope();
		int id = interpreter.compile(new CodeSnippet("this.setName(\"this one\"); setVisible(false); return this;"));
		interpreter.endScope();
		Object result = console.run(id);
		assertEquals("this one", main.getName());
		assertFalse(main.isVisible());
		assertSame(main, ((TypedValue)result).getValue());

		// a "this" argument of a nested scope is the one its code sees
		Panel other = new Panel();
		interpreter.beginScope();
		interpreter.declareArgument("this").setValue(new TypedValue(Panel.class, other));
		id = interpreter.compile(new CodeSnippet("return this;"));
		interpreter.endScope();
		assertSame(other, ((TypedValue)console.run(id)).getValue());
	}
}
