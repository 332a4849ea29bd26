/*
 * A modal dialog that asks for a single amount. The caller sets the button label with setCommand
 * and shows the dialog, which blocks until the dialog is closed, then reads the value with
 * getAmount. Pressing the command button copies the field's value into amount and disposes the
 * dialog, which ends the wait.
 */
package Tutorial2;

import datarep.common.GBConstraints;
import datarep.common.ValidatedTextField;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FinishedTransactionDialog extends Dialog
	implements ActionListener {

    // Construct transaction dialog
    public FinishedTransactionDialog(Frame parent){
        // The true argument makes the dialog modal, which is what lets the caller read getAmount
        // right after showing it.
        super(parent,"Transaction Dialog",true);

        this.setResizable(true);
        this.setBackground(SystemColor.control);
        this.setForeground(SystemColor.controlText);

        amountField.setBackground(SystemColor.window);
        amountField.setForeground(SystemColor.windowText);
        commandButton.addActionListener(this);

        gridBag1.add(label2,new GBConstraints(0,0,1,1,0,0,
             GridBagConstraints.WEST,GridBagConstraints.NONE,0,0,
             new Insets(15,15,0,0)));
        gridBag1.add(amountField, new GBConstraints(0,1,1,1,0,0,
             GridBagConstraints.CENTER,GridBagConstraints.NONE,0,0,
             new Insets(0,15,15,15)));
        gridBag1.add(commandButton, new GBConstraints(0,2,1,1,0,0,
             GridBagConstraints.CENTER,GridBagConstraints.NONE,0,0,
             new Insets(0,0,15,0)));

        this.add("Center",gridBag1);
        // pack sizes the dialog for the default "Command" label; setCommand re-lays out the panel
        // if the label changes later.
        this.pack();
    }

    /** Handle command button
	*/
    public void actionPerformed(ActionEvent e) {
        if(e.getSource()==commandButton) {
            // get the amount
            amount = amountField.floatValue();
            this.dispose();
        }
    }

    // get amount
    public float getAmount() {return amount;}

    // Specify command string associated with the command button
    public void setCommand(String command) {
        commandButton.setLabel(command);
        // Invalidating the button and validating the panel recomputes the layout, so a longer
        // label such as "Deposit" is not clipped to the width that "Command" needed.
        commandButton.invalidate();
        gridBag1.validate();
    }

    Label  label2  = new Label("Enter amount:",Label.LEFT);
    ValidatedTextField amountField = new ValidatedTextField(6,"",20);
    Button commandButton = new Button("Command");
    Panel gridBag1 = new Panel(new GridBagLayout());

    // instance variable with returned amount
    private float amount;
}
