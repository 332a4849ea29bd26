/*
 * Redirects the process's standard output, error and input into a three-tab AWT window. Anything
 * printed shows up in the window, and lines typed into the input box feed System.in. The
 * constructor replaces System.out and System.err with auto-flushing print streams piped into two
 * PipedInputStreams. It then starts two threads that share one run() method, which checks the
 * current thread to pick the pipe it drains. Each chunk read goes to a public capture buffer when
 * one is set; otherwise it is appended to its tab, which raises the window. dispose() restores the
 * saved original streams, while closing the window only hides and clears it.
 */
package datarep.ide;

import datarep.common.TabbedCardPanel;
import datarep.lawt.BaseFrame;
import datarep.lawt.LayoutPanel;
import datarep.lawt.MultiLineText;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

public class Console extends BaseFrame implements ActionListener, WindowListener, Runnable {
    TabbedCardPanel tabbed = new TabbedCardPanel();
    TextField2 inBox = new TextField2();
    MultiLineText outBox = new MultiLineText();
    MultiLineText errBox = new MultiLineText();
    MultiLineText inBoxHistory = new MultiLineText();
    
    /**
     * Both reader threads run this same Runnable under the same name, so run() tells them apart
     * only by comparing Thread.currentThread() with these two fields.
     */
    private transient Thread outThread = new Thread(this, "Java Console Thread");
    private transient Thread errThread = new Thread(this, "Java Console Thread");
    /**
     * Volatile because dispose() sets it on the caller's thread and the reader threads read it. It
     * decides whether a read failure ends a reader loop or reconnects a fresh pipe.
     */
    private transient volatile boolean disposed;

    /**
     * Captured when the object is built, before the constructor body replaces the system streams,
     * so dispose() can put the originals back.
     */
    InputStream stdin = System.in;
    PrintStream stdout = System.out;
    PrintStream stderr = System.err;
    /**
     * Writer end of the stdin pipe: the constructor connects a PipedInputStream to it as
     * System.in, and actionPerformed writes typed lines into it.
     */
    PipedOutputStream in = new PipedOutputStream();
    PipedInputStream out = new PipedInputStream();
    PipedInputStream err = new PipedInputStream();

    /**
     * When non-null, stdout chunks are appended here instead of shown, and the window is not made
     * visible; captureErr does the same for stderr.
     */
    public StringBuffer captureOut;
    public StringBuffer captureErr;
    
    private final static int BUFSIZE = 4096;


   public void addErrorHandler(ErrorLogHandler errorHandler){
       outBox.addMouseListener(errorHandler);
   }	

    
    public Console() {
        super("Java Console");
        setLayout(new BorderLayout());
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);
        
        addWindowListener(this);
        
        tabbed.add("Standard Output",outBox);
        tabbed.add("Standard Error",errBox);
        tabbed.add("Standard Input (history)",inBoxHistory);
        
        add("Center",tabbed);
        
        Container input = new LayoutPanel(new BorderLayout());
        input.add("West", new TitleLabel("In:", 1));
        input.add("Center",inBox);
        
        add("South", input);
        inBox.addActionListener(this);
        
        pack();

