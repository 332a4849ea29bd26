package datarep.javaarea;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

/**
  * The status line for the Java editor area.  It draws a single line of
  * text in a fixed-width font and repaints whenever the text changes.
  */

public class StatusLabel extends Component {
  String text;
  Font font = new Font("Courier", Font.PLAIN, 12);
  Dimension size;

  public StatusLabel() {
    super();
    text = "";
    // Width fits 30 spaces of the font; the height of 1 leaves the real height to the layout.
    size = new Dimension(getFontMetrics(font).charWidth(' ') * 30, 1);
  }

  public void setText(String newText) {
    // Unchanged text skips the repaint.
    if (text.equals(newText)) {
      return;
    }
    text = newText;
    repaint();
  }

  public void paint(Graphics g) {
    g.setColor(SystemColor.control);
    g.fillRect(0, 0, getSize().width, getSize().height);
    g.setColor(SystemColor.controlText);
    g.setFont(font);
    // The baseline at the ascent puts the text at the top edge, 4 pixels in.
    g.drawString(text, 4, getFontMetrics(font).getAscent());
  }

  public Dimension getPreferredSize() {
    return size;
  }

  public Dimension getMinimumSize() {
    return size;
  }
}
