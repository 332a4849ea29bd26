package datarep.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * A panel framed by an etched line, with its title written into the top of the frame.<p>
 */
public class GroupBoxPanel extends Panel {

	String text;

	/*******************/
	/* INIT            */
	/*******************/
	public GroupBoxPanel() {
		this("");
	}

	public GroupBoxPanel(String text) {
		this.text = text;
	}

	public GroupBoxPanel(String text, LayoutManager layout) {
		super(layout);
		this.text = text;
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public void setText(String text) {
		this.text = text;
		repaint();
	}

	public String getText() {
		return text;
	}

	/**
	 * Leaves room for the frame on every side and for the title above.
	 */
	public Insets getInsets() {
		FontMetrics fm = getFontMetrics(boxFont());
		return new Insets(fm.getHeight() + 4, 8, 8, 8);
	}

	/*******************/
	/* PAINT           */
	/*******************/
	public void paint(Graphics g) {
		Font font = boxFont();
		FontMetrics fm = g.getFontMetrics(font);
		int w = getSize().width;
		int h = getSize().height;
		// The frame line runs through the middle of the title.
		int top = fm.getAscent() / 2 + 1;
		Color back = getBackground() == null ? Color.lightGray : getBackground();
		g.setColor(back.darker());
		g.drawRect(2, top, w - 6, h - top - 4);
		g.setColor(back.brighter());
		g.drawRect(3, top + 1, w - 6, h - top - 4);
		if (text != null && text.length() > 0) {
			int tw = fm.stringWidth(text);
			g.setColor(back);
			g.fillRect(8, 0, tw + 6, fm.getHeight());
			g.setColor(getForeground() == null ? Color.black : getForeground());
			g.setFont(font);
			g.drawString(text, 11, fm.getAscent());
		}
		super.paint(g);
	}

	Font boxFont() {
		Font font = getFont();
		return font != null ? font : new Font("Dialog", Font.PLAIN, 12);
	}
}
