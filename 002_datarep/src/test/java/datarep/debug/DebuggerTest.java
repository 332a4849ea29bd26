package datarep.debug;

import static datarep.ide.TestIde.*;
import static org.junit.jupiter.api.Assertions.*;

import datarep.ide.SimplicityIde;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class DebuggerTest {

	/**
	 * J97: Debug on a project class starts the debugger program, whose Run class dialog, filled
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
}
