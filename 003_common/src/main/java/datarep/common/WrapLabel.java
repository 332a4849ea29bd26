package datarep.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Read-only text over several lines. The text breaks at each "\n"; a line wider than the
 * label is wrapped at word boundaries, unless the wrap width is -1, which breaks at "\n"
 * only.<p>
 */
public class WrapLabel extends Component {

	String text;
	int wrapWidth;

	/*******************/
	/* INIT            */
	/*******************/
	public WrapLabel() {
		this("");
	}

	public WrapLabel(String text) {
		this(text, 0);
	}

	/**
	 * @param wrapWidth the width in pixels to wrap long lines at; 0 wraps at the label's own
	 * width, and -1 breaks at "\n" only.
	 */
	public WrapLabel(String text, int wrapWidth) {
		this.text = text;
		this.wrapWidth = wrapWidth;
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	/**
	 * The line count may change, so the label is invalidated for the next layout.
	 */
	public void setText(String text) {
		this.text = text;
		invalidate();
		repaint();
	}

	public String getText() {
		return text;
	}

	/*******************/
	/* LINES           */
	/*******************/
	Font labelFont() {
		Font font = getFont();
		return font != null ? font : new Font("Dialog", Font.PLAIN, 12);
	}

	/**
	 * Splits the text at "\n" (a "\r" before it is dropped), then wraps each line to the
	 * given width in pixels when the width is positive.
	 */
	Vector lines(FontMetrics fm, int width) {
		Vector lines = new Vector();
		String s = text == null ? "" : text;
		int start = 0;
		while (true) {
			int end = s.indexOf('\n', start);
			String line = end < 0 ? s.substring(start) : s.substring(start, end);
			if (line.endsWith("\r")) line = line.substring(0, line.length() - 1);
			wrap(line, fm, width, lines);
			if (end < 0) break;
			start = end + 1;
		}
		return lines;
	}

	void wrap(String line, FontMetrics fm, int width, Vector lines) {
		while (width > 0 && fm.stringWidth(line) > width) {
			// Break after the last space that still fits, or inside the word if none does.
			int cut = Math.max(1, line.length() - 1);
			while (cut > 1 && fm.stringWidth(line.substring(0, cut)) > width) cut--;
			int space = line.lastIndexOf(' ', cut);
			if (space > 0) cut = space;
			lines.addElement(line.substring(0, cut));
			line = line.substring(cut).trim();
		}
		lines.addElement(line);
	}

	/*******************/
	/* SIZE & PAINT    */
	/*******************/
	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(labelFont());
		Vector lines = lines(fm, wrapWidth > 0 ? wrapWidth : -1);
		int w = 0;
		for (int i = 0; i < lines.size(); i++) {
			w = Math.max(w, fm.stringWidth((String)lines.elementAt(i)));
		}
		return new Dimension(w + 4, lines.size() * fm.getHeight() + 4);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		Font font = labelFont();
		FontMetrics fm = g.getFontMetrics(font);
		int width = wrapWidth < 0 ? -1 : getSize().width - 4;
		if (wrapWidth > 0) width = Math.min(width, wrapWidth);
		Vector lines = lines(fm, width);
		g.setFont(font);
		g.setColor(getForeground() == null ? Color.black : getForeground());
		int y = 2 + fm.getAscent();
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String)lines.elementAt(i), 2, y);
			y += fm.getHeight();
		}
	}
}
