package datarep.intelligence;

import bsh.BshClassManager;
import bsh.Interpreter;
import bsh.NameSpace;
import bsh.ParseException;
import bsh.Primitive;
import bsh.TokenMgrError;
import bsh.UtilEvalError;
import bsh.Variable;
import datarep.classact.ClassPathLoader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Compiles Java statement code into an IntermediateCode store, for a Console2 to run. Parsing
 * and evaluation are handed on to BeanShell. The global scope holds the symbol table's slots
 * (read live each time code runs) and whatever the code declared at outer scope; code compiled
 * inside a scope gets a fresh scope per run holding that scope's argument slots.
 */
public class Parser {

	/** index 0 is the global table; higher indexes are the open nested scopes */
	public SymbolTable[] symbolTables;

	Interpreter interp;
	Space global;
	IntermediateCode code;
	Hashtable sharedSlots = new Hashtable();
	ClassPathLoader context;
	Object importedThis;

	/** the name "this" is rewritten to, since BeanShell keeps "this" for itself */
	static final String THIS = "_this_";

	/** the same imports as the exported class, java.lang searched first */
	static final String[] IMPORTS = {"javax.swing.tree", "datarep.common", "java.io",
		"javax.swing.event", "javax.swing", "java.awt.event", "java.awt", "java.lang"};

	public Parser(CodeSnippet program) {
		this(program, new SymbolTable());
	}

	public Parser(CodeSnippet program, SymbolTable globals) {
		symbolTables = new SymbolTable[] {globals};
		globals.owner = this;
		// output always goes to the current System.out, which the IDE console swaps
		PrintStream out = new PrintStream(new OutputStream() {
			public void write(int b) {
				System.out.write(b);
			}
			public void write(byte[] b, int off, int len) {
				System.out.write(b, off, len);
			}
			public void flush() {
				System.out.flush();
			}
		}, true);
		interp = new Interpreter(new StringReader(""), out, out, false);
		global = new Space(this, interp.getClassManager());
		interp.setNameSpace(global);
		global.loadDefaultImports();
		code = new IntermediateCode(this);
	}

	/** the store this parser compiles into */
	public IntermediateCode generate() {
		return code;
	}

	public IntermediateCode createSession() {
		return generate();
	}

	/**
	 * Clears the global slots and every variable and method the code declared. Compiled ids
	 * stay runnable.
	 */
	public synchronized void reset() {
		symbolTables[0].slots.clear();
		global.clear();
		global.loadDefaultImports();
		importedThis = null;
	}

	/**
	 * Checks the syntax and stores the snippet. Returns its id, or -1 (with the error printed)
	 * when it does not parse; then nothing is stored or run.
	 */
	public synchronized int compile(CodeSnippet snippet) {
		String text = rewriteThis(snippet.text);
		try {
			bsh.Parser syntax = new bsh.Parser(new StringReader(text + "\n"));
			while (!syntax.Line())
				;
		} catch (ParseException e) {
			System.out.println("Syntax error: " + e.getMessage());
			return -1;
		} catch (TokenMgrError e) {
			System.out.println("Syntax error: " + e.getMessage());
			return -1;
		}
		if (symbolTables.length == 1)
			return code.add(new IntermediateCode.Snippet(text, null, null));
		// inner scopes hide outer ones
		Hashtable open = new Hashtable();
		for (int i = 1; i < symbolTables.length; i++)
			open.putAll(symbolTables[i].slots);
		String[] names = new String[open.size()];
		ArgumentSlot[] slots = new ArgumentSlot[names.length];
		int i = 0;
		for (Enumeration e = open.keys(); e.hasMoreElements(); i++) {
			names[i] = (String)e.nextElement();
			slots[i] = (ArgumentSlot)open.get(names[i]);
		}
		return code.add(new IntermediateCode.Snippet(text, names, slots));
	}

	public int parse(CodeSnippet snippet) {
		return compile(snippet);
	}

	public int addSnippet(CodeSnippet snippet) {
		return compile(snippet);
	}

	/** opens a nested scope for argument declarations */
	public synchronized void beginScope() {
		SymbolTable[] tables = new SymbolTable[symbolTables.length + 1];
		System.arraycopy(symbolTables, 0, tables, 0, symbolTables.length);
		tables[symbolTables.length] = new SymbolTable(10);
		symbolTables = tables;
	}

	/** closes the innermost scope */
	public synchronized void endScope() {
		if (symbolTables.length == 1)
			return;
		SymbolTable[] tables = new SymbolTable[symbolTables.length - 1];
		System.arraycopy(symbolTables, 0, tables, 0, tables.length);
		symbolTables = tables;
	}

	public void beginCompile() {
		beginScope();
	}

	public void endCompile() {
		endScope();
	}

	public void beginEdit() {
		beginScope();
	}

	public void endEdit() {
		endScope();
	}

	public void pushScope() {
		beginScope();
	}

	public void popScope() {
		endScope();
	}

	public void openScope() {
		beginScope();
	}

	public void closeScope() {
		endScope();
	}

	public void suspendUpdates() {
		beginScope();
	}

	public void resumeUpdates() {
		endScope();
	}

	/** declares an argument in the innermost scope */
	public synchronized ArgumentSlot declareArgument(String name) {
		ArgumentSlot slot = new ArgumentSlot(name);
		symbolTables[symbolTables.length - 1].addSlot(slot);
		return slot;
	}

	public ArgumentSlot declareVariable(String name) {
		return declareArgument(name);
	}

