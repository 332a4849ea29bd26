/*
 * A window that shows a FinishedTrafficLight with a button below it. Each press of the button
 * calls cycle on the light, which steps red to yellow to green and back to red, then repaints. The
 * frame is its own window listener, and closing it ends the whole program.
 */
package Tutorial5;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class FinishedRunTraffic extends Frame implements WindowListener, ActionListener {

    public static void main(String args[]) {
        // Create window and show
        FinishedRunTraffic window = new FinishedRunTraffic();
        window.pack();
        window.show();
    }

    // Construct and initialize window
    public FinishedRunTraffic() {

        super("main0");

        // size window and set colors
        this.setResizable(true);
        this.setBackground(SystemColor.control);
        this.setForeground(SystemColor.controlText);
        // Needed so windowClosing runs; without it the close box would do nothing.
        this.addWindowListener(this);

        button3.addActionListener(this);
        border1.add("South", button3);
        // The light fills the center region, taking the space left after the button at the bottom.
        border1.add("Center", theLight);

        this.add("Center", border1);
    }

    // Handle events
    public  void actionPerformed(ActionEvent e) {
        if(e.getSource()==button3)
            theLight.cycle();
    }

    Button button3 = new Button("Cycle Light");
    FinishedTrafficLight  theLight = new FinishedTrafficLight ();

    Panel border1 = new Panel(new BorderLayout(5, 5));

    //Handle window closing
    public void windowClosing(WindowEvent e) {
        // System.exit ends the whole JVM, not just this frame.
        if(e.getSource()==this) System.exit(0);
    }

    // Other methods to support WindowListener interface
    public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
}
