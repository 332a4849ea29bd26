/*
 * Stand-in for sun.tools.javac.Main, the in-JVM compiler entry point of old JDKs, which current
 * JDKs no longer have. datarep.ide.JavaCompiler loads it by name and calls the constructor and
 * compile(String[]) below; this stand-in hands the arguments on to the JDK's own compiler
 * (javax.tools.ToolProvider) and writes its messages to the given stream.
 */
package sun.tools.javac;

import java.io.OutputStream;
import java.io.PrintStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

public class Main {
	OutputStream out;
	String program;

	public Main(OutputStream out, String program) {
		this.out = out;
		this.program = program;
	}

	/**
	 * Compiles with the javac options and files given; true when there were no errors.
	 */
	public boolean compile(String[] args) {
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		if (compiler == null) {
			new PrintStream(out, true).println(program + ": this Java runtime has no compiler");
			return false;
		}
		return compiler.run(null, out, out, args) == 0;
	}
}
