/*
 * Builds a code editing pad around a CodeTextArea: the text area fills the center, a scrollbar
 * sits on the east side, and a bottom strip holds the status label, a second scrollbar and a
 * square corner spacer. The text area is given both scrollbars and the status label, while the
 * panel listens to both scrollbars and turns their values into scroll positions. A line-number
 * sidebar is only created and added when showSidebar is called.
 */
package datarep.javaarea;

import datarep.common.Spacer;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ScrollBar;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * The Java editor panel is a code editing pad containing a CodeTextArea
 * together with its scrollbars and a status line.
 */

public class JavaEditorPanel extends Container implements AdjustmentListener {
  CodeTextArea textArea;
  ScrollBar horizScroll;
  ScrollBar vertScroll;
  StatusLabel statusLine;
  Spacer corner;
  LineNumberRuler sidebar;

  public JavaEditorPanel() {
    this("", 20, 80);
  }

  public JavaEditorPanel(String text) {
    this(text, 20, 80);
  }

  public JavaEditorPanel(int rows, int cols) {
    this("", rows, cols);
  }

  public JavaEditorPanel(String text, int rows, int cols) {
    super();
    setLayout(new BorderLayout(0, 0));
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    textArea = new CodeTextArea(text, rows, cols);
    vertScroll = new ScrollBar(1);
    Container corners = new LayoutPanel(new BorderLayout(0, 0));
    corners.add("Center", horizScroll = new ScrollBar(0));
    corners.add("East", corner = new Spacer(10, 10));
    corners.add("West", statusLine = new StatusLabel());
    add("Center", textArea);
    add("East", vertScroll);
    add("South", corners);
    horizScroll.addAdjustmentListener(this);
    vertScroll.addAdjustmentListener(this);
    textArea.setScrollbars(horizScroll, vertScroll);
    textArea.setStatusLabel(statusLine);
  }

  /**
   * The corner spacer is sized only once the peer exists; making it square at the vertical
   * scrollbar's preferred width lines it up under that scrollbar.
   */
  public void addNotify() {
    super.addNotify();
    int scrollWidth = vertScroll.getPreferredSize().width;
    corner.setPreferredSize(scrollWidth, scrollWidth);
  }

  public CodeTextArea getTextArea() {
    return textArea;
  }

  public LineNumberRuler getSidebar() {
    return sidebar;
  }

  public void setText(String text) {
    textArea.setText(text);
  }

  public void adjustmentValueChanged(AdjustmentEvent ev) {
    // The horizontal value is divided by the text area's charWidth to get a column, so 70 with
    // charWidth 7 scrolls to column 10; the vertical value is passed through unchanged.
    textArea.scrollTo(horizScroll.getValue() / textArea.charWidth, vertScroll.getValue());
  }

  /**
   * The sidebar is created once and reused; each call adds it on the west side and hands it to the
   * text area.
   */
  public void showSidebar() {
    if (sidebar == null) {
      sidebar = new LineNumberRuler(textArea);
    }
    add("West", sidebar);
    textArea.setSidebar(sidebar);
  }
}
