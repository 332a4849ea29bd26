/*
 * Supplies an EventResponder for a listener type. The class is named after the listener class,
 * with dots turned into underscores, in the datarep.responders package. createResponder first
 * tries to load that class. If it is missing, generateResponderSource writes and compiles a
 * subclass under the settings directory, which was added to the class path so that a second load
 * can find it.
 */
package datarep.responders;

import datarep.classact.ClassPathLoader;
import datarep.ide.AppPaths;
import datarep.ide.JavaCompiler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;

public class ResponderFactory {

       static boolean isMac = System.getProperty("os.name").startsWith("Mac");
	/**
	 * theMethod's first parameter type is taken as the listener interface. The instance comes from
	 * the no-argument constructor, which leaves code, icode and main unset, and execute
	 * dereferences all three, so the caller must fill them in. Returns null when the class cannot
	 * be loaded or instantiated.
	 */
	public static EventResponder createResponder(Method theMethod,ClassPathLoader classPath) {
		classPath.addPath(AppPaths.getSettingsDir().getPath());
		Class listenerClass = theMethod.getParameterTypes()[0];
                Method addListenerMethod = null;
		// Only on Mac may the name be shortened (see responderClassName); elsewhere the full
		// underscored name is used.
		String responderClassName = isMac? responderClassName(listenerClass,classPath)
                                         : listenerClass.getName().replace('.','_');
                responderClassName = new StringBuffer("datarep.responders.").append(responderClassName).toString();
		Class theClass = null;
		try {
			theClass = classPath.loadClass(responderClassName);
		} catch (ClassNotFoundException ex) {
                        // Generation fails silently, so a failed generation surfaces only as the
                        // second load failing and null being returned.
                        generateResponderSource(listenerClass,classPath);
			try {
				theClass = classPath.loadClass(responderClassName);
			} catch (ClassNotFoundException ex2) {
			        System.out.println(new StringBuffer("Cannot create ").append(responderClassName).toString());
				return null;
			}
		}
		try {
			Object obj = theClass.newInstance();
			return (EventResponder)obj;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * Keeps the full underscored name when a class by that name loads or the name is under 24
	 * characters; otherwise it keeps the last 24. For example, the 29-character
	 * java_awt_event_ActionListener, if it did not load, would become awt_event_ActionListener.
	 */
	private static String responderClassName(Class listenerClass,ClassPathLoader cp) {
		// unless a responder with the full name already loads, long names
		// are cut to their last 24 characters
		String responderClassName = listenerClass.getName().replace('.','_');
		try {
			if (cp.loadClass(new StringBuffer("datarep.responders.").append(responderClassName).toString()) != null)
				return responderClassName;
		} catch (ClassNotFoundException ex) { }
		if (responderClassName.length() < 24)
			return responderClassName;
		return responderClassName.substring(responderClassName.length() - 24);
	}
  private static void generateResponderSource(Class listenerClass,ClassPathLoader cp) {
    try {
      File settingsDir = AppPaths.getSettingsDir();
      File dir = new File(settingsDir, "datarep");
      File rDir = new File(dir, "responders");
      if(!rDir.isDirectory())   rDir.mkdirs();
      String name = isMac? responderClassName(listenerClass,cp): listenerClass.getName().replace('.','_');
      File srcFile = new File(rDir,new StringBuffer(String.valueOf(name)).append(".java").toString());
      if(srcFile.exists())     srcFile.delete();
      StringBuffer result = new StringBuffer(1024);  String ls = System.getProperty("line.separator");
      result.append(new StringBuffer("package datarep.responders;").append(ls).append(ls).toString());
      result.append("public class ");
      result.append(name);
      result.append(" extends EventResponder implements ");
      result.append(listenerClass.getName());
      result.append(new StringBuffer(" {").append(ls).append(ls).toString());
      Method[] listenerMethods = listenerClass.getMethods();
      // getMethods returns methods in no set order, so sorting by name fixes the index m that each
      // generated method passes to execute, in line with the alphabetical indices of the
      // hand-written responders.
      sortMethodsByName(listenerMethods);
      for(int m = 0;m < listenerMethods.length;m++) {
        Class[] parms = listenerMethods[m].getParameterTypes();
        // Listener methods are expected to take exactly one event parameter; any other count only
        // prints a warning here.
        if(parms.length != 1) {
          System.out.println("Warning: Very Strange Event Listener!");
          System.out.println(listenerMethods[m].toString());
        }
        result.append(new StringBuffer("\tpublic void ").append(listenerMethods[m].getName()).append("(").append(parms[0].getName()).append(" evt) { execute(evt,").append(m).append("); }").append(ls).toString());
      }
      result.append(new StringBuffer(String.valueOf(ls)).append("}").append(ls).append(ls).toString());
      try {
        FileWriter fw = new FileWriter(srcFile);
        fw.write(result.toString());
        fw.close();
        }
      catch(IOException ioe) {
        System.out.println(new StringBuffer("IO error writing to ").append(srcFile).toString());
        }
      JavaCompiler jc = new JavaCompiler(srcFile.toString(),true);
      }
    catch (Exception ex) {
      return;
    }
  }
	/**
	 * Bubble sort in place. Each pass walks from the end toward spn, carrying the smallest
	 * remaining name to position spn, and the sort stops early once a pass makes no swap; equal
	 * names keep their order. For example, c,a,b becomes a,c,b after the first pass and a,b,c
	 * after the second, and the third pass makes no swap and returns.
	 */
	public static void sortMethodsByName(Method[] parr) {
		for (int spn = 0;spn < parr.length;spn++) {
			boolean hadChange = false;
			for (int slc = parr.length - 2;slc >= spn;slc--) {
				if (parr[slc].getName().compareTo(parr[slc + 1].getName()) > 0) {
					Method temp = parr[slc];
					parr[slc] = parr[slc + 1];
					parr[slc + 1] = temp;
					hadChange = true;
				}
			}
			if (!hadChange) return; // done now
		}
	}
}
