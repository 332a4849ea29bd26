/*
 * A SecurityManager that permits each check it overrides, except exit. The permission, access, I/O
 * and network checks return without throwing, and checkTopLevelWindow returns true. checkExit,
 * while enabled is true, shows a message box with the exit status on the given frame and throws
 * SecurityException, so the exit request fails. Setting enabled to false lets exits proceed
 * normally.
 */
package datarep.ide;

import datarep.common.MessageBox;

import java.awt.Frame;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.security.Permission;

public class ExitManager extends SecurityManager {

    public Frame frame;
    /**
     * When false, checkExit returns without a dialog or exception, so System.exit goes ahead.
     */
    public boolean enabled = true;

    public ExitManager(Frame frame) {
        super();
        this.frame = frame;
    }
    
    public void checkAccept(String host, int port) {}
    public void checkAccess(Thread t) {}
    public void checkAccess(ThreadGroup g) {}
    public void checkAwtEventQueueAccess() {}
    public void checkConnect(String host, int port) {}
    public void checkConnect(String host, int port, Object context) {}
    public void checkCreateClassLoader() {}
    public void checkDelete(String file) {}
    public void checkExec(String cmd) {}
    /**
     * Obtains the current call chain by throwing and catching an exception, then scanning its
     * printed stack trace. If runFinalizersOnExit appears anywhere in it, the exit is allowed
     * without a dialog.
     */
    public void checkExit(int status) {
        try {
            throw new NullPointerException("to get a stack trace");
        } catch (NullPointerException npe) {
            StringWriter sw = new StringWriter();
            npe.printStackTrace(new PrintWriter(sw));
            if (sw.toString().indexOf("runFinalizersOnExit") != -1) return; // don't complain if we are here because of finalizers
            if (enabled) {
                String[] okay = {"result", " OK "};
                // The dialog is built before the exception is thrown, so the user sees the status
                // code, such as "exit code 1", while the exit call fails.
                new MessageBox(frame, "Program Terminated", "exit code "+status, okay);
                throw new SecurityException("exit code "+status);
            }
        }
    }
    public void checkFileDialog() {}
    public void checkLink(String lib) {}
    public void checkListen(int port) {}
    public void checkMemberAccess(Class clazz, int which) {}
    public void checkMulticast(InetAddress maddr) {}
    public void checkMulticast(InetAddress maddr, byte ttl) {}
    public void checkMultimedia() {}
    public void checkPackageAccess(String pkg) {}
    public void checkPackageDefinition(String pkg) {}
    public void checkPermission(Permission perm) {}
    public void checkPermission(Permission perm, Object context) {}
    public void checkPrintJobAccess() {}
    public void checkPropertiesAccess() {}
    public void checkPropertyAccess(String key) {}
    public void checkPropertyAccess(String key, String def) {}
    public void checkRead(FileDescriptor fd) {}
    public void checkRead(String file) {}
    public void checkRead(String file, Object context) {}
    public void checkRegistry(int action, String property) {}
    public void checkSecurityAccess(String target) {}
    public void checkSetFactory() {}
    public void checkSystemClipboardAccess() {}
    public void checkSystemStreams(int action) {}
    public boolean checkTopLevelWindow(Object w) {return true;}
    public void checkWrite(FileDescriptor fd) {}
    public void checkWrite(String file) {}
}
