package datarep.classact;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassPathLoaderTest {

	static void compile(File dir, String className, String source) throws Exception {
		File src = new File(dir, "src/" + className.replace('.', '/') + ".java");
		src.getParentFile().mkdirs();
		Files.writeString(src.toPath(), source);
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-d", new File(dir, "classes").getPath(), src.getPath()));
	}

	/**
	 * The IDE's own classes come from the parent even when a path holds another copy; a class
	 * that failed to load is found once it has been compiled into a path (as ResponderFactory
	 * does); a path added twice is harmless; resources are found on the paths.
	 */
	@Test
	void parentFirstAndRetry(@TempDir File dir) throws Exception {
		ClassPathLoader loader = new ClassPathLoader();
		String classes = new File(dir, "classes").getPath(); // not there yet
		loader.addPath(classes);
		loader.addPath(classes);

		compile(dir, "datarep.classact.ClassPathLoader", "package datarep.classact; public class ClassPathLoader {}");
		assertSame(ClassPathLoader.class, loader.loadClass("datarep.classact.ClassPathLoader"));

		assertThrows(ClassNotFoundException.class, () -> loader.loadClass("gen.Responder"));
		compile(dir, "gen.Responder", "package gen; public class Responder {}");
		Class c = loader.loadClass("gen.Responder");
		assertSame(loader, c.getClassLoader());
		assertNotNull(loader.getResource("gen/Responder.class"));
	}
}
