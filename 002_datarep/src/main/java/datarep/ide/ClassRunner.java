package datarep.ide;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;

/**
 * Utility class to run a Class in the IDE's ClassLoader space
 */
public class ClassRunner implements Runnable {
  private String className;
  private String[] arguments;
  private boolean success = false;
  
  /**
   * Run a Class with no command line arguments.
   *
   * @param className  the name of the Class to run
   */
  public ClassRunner(String className) {
    this(className, new String[0]);
  }
  
  /**
   * Run a Class with the specified command line arguments.
   *
   * @param className  the name of the Class to run
   * @param arguments  command line arguments
   */
  public ClassRunner(String className, String[] arguments) {
    // The fields are set before the thread starts so that run sees them. run works on its own
    // thread, so wasSuccessful stays false until main returns normally.
    this.className = className;
    this.arguments = arguments;
    System.out.println(new StringBuffer("\nStarting ").append(className).append("...").toString());
    new Thread(this).start();
  }
  
  /**
   * Returns true if the Class was successfully run, or false otherwise.
   */
  public boolean wasSuccessful() {
    return success;
  }
  
  public void run() {
    // find class
    Class clazz = null;
    try {
      clazz = SimplicityIde.settings.getIDE().classPath().loadClass(className);
    } catch (Exception e) {
      System.out.println(new StringBuffer("Could not load class ").append(className).toString());
      return;
    }
    
    // check for runnable main() method
    Method method;
    try {
      // The String[] class is looked up once and cached.
      method = clazz.getMethod("main", stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
      if (method.getReturnType() != void.class)
	throw new Exception();
      if (!Modifier.isPublic(method.getModifiers()))
	throw new Exception();
      if (!Modifier.isStatic(method.getModifiers()))
	throw new Exception();
    } catch (Exception e) {
      System.out.println(new StringBuffer("Could not find 'public static void main(String[])' in class ").append(clazz.getName()).toString());
      return;
    }
    
    // call main()
    try {
      // The static method gets a null target. The arguments are wrapped so that the whole array is
      // main's one parameter.
      method.invoke(null, new Object[]{arguments});
      success = true;
    } catch (InvocationTargetException e) {
      // catch System.err and cull stack trace
      Console console = SimplicityIde.settings.getIDE().console;
      StringBuffer errorMsg = new StringBuffer();
      // Capture starts before the trace is printed. Flushing before clearing keeps the whole trace
      // in errorMsg.
      console.captureErr = errorMsg;

      e.getTargetException().printStackTrace();
      System.err.flush();
      
      // print the trace up to the first IDE frame
      console.captureErr = null;
      System.out.println("Exception occurred while executing main(String[]):");
      StringTokenizer tokenizer = new StringTokenizer(errorMsg.toString(), "\n\r", false);
      while (tokenizer.hasMoreTokens()) {
	String token = tokenizer.nextToken();
	// Lines stop at the first IDE frame, so only the user code's part of the trace is shown.
	if (token.indexOf("at datarep.ide") >= 0) {
	  break;
	}
	System.out.println(token);
      }
    } catch (Exception e) {
      e.printStackTrace(System.out);
    }
  }
  static Class stringArrayClass;
  
  static Class classForName(String typeName) {
    try {
      return Class.forName(typeName);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
