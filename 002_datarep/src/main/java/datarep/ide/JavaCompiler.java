package datarep.ide;

import datarep.classact.ClassPathLoader;
import datarep.common.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Compiles one source file, or every .java file in a directory, either in-process through a
 * reflectively loaded sun.tools.javac.Main or by running the command set in the IDE Program
 * Settings.
 */
public class JavaCompiler implements Runnable {
	String sourcePath;
	Thread worker;
	
	static ClassPathLoader loader; 
	static Class compilerClass;
	static Constructor compilerCtor;
	static Method compileMethod;
	
	static {
		// This runs before the loader is created; each compile later resets the same property to
		// the IDE class path.
		Util.changeProperty ("env.class.path", System.getProperty ("java.class.path"));
		
		loader = new ClassPathLoader ();
		loadCompiler ();
		
		/* Look up Main's (OutputStream, String) constructor.
		 * This may fail if this version of javac does not
		 * support that constructor parameter list.
		 */
		try
		{
			// If compilerClass is null or lacks this constructor, compilerCtor stays null and the
			// in-process path in compileSource fails and prints the compiler warning.
			compilerCtor = compilerClass.getConstructor (new Class [] {
				JavaCompiler.outputStreamClass != null ? JavaCompiler.outputStreamClass : (outputStreamClass = JavaCompiler.classForName ("java.io.OutputStream")),
				JavaCompiler.stringClass != null ? JavaCompiler.stringClass : (stringClass = JavaCompiler.classForName ("java.lang.String"))
			});
		}
		catch (Exception e) {
		}
		
		/* Load the compile(String[]) method of Main.
		 * This should succeed if javac is a valid version.
		 */
		try
		{
			// On failure compileMethod stays null, which makes every in-process compile fail.
			compileMethod = compilerClass.getMethod ("compile",
				new Class [] {JavaCompiler.stringArrayClass != null ? JavaCompiler.stringArrayClass : (stringArrayClass = JavaCompiler.classForName ("[Ljava.lang.String;"))}
			);
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Leaves compilerClass null if no location yields sun.tools.javac.Main.
	 */
	private static void loadCompiler () {
		/* First, try to find Main somewhere in
		 * the class paths.
		 */
		try {
			// Try the loader's current paths before searching the disk.
			compilerClass = loader.loadClass ("sun.tools.javac.Main");
		}
		
		/* If this failed, we'll need to load
		 * tools.jar manually.  We're checking
		 * in several default locations.
		 */
		catch (Exception e) {
			try {
				File javaSetup = new File (System.getProperty ("java.home"));
				try {
					// The canonical path resolves links and ".." so the getParent calls below
					// climb real directories; fall back to the absolute path.
					javaSetup = new File (javaSetup.getCanonicalPath ());
				} catch (Exception ex) {
					javaSetup = new File (javaSetup.getAbsolutePath ());
				}
				
				File _javaSetup;
				
				if (tryLoadToolsJar (new File (javaSetup, "tools.jar"))) return;
				
				if (tryLoadToolsJar (new File (javaSetup, "classes.jar"))) return;
				if (tryLoadToolsJar (new File (javaSetup, "classes.zip"))) return;
				
				/* Check for some weird places it might be */
				
				_javaSetup = new File (javaSetup, "lib");
				if (tryLoadToolsJar (new File (_javaSetup, "tools.jar"))) return;
				if (tryLoadToolsJar (new File (_javaSetup, "classes.jar"))) return;
				if (tryLoadToolsJar (new File (_javaSetup, "classes.zip"))) return;
				
				// For java.home /opt/jdk/jre the search covers /opt/jdk/jre, /opt/jdk/jre/lib,
				// /opt/jdk/lib and /opt/lib. Near the filesystem root getParent returns null, new
				// File(null) throws, and the outer catch ends the search.
				javaSetup = new File (javaSetup.getParent ());
				
				_javaSetup = new File (javaSetup, "lib");
				if (tryLoadToolsJar (new File (_javaSetup, "tools.jar"))) return;
				if (tryLoadToolsJar (new File (_javaSetup, "classes.jar"))) return;
				if (tryLoadToolsJar (new File (_javaSetup, "classes.zip"))) return;
				
				javaSetup = new File (javaSetup.getParent ());
				
				_javaSetup = new File (javaSetup, "lib");
				if (tryLoadToolsJar (new File (_javaSetup, "tools.jar"))) return;
				if (tryLoadToolsJar (new File (_javaSetup, "classes.jar"))) return;
				if (tryLoadToolsJar (new File (_javaSetup, "classes.zip"))) return;
			} catch (Exception ex) {
			}
		}
	}
	
	/**
	 * Missing or unreadable files are rejected before the loader is touched. Once added, a path
	 * stays on the loader even if the class cannot be loaded from it.
	 */
	private static boolean tryLoadToolsJar (File file) {
		if (!file.exists () || !file.canRead ()) return false;
		
		try {
			loader.addPath (file.getPath ());
			compilerClass = loader.loadClass ("sun.tools.javac.Main");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	
	Runnable onFinished;
	
	/**
	 * This constructor is called when the compiler is to
	 * be run in the background.  Notification of success
	 * is sent to the specified <code>Runnable</code>.
	 */
	public JavaCompiler (String sourcePath, Runnable onFinished) {
		// Both fields must be set before the thread starts, because run reads them.
		this.sourcePath = sourcePath;
		this.onFinished = onFinished;
		
		try
		{
			// If the thread cannot be created, nothing is compiled and no notification is sent.
			worker = new Thread (this, "Compiler Thread");
			worker.start ();
		}
		catch (Exception ex)
		{
		}
	}
	
	/**
	 * This constructor is called when the compiler is to
	 * be run immediately without notification.
	 * If <code>compileNow == true</code>, the whole thing will
	 * be processed before the constructor returns.
	 * Otherwise, the compile operation will be kicked off
	 * in a separate thread.
	 */
	public JavaCompiler (String sourcePath, boolean compileNow) {
		this.sourcePath = sourcePath;
		if (compileNow) {
			// Runs on the caller's thread; onFinished is null here, so there is no callback.
			this.run ();
			return;
		}
		
		try
		{
			worker = new Thread (this, "Compiler Thread");
			worker.start ();
		}
		catch (Exception ex)
		{
		}
	}
	
	public JavaCompiler (String sourcePath) {
		this (sourcePath, null);
	}
	
	/**
	 * The callback runs only when compileSource returns true.
	 */
	public void run () {
		if (!compileSource ()) return;
		if (onFinished != null) onFinished.run ();
	}
	
	private boolean compileSource () {
		File    f;
		String  msg;
		
		f = new File (sourcePath);
		
		if (!f.exists ()) {
			System.out.println ("Cannot compile " + sourcePath);
			System.out.println ("File does not exist.");
			return false;
		}
		
		// Every compile re-reads the IDE class path and passes it both as the property and as the
		// -classpath argument.
		String classPath = Workspace.settings.getIDE ().getClassPath ();
		
		datarep.common.Util.changeProperty ("env.class.path", classPath);
		
		// if the file is a directory, create a .java list
		
		String[] javaFiles = null;
		String[] cmdLine = null;
		
		if (f.isDirectory ()) {
			msg = "all java source files in " + f.getPath ();
			
			javaFiles   = f.list ();
			
			// For a directory holding A.java, B.JAVA and notes.txt, size is 5: the three options
			// plus two paths, since the match ignores case.
			int size = 3;	// "-g" "-classpath" "xxxx"
			
			for (int i = 0; i < javaFiles.length; i++) {
				if (javaFiles[i].toLowerCase ().endsWith (".java")) {
					size++;
				}
			}
			
			cmdLine = new String [size];
			cmdLine[0] = "-g";
			cmdLine[1] = "-classpath";
			cmdLine[2] = classPath;
			
			int pos = 3;
			
			for (int i = 0; i < javaFiles.length; i++) {
				if (javaFiles[i].toLowerCase ().endsWith (".java")) {
					cmdLine[pos++] = f.getPath () + File.separator + javaFiles[i];
				}
			}
			
			// The rewritten wildcard path only appears in the echoed command text below.
			sourcePath = f.getPath () + File.separator + "*.java";
		} else {
			msg = f.getName ();
			
			cmdLine    = new String [4];
			cmdLine[0] = "-g";
			cmdLine[1] = "-classpath";
			cmdLine[2] = classPath;
			cmdLine[3] = sourcePath;
		}
		
		// A blank compiler command selects the in-process compiler.
		if (Workspace.programSettings.javacCommand.trim ().equals ("")) {
			try {
				System.out.println ("\nCompiling " + msg + " ...");
				
				// True means compile was invoked without throwing and did not return false.
				Object compiler   = compilerCtor.newInstance (new Object[] {System.out, "Java Compiler"});
				Object result = compileMethod.invoke (compiler, new Object[] {cmdLine});
				
				System.out.println ("Finished compiling " + msg);
				
				return !Boolean.FALSE.equals (result);
			} catch (Throwable e) {
				System.out.println (e.getClass ().getName () + ": " + e.getMessage ());
				System.out.println ("Warning: Simplicity cannot find your Java compiler");
				System.out.println ("Please specify your preferred compiler in the IDE Program Settings.");
				return false;
			}
		} else {
			// Any command containing "jikes", in any case, gets "+D" inserted as its first
			// argument.
			boolean isJikes = Workspace.programSettings.javacCommand.toLowerCase ().indexOf ("jikes") == -1 ? false : true;
			
			final String cmd = "\n" + Workspace.programSettings.javacCommand + (isJikes ? " +D " : " ") + "-g -classpath " +
				classPath + " " + sourcePath;
			
			Process compiler;
			
			try {
				System.out.println (cmd);
				
				// ["-g","-classpath",cp,"X.java"] becomes
				// ["jikes","+D","-g","-classpath",cp,"X.java"], or gets only the command prepended
				// when isJikes is false.
				String[] _cmdLine = new String [cmdLine.length + (isJikes ? 2 : 1)];
				System.arraycopy (cmdLine, 0, _cmdLine, isJikes ? 2 : 1, cmdLine.length);
				// The whole setting is a single argv element, so exec does not split it at spaces.
				_cmdLine[0] = Workspace.programSettings.javacCommand;
				if (isJikes) _cmdLine[1] = "+D";
				
				System.out.println ("Compiling " + msg + " ...");
				
				compiler = Runtime.getRuntime ().exec (_cmdLine);
				
				final BufferedReader success = new BufferedReader (new InputStreamReader (compiler.getInputStream ()));
				BufferedReader failure = new BufferedReader (new InputStreamReader (compiler.getErrorStream ()));
				
				String s = null;
				
				// Standard output is drained on its own thread while standard error is printed.
				Thread outReader = new Thread (new Runnable () {
					public void run () {
						try {
							String o;
							while ((o = success.readLine ()) != null) {
								System.out.println (o);
							}
						} catch (Exception ex) {
						}
					}
				});
				outReader.start ();
				
				while ((s = failure.readLine ()) != null) {
					System.out.println (s);
				}
				
				outReader.join ();
				
				success.close ();
				failure.close ();
				
				// A nonzero process exit status returns false.
				System.out.println ("Finished compiling " + msg);
				
				return compiler.waitFor () == 0;
			} catch (Throwable e) {
				System.out.println (e.getClass ().getName () + ": " + e.getMessage ());
				System.out.println ("The following command failed:");
				System.out.println (cmd);
				System.out.println ("Please correct your compiler command in the IDE Program Settings.");
				return false;
			}
		}
	}
	
	static Class outputStreamClass;
	static Class stringClass;
	static Class stringArrayClass;
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so it can be used inside
	 * field expressions.
	 */
	static Class classForName (String name) {
		try {
			return Class.forName (name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}
}
