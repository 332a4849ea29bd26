/*
 * Paints the margin beside a CodeTextArea. It reads the pane's visible line range, line height,
 * caret line and style to draw 1-based line numbers, red dots on marked lines, and an arrow on the
 * caret's row. Marks use the same 1-based numbers that are drawn.
 */
package datarep.javaarea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

public class LineNumberRuler extends Component
{
	CodeTextArea textPane;
	int digitWidth;
	/**
	 * Holds Integer line numbers. A number can be added more than once, and isMarked compares by
	 * value.
	 */
	Vector markedLines = new Vector();

	public LineNumberRuler(CodeTextArea ta)
	{
		textPane = ta;
		digitWidth = textPane.fontMetrics.charWidth('8');
	}

	public void addMark(int line)
	{
		markedLines.addElement(new Integer(line));
	}

	public void clearMarks()
	{
		markedLines.removeAllElements();
	}

	public boolean isMarked(int line)
	{
		return markedLines.contains(new Integer(line));
	}

	public void paint(Graphics g)
	{
		Dimension size = getSize();

		g.setColor(textPane.style.background);
		g.fillRect(0, 0, size.width, size.height);
		g.setFont(textPane.style.font);
		g.setColor(textPane.style.foreground);

		int x = 1;
		int y = textPane.fontMetrics.getAscent();
		// Pane lines are 0-based, so the loop draws the numbers firstVisibleLine+1 through
		// lastVisibleLine+2, one row per line height.
		for (int i = textPane.firstVisibleLine + 1;
			i < textPane.lastVisibleLine + 3; i++)
		{
			g.drawString(String.valueOf(i), x, y);
			y += textPane.lineHeight;
		}

		int ind = 0;
		g.setColor(Color.red);
		for (int i = 0; i < markedLines.size(); i++)
		{
			// Puts a mark in the same row as its drawn number. Example: with firstVisibleLine 10,
			// mark 12 gives row 1, the row that shows "12".
			int t = (((Integer)markedLines.elementAt(i)).intValue() -
				textPane.firstVisibleLine - 1) * textPane.lineHeight;

		        g.fillOval(size.width - digitWidth,
					t + textPane.fontMetrics.getAscent() - digitWidth,
					digitWidth, digitWidth);
		}

		g.setColor(textPane.style.foreground);
		// caretLine is used without the -1 offset, so it is the pane's 0-based line.
		y = (textPane.caretLine - textPane.firstVisibleLine) * textPane.lineHeight;
		drawArrow(g, size.width - digitWidth, y + 2, digitWidth, textPane.lineHeight);
	}

	void drawArrow(Graphics g, int x, int y, int base, int height)
	{
		g.translate(x, y);
		// Draws columns of length 2j+1 that grow toward the left. This forms a triangle whose
		// one-pixel tip points right; with base 8, the columns run from x 6 down to x 1.
		for (int i = base - 2, j = 0; i >= 1; i--, j++)
			g.drawLine(i, height / 2 - j - 1, i, height / 2 + j - 1);
		g.translate(-x, -y);
	}

	public Dimension getPreferredSize()
	{
		// Six digit widths wide; the preferred height of 40 is a fixed value.
		return new Dimension(digitWidth * 6, 40);
	}
}
