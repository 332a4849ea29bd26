package datarep.lawt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * A canvas with a tooltip. When the pointer rests on it, getTooltipText() is asked for the text,
 * so a subclass can work it out anew each time; null shows nothing.
 */
public class CustomCanvas extends Canvas implements ActionListener {
	String tooltipText;
	transient javax.swing.Timer tipTimer;
	transient Window tip;
	int pointerX, pointerY;

	public CustomCanvas() {
		enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK | java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	public void setTooltipText(String text) {
		tooltipText = text;
	}

	public String getTooltipText() {
		return tooltipText;
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_ENTERED) {
			pointerX = e.getX();
			pointerY = e.getY();
			if (tipTimer == null) {
				tipTimer = new javax.swing.Timer(750, this);
				tipTimer.setRepeats(false);
			}
			tipTimer.restart();
		} else if (e.getID() == MouseEvent.MOUSE_EXITED || e.getID() == MouseEvent.MOUSE_PRESSED) {
			hideTip();
		}
		super.processMouseEvent(e);
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_MOVED && tip == null && tipTimer != null) {
			pointerX = e.getX();
			pointerY = e.getY();
			tipTimer.restart();
		}
		super.processMouseMotionEvent(e);
	}

	/** The pointer has rested: show the tooltip below it. */
	public void actionPerformed(ActionEvent e) {
		String text = getTooltipText();
		if (text == null || !isShowing())
			return;
		Label label = new Label(text);
		label.setBackground(new Color(255, 255, 225));
		label.setForeground(Color.black);
		tip = FlyoutSupport.popup(this, label, pointerX, pointerY + 20);
	}

	void hideTip() {
		if (tipTimer != null)
			tipTimer.stop();
		if (tip != null)
			tip.dispose();
		tip = null;
	}
}
