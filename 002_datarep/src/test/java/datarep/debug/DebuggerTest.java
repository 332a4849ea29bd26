package datarep.debug;

import static datarep.ide.TestIde.*;
import static org.junit.jupiter.api.Assertions.*;

import datarep.ide.SimplicityIde;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class DebuggerTest {

	/**
	 * Debug on a project class starts the debugger program, whose Run class dialog, filled
	 * with the class, runs it from the project folder (Enter runs it); a bad JDB command is refused.
	 */
	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void debugRunsProjectClass() throws Exception {
		SimplicityIde ide = get();
		File project = new File(home, "debugged"), ran = new File(project, "ran");
		write(new File(project, "Hello.java"), "public class Hello { public static void main(String[] a) throws Exception { new java.io.File("
			+ "\"" + ran.getPath().replace("\\", "\\\\") + "\").createNewFile(); } }");
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, new File(project, "Hello.java").getPath()));
		ide.classpathRoot.addPath(project.getPath());
		try {
			new Debugger("Hello");
			Robot robot = new Robot();
			for (int i = 0; i < 40 && !ran.exists(); i++) {
				Thread.sleep(1000);
				robot.keyPress(KeyEvent.VK_ENTER);
				robot.keyRelease(KeyEvent.VK_ENTER);
			}
			assertTrue(ran.exists());
		} finally {
			ProcessHandle.current().children().forEach(ProcessHandle::destroy);
		}

		SimplicityIde.programSettings.jdbCommand = "/no/such/jdb";
		try {
			assertThrows(IllegalStateException.class, () -> new Debugger("Hello"));
		} finally {
			SimplicityIde.programSettings.jdbCommand = "";
		}
	}

	/**
	 * With a JDB command set, sessions run in turn each take the line typed into the IDE's input
	 * (a pipe, as the Java Console makes it), not only the first.
	 */
	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void sessionsInTurnTakeTypedInput() throws Exception {
		SimplicityIde ide = get();
		File project = new File(home, "echoed");
		write(new File(project, "Echo.java"), "public class Echo { public static void main(String[] a) throws Exception { new java.io.File(\""
			+ project.getPath().replace("\\", "\\\\") + "\", new java.io.BufferedReader(new java.io.InputStreamReader(System.in)).readLine()).createNewFile(); } }");
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, new File(project, "Echo.java").getPath()));
		ide.classpathRoot.addPath(project.getPath());
		InputStream stdin = System.in;
		PipedOutputStream typed = new PipedOutputStream();
		System.setIn(new PipedInputStream(typed));
		SimplicityIde.programSettings.jdbCommand = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		try {
			for (String line : new String[] {"one", "two"}) {
				// in turn: the last session's pumps have ended, so none of them takes this line
				while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("Debugger Thread")))
					Thread.sleep(100);
				new Debugger("Echo");
				for (int tries = 0; ; tries++)
					try {
						typed.write((line + "\n").getBytes());
						break;
					} catch (IOException e) {
						if (tries == 50)
							throw e;
						Thread.sleep(100);
					}
				for (int i = 0; i < 200 && !new File(project, line).exists(); i++)
					Thread.sleep(100);
				assertTrue(new File(project, line).exists(), line);
			}
		} finally {
			SimplicityIde.programSettings.jdbCommand = "";
			System.setIn(stdin);
			ProcessHandle.current().children().forEach(ProcessHandle::destroy);
		}
	}
}
