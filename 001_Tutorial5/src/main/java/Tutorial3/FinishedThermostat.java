/*
 * A thermostat window where turning a knob moves a vertical red progress bar to the same value.
 * The frame registers itself as the knob's listener. Each time the knob turns, knobValueChanged
 * copies the knob's value into the bar.
 */
package Tutorial3;

import datarep.beans.Knob;
import datarep.beans.KnobTurnEvent;
import datarep.beans.KnobTurnListener;
import datarep.common.BottomLayout;
import datarep.common.ImageHandler;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class FinishedThermostat extends JFrame implements KnobTurnListener {

    // Construct the window
    public FinishedThermostat() {
        super("  ");

        // Initialize the icon image
        ImageHandler ig = new ImageHandler("Images","(none)",this);
        this.setIconImage(ig.getImage());

        // Initialize main frame attributes
        this.setResizable(true);
        // Closing disposes only this frame rather than exiting the program.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setBackground(SystemColor.control);
        this.setForeground(SystemColor.controlText);

        // Initialize the Knob
        bean2.setMinimum(32);
        bean2.setValue(73);
        bean2.setMaximum(212);
        bean2.setRadius(35);
        bean2.addKnobTurnListener(this);

        jProgressBar3.setValue(73);
        jProgressBar3.setForeground(Color.red);
        jLabel4.setText("degrees Farenheigt");

        // Initialize bottom panel
        bottom1.add(bean2);
        bottom1.add(jProgressBar3);
        bottom1.add(jLabel4);

        // Place bottom panel in main window
        this.getContentPane().add("Center",bottom1);
    }

    Knob bean2 = new Knob();
    JProgressBar jProgressBar3 = new JProgressBar(JProgressBar.VERTICAL, 32, 212);
    JLabel jLabel4 = new JLabel();

    JPanel bottom1 = new JPanel(new BottomLayout(SwingConstants.HORIZONTAL, 15, false));

    static public void main(String[] args) {
        FinishedThermostat window = new FinishedThermostat();
        window.pack();
        window.show();
    }

    // Update Progress Bar
	public void knobValueChanged(KnobTurnEvent k) {
		// Only events from bean2 are used, and the value is read from the knob itself rather than
		// from the event.
		if (k.getSource() == bean2) {
			int v = bean2.getValue();
			jProgressBar3.setValue(v);
		}
	}
}
