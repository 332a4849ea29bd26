package datarep.intelligence;

import bsh.BshMethod;
import bsh.Modifiers;
import bsh.NameSpace;
import bsh.TargetError;

/**
 * Runs compiled snippets. Errors are reported to System.out and never thrown to the caller, so
 * event dispatch, painting and model callbacks carry on.
 */
public class Console2 {

	IntermediateCode code;

	public Console2(IntermediateCode code) {
		this.code = code;
	}

	/**
	 * Runs the snippet with its argument slots bound to their current values. Returns the value
	 * of its return statement: a wrapper for a primitive, a TypedValue for an object, or null for
	 * no value or an error.
	 */
	public Object execute(int id) {
		Parser parser = code.parser;
		synchronized (parser) {
			IntermediateCode.Snippet snippet = code.get(id);
			if (snippet == null)
				return null;
			try {
				NameSpace ns = parser.global;
				if (snippet.slots != null) {
					ns = new NameSpace(parser.global, "snippet" + id);
					for (int i = 0; i < snippet.slots.length; i++)
						ns.setTypedVariable(snippet.names[i].equals("this") ? Parser.THIS : snippet.names[i], null, Parser.toScript(snippet.slots[i].getValue()), (Modifiers)null);
				}
				Object result = parser.interp.eval(snippet.text, ns);
				if (ns != parser.global) {
					// methods declared in a scoped snippet stay callable from later code
					BshMethod[] methods = ns.getMethods();
					for (int i = 0; i < methods.length; i++)
						parser.global.setMethod(methods[i].getName(), methods[i]);
				}
				return Parser.fromScript(result);
			} catch (TargetError e) {
				report(snippet, e.getTarget().toString());
			} catch (Throwable e) {
				report(snippet, e.getMessage());
			}
			return null;
		}
	}

	/** reports a failing snippet's error once, so code run on every paint does not flood */
	private void report(IntermediateCode.Snippet snippet, String message) {
		if (snippet.reported)
			return;
		snippet.reported = true;
		System.out.println("Error: " + message);
	}

	public Object evaluate(int id) {
		return execute(id);
	}

	public Object run(int id) {
		return execute(id);
	}

	public Object runCode(int id) {
		return execute(id);
	}

	public Object runLine(int id) {
		return execute(id);
	}
}
