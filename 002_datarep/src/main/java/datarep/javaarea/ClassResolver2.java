package datarep.javaarea;

import datarep.classact.ClassPathLoader;
import datarep.ide.SimplicityIde;

/**
 * Loads classes through the IDE's ClassLoader, or through a ClassPathLoader
 * when no IDE is available.
 */
class ClassResolver2 implements ClassResolver
{
	ClassLoader loader;

	/**
	 * A NullPointerException while reaching the IDE selects a ClassPathLoader instead.
	 */
	ClassResolver2()
	{
		try
		{
			loader = SimplicityIde.settings.getIDE().getClassLoader();
		}
		catch (NullPointerException e)
		{
			loader = new ClassPathLoader();
		}
	}

	/**
	 * Always returns null; lookups go through loadClass.
	 */
	public Class findClass(String className)
	{
		return null;
	}

	/**
	 * Load class by name.  If not succeeded, return null.
	 */
	public Class loadClass(String name)
	{
		try
		{
			// Simplicity ClassLoader, if any; else default classpath
			return loader.loadClass(name);
		}
		catch (Exception e)
		{
			// Class not found
			return null;
		}
	}
}
