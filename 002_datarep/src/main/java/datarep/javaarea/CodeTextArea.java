/*
 * Holds the source as a Vector of JavaTokenBuffer lines and paints them with per-token colours
 * through an offscreen image. lineOf and lineStart convert between offsets in the joined text and
 * line indexes. moveCaret keeps caretPos, caretLine, caretColumn, anchor and hasSelection in step
 * and scrolls the view. Keys, mouse and public calls all reach the text through insertAt and
 * deleteRange. undo and redo replay UndoStack items through those same two methods with recording
 * off. The surrounding panel attaches the scrollbars, status label and line ruler after
 * construction, and each is skipped while still null.
 */
package datarep.javaarea;

import datarep.common.Util;
import datarep.ide.SimplicityIde;
import datarep.lawt.ScrollBar;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.List;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.TextField;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;
import java.util.Vector;

/**
 * A multi-line Java code editor with syntax colouring. The text is kept as one
 * JavaTokenBuffer per line; positions are offsets in the whole text, where each line
 * ends with one '\n'. Every edit goes through insertAt and deleteRange, which record
 * undo information and notify the text listeners.
 */
public class CodeTextArea extends Canvas
	implements KeyListener, MouseListener, MouseMotionListener, FocusListener
{
	/**
	 * The colours and font the editor, and the line number ruler, paint with.
	 */
	public static class Style
	{
		public Color background;
		public Color foreground;
		public Font font;
	}

	public Style style = new Style();
	public EditorProperties settings;
	public FontMetrics fontMetrics;
	/**
	 * The width of 'm' serves as the column unit for the preferred size, scrollTo and the
	 * horizontal scroll range, while caret x positions come from fontMetrics.stringWidth.
	 */
	public int charWidth;
	public int lineHeight;
	/**
	 * lastVisibleLine is derived from this value as firstVisibleLine + visibleLines() - 1. It is
	 * recomputed in updateScrollbars and paintText.
	 */
	public int firstVisibleLine = 0;
	public int lastVisibleLine = 0;
	/**
	 * 0-based line and char index within the line of the caret.
	 */
	public int caretLine = 0;
	/**
	 * A char index within the line: a tab counts as one, whatever its painted width.
	 */
	int caretColumn = 0;
	/**
	 * The absolute offset in getText(). Only moveCaret keeps it consistent with caretLine and
	 * caretColumn.
	 */
	int caretPos = 0;
	/**
	 * The selection runs from anchor to the caret.
	 */
	int anchor = 0;
	/**
	 * Recomputed in moveCaret as anchor != caretPos.
	 */
	public boolean hasSelection = false;
	// Horizontal scroll offset in pixels
	int xOffset = 0;
	/**
	 * The requested size in lines and chars. rows also stands in for the visible line count before
	 * the canvas has a height.
	 */
	int rows, cols;

	/**
	 * Never empty: splitLines always inserts at least one buffer, and deleteRange replaces the
	 * first affected line rather than removing it.
	 */
	Vector lines = new Vector(100, 100);
	UndoStack undoStack = new UndoStack();
	TextListener textListener;
	ScrollBar horizScroll, vertScroll;
	StatusLabel statusLabel;
	LineNumberRuler sidebar;
	ClassResolver resolver = new ClassResolver2();
	public Apprentice apprentice = new Apprentice();
	boolean caretVisible = false;
	Image offscreen;

	public CodeTextArea(String text, int rows, int cols)
	{
		this.rows = rows;
		this.cols = cols;
		// Must run before setText, because setText's moveCaret measures with fontMetrics and
		// settings.tabSize, which would still be null.
		applySettings(SimplicityIde.programSettings.editorProp);
		setText(text);
		setFocusable(true);
		// Tab is typed into the text rather than moving the focus
		setFocusTraversalKeysEnabled(false);
		addKeyListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		addFocusListener(this);
	}

	/**
	 * Restyles the editor from the settings; the lines are tokenized again when painted.
	 */
	public void applySettings(EditorProperties settings)
	{
		this.settings = settings;
		style.background = settings.backgroundColor;
		style.foreground = settings.foregroundColor;
		style.font = settings.screenFont;
		setFont(style.font);
		setBackground(style.background);
		fontMetrics = getFontMetrics(style.font);
		charWidth = fontMetrics.charWidth('m');
		lineHeight = fontMetrics.getHeight();
		// Clearing tokenized makes paintLine call setSettings on each line again before reading
		// its tokens.
		for (int i = 0; i < lines.size(); i++)
			line(i).tokenized = false;
		updateScrollbars();
		repaint();
	}

	public Dimension getPreferredSize()
	{
		// For example, 80 cols with an 8-pixel 'm' give a preferred width of 640.
		return new Dimension(cols * charWidth, rows * lineHeight);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	/* Text */

	public String getText()
	{
		// Lines are joined with one '\n' and no trailing newline: lines "ab" and "c" give "ab\nc",
		// whose length of 4 matches getLength.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < lines.size(); i++)
		{
			if (i > 0)
				sb.append('\n');
			sb.append(line(i).buffer);
		}
		return sb.toString();
	}

	public String getCode()
	{
		return getText();
	}

	/**
	 * Shows new text (null shows none); the undo history is cleared and no text event is sent.
	 */
	public void setText(String text)
	{
		lines.removeAllElements();
		splitLines(text == null ? "" : Util.stripLF(text), 0);
		// The history is cleared after the lines are replaced, because its offsets refer to the
		// previous text.
		undoStack.clear();
		firstVisibleLine = 0;
		xOffset = 0;
		// Also drops any selection, since moving without extend resets the anchor.
		moveCaret(0, false);
		repaint();
	}

	public void setCode(String text)
	{
		setText(text);
	}

	/**
	 * Inserts at the caret, in place of the selection if there is one.
	 */
	public void insertText(String text)
	{
		if (text == null)
			return;
		// deleteRange leaves the caret at the start of the removed selection, so the new text
		// lands there.
		deleteSelection();
		insertAt(caretPos, Util.stripLF(text), true);
	}

	public void insertCode(String text)
	{
		insertText(text);
	}

	public void appendText(String text)
	{
		if (text == null)
			return;
		// Moving to the end drops any selection without deleting it.
		moveCaret(getLength(), false);
		insertAt(caretPos, Util.stripLF(text), true);
	}

	public void appendCode(String text)
	{
		appendText(text);
	}

	public void pasteCode(String text)
	{
		appendText(text);
	}

	/**
	 * Replaces the whole text as one edit that can be undone.
	 */
	public void replaceText(String text)
	{
		if (text == null)
			return;
		selectAll();
		insertText(text);
	}

	public int getCaretPosition()
	{
		return caretPos;
	}

	public void select(int start, int end)
	{
		int length = getLength();
		// start becomes the anchor and end the caret, both clamped to the text. With end < start,
		// the selection runs backwards, with the caret at the smaller offset.
		moveCaret(Math.max(0, Math.min(start, length)), false);
		moveCaret(Math.max(0, Math.min(end, length)), true);
	}

	public void selectAll()
	{
		select(0, getLength());
	}

	public void deleteSelection()
	{
		if (!hasSelection)
			return;
		// anchor may lie after the caret, so the smaller offset is taken as the start.
		deleteRange(Math.min(anchor, caretPos), Math.max(anchor, caretPos), true);
	}

	public void copy()
	{
		if (!hasSelection)
			return;
		String s = getText().substring(Math.min(anchor, caretPos), Math.max(anchor, caretPos));
		StringSelection contents = new StringSelection(s);
		getToolkit().getSystemClipboard().setContents(contents, contents);
	}

	public void cut()
	{
		copy();
		deleteSelection();
	}

	public void paste()
	{
		try
		{
			Clipboard clipboard = getToolkit().getSystemClipboard();
			insertText((String)clipboard.getData(DataFlavor.stringFlavor));
		}
		catch (Exception e)
		{
			// nothing usable on the clipboard
			getToolkit().beep();
		}
	}

	public void undo()
	{
		ParseItem item = undoStack.undo();
		if (item == null)
			return;
		// A positive item was an insertion, so undo deletes its text. A negative item was a
		// deletion, so undo reinserts it. Recording is off so the replay is not pushed again.
		if (item.positive)
			deleteRange(item.start, item.start + item.text.length(), false);
		else
			insertAt(item.start, item.text, false);
	}

	public void redo()
	{
		ParseItem item = undoStack.redo();
		if (item == null)
			return;
		if (item.positive)
			insertAt(item.start, item.text, false);
		else
			deleteRange(item.start, item.start + item.text.length(), false);
	}

	/* Listeners */

	public synchronized void addTextListener(TextListener l)
	{
		// AWTEventMulticaster chains the listeners, and textChanged calls the whole chain at once.
		textListener = AWTEventMulticaster.add(textListener, l);
	}

	public void addCodeListener(TextListener l)
	{
		addTextListener(l);
	}

	public void addCodeTextListener(TextListener l)
	{
		addTextListener(l);
	}

	public void addEditListener(TextListener l)
	{
		addTextListener(l);
	}

	public void addTextChangeListener(TextListener l)
	{
		addTextListener(l);
	}

	public void registerTextListener(TextListener l)
	{
		addTextListener(l);
	}

	public void setClassResolver(ClassResolver resolver)
	{
		this.resolver = resolver;
	}

	public void setResolver(ClassResolver resolver)
	{
		setClassResolver(resolver);
	}

	/* Wiring with the editor panel */

	public void setScrollbars(ScrollBar horiz, ScrollBar vert)
	{
		horizScroll = horiz;
		vertScroll = vert;
		updateScrollbars();
	}

	public void setStatusLabel(StatusLabel label)
	{
		statusLabel = label;
		updateStatus();
	}

	public void setSidebar(LineNumberRuler ruler)
	{
		sidebar = ruler;
	}

	/**
	 * Scrolls so that the column (in char widths) is at the left edge and the line at the top.
	 */
	public void scrollTo(int column, int line)
	{
		// For example, column 5 with an 8-pixel charWidth scrolls 40 pixels. The line is clamped
		// to the last line.
		xOffset = Math.max(0, column * charWidth);
		firstVisibleLine = Math.max(0, Math.min(line, lines.size() - 1));
		repaint();
		if (sidebar != null)
			sidebar.repaint();
	}

	public void blinkCaret()
	{
		caretVisible = !caretVisible;
		repaint();
	}

	/**
	 * Asks for a line number and puts the caret at the start of that line.
	 */
	public void gotoLine()
	{
		int line = GotoLineDialog.promptLine(ownerFrame());
		if (line > 0)
		{
			// A number past the end goes to the last line: asking for 25 in a 10-line text gives
			// line index 9.
			moveCaret(lineStart(Math.min(line, lines.size()) - 1), false);
			requestFocus();
		}
	}

	/**
	 * Prints the text in the printer font, with the margins, tab size, line wrapping and page
	 * headers of the settings.
	 */
	public void print(String title)
	{
		PrintJob job = getToolkit().getPrintJob(ownerFrame(), title, new Properties());
		if (job == null)
			return;
		Dimension page = job.getPageDimension();
		// The page is 8.5 by 11 inches
		int ppi = (int)(page.width / 8.5);
		int left = settings.leftMargin * ppi;
		int top = settings.topMargin * ppi;
		int width = page.width - left - settings.rightMargin * ppi;
		int bottom = page.height - settings.bottomMargin * ppi;
		int pageNumber = 0;
		Graphics g = null;
		FontMetrics fm = null;
		// Starting at bottom, with g null, makes the first line open page one.
		int y = bottom;
		Vector printLines = new Vector();
		for (int i = 0; i < lines.size(); i++)
			printLines.addElement(expand(line(i).toString(), settings.printTabSize));
		for (int i = 0; i < printLines.size(); i++)
		{
			// A new page starts when the next line would pass the bottom margin. fm is null only
			// before the first page.
			if (g == null || y + (fm == null ? 0 : fm.getHeight()) > bottom)
			{
				if (g != null)
					g.dispose();
				g = job.getGraphics();
				g.setFont(settings.printerFont);
				g.setColor(Color.black);
				fm = g.getFontMetrics();
				y = top;
				pageNumber++;
				if (settings.printHeaders)
				{
					String number = "Page " + pageNumber;
					g.drawString(title, left, y + fm.getAscent());
					g.drawString(number, left + width - fm.stringWidth(number), y + fm.getAscent());
					y += fm.getHeight();
					g.drawLine(left, y, left + width, y);
					y += fm.getHeight();
				}
			}
			String s = (String)printLines.elementAt(i);
			// Wrapping finds the longest prefix, counting down from length - 1, that fits the
			// width, keeping at least one char. The rest goes back in as the next line, so it is
			// wrapped in turn and may start a new page. For example, a 150-char line where 60
			// chars fit prints as 60, 60 and 30.
			if (settings.wrapLines && s.length() > 1 && fm.stringWidth(s) > width)
			{
				int n = s.length() - 1;
				while (n > 1 && fm.stringWidth(s.substring(0, n)) > width)
					n--;
				printLines.insertElementAt(s.substring(n), i + 1);
				s = s.substring(0, n);
			}
			g.drawString(s, left, y + fm.getAscent());
			y += fm.getHeight();
		}
		if (g != null)
			g.dispose();
		job.end();
	}

	/* Editing primitives */

	JavaTokenBuffer line(int i)
	{
		return (JavaTokenBuffer)lines.elementAt(i);
	}

	int getLength()
	{
		// One separator per gap between lines plus each line's length: lines "ab" and "c" give 1 +
		// 2 + 1 = 4.
		int length = lines.size() - 1;
		for (int i = 0; i < lines.size(); i++)
			length += line(i).length();
		return length;
	}

	int lineStart(int lineIndex)
	{
		int pos = 0;
		// Each earlier line counts its length plus its '\n': for lines "ab" and "c", lineStart(1)
		// = 3.
		for (int i = 0; i < lineIndex; i++)
			pos += line(i).length() + 1;
		return pos;
	}

	int lineOf(int pos)
	{
		int i = 0;
		for (; i < lines.size() - 1; i++)
		{
			pos -= line(i).length() + 1;
			if (pos < 0)
				break;
		}
		return i;
	}

	/**
	 * Inserts the lines of a text into the line list at an index.
	 */
	void splitLines(String text, int index)
	{
		int from = 0;
		// A text with k newlines becomes k + 1 buffers. A trailing newline yields an empty last
		// line, so "a\n" gives "a" and "".
		for (int i; (i = text.indexOf('\n', from)) >= 0; from = i + 1)
			lines.insertElementAt(new JavaTokenBuffer(text.substring(from, i)), index++);
		lines.insertElementAt(new JavaTokenBuffer(text.substring(from)), index);
	}

	/**
	 * Inserts text at a position; the caret ends after it.
	 */
	void insertAt(int pos, String text, boolean record)
	{
		if (text.length() == 0)
			return;
		int lineIndex = lineOf(pos);
		String old = line(lineIndex).toString();
		int col = pos - lineStart(lineIndex);
		// Splicing into one line and splitting again turns inserted newlines into new lines:
		// inserting "X\nY" at column 1 of "abc" gives "aX" and "Ybc".
		String joined = old.substring(0, col) + text + old.substring(col);
		lines.removeElementAt(lineIndex);
		splitLines(joined, lineIndex);
		if (record)
		{
			// Chars typed one after another are undone together
			ParseItem last = undoStack.peekUndo();
			// Merging needs four things: a single non-newline char placed exactly where the last
			// insertion ended, a last item without a newline, and nothing left to redo. Typing "i"
			// then "f" thus becomes one item "if" that is undone together.
			if (last != null && last.positive && last.end == pos && text.length() == 1 &&
				text.charAt(0) != '\n' && !undoStack.canRedo() && last.text.indexOf('\n') < 0)
			{
				last.text += text;
				last.end++;
			}
			else
				undoStack.add(new ParseItem(text, pos, pos + text.length(), true));
		}
		moveCaret(pos + text.length(), false);
		textChanged();
	}

	/**
	 * Deletes the text between two positions; the caret ends at the start.
	 */
	void deleteRange(int start, int end, boolean record)
	{
		if (end <= start)
			return;
		// Keeps the head of the first line and the tail of the last. Deleting offsets 1 to 4 from
		// lines "ab" and "cd" removes "b\nc" and leaves "ad".
		int first = lineOf(start), last = lineOf(end);
		// The removed text is taken before the lines change, so the undo item can restore it.
		String removed = getText().substring(start, end);
		String joined = line(first).toString().substring(0, start - lineStart(first)) +
			line(last).toString().substring(end - lineStart(last));
		// Lines are removed from the back, so the indexes still to be removed stay valid.
		for (int i = last; i > first; i--)
			lines.removeElementAt(i);
		lines.setElementAt(new JavaTokenBuffer(joined), first);
		if (record)
			undoStack.add(new ParseItem(removed, start, end, false));
		moveCaret(start, false);
		textChanged();
	}

	void textChanged()
	{
		updateScrollbars();
		repaint();
		if (sidebar != null)
			sidebar.repaint();
		TextListener l = textListener;
		if (l != null)
			l.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
	}

	/**
	 * Moves the caret, extending the selection from its anchor or dropping it, and scrolls the
	 * caret into view.
	 */
	void moveCaret(int pos, boolean extend)
	{
		// Out-of-range positions are clamped to 0..getLength().
		caretPos = Math.max(0, Math.min(pos, getLength()));
		if (!extend)
			anchor = caretPos;
		hasSelection = anchor != caretPos;
		caretLine = lineOf(caretPos);
		caretColumn = caretPos - lineStart(caretLine);
		caretVisible = true;

		int visible = visibleLines();
		if (caretLine < firstVisibleLine)
			firstVisibleLine = caretLine;
		else if (caretLine >= firstVisibleLine + visible)
			firstVisibleLine = caretLine - visible + 1;
		int x = xOf(caretLine, caretColumn);
		int width = getSize().width;
		// The view jumps by a quarter width rather than one char. With width 400 and the caret at
		// x 500, xOffset becomes 200 and the caret shows at 300. The width > 0 test skips right
		// scrolling before layout.
		if (x < xOffset)
			xOffset = Math.max(0, x - width / 4);
		else if (width > 0 && x > xOffset + width - charWidth)
			xOffset = x - width + width / 4;
		updateScrollbars();
		updateStatus();
		repaint();
		if (sidebar != null)
			sidebar.repaint();
	}

	int visibleLines()
	{
		int height = getSize().height;
		// Before the canvas is a line tall, rows (at least 1) is used. Otherwise, for example, 300
		// / 15 = 20 lines.
		return height < lineHeight ? Math.max(1, rows) : height / lineHeight;
	}

	void updateScrollbars()
	{
		int visible = visibleLines();
		firstVisibleLine = Math.max(0, Math.min(firstVisibleLine, lines.size() - 1));
		lastVisibleLine = firstVisibleLine + visible - 1;
		if (vertScroll != null)
		{
			// The maximum is at least firstVisibleLine + visible, so the thumb still fits when the
			// view reaches past the last line.
			vertScroll.setValues(firstVisibleLine, visible, 0, Math.max(lines.size(), firstVisibleLine + visible));
			vertScroll.setBlockIncrement(Math.max(1, visible - 1));
		}
		if (horizScroll != null)
		{
			int columns = 0;
			for (int i = 0; i < lines.size(); i++)
				columns = Math.max(columns, expand(line(i).toString(), settings.tabSize).length());
			int width = Math.max(1, getSize().width);
			horizScroll.setValues(xOffset, width, 0, Math.max((columns + 1) * charWidth, xOffset + width));
			horizScroll.setUnitIncrement(charWidth);
			horizScroll.setBlockIncrement(width);
		}
	}

	void updateStatus()
	{
		// Reports expanded columns counted from 1: with tabSize 4, a caret just after a leading
		// tab shows "Col 5".
		if (statusLabel != null)
			statusLabel.setText("Line " + (caretLine + 1) + ", Col " +
				(expand(line(caretLine).toString().substring(0, caretColumn), settings.tabSize).length() + 1));
	}

	/**
	 * Replaces each tab by spaces up to the next tab stop.
	 */
	static String expand(String s, int tabSize)
	{
		if (s.indexOf('\t') < 0)
			return s;
		tabSize = Math.max(1, tabSize);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Tab stops count from the expanded text, and each tab adds at least one space. With
			// tabSize 4, "a\tb" gives "a" plus three spaces, then "b". Clamping tabSize to at
			// least 1 keeps the modulo from dividing by zero.
			if (c == '\t')
				do
					sb.append(' ');
				while (sb.length() % tabSize != 0);
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * The x of a char index in a line, in pixels from the start of the line.
	 */
	int xOf(int lineIndex, int col)
	{
		// The prefix is expanded before measuring, so a tab takes the width of the spaces up to
		// its stop.
		return fontMetrics.stringWidth(expand(line(lineIndex).toString().substring(0, col), settings.tabSize));
	}

	/**
	 * The char index in a line nearest to an x from the start of the line.
	 */
	int columnAt(int lineIndex, int x)
	{
		int length = line(lineIndex).length();
		int previous = 0;
		// Returns the boundary nearest to x. With 8-pixel chars, x = 11 passes the midpoint 4 of
		// the first char but not the midpoint 12 of the second, so column 1 is returned. An x past
		// the end gives the line length.
		for (int col = 1; col <= length; col++)
		{
			int next = xOf(lineIndex, col);
			if (x < (previous + next) / 2)
				return col - 1;
			previous = next;
		}
		return length;
	}

	int positionAt(int x, int y)
	{
		// y picks the line, clamped to the text. xOffset converts the view x to a line x.
		int lineIndex = Math.max(0, Math.min(firstVisibleLine + y / lineHeight, lines.size() - 1));
		return lineStart(lineIndex) + columnAt(lineIndex, x + xOffset);
	}

	/**
	 * The position in the line above or below the caret, at the same x.
	 */
	int verticalMove(int lineCount)
	{
		int target = Math.max(0, Math.min(caretLine + lineCount, lines.size() - 1));
		return lineStart(target) + columnAt(target, xOf(caretLine, caretColumn));
	}

	static boolean isWordChar(char c)
	{
		// Used by double-click word selection and the Apprentice's word lookup.
		return TokenScanner.charClasses[c] == 'e' || TokenScanner.charClasses[c] == 'f';
	}

	Frame ownerFrame()
	{
		Frame frame = Util.getFrame(this);
		// A fresh Frame is the fallback owner for the dialogs and the print job when the editor
		// has no frame.
		return frame != null ? frame : new Frame();
	}

	/* Painting */

	public void update(Graphics g)
	{
		// Skips AWT's default clearing before paint, since the offscreen image covers the whole
		// area anyway.
		paint(g);
	}

	public void paint(Graphics g)
	{
		Dimension size = getSize();
		if (size.width <= 0 || size.height <= 0)
			return;
		// The buffer is rebuilt when the size changes, and the scrollbars are refreshed because
		// the visible line count depends on the height.
		if (offscreen == null || offscreen.getWidth(null) != size.width ||
			offscreen.getHeight(null) != size.height)
		{
			offscreen = createImage(size.width, size.height);
			updateScrollbars();
		}
		Graphics og = offscreen.getGraphics();
		paintText(og, size);
		og.dispose();
		g.drawImage(offscreen, 0, 0, this);
	}

	void paintText(Graphics g, Dimension size)
	{
		g.setColor(style.background);
		g.fillRect(0, 0, size.width, size.height);
		g.setFont(style.font);
		lastVisibleLine = firstVisibleLine + visibleLines() - 1;

		boolean inComment = false;
		// Lines above the view go through paintLine without drawing, only to carry the
		// block-comment state down to the first visible line.
		for (int i = 0; i < firstVisibleLine; i++)
			inComment = paintLine(null, i, 0, inComment);
		int selStart = Math.min(anchor, caretPos), selEnd = Math.max(anchor, caretPos);
		int start = lineStart(firstVisibleLine);
		// Drawing runs one line past lastVisibleLine, so a partly shown line at the bottom is
		// drawn.
		for (int i = firstVisibleLine; i < lines.size() && i <= lastVisibleLine + 1; i++)
		{
			int y = (i - firstVisibleLine) * lineHeight;
			int length = line(i).length();
			inComment = paintLine(g, i, y, inComment);
			// A line is covered when the selection starts at or before its end and ends after its
			// start. When the selection continues past the line, x2 runs to the right edge.
			// XOR-ing with the background and foreground inverts the pixels there.
			if (hasSelection && selStart <= start + length && selEnd > start)
			{
				// The selection is shown inverted
				int x1 = xOf(i, Math.max(0, selStart - start)) - xOffset;
				int x2 = selEnd > start + length ? size.width :
					xOf(i, selEnd - start) - xOffset;
				g.setXORMode(style.background);
				g.setColor(style.foreground);
				g.fillRect(x1, y, x2 - x1, lineHeight);
				g.setPaintMode();
			}
			start += length + 1;
		}

		// A 2-pixel bar, drawn only while focused and in the visible blink phase.
		if (caretVisible && hasFocus())
		{
			g.setColor(style.foreground);
			int x = xOf(caretLine, caretColumn) - xOffset;
			int y = (caretLine - firstVisibleLine) * lineHeight;
			g.fillRect(x, y, 2, lineHeight);
		}
	}

	/**
	 * Draws one line token by token (nothing when g is null) and returns whether a block
	 * comment is still open at its end. Tokens after "//", or inside a block comment that
	 * started on an earlier line, take the comment style.
	 */
	boolean paintLine(Graphics g, int lineIndex, int y, boolean inComment)
	{
		JavaTokenBuffer buffer = line(lineIndex);
		if (!buffer.tokenized)
			buffer.setSettings(settings);
		String text = buffer.toString();
		StringBuffer drawn = new StringBuffer();
		boolean lineComment = false;
		int pos = 0;
		// Each token's text length advances pos through the line text, and the walk stops once the
		// text is used up.
		for (int i = 0; i < buffer.tokenTypes.size() && pos < text.length(); i++)
		{
			String value = buffer.tokenTypes.elementAt(i).toString();
			Color color = (Color)buffer.tokenStyles.elementAt(i);
			if (lineComment || inComment)
			{
				color = settings.commentStyle;
				if (!lineComment && value.equals("*/"))
					inComment = false;
			}
			else if (value.equals("/*"))
				inComment = true;
			else if (value.equals("//"))
				lineComment = true;
			// With no Graphics, only the comment state is tracked.
			if (g == null)
				continue;
			String piece = text.substring(pos, Math.min(text.length(), pos + value.length()));
			pos += piece.length();
			int x = fontMetrics.stringWidth(drawn.toString()) - xOffset;
			// Expanding the drawn text together with the piece keeps tab stops counted from the
			// line start. With tabSize 4, drawn "ab" and piece "\tc", the shown part is two spaces
			// and "c".
			String shown = expand(drawn.toString() + piece, settings.tabSize).substring(drawn.length());
			drawn.append(shown);
			g.setColor(color);
			g.drawString(shown, x, y + fontMetrics.getAscent());
		}
		return inComment;
	}

	/* Keyboard */

	public void keyPressed(KeyEvent e)
	{
		boolean shift = e.isShiftDown();
		int lineStart = lineStart(caretLine);
		switch (e.getKeyCode())
		{
			case KeyEvent.VK_LEFT:
				// With a selection and no Shift, Left and Right collapse the selection to its
				// start or end instead of moving.
				if (hasSelection && !shift)
					moveCaret(Math.min(anchor, caretPos), false);
				else
					moveCaret(caretPos - 1, shift);
				break;
			case KeyEvent.VK_RIGHT:
				if (hasSelection && !shift)
					moveCaret(Math.max(anchor, caretPos), false);
				else
					moveCaret(caretPos + 1, shift);
				break;
			case KeyEvent.VK_UP:
				moveCaret(verticalMove(-1), shift);
				break;
			case KeyEvent.VK_DOWN:
				moveCaret(verticalMove(1), shift);
				break;
			case KeyEvent.VK_PAGE_UP:
				// Moves one line less than a page, keeping a line of overlap: with 20 visible
				// lines, a page moves 19.
				moveCaret(verticalMove(1 - visibleLines()), shift);
				break;
			case KeyEvent.VK_PAGE_DOWN:
				moveCaret(verticalMove(visibleLines() - 1), shift);
				break;
			case KeyEvent.VK_HOME:
				// Ctrl turns Home and End into the start and end of the whole text.
				moveCaret(e.isControlDown() ? 0 : lineStart, shift);
				break;
			case KeyEvent.VK_END:
				moveCaret(e.isControlDown() ? getLength() : lineStart + line(caretLine).length(), shift);
				break;
			case KeyEvent.VK_BACK_SPACE:
				if (hasSelection)
					deleteSelection();
				else
					deleteRange(Math.max(0, caretPos - 1), caretPos, true);
				break;
			case KeyEvent.VK_DELETE:
				if (hasSelection)
					deleteSelection();
				else
					deleteRange(caretPos, Math.min(caretPos + 1, getLength()), true);
				break;
			case KeyEvent.VK_ENTER:
				newLine();
				break;
			case KeyEvent.VK_TAB:
				if (settings.substituteSpaces)
				{
					// spaces up to the next tab stop
					String before = line(caretLine).toString().substring(0, caretColumn);
					// Inserts only the spaces up to the next stop: after "ab" with tabSize 4, that
					// is two spaces.
					insertText(expand(before + "\t", settings.tabSize).substring(expand(before, settings.tabSize).length()));
				}
				else
					insertText("\t");
				break;
			default:
				// Other keys without Ctrl are left unconsumed for keyTyped. Any Ctrl key not
				// listed also returns before consume.
				if (!e.isControlDown())
					return;
				switch (e.getKeyCode())
				{
					case KeyEvent.VK_A:
						selectAll();
						break;
					case KeyEvent.VK_C:
						copy();
						break;
					case KeyEvent.VK_X:
						cut();
						break;
					case KeyEvent.VK_V:
						paste();
						break;
					case KeyEvent.VK_Z:
						undo();
						break;
					case KeyEvent.VK_Y:
						redo();
						break;
					default:
						return;
				}
		}
		e.consume();
	}

	/**
	 * Enter: with auto-tab, the new line starts with the indentation of the caret's line.
	 */
	void newLine()
	{
		String indent = "";
		if (settings.autoTab)
		{
			String s = line(caretLine).toString();
			int n = 0;
			// Copies leading spaces and tabs, but only up to the caret: Enter at column 1 of
			// "\t\tx" indents with one tab.
			while (n < s.length() && n < caretColumn && (s.charAt(n) == ' ' || s.charAt(n) == '\t'))
				n++;
			indent = s.substring(0, n);
		}
		insertText("\n" + indent);
	}

	public void keyTyped(KeyEvent e)
	{
		char c = e.getKeyChar();
		// Ctrl or Alt alone make shortcuts; both together are AltGr, which types chars
		if (c < ' ' || c == 127 || e.isControlDown() != e.isAltDown() || c == KeyEvent.CHAR_UNDEFINED)
			return;
		// With auto-tab, a closing brace typed on an indented blank line takes one tab off it
		if (c == '}' && settings.autoTab && !hasSelection && line(caretLine).isIndented() &&
			line(caretLine).toString().substring(0, caretColumn).trim().length() == 0)
		{
			int pos = caretPos;
			// Deletes the line's first char. deleteRange leaves the caret at the line start, so
			// the caret is then put back one char left of where it was.
			deleteRange(pos - caretColumn, pos - caretColumn + 1, true);
			moveCaret(pos - 1, false);
		}
		// Goes through insertText, so the char replaces a selection and joins the preceding typed
		// chars as one undo item.
		insertText(String.valueOf(c));
		e.consume();
	}

	public void keyReleased(KeyEvent e)
	{
	}

	/* Mouse */

	public void mousePressed(MouseEvent e)
	{
		requestFocus();
		int pos = positionAt(e.getX(), e.getY());
		// A double click selects the run of word chars around the click. A single click moves the
		// caret, and Shift extends the selection.
		if (e.getClickCount() == 2)
		{
			// A double click selects the word
			String text = getText();
			int start = pos, end = pos;
			while (start > 0 && isWordChar(text.charAt(start - 1)))
				start--;
			while (end < text.length() && isWordChar(text.charAt(end)))
				end++;
			select(start, end);
		}
		else
			moveCaret(pos, e.isShiftDown());
	}

	public void mouseDragged(MouseEvent e)
	{
		// The drag extends the selection from the anchor set when the button was pressed.
		moveCaret(positionAt(e.getX(), e.getY()), true);
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mouseMoved(MouseEvent e)
	{
	}

	/* Focus */

	public void focusGained(FocusEvent e)
	{
		// Only the blinker is cleared on focus loss. The search target stays on the last focused
		// editor.
		CaretBlinker.setTextPane(this);
		SearchReplaceDialog.setTarget(this);
		caretVisible = true;
		repaint();
	}

	public void focusLost(FocusEvent e)
	{
		CaretBlinker.setTextPane(null);
		caretVisible = false;
		repaint();
	}

	/**
	 * Sourcerer's Apprentice: asks for a line of code and returns it for insertion at the
	 * caret. When the word before the caret names a class the resolver knows, its members are
	 * offered; picking one puts it into the answer.
	 */
	public class Apprentice implements ActionListener, ItemListener
	{
		Dialog dialog;
		TextField answer;
		List members;
		Button okButton, cancelButton;
		String result;

		public String prompt()
		{
			// Starting from "", so Cancel or closing the window returns an empty answer.
			result = "";
			dialog = new Dialog(ownerFrame(), "Sourcerer's Apprentice", true);
			dialog.setLayout(new BorderLayout(5, 5));
			answer = new TextField(40);
			members = new List(8);
			String word = wordBeforeCaret();
			// When the word is empty or the resolver finds no class, the member list stays empty.
			Class type = word.length() == 0 ? null : resolver.loadClass(word);
			if (type != null)
			{
				String[] names = ValueInspector.members(type, null);
				for (int i = 0; i < names.length; i++)
					members.add(names[i]);
			}
			Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(okButton = new Button("Ok"));
			buttons.add(cancelButton = new Button("Cancel"));
			dialog.add("North", answer);
			dialog.add("Center", members);
			dialog.add("South", buttons);
			answer.addActionListener(this);
			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
			members.addItemListener(this);
			dialog.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					dialog.dispose();
				}
			});
			dialog.pack();
			dialog.setLocationRelativeTo(CodeTextArea.this);
			dialog.setVisible(true);
			// setVisible on this modal Dialog returns only once it is closed, so result holds what
			// actionPerformed stored.
			return result;
		}

		String wordBeforeCaret()
		{
			String s = line(caretLine).toString().substring(0, caretColumn);
			// One trailing dot is skipped: "String." yields "String", and the word stops at the
			// first non-word char going back.
			int end = s.endsWith(".") ? s.length() - 1 : s.length();
			int start = end;
			while (start > 0 && isWordChar(s.charAt(start - 1)))
				start--;
			return s.substring(start, end);
		}

		public void itemStateChanged(ItemEvent e)
		{
			String item = members.getSelectedItem();
			// A dot is prefixed unless the text before the caret already ends with one, so the
			// answer continues right after the word.
			if (item != null)
				answer.setText((line(caretLine).toString().substring(0, caretColumn).endsWith(".") ?
					"" : ".") + ValueInspector.memberText(item));
		}

		public void actionPerformed(ActionEvent e)
		{
			// Ok or Enter in the answer field take its text. Cancel leaves the empty result.
			if (e.getSource() != cancelButton)
				result = answer.getText();
			dialog.dispose();
		}
	}
}
