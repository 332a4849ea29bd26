package datarep.debug;

import datarep.ide.SimplicityIde;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;

/**
 * Debugs one class. With no "Preferred JDB Command" in the program settings it starts the
 * debugger program, CommandWindow.main with the class, in a JVM of its own; otherwise it runs
 * that command on the class. Either runs on the IDE's class path for the project, its output
 * going to System.out and System.in going to it.
 */
public class Debugger {

	public Debugger(String className) {
		String command = SimplicityIde.programSettings.jdbCommand;
		String classPath = SimplicityIde.settings.getIDE().getClassPath();
		String[] cmdLine = command == null || command.trim().equals("")
			? new String[] {System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"--add-opens", "java.desktop/sun.java2d=ALL-UNNAMED", "-classpath", classPath, "datarep.debug.CommandWindow", className}
			: new String[] {command, "-classpath", classPath, className};
		final Process process;
		try {
			System.out.println(String.join(" ", cmdLine));
			process = Runtime.getRuntime().exec(cmdLine);
		} catch (Exception e) {
			System.out.println(e.getClass().getName() + ": " + e.getMessage());
			System.out.println("Please correct your JDB command in the IDE Program Settings.");
			throw new IllegalStateException(e.getMessage());
		}
		pump(process.getInputStream(), System.out, null);
		pump(process.getErrorStream(), System.out, null);
		pump(System.in, process.getOutputStream(), process);
	}

	/**
	 * Copies in to out on a thread. With a process given, the thread is interrupted when the
	 * process ends, so it takes no more of in after that.
	 */
	static void pump(final InputStream in, final OutputStream out, final Process process) {
		Thread pumper = new Thread("Debugger Thread") {
			public void run() {
				byte[] buffer = new byte[1024];
				try {
					for (int n; (n = readAvailable(in, buffer, process)) >= 0; ) {
						out.write(buffer, 0, n);
						out.flush();
					}
				} catch (Exception e) {
				}
			}
		};
		pumper.setDaemon(true);
		pumper.start();
		if (process != null)
			process.onExit().thenRun(pumper::interrupt);
	}

	/**
	 * Reads from in into buffer. With a process given, it waits for input without blocking
	 * in a read and gives -1 once the process has ended. A pipe (the Java Console's input) is
	 * read directly: its read ends at the interrupt, and it takes writes only while the thread
	 * that last read it lives.
	 */
	private static int readAvailable(InputStream in, byte[] buffer, Process process) throws Exception {
		if (process == null || in instanceof PipedInputStream)
			return in.read(buffer);
		while (in.available() <= 0) {
			if (!process.isAlive())
				return -1;
			Thread.sleep(50);
		}
		return in.read(buffer, 0, Math.min(buffer.length, in.available()));
	}
}
