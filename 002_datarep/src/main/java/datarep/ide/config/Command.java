/*
 * Runs an external program from a menu: the stored command is split on tabs into program and
 * arguments, started on a fresh thread, and its output and error lines are echoed to System.out
 * until both streams end.
 */
package datarep.ide.config;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class
Command
extends Action
implements Runnable
{

    String command;

    public Command(String cmd)
    {
        this.command = cmd;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Starting a new thread keeps the caller, such as the AWT event thread, free while the
        // process runs.
        Thread t = new Thread(this);
        t.start();
    }

    public void run() {
        
        // split the command using tab characters
        StringTokenizer st = new StringTokenizer(command, "\t", false);
        // Splitting on tabs lets one argument hold spaces, so "javac<tab>My App.java" yields two
        // elements.
        String[] cmd = new String[st.countTokens()];
        for (int i = 0; i < cmd.length; i++)
            cmd[i] = st.nextToken();
        
        // print the command
        System.out.println(command);
        
        // execute the command
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            // On failure p stays null, so the next block throws and its catch ends the run
            // silently.
            System.out.println(e.getClass().getName() + ": " + e.getMessage());
        }
        
        // capture the output
        try {
            // Standard error is read on a separate thread while standard output is read; both are
            // echoed to System.out.
            BufferedReader iStream1 =
            new BufferedReader(new InputStreamReader(p.getInputStream()));
            final BufferedReader iStream2 =
            new BufferedReader(new InputStreamReader(p.getErrorStream()));
            Thread errThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        String errLine = null;
                        while((errLine=iStream2.readLine()) != null)
                            System.out.println(errLine);
                    }
                    catch (Exception e) {}
                }
            });
            errThread.start();
            String line = null;
            while((line=iStream1.readLine()) != null)
                System.out.println(line);
            // Joining first keeps the error reader from reading a stream after it is closed.
            errThread.join();
            iStream1.close();
            iStream2.close();
        }
        catch (Exception e) {}
        
    }
    
    public static void main(String[] args) {
        
        new Command(args[0]).actionPerformed(null);
        
    }
}
