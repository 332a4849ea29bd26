/*
 * Builds a Frame design with a Flyer holding a Button, placing both on the event thread and taking
 * the previewed Java. It then writes that Java to a temp directory under its public class name and
 * compiles it with the system compiler. It loads the compiled class and shows it, and checks that
 * the button moves within a second.
 */
package datarep.simplicity;

import static org.junit.jupiter.api.Assertions.*;

import datarep.common.Flyer;
import datarep.ide.TestIde;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

/**
 * The Java the designer writes for a user's program, compiled and run as the user does.
 */
class GeneratedCodeTest {

	/** The previewed Java of a Frame with a Button in a Flyer compiles against 003_common, and run, the button flies. */
	@Test
	void flyerFrameCompilesAndFlies() throws Exception {
		TestIde.get();
		File dir = Files.createTempDirectory("generated").toFile();
		// DesignerTest.open puts the design's file in this shared static directory, so the design
		// and the compiled class end up in one place.
		DesignerTest.dir = dir;
		ComposerFrame f = DesignerTest.open("Frame");
		// A one-element array lets the event-thread lambda hand the previewed source back out.
		String[] source = new String[1];
		try {
			DesignerJobsTest.edt(() -> {
				FramePart top = (FramePart)f.parts.elementAt(0);
				FlyerPart flyer = (FlyerPart)DesignerJobsTest.place(f, "Flyer", (PlacementSlot)DesignerJobsTest.slots(top.getContentPane(), new Vector()).elementAt(0));
				DesignerJobsTest.place(f, "Button", (PlacementSlot)DesignerJobsTest.slots(flyer, new Vector()).elementAt(0));
				source[0] = DesignerJobsTest.preview(f);
			});
		} finally {
			DesignerJobsTest.edt(() -> f.dispose());
		}
		Matcher m = Pattern.compile("public class (\\w+)").matcher(source[0]);
		assertTrue(m.find(), source[0]);
		// The name comes from the first public class found, because javac requires the file to be
		// named after its public class.
		File file = new File(dir, m.group(1) + ".java");
		Files.write(file.toPath(), source[0].getBytes());

		// The classpath is the directory or jar that Flyer was loaded from.
		String common = new File(Flyer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		int result = ToolProvider.getSystemJavaCompiler().run(null, errors, errors, "-d", dir.getPath(), "-cp", common, file.getPath());
		assertEquals(0, result, errors + source[0]);

		// Flyer's loader is the parent, so the generated class resolves Flyer from that same
		// loader.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toURI().toURL()}, Flyer.class.getClassLoader())) {
			Frame program = (Frame)loader.loadClass(m.group(1)).getDeclaredConstructor().newInstance();
			try {
				program.setVisible(true);
				// The Flyer sits at index 0 and the button inside it, as they were placed.
				Component button = ((Container)program.getComponent(0)).getComponent(0);
				Point start = button.getLocation();
				Thread.sleep(1000);
				assertNotEquals(start, button.getLocation());
			} finally {
				program.dispose();
			}
		}
	}
}