        try {
            // Each stream is redirected before its reader thread starts, so the pipe is connected
            // when the thread first reads. Auto-flush on the PrintStream pushes println output
            // into the pipe promptly.
            System.setOut(new PrintStream(new PipedOutputStream(out), true));
            outThread.start();
            System.setErr(new PrintStream(new PipedOutputStream(err), true));
            errThread.start();
            System.setIn(new PipedInputStream(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void dispose()
    {
        try {
            // Set before the interrupts so that a reader whose read now fails breaks out of its
            // loop instead of installing a new pipe.
            disposed = true;
            System.setOut(stdout);
            outThread.interrupt();
            System.setErr(stderr);
            errThread.interrupt();
            System.setIn(stdin);
            super.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void run() {

        if (Thread.currentThread() == outThread)
        {
            byte[] buffer = new byte[BUFSIZE];
            int read = 0;
            while (read != -1)
            {
                try
                {
                    // Blocks until bytes arrive; -1 means the write end was closed and the loop
                    // ends.
                    read = out.read(buffer, 0, BUFSIZE);
                    if (read == -1) break;
                    if (captureOut != null) {
                        captureOut.append(new String( buffer, 0, read ) );
                    } else {
                        setVisible(true);
                        outBox.append(new String( buffer, 0, read ) );
                        // Switches to the output tab only if another tab is showing, so newly
                        // printed text is always visible.
                        if (tabbed.getSelectedIndex() != 0) tabbed.show(0);                        
                    }
                }
                catch (IOException e)
                {
                    // A read failure not caused by dispose is recovered from: a fresh pipe is
                    // created and installed as System.out, so later prints still reach this
                    // thread.
                    if (disposed) break;
                    out = new PipedInputStream();
                    try
                    {
                        System.setOut(new PrintStream(new PipedOutputStream(out), true));
                    }
                    catch (Exception ee) { ee.printStackTrace(); }
                }
                catch (Exception e) {e.printStackTrace();}
            }
            // Goes to whatever System.out is at that moment, which after dispose() is the restored
            // original stream.
            System.out.println("stdout EOF");
        }

        if (Thread.currentThread() == errThread)
        {
            byte[] buffer = new byte[BUFSIZE];
            int read = 0;
            while (read != -1)
            {
                try
                {
                    read = err.read(buffer, 0, BUFSIZE);
                    if (read == -1) break;
                    if (captureErr != null) {
                        captureErr.append(new String( buffer, 0, read ) );
                    } else {
                        // The filter may read further chunks from err into the same buffer to
                        // finish an event-dispatch stack trace. A null result means the whole text
                        // is dropped.
                        String s = filterMulticasterException(new String( buffer, 0, read ),err,buffer);
                        if (s != null) 
                        {
                          setVisible(true);
                          errBox.append(s);
                          if (tabbed.getSelectedIndex() != 1) tabbed.show(1);                        
                        }
                    }
                }
                catch (IOException e)
                {
                    if (disposed) break;
                    err = new PipedInputStream();
                    try
                    {
                        System.setErr(new PrintStream(new PipedOutputStream(err), true));
                    }
                    catch (Exception ee) { ee.printStackTrace(); }
                }
                catch (Exception e) {e.printStackTrace();}
            }
            System.out.println("stderr EOF");
        }
    }
    
    /**
     * If the text holds the event-dispatch exception header, reads more from in until the
     * EventDispatchThread.run frame and a line break after it are present. Returns the text
     * unchanged when there is no header. Otherwise it returns the text only if it contains the
     * package-name substring, else null. Example: a trace whose frames are all java.awt frames
     * returns null and is not shown.
     */
    public String filterMulticasterException(String s, InputStream in, byte[] buffer) throws IOException {
        String start = "Exception occurred during event dispatching:";
        String end = "java.awt.EventDispatchThread.run";
        String truncatePoint = "datarep";
        
        int loc = s.indexOf(start);
        if (loc < 0) return s;   // not an exception - return
        
        while (s.indexOf(end) < 0) { // raise endPoint until it is found
            int l = in.read(buffer, 0, BUFSIZE);
            s += new String( buffer, 0, l );
        }
        
        loc = s.indexOf(end);
        // Keeps reading until a newline or carriage return follows the end marker, so the trace's
        // last line is complete.
        while (s.indexOf('\n',loc) < 0 && s.indexOf('\r',loc) < 0) {
            int l = in.read(buffer, 0, BUFSIZE);
            s += new String( buffer, 0, l );
        }

        loc = s.indexOf(truncatePoint); // if not my method, don't print
        if (loc >= 0) return s;
        else return null;
    }

    
    /**
     * Appends a newline so a reader doing readLine on System.in sees a finished line. The line is
     * encoded with the platform default charset, recorded in the history tab, then cleared from
     * the box.
     */
    public void actionPerformed(ActionEvent ae) {
        try {
            String theLine =  inBox.getText()+"\n";
            byte[] bytes = theLine.getBytes();
            in.write( bytes, 0, bytes.length );
            inBoxHistory.append(theLine);
            inBox.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void windowActivated(WindowEvent e) {
    }
    
    public void windowClosed(WindowEvent e) {
    }
    
    /**
     * Closing only hides the frame and clears all four text areas; redirection and reader threads
     * stay active until dispose().
     */
    public void  windowClosing(WindowEvent e) {
        setVisible(false);
        inBox.setText("");
        inBoxHistory.setText("");
        outBox.setText("");
        errBox.setText("");
    }
    
    public void windowDeactivated(WindowEvent e) {
    }
    
    public void windowDeiconified(WindowEvent e) {
    }
    
    public void windowIconified(WindowEvent e) {
    }
    
    public void windowOpened(WindowEvent e) {
    }
    
    /**
     * Building the Console redirects the streams; the window stays hidden until something is
     * printed. Arguments are joined with a trailing space each, so "a" "b" gives the title "a b ".
     */
    public static void main(String args[]) {
        Frame f = new Console();
        if (args.length > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i=0;i<args.length;i++) {
                buffer.append(args[i]).append(" ");
            }
            f.setTitle(buffer.toString());
        }
    }

    /**
     * Stops both reader threads when the frame is finalized, ignoring any exception from either
     * call.
     */
    public void finalize()
    {
        try { outThread.stop(); } catch (Exception e) {}
        try { errThread.stop(); } catch (Exception e) {}
    }
}
