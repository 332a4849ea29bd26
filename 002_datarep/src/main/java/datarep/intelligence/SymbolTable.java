package datarep.intelligence;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The names the interpreted code can see. Each name maps to an ArgumentSlot whose value is read
 * when the code runs. The global table of a Parser also answers for the variables that the code
 * itself declared at outer scope.
 */
public class SymbolTable {

	/** name to ArgumentSlot; slots and symbols are the same table */
	public Hashtable slots;
	public Hashtable symbols;

	public Object current;
	public Object lastValue;

	/** the Parser whose global table this is, if any */
	Parser owner;

	public SymbolTable() {
		this(50);
	}

	public SymbolTable(int capacity) {
		slots = symbols = new Hashtable(capacity);
	}

	/**
	 * Adds the slot under its name, replacing any earlier one. The "this" slot also makes the
	 * main part's methods callable without a target.
	 */
	public void addSlot(ArgumentSlot slot) {
		slots.put(slot.getName(), slot);
		if (owner != null && slot.getName().equals("this"))
			owner.importThis(slot);
	}

	public void addSymbol(ArgumentSlot slot) {
		addSlot(slot);
	}

	/** the slot of that name, or of a variable the code declared; null when unknown */
	public ArgumentSlot lookup(String name) {
		ArgumentSlot slot = (ArgumentSlot)slots.get(name);
		if (slot == null && owner != null)
			slot = owner.scriptVariable(name);
		return slot;
	}

	/** one entry per symbol, the name followed by a space and its type or value */
	public String[] names() {
		String[] declared = owner == null ? new String[0] : owner.scriptVariableNames();
		String[] names = new String[slots.size() + declared.length];
		int i = 0;
		for (Enumeration e = slots.elements(); e.hasMoreElements(); ) {
			ArgumentSlot slot = (ArgumentSlot)e.nextElement();
			Object value = slot.getValue();
			names[i++] = slot.getName() + " " + (value instanceof TypedValue
				&& ((TypedValue)value).getType() != null
				? ((TypedValue)value).getType().getName() : "= " + value);
		}
		for (int j = 0; j < declared.length; j++)
			names[i++] = declared[j] + " = " + lookup(declared[j]).getValue();
		return names;
	}

	/** prints every symbol to System.out */
	public void dump() {
		String[] names = names();
		System.out.println("Symbol table, " + names.length + " entries:");
		for (int i = 0; i < names.length; i++)
			System.out.println("  " + names[i]);
	}
}
