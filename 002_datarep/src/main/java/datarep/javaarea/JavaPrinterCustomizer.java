/*
 * Provides a settings panel for printing Java source: printer font, line wrapping, page headers,
 * four margins and a print tab size, next to a small page preview. Every control sits in one inner
 * grid panel, which is the only child added to this panel. Any control change runs saveToSettings,
 * which copies all the controls into the shared EditorProperties, and then repaints the preview.
 * The inner Sample component draws from those settings directly, so it shows saved values, never
 * unsaved control state.
 */
package datarep.javaarea;

import datarep.common.GBConstraints;
import datarep.common.GroupBoxPanel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.FontProperty;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class JavaPrinterCustomizer extends GroupBoxPanel
             implements TextListener, ItemListener {
  FontProperty printerFont = new FontProperty("Printer Font");
  CheckBoxField wrapLines = new CheckBoxField("Wrap long lines", false);
  CheckBoxField printHeaders = new CheckBoxField("Print page headers", true);
  NumericField topMargin = new NumericField(6, "", 8);
  NumericField bottomMargin = new NumericField(6, "", 8);
  NumericField leftMargin = new NumericField(6, "", 8);
  NumericField rightMargin = new NumericField(6, "", 8);
  NumericField tabSizeField = new NumericField(6, "", 8);
  public EditorProperties settings;
  /**
   * Inner component that reads the enclosing settings field when it paints, so it changes only
   * after saveToSettings has run.
   */
  Sample preview = new Sample();

  public JavaPrinterCustomizer(EditorProperties settings) {
    super("Java Printer Customizer", new GridBagLayout());
    this.settings = settings;
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);

    // Load defaults
    printerFont.setSelectedFont(new Font("Dialog", Font.PLAIN, 10));

    // Listen for changes to controls
    printerFont.nameChoice.addItemListener(this);
    printerFont.sizeField.addValueListener(this);
    printerFont.styleChoice.addItemListener(this);
    wrapLines.addItemListener(this);
    printHeaders.addItemListener(this);
    topMargin.addValueListener(this);
    leftMargin.addValueListener(this);
    bottomMargin.addValueListener(this);
    rightMargin.addValueListener(this);
    tabSizeField.addValueListener(this);

    // Hook a sample renderer up for display
    Container previewArea = new GroupBoxPanel("Preview");
    previewArea.add(preview);

    // Margin fields and print options
    Container margins = new LayoutPanel(new GridBagLayout());

    // Lay out the gadgets
    margins.add(
        new TitleLabel("Margins (Inches)"),
        new GBConstraints(
             0, 0, 2, 1, 0.0, 1.0, 17,
                 2,
                 0, 0, new Insets(10, 10, 10, 0)));
    margins.add(
        new TitleLabel("Top:"),
        new GBConstraints(
             0, 1, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 10, 0, 0)));
    margins.add(
        new TitleLabel("Bottom:"),
        new GBConstraints(
             0, 2, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 10, 0, 0)));
    margins.add(
        new TitleLabel("Left:"),
        new GBConstraints(
             0, 3, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 10, 0, 0)));
    margins.add(
        new TitleLabel("Right:"),
        new GBConstraints(
             0, 4, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 10, 20, 0)));
    margins.add(
        new TitleLabel("Tab size:"),
        new GBConstraints(
             0, 5, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 10, 20, 0)));

    // Each field uses first argument 1 and the same second argument as its label, which uses 0.
    margins.add(
        topMargin,
        new GBConstraints(
             1, 1, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 0, 0, 0)));
    margins.add(
        bottomMargin,
        new GBConstraints(
             1, 2, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 0, 0, 0)));
    margins.add(
        leftMargin,
        new GBConstraints(
             1, 3, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 0, 0, 0)));
    margins.add(
        rightMargin,
        new GBConstraints(
             1, 4, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 0, 20, 0)));
    margins.add(
        tabSizeField,
        new GBConstraints(
             1, 5, 1, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 0, 20, 0)));
    margins.add(
        wrapLines,
        new GBConstraints(
             0, 7, 2, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 10, 0, 0)));
    margins.add(
        printHeaders,
        new GBConstraints(
             0, 8, 2, 1, 0.0, 0.0, 17,
                 2,
                 0, 0, new Insets(0, 10, 0, 0)));
    // The font property sits below the check boxes, spanning two positions each way.
    margins.add(
        printerFont,
        new GBConstraints(
             0, 9, 2, 2, 0.0, 0.0, 17,
                 0,
                 0, 0, new Insets(10, 10, 10, 0)));

    // The preview takes first argument 2 and spans 11 positions, running alongside the whole
    // column of labels and fields.
    margins.add(
        previewArea,
        new GBConstraints(
             2, 0, 1, 11, 1.0, 1.0, 18,
                 0,
                 0, 0, new Insets(20, 40, 10, 20)));
    this.add(margins);

    // Done last so the controls show the stored settings instead of the placeholders.
    loadFromSettings();
  }

  /**
   * Any item change saves the whole panel and repaints the preview from the updated settings.
   */
  public void itemStateChanged(ItemEvent ev) {
    saveToSettings();
    preview.repaint();
  }

  /**
   * Text edits in the margin, tab and font size fields take the same path as item changes.
   */
  public void textValueChanged(TextEvent ev) {
    saveToSettings();
    preview.repaint();
  }

  /**
   * Margins are read with getIntValue and, per the label, are in inches; the preview divides them by
   * 8.5 and 11.
   */
  public void saveToSettings() {
    // Writes every control at once; the font comes from the font property, the two flags from the
    // check boxes.
    settings.printerFont = printerFont.getSelectedFont();
    settings.wrapLines = wrapLines.isChecked();
    settings.printHeaders = printHeaders.isChecked();
    settings.topMargin = topMargin.getIntValue();
    settings.leftMargin = leftMargin.getIntValue();
    settings.bottomMargin = bottomMargin.getIntValue();
    settings.rightMargin = rightMargin.getIntValue();
    settings.printTabSize = tabSizeField.getIntValue();
  }

  /**
   * Reverse of saveToSettings: the font is split into its name, size text and style choice, and
   * each number is shown in its field as text.
   */
  public void loadFromSettings() {
    printerFont.nameChoice.selectItem(settings.printerFont.getName());
    printerFont.sizeField.setValueText(String.valueOf(settings.printerFont.getSize()));
    // Maps font style to a choice index: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3; any other value
    // leaves the choice unchanged.
    switch (settings.printerFont.getStyle()) {
      case Font.BOLD:
        printerFont.styleChoice.selectIndex(1);
        break;
      case Font.ITALIC:
        printerFont.styleChoice.selectIndex(2);
        break;
      case (Font.BOLD | Font.ITALIC):
        printerFont.styleChoice.selectIndex(3);
        break;
      case Font.PLAIN:
        printerFont.styleChoice.selectIndex(0);
        break;
    }
    // Called after name, size and style are all set.
    printerFont.updateControls();
    wrapLines.setChecked(settings.wrapLines);
    printHeaders.setChecked(settings.printHeaders);
    topMargin.setValueText(String.valueOf(settings.topMargin));
    leftMargin.setValueText(String.valueOf(settings.leftMargin));
    bottomMargin.setValueText(String.valueOf(settings.bottomMargin));
    rightMargin.setValueText(String.valueOf(settings.rightMargin));
    tabSizeField.setValueText(String.valueOf(settings.printTabSize));
  }

  class Sample extends Component {
    /**
     * 150 by 194 keeps a letter page's 8.5:11 shape, since 150 * 11 / 8.5 is about 194.
     */
    public Dimension getPreferredSize() {
      return new Dimension(150, 194);
    }

    public void paint(Graphics g) {
      Dimension size = getSize();
      // Each margin is scaled as a share of the page dimension: a top margin of 1 on a
      // 194-pixel-high preview gives 1 / 11 * 194 = 17.6, truncated to 17.
      int top = (int)(settings.topMargin / 11.            * size.height);
      // Bottom and right edges are measured back from the last pixel; a right margin of 1 on width
      // 150 gives 149 - 17 = 132.
      int bottom = (size.height - 1) -
                   (int)(settings.bottomMargin / 11.      * size.height);
      int left = (int)(settings.leftMargin / 8.5             * size.width);
      int right = (size.width - 1) -
                   (int)(settings.rightMargin / 8.5       * size.width);
      // Clears the whole component to white before drawing, since every change triggers a full
      // repaint.
      g.setColor(Color.white);
      g.fillRect(0, 0, size.width, size.height);
      g.setColor(Color.gray);
      // Gray rectangle marks the printable area inside the margins.
      g.drawRect(left, top, right - left, bottom - top);
      // Shrinks the box by one pixel on each side so the bars are drawn inside the gray border.
      left += 1;
      top += 1;
      right -= 1;
      bottom -= 1;
      g.setColor(Color.black);
      // Header bars are drawn only when page headers are on, and the body then starts 20 pixels
      // lower.
      if (settings.printHeaders) {
        // Header width is 40% of the inner width: an inner width of 113 gives 45 (45.2 truncated).
        int headerWidth = (int)((right - left) * 0.4);
        g.fillRect(left + 1, top + 1, headerWidth, 2);
        g.fillRect(right - 1 - (headerWidth / 2), top + 1,
                   headerWidth / 2, 2);
        // This bar is centered on the whole component width, not on the margin box.
        g.fillRect((size.width - headerWidth) / 2, top + 10, headerWidth, 2);
        top += 20;
      }
      // Wrapped text is drawn as alternating full-width and one-third-width bars 5 pixels apart,
      // fourteen bars in all.
      if (settings.wrapLines) {
        g.setColor(Color.darkGray);
        g.fillRect(left + 6, top, right - left - 6, 2);
        g.fillRect(left + 1, top + 5, (right - left) / 3, 2);
        g.fillRect(left + 6, top + 10, right - left - 6, 2);
        g.fillRect(left + 1, top + 15, (right - left) / 3, 2);
        g.fillRect(left + 6, top + 20, right - left - 6, 2);
        g.fillRect(left + 1, top + 25, (right - left) / 3, 2);
        g.fillRect(left + 6, top + 30, right - left - 6, 2);
        g.fillRect(left + 1, top + 35, (right - left) / 3, 2);
        g.fillRect(left + 6, top + 40, right - left - 6, 2);
        g.fillRect(left + 1, top + 45, (right - left) / 3, 2);
        g.fillRect(left + 6, top + 50, right - left - 6, 2);
        g.fillRect(left + 1, top + 55, (right - left) / 3, 2);
        g.fillRect(left + 6, top + 60, right - left - 6, 2);
        g.fillRect(left + 1, top + 65, (right - left) / 3, 2);
      } else {
        // Without wrapping, seven full-width bars indented 6 pixels are drawn 5 pixels apart.
        g.setColor(Color.darkGray);
        g.fillRect(left + 6, top, right - left - 6, 2);
        g.fillRect(left + 6, top + 5, right - left - 6, 2);
        g.fillRect(left + 6, top + 10, right - left - 6, 2);
        g.fillRect(left + 6, top + 15, right - left - 6, 2);
        g.fillRect(left + 6, top + 20, right - left - 6, 2);
        g.fillRect(left + 6, top + 25, right - left - 6, 2);
        g.fillRect(left + 6, top + 30, right - left - 6, 2);
      }
    }
  }
}
