package datarep.classact;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads classes and resources from a list of directories and jar/zip files that grows with
 * addPath.<p>
 * Lookups go to the parent first (the loader of the IDE itself), so classes loaded here share
 * the IDE's own classes; then the added paths are searched in order. A class that is not found
 * is not remembered: a later lookup searches the paths again, so a class compiled into one of
 * them in the meantime is found.
 */
public class ClassPathLoader extends URLClassLoader {

	public ClassPathLoader() {
		super(new URL[0], ClassPathLoader.class.getClassLoader());
	}

	/**
	 * Adds a directory, or a jar or zip file, to the end of the search list. A path that is
	 * added twice is searched once.
	 */
	public void addPath(String path) {
		File file = new File(path);
		String lower = path.toLowerCase();
		try {
			URL url = file.toURI().toURL();
			// A directory that does not exist yet still counts as a directory.
			if (!file.isFile() && !lower.endsWith(".jar") && !lower.endsWith(".zip")
					&& !url.getPath().endsWith("/")) {
				url = new URL(url, file.getName() + "/");
			}
			addURL(url);
		} catch (MalformedURLException e) {
		}
	}
}
