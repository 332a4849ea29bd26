/*
 * A modal dialog that asks for a line number. promptLine builds the dialog and reads lineResult as
 * soon as the constructor returns, so it relies on show() blocking until actionPerformed or
 * windowClosing disposes the dialog. It returns the field's integer, or -1 when the dialog was
 * cancelled or closed.
 */
package datarep.javaarea;

import datarep.lawt.ActionButton;
import datarep.lawt.ModalDialog;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class GotoLineDialog extends ModalDialog
	implements ActionListener, WindowListener
{
	NumericField lineField = new NumericField(3, "", 10);
	ActionButton okButton = new ActionButton("Ok");
	ActionButton cancelButton = new ActionButton("Cancel");
	/**
	 * Stays -1 unless the dismissing event came from something other than the Cancel button.
	 */
	int lineResult = -1;

	private GotoLineDialog(Frame parent)
	{
		super(parent, "Goto Line", true);
		setResizable(true);

		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);

		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		add(new TitleLabel("Goto line:"));
		add(lineField);
		add(okButton);
		add(cancelButton);

		lineField.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		addWindowListener(this);
		pack();
		// Centres the dialog over the parent. Example: a parent 800 wide at x 100 and a dialog 200
		// wide give x = 300 + 100 = 400.
		setLocation((parent.getSize().width - getSize().width) / 2 +
				parent.getLocation().x,
			(parent.getSize().height - getSize().height) / 2 +
				parent.getLocation().y);
		lineField.requestFocus();
		show();
	}

	public static int promptLine(Frame parent)
	{
		GotoLineDialog dialog = new GotoLineDialog(parent);
		return dialog.lineResult;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Pressing Enter in the field and clicking Ok both reach this branch, because the field
		// and both buttons share this listener.
		if (event.getSource() != cancelButton)
			lineResult = lineField.getIntValue();

		dispose();
	}

	public void windowActivated(WindowEvent event)
	{
	}

	public void windowClosed(WindowEvent event)
	{
	}

	/**
	 * Closing the window frame disposes the dialog without setting lineResult, so promptLine
	 * returns -1.
	 */
	public void windowClosing(WindowEvent event)
	{
		dispose();
	}

	public void windowDeactivated(WindowEvent event)
	{
	}

	public void windowDeiconified(WindowEvent event)
	{
	}

	public void windowIconified(WindowEvent event)
	{
	}

	public void windowOpened(WindowEvent event)
	{
	}
}