	public ArgumentSlot declare(String name) {
		return declareArgument(name);
	}

	/** declares the one slot shared under this name in the innermost scope */
	public synchronized ArgumentSlot getArgumentSlot(String name) {
		ArgumentSlot slot = (ArgumentSlot)sharedSlots.get(name);
		if (slot == null)
			sharedSlots.put(name, slot = new ArgumentSlot(name));
		symbolTables[symbolTables.length - 1].addSlot(slot);
		return slot;
	}

	/** a qualified class name, or one under the imports; null when there is none */
	public synchronized Class loadClass(String name) {
		try {
			return global.getClass(name);
		} catch (UtilEvalError e) {
			return null;
		}
	}

	public Class resolveClass(String name) {
		return loadClass(name);
	}

	public Class findClass(String name) {
		return loadClass(name);
	}

	public Class lookupClass(String name) {
		return loadClass(name);
	}

	/** the class loader user classes are loaded with */
	public synchronized ClassPathLoader getContext() {
		if (context == null) {
			context = new ClassPathLoader();
			interp.setClassLoader(context);
		}
		return context;
	}

	/** makes the main part's methods callable without a target */
	synchronized void importThis(ArgumentSlot slot) {
		Object part = slot.getValue();
		if (part instanceof TypedValue)
			part = ((TypedValue)part).getValue();
		if (part != null && part != importedThis)
			global.importObject(part);
		importedThis = part;
	}

	/** a variable the code declared at outer scope, as a slot holding its value, or null */
	synchronized ArgumentSlot scriptVariable(String name) {
		Object value = global.declared(name);
		if (value == null)
			return null;
		ArgumentSlot slot = new ArgumentSlot(name);
		slot.setValue(value);
		return slot;
	}

	synchronized String[] scriptVariableNames() {
		String[] all = global.getVariableNames();
		Vector names = new Vector();
		for (int i = 0; i < all.length; i++)
			if (!all[i].equals("bsh") && !symbolTables[0].slots.containsKey(all[i]))
				names.addElement(all[i]);
		String[] result = new String[names.size()];
		names.copyInto(result);
		return result;
	}

	/** a slot value as BeanShell holds it */
	static Object toScript(Object value) {
		if (value instanceof TypedValue)
			value = ((TypedValue)value).getValue();
		else if (isWrapper(value))
			return new Primitive(value);
		return value == null ? Primitive.NULL : value;
	}

	/** a BeanShell value as callers expect it: a wrapper, a TypedValue, or null */
	static Object fromScript(Object value) {
		if (value instanceof Primitive)
			value = value == Primitive.VOID ? null : ((Primitive)value).getValue();
		if (value == null || isWrapper(value))
			return value;
		return new TypedValue(value.getClass(), value);
	}

	static boolean isWrapper(Object value) {
		return value instanceof Number && value.getClass().getName().startsWith("java.lang.")
			|| value instanceof Boolean || value instanceof Character;
	}

	/**
	 * Rewrites the word "this" outside strings, chars and comments to THIS, which is looked up as
	 * the "this" slot.
	 */
	static String rewriteThis(String s) {
		StringBuffer out = new StringBuffer(s.length() + 16);
		int n = s.length();
		int i = 0;
		while (i < n) {
			char c = s.charAt(i);
			int j = i + 1;
			if (c == '"' || c == '\'') {
				while (j < n && s.charAt(j) != c && s.charAt(j) != '\n')
					j += s.charAt(j) == '\\' ? 2 : 1;
				j = Math.min(j + 1, n);
			} else if (c == '/' && j < n && s.charAt(j) == '/') {
				j = s.indexOf('\n', i);
				j = j < 0 ? n : j;
			} else if (c == '/' && j < n && s.charAt(j) == '*') {
				j = s.indexOf("*/", i + 2);
				j = j < 0 ? n : j + 2;
			} else if (Character.isJavaIdentifierStart(c)) {
				while (j < n && Character.isJavaIdentifierPart(s.charAt(j)))
					j++;
				if (s.substring(i, j).equals("this")) {
					out.append(THIS);
					i = j;
					continue;
				}
			}
			out.append(s.substring(i, j));
			i = j;
		}
		return out.toString();
	}

	/**
	 * The global scope: the symbol table's slots are read from it live, by name, each time the
	 * code looks them up.
	 */
	static class Space extends NameSpace {
		Parser owner;

		Space(Parser owner, BshClassManager classManager) {
			super(classManager, "global");
			this.owner = owner;
		}

		protected Variable getVariableImpl(String name, boolean recurse) throws UtilEvalError {
			ArgumentSlot slot = (ArgumentSlot)owner.symbolTables[0].slots.get(name.equals(THIS) ? "this" : name);
			if (slot != null)
				return createVariable(name, toScript(slot.getValue()), null);
			return super.getVariableImpl(name, recurse);
		}

		/** the value of a variable the code declared here, as callers expect it, or null */
		Object declared(String name) {
			try {
				Variable v = super.getVariableImpl(name, false);
				if (v == null)
					return null;
				Object value = unwrapVariable(v);
				if (value == Primitive.NULL)
					return new TypedValue(v.getType() == null ? Object.class : v.getType());
				return fromScript(value);
			} catch (UtilEvalError e) {
				return null;
			}
		}

		public void loadDefaultImports() {
			importCommands("/bsh/commands");
			for (int i = 0; i < IMPORTS.length; i++)
				importPackage(IMPORTS[i]);
		}
	}
}
