package datarep.javaarea;

/**
 * Resolves class names to classes.
 */

public interface ClassResolver {
  /**
   * Both methods take a class name and return the matching Class.
   */
  Class loadClass(String classname);

  Class findClass(String classname);
}
