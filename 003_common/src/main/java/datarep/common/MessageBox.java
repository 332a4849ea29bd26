package datarep.common;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modal message box: the constructor shows it and returns when it is closed.<p>
 *
 * buttons[0] is the result slot, not a button; the other entries are the button labels. The
 * label of the pressed button is written into buttons[0]. Closing the window leaves buttons[0]
 * as it was.
 */
public class MessageBox extends Dialog implements ActionListener {

	String[] buttons;

	/*******************/
	/* INIT            */
	/*******************/
	/**
	 * A box with a single OK button.
	 */
	public MessageBox(Frame owner, String title, String message) {
		this(owner, title, message, new String[] {"result", " OK "});
	}

	public MessageBox(Frame owner, String title, String message, String[] buttons) {
		super(owner, title, true);
		this.buttons = buttons;

		// One label per line of the message.
		Panel text = new Panel(new GridLayout(0, 1));
		int start = 0;
		while (true) {
			int end = message.indexOf('\n', start);
			String line = end < 0 ? message.substring(start) : message.substring(start, end);
			text.add(new Label(line.length() == 0 ? " " : line));
			if (end < 0) break;
			start = end + 1;
		}
		Panel row = new Panel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		for (int i = 1; i < buttons.length; i++) {
			Button button = new Button(buttons[i]);
			button.setActionCommand(buttons[i]);
			button.addActionListener(this);
			row.add(button);
		}
		setLayout(new BorderLayout(10, 10));
		add("North", new Panel());
		add("West", new Panel());
		add("East", new Panel());
		add("Center", text);
		add("South", row);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();

		// Centre on the owner when it is showing, else on the screen.
		Dimension size = getSize();
		Rectangle area = owner != null && owner.isShowing() ? owner.getBounds()
			: new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		setLocation(area.x + (area.width - size.width) / 2, area.y + (area.height - size.height) / 2);
		setVisible(true);
	}

	/*******************/
	/* EVENTS          */
	/*******************/
	public void actionPerformed(ActionEvent e) {
		buttons[0] = e.getActionCommand();
		dispose();
	}
}
