/*
 * Provides a window for typing Java statements one line at a time and running them on the spot.
 * Each command gets a semicolon appended and goes to the shared Parser, and a non-negative result
 * from parsing is executed by the Console2. After each command, the history list and the sorted
 * list from symbol table 0 are refreshed. In debugger mode a row of buttons opens RunClassDialog
 * or LoadClassesDialog, and main starts in that mode with one run dialog per argument.
 */
package datarep.debug;

import datarep.common.Util;
import datarep.ide.Console;
import datarep.intelligence.CodeSnippet;
import datarep.intelligence.Console2;
import datarep.intelligence.IntermediateCode;
import datarep.intelligence.Parser;
import datarep.intelligence.TypedValue;
import datarep.javaarea.ValueInspector;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseFrame;
import datarep.lawt.ItemList;
import datarep.lawt.LayoutPanel;
import datarep.lawt.SplitPanel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class CommandWindow
extends BaseFrame
implements ActionListener, ItemListener, WindowListener {
	/**
	 * Shared by every command: the parser keeps the symbol tables that the variable list and name
	 * lookups read, and exec runs the code indices the parser returns.
	 */
	Parser parser;
	IntermediateCode icode;
	Console2 exec;

	SplitPanel vertical = new SplitPanel(false);
	ItemList variables = new ItemList(8);
	ItemList history = new ItemList(8);
	TextField2 input = new TextField2();
	ActionButton run = new ActionButton("Run program...");
	ActionButton load = new ActionButton("Load classes...");

	/**
	 * Opens a Console window before the command window, then pre-fills one RunClassDialog per
	 * argument with that argument as the class name.
	 */
	public static void main(String args[]) {
		new Console().setTitle("Simplicity Debugger Console");
		CommandWindow window = new CommandWindow(true);
		window.setTitle("Simplicity Debugger Command Window");

		for (int index = 0; index < args.length; index++) {
			new RunClassDialog(window, args[index]);
		}
	}

	public CommandWindow() {
		this(null, null, null);
	}

	/**
	 * The three-argument constructor has already built, packed and shown the window, so the button
	 * row is added afterwards and pack() runs again to make room for it.
	 */
	public CommandWindow(boolean debugger) {
		this(null, null, null);

		if (!debugger) return;

		Container topPanel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		topPanel.add(run);
		topPanel.add(load);
		add("North", topPanel);

		run.addActionListener(this);
		load.addActionListener(this);
		pack();
	}

	public CommandWindow(Parser parser, IntermediateCode icode, Console2 exec) {
		super("Java Command Window");

		// With no parser, icode and exec are replaced as well, so they always belong to the fresh
		// parser; a non-null parser keeps whatever icode and exec are passed with it.
		if (parser == null) {
			parser = new Parser(new CodeSnippet(" "));
			icode = parser.generate();
			exec = new Console2(icode);
		}

		this.parser = parser;
		this.icode = icode;
		this.exec = exec;

		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);

		Container panel2 = new LayoutPanel(new BorderLayout());
		// The run of spaces after the title widens the label's preferred size, which makes pack()
		// give the symbol list a wider window.
		panel2.add("North", new TitleLabel(
			"Local symbol table:" +
			"                                                                               "
		));
		panel2.add("Center", variables);

		Container panel3 = new LayoutPanel(new BorderLayout());
		panel3.add("West", new TitleLabel("Command: "));
		panel3.add("Center", input);

		Container panel1 = new LayoutPanel(new BorderLayout());
		panel1.add("North", new TitleLabel("Command history:"));
		panel1.add("Center", history);
		panel1.add("South", panel3);

		vertical.add(panel2);
		vertical.add(panel1);
		add("Center", vertical);

		input.addActionListener(this);
		history.addActionListener(this);
		history.addItemListener(this);
		variables.addActionListener(this);
		addWindowListener(this);

		// The window is shown before the symbol list is first filled, then raised above other
		// windows.
		pack();
		show();
		updateSymbolList();
		toFront();
	}

	/**
	 * Run, Load and the variable list are matched first; any other source, such as Enter in the
	 * input field or an action on the history list, submits the input text as a command.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == run) {
			new RunClassDialog(this);
			return;
		}

		if (event.getSource() == load) {
			new LoadClassesDialog(this);
			return;
		}

		if (event.getSource() == variables) {
			if (variables.selectedIndex() < 0) return;
			String name = variables.selectedItem();
			// A list entry begins with the variable name, so the name is the text before the first
			// space; for example "count int" gives "count".
			name = name.substring(0, name.indexOf(' '));
			input.insertText(name);
			// When the symbol holds a TypedValue, its raw value goes to the inspector, which opens
			// 2 pixels right of the caret, and the text it returns is inserted after the name.
			Object value = parser.symbolTables[0].lookup(name).getValue();
			if (value instanceof TypedValue) {
				Point point = input.caretLocation();
				input.insertText(ValueInspector.inspect(this, ((TypedValue)value).getRawValue(), name, point.x+2, point.y));
			}
			input.requestFocus();
			return;
		}

		String command = input.text();
		// The semicolon is appended so a bare statement or expression typed without one still
		// parses.
		run(command+";");

		// Update command history
		if (!command.trim().equals("") && !command.equals(history.selectedItem())) {
			history.add(command);
			history.select(history.itemCount()-1);
		}

		input.setValue("");
		updateSymbolList();
		input.requestFocus();
	}

	private void updateSymbolList() {
		String[] names = parser.symbolTables[0].names();
		Util.bubbleSort(names);
		variables.setItems(names);
	}

	/**
	 * Picking a history entry copies it into the input field, where it can be edited before Enter
	 * runs it.
	 */
	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == history) {
			if (history.selectedIndex() < 0) return;
			input.setValue(history.selectedItem());
			input.requestFocus();
		}
	}

	/**
	 * A negative result from parse means nothing is run; otherwise the result is the index passed
	 * to exec.
	 */
	void run(String command) {
		int result = parser.parse(new CodeSnippet(command));
		if (result > -1) exec.execute(result);
	}

	public void windowOpened(WindowEvent event) {
	}

	/**
	 * Closing disposes only this window; the console and any open dialogs are left as they are.
	 */
	public void windowClosing(WindowEvent event) {
		dispose();
	}

	public void windowClosed(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowDeiconified(WindowEvent event) {
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowDeactivated(WindowEvent event) {
	}
}
