/*
 * Provides a settings panel for the Java editor's colors, screen font, auto-tab, tab-to-space
 * substitution and tab size, with a live sample editor underneath. The constructor sets
 * placeholder values, registers this object as listener on every control, lays the controls out on
 * a grid, and finally calls loadFromSettings so the controls show the EditorProperties it was
 * given. From then on any control change runs saveToSettings, which writes every control back into
 * that same EditorProperties object, and then reapplies the object to the sample editor's text
 * area. No separate apply or cancel step exists here: the caller's settings object changes as soon
 * as the user edits a control.
 */
package datarep.javaarea;

import datarep.common.GBConstraints;
import datarep.common.GroupBoxPanel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ColorProperty;
import datarep.simplicity.FontProperty;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class JavaEditorCustomizer extends GroupBoxPanel
         implements TextListener, ItemListener {
  /**
   * Sample editor of 5 rows by 60 columns; it only displays, and is restyled after every change so
   * the user sees the effect at once.
   */
  JavaEditorPanel editor = new JavaEditorPanel(5, 60);
  ColorProperty background = new ColorProperty();
  ColorProperty foreground = new ColorProperty();
  ColorProperty keywords = new ColorProperty();
  ColorProperty numbers = new ColorProperty();
  ColorProperty strings = new ColorProperty();
  ColorProperty characters = new ColorProperty();
  ColorProperty operators = new ColorProperty();
  ColorProperty comments = new ColorProperty();
  ColorProperty errors = new ColorProperty();
  FontProperty screenFont = new FontProperty("Screen Font");
  CheckBoxField autoTab = new CheckBoxField("Enable Auto-tab", true);
  CheckBoxField substituteSpaces =
      new CheckBoxField("Substitute spaces for tabs", false);
  NumericField tabSize = new NumericField(3, "", 8);
  /**
   * The caller's object, read by loadFromSettings and overwritten in place by saveToSettings; the
   * sample text area is styled from it too.
   */
  public EditorProperties settings;

  public JavaEditorCustomizer(EditorProperties settings) {
    super("Java Editor Customizer", new GridBagLayout());
    this.settings = settings;
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);

    // Load defaults
    background.setColor(Color.white);
    foreground.setColor(Color.black);
    keywords.setColor(Color.black);
    numbers.setColor(Color.black);
    strings.setColor(Color.black);
    characters.setColor(Color.black);
    operators.setColor(Color.black);
    comments.setColor(Color.black);
    errors.setColor(Color.black);
    screenFont.setSelectedFont(new Font("Courier", Font.PLAIN, 12));

    // Listen for changes to fonts and colors
    background.addItemListener(this);
    foreground.addItemListener(this);
    keywords.addItemListener(this);
    numbers.addItemListener(this);
    strings.addItemListener(this);
    characters.addItemListener(this);
    operators.addItemListener(this);
    comments.addItemListener(this);
    errors.addItemListener(this);
    screenFont.nameChoice.addItemListener(this);
    screenFont.sizeField.addValueListener(this);
    screenFont.styleChoice.addItemListener(this);
    autoTab.addItemListener(this);
    substituteSpaces.addItemListener(this);
    tabSize.addValueListener(this);

    // Hook a sample editor up for display
    editor.getTextArea().applySettings(settings);
    // The sample holds a comment, string and character literals, numbers, operators and keywords,
    // so each color category has visible text to show.
    editor.getTextArea().setText(
        "/* Sample Java editor */\n" +
        "String message = \"Hello \" + \"World\" + '!';\n" +
        "double hyp, x=3.0, y=4.0;  // do a computation\n" +
        "hyp = Math.sqrt( x*x + y*y );");

    // Group box around the tab size field
    Container tabArea = new GroupBoxPanel("Tab Size");
    tabArea.add(tabSize);

    // Lay out the gadgets
    this.add(
        new TitleLabel("Background"),
        new GBConstraints(
             0, 0, 1, 1, 0.0, 1.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        background,
        new GBConstraints(
             1, 0, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        new TitleLabel("Foreground"),
        new GBConstraints(
             0, 1, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        foreground,
        new GBConstraints(
             1, 1, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        new TitleLabel("Keywords"),
        new GBConstraints(
             0, 2, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        keywords,
        new GBConstraints(
             1, 2, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        new TitleLabel("Numbers"),
        new GBConstraints(
             0, 3, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        numbers,
        new GBConstraints(
             1, 3, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        new TitleLabel("Strings"),
        new GBConstraints(
             0, 4, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        strings,
        new GBConstraints(
             1, 4, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        new TitleLabel("Characters"),
        new GBConstraints(
             0, 5, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        characters,
        new GBConstraints(
             1, 5, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        new TitleLabel("Operators"),
        new GBConstraints(
             0, 6, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        operators,
        new GBConstraints(
             1, 6, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        new TitleLabel("Comments"),
        new GBConstraints(
             0, 7, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        comments,
        new GBConstraints(
             1, 7, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        new TitleLabel("Errors"),
        new GBConstraints(
             0, 8, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        errors,
        new GBConstraints(
             1, 8, 1, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));

    // The two check boxes continue the pattern at 9 and 10, with the third argument 2 so each
    // spans both label and property positions.
    this.add(
        autoTab,
        new GBConstraints(
             0, 9, 2, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));
    this.add(
        substituteSpaces,
        new GBConstraints(
             0, 10, 2, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(0, 0, 0, 0)));

    // The font property and the tab box share first argument 2, beside the color rows, each with a
    // 20-pixel left inset.
    this.add(
        screenFont,
        new GBConstraints(
             2, 0, 1, 8, 1.0, 0.0, 17, 0,
                 0, 0, new Insets(0, 20, 0, 0)));
    this.add(
        tabArea,
        new GBConstraints(
             2, 8, 1, 2, 1.0, 0.0, 18, 0,
                 0, 0, new Insets(0, 20, 0, 0)));
    // The sample editor sits at 11, below everything else, spanning 3 positions.
    this.add(
        editor,
        new GBConstraints(
             0, 11, 3, 1, 0.0, 0.0, 16, 0,
                 0, 0, new Insets(10, 0, 5, 0)));

    // Runs last, after every control exists and is listening, so the visible controls reflect the
    // stored settings rather than the placeholders.
    loadFromSettings();
  }

  /**
   * Any item change saves the whole panel, not just the changed control, then restyles the sample
   * from the updated settings.
   */
  public void itemStateChanged(ItemEvent ev) {
    saveToSettings();
    editor.getTextArea().applySettings(settings);
  }

  /**
   * Text changes from the font size and tab size fields take the same save-and-apply path as item
   * changes.
   */
  public void textValueChanged(TextEvent ev) {
    saveToSettings();
    editor.getTextArea().applySettings(settings);
  }

  /**
   * Each of the nine categories contributes both a color and a style, both read from its
   * ColorProperty; the font comes from the font property and tab size is read as an int.
   */
  public void saveToSettings() {
    settings.backgroundColor = background.getColor();
    settings.foregroundColor = foreground.getColor();
    settings.keywordColor = keywords.getColor();
    settings.numberColor = numbers.getColor();
    settings.stringColor = strings.getColor();
    settings.characterColor = characters.getColor();
    settings.operatorColor = operators.getColor();
    settings.commentColor = comments.getColor();
    settings.errorColor = errors.getColor();
    settings.backgroundStyle = background.getStyle();
    settings.foregroundStyle = foreground.getStyle();
    settings.keywordStyle = keywords.getStyle();
    settings.numberStyle = numbers.getStyle();
    settings.stringStyle = strings.getStyle();
    settings.characterStyle = characters.getStyle();
    settings.operatorStyle = operators.getStyle();
    settings.commentStyle = comments.getStyle();
    settings.errorStyle = errors.getStyle();
    settings.screenFont = screenFont.getSelectedFont();
    settings.autoTab = autoTab.isChecked();
    settings.substituteSpaces = substituteSpaces.isChecked();
    settings.tabSize = tabSize.getInt();
  }

  /**
   * Reverse of saveToSettings for colors, font, check boxes and tab size; the font is split into
   * its name, size text and style choice.
   */
  public void loadFromSettings() {
    background.setColor(settings.backgroundColor);
    foreground.setColor(settings.foregroundColor);
    keywords.setColor(settings.keywordColor);
    numbers.setColor(settings.numberColor);
    strings.setColor(settings.stringColor);
    characters.setColor(settings.characterColor);
    operators.setColor(settings.operatorColor);
    comments.setColor(settings.commentColor);
    errors.setColor(settings.errorColor);
    screenFont.nameChoice.selectItem(settings.screenFont.getName());
    screenFont.sizeField.setValueText(String.valueOf(settings.screenFont.getSize()));
    // Maps the font style to a choice index: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3. Any other
    // style value matches no case and leaves the style choice as it was.
    switch (settings.screenFont.getStyle()) {
      case Font.BOLD:
        screenFont.styleChoice.selectIndex(1);
        break;
      case Font.ITALIC:
        screenFont.styleChoice.selectIndex(2);
        break;
      case (Font.BOLD | Font.ITALIC):
        screenFont.styleChoice.selectIndex(3);
        break;
      case Font.PLAIN:
        screenFont.styleChoice.selectIndex(0);
        break;
    }
    // Called after name, size and style have all been set.
    screenFont.updateControls();
    autoTab.setChecked(settings.autoTab);
    substituteSpaces.setChecked(settings.substituteSpaces);
    // The tab size is given to the field as text, so an int of 4 becomes "4".
    tabSize.setValueText(String.valueOf(settings.tabSize));
  }
}
