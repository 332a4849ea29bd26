package datarep.debug;

import static datarep.ide.TestIde.*;
import static org.junit.jupiter.api.Assertions.*;

import datarep.common.MessageBox;
import datarep.common.tree.DirectoryTreeNode;
import datarep.common.tree.TreeNode;
import datarep.ide.Console;
import datarep.javaarea.ValueInspector;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.List;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The debugger's command window as a user drives it; every modal dialog is answered by a watcher.
 */
class CommandWindowTest {

	/** A program for the Run class dialog: it keeps the arguments it was started with. */
	public static class Program {
		static String[] args;

		public static void main(String[] args) {
			Program.args = args;
		}
	}

	@AfterEach
	void close() {
		for (Window w : Window.getWindows())
			w.dispose();
	}

	// Enter in the command field, as the user types the line
	static String enter(CommandWindow w, String line) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			w.input.setValue(line);
			w.actionPerformed(new ActionEvent(w.input, ActionEvent.ACTION_PERFORMED, line));
		} finally {
			System.setOut(out);
		}
		return buffer.toString().trim();
	}

	// the texts of the labels in a window, one line each
	static String labels(Container c) {
		String text = "";
		for (Component k : c.getComponents()) {
			if (k instanceof Label) text += ((Label)k).getText() + "\n";
			if (k instanceof Container) text += labels((Container)k);
		}
		return text;
	}

	static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) return type.cast(k);
			if (k instanceof Container && find((Container)k, type) != null) return find((Container)k, type);
		}
		return null;
	}

	/** Each argument of the standalone debugger opens a filled Run class dialog; Run calls main with one argument a line. */
	@Test
	void debuggerRunsEachArgument() throws Exception {
		String name = Program.class.getName();
		String[] shown = new String[1];
		Watcher dialog = whenShown(RunClassDialog.class, d -> {
			shown[0] = d.className.getValue();
			d.arguments.setText("one\ntwo");
			press(d, "Run");
		});
		CommandWindow.main(new String[] {name});
		dialog.join(10000);
		assertEquals(name, shown[0]);
		assertArrayEquals(new String[] {"one", "two"}, Program.args);
		boolean console = false, window = false;
		for (Window w : Window.getWindows()) {
			console |= w instanceof Console && "Simplicity Debugger Console".equals(((Console)w).getTitle());
			window |= w instanceof CommandWindow && "Simplicity Debugger Command Window".equals(((CommandWindow)w).getTitle())
				&& ((CommandWindow)w).run.isShowing() && ((CommandWindow)w).load.isShowing();
		}
		assertTrue(console && window);
	}

	/** Enter runs the line, lists the new symbol and keeps the line; a history pick is copied back. */
	@Test
	void statementsRun() throws Exception {
		CommandWindow w = new CommandWindow(true);
		assertEquals("", enter(w, "int x = 6*7"));
		assertEquals("42", enter(w, "System.out.println(x)"));
		assertEquals("x = 42", w.variables.getItem(0));
		assertArrayEquals(new String[] {"int x = 6*7", "System.out.println(x)"}, w.history.getItems());
		assertEquals("", w.input.getValue());
		w.history.select(0);
		w.itemStateChanged(new ItemEvent(w.history, ItemEvent.ITEM_STATE_CHANGED, "int x = 6*7", ItemEvent.SELECTED));
		assertEquals("int x = 6*7", w.input.getValue());
	}

	/** A double-clicked symbol goes into the field, and the inspector shows its members and adds the one picked. */
	@Test
	void inspectValue() throws Exception {
		CommandWindow w = new CommandWindow(true);
		enter(w, "java.awt.Point p = new java.awt.Point(3,4)");
		String[][] members = new String[1][];
		Watcher inspector = whenShown(ValueInspector.class, d -> {
			List list = find(d, List.class);
			members[0] = list.getItems();
			if (Arrays.asList(members[0]).contains("x = 3"))
				list.select(Arrays.asList(members[0]).indexOf("x = 3"));
			press(d, "Ok");
		});
		w.variables.select(0);
		w.actionPerformed(new ActionEvent(w.variables, ActionEvent.ACTION_PERFORMED, w.variables.getItem(0)));
		inspector.join(10000);
		assertTrue(Arrays.asList(members[0]).containsAll(Arrays.asList("x = 3", "y = 4")), Arrays.toString(members[0]));
		assertEquals("p.x", w.input.getValue());
	}

	/** A class without main, or one that is not there, ends in a message box. */
	@Test
	void runClassErrors() throws Exception {
		CommandWindow w = new CommandWindow(true);
		String[][] cases = {
			{"java.lang.Object", "does not contain a main(String[]) method"},
			{"no.such.Program", "could not load no.such.Program"},
		};
		for (String[] c : cases) {
			String[] message = new String[1];
			Watcher box = whenShown(MessageBox.class, m -> {
				message[0] = labels(m);
				m.dispose();
			});
			whenShown(RunClassDialog.class, d -> press(d, "Run"));
			new RunClassDialog(w, c[0]);
			box.join(10000);
			EventQueue.invokeAndWait(() -> {});
			assertTrue(message[0].contains(c[1]), message[0]);
		}
	}

	/** A class picked in a class-path folder is named with its package, added, and Ok loads the list; a bad name gets a message. */
	@Test
	void loadClasses() throws Exception {
		CommandWindow w = new CommandWindow(true);
		LoadClassesDialog d = new LoadClassesDialog(w);
		File classes = new File(RunClassDialog.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		DirectoryTreeNode root = new DirectoryTreeNode(classes);
		d.classpathTree.addRoot(root);
		root.setExpanded(true);
		for (Object child : root)
			if (((TreeNode)child).name.equals("datarep")) ((TreeNode)child).setExpanded(true);
		d.classpathTree.selectPath(root.getFullPath() + ".datarep.debug");
		d.itemStateChanged(new ItemEvent(d.classpathTree, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
		int index = Arrays.asList(d.availableClasses.getItems()).indexOf("Debugger");
		d.availableClasses.select(index);
		d.availableClasses.dispatchEvent(new ItemEvent(d.availableClasses, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(index), ItemEvent.SELECTED));
		assertEquals("datarep.debug.Debugger", d.statusLabel.getText());
		press(d, "Add");
		d.classesToLoad.add("no.such.Program");
		assertArrayEquals(new String[] {"datarep.debug.Debugger", "no.such.Program"}, d.classesToLoad.getItems());

		Vector messages = new Vector();
		Watcher box = whenShown(MessageBox.class, m -> {
			messages.addElement(labels(m));
			m.dispose();
		});
		press(d, "Ok");
		box.join(10000);
		EventQueue.invokeAndWait(() -> {});
		assertEquals(1, messages.size());
		assertTrue(((String)messages.elementAt(0)).contains("could not load no.such.Program"));
		assertFalse(d.isShowing());
	}

	/** The IDE's command window has no Run or Load buttons and runs statements. */
	@Test
	void ideCommandWindow() throws Exception {
		CommandWindow w = new CommandWindow();
		assertNull(w.run.getParent());
		assertNull(w.load.getParent());
		assertEquals("4", enter(w, "System.out.println(Math.max(3,4))"));
	}
}
