/*
 * Lets the user pick a font by name, size and style, or choose "default" to use a font supplied
 * through setDefaultFont. The static block builds the name list once from the toolkit, with
 * "default" at index 0. getSelectedFont turns the three controls into a Font, and updateControls
 * disables size and style while "default" is chosen. This panel listens to its own name choice so
 * that the enabling follows the selection.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class FontProperty extends GroupBoxPanel
    implements ItemListener
{
    static String fontNames[];
    static String styleNames[] = {
        "Plain",
        "Bold",
        "Italic",
        "Bold-Italic"
    };

    static {

        // Prepends "default" to the toolkit's font names, e.g. five toolkit fonts give a six-entry
        // list with "default" at index 0, which getSelectedFont and updateControls rely on.
        fontNames = Toolkit.getDefaultToolkit().getFontList();
        String[] tempList = new String[fontNames.length+1];
        tempList[0] = "default";
        System.arraycopy(fontNames, 0, tempList, 1, fontNames.length);
        fontNames = tempList;
    }

    public ChoiceBox nameChoice = new ChoiceBox(fontNames);
    public NumericField sizeField = new NumericField(3, "12");
    public ChoiceBox styleChoice = new ChoiceBox (styleNames);
    /**
     * Returned unchanged when "default" is chosen; null until setDefaultFont is called.
     */
    private Font font;
    public void setDefaultFont(Font f) { font=f; }

    public FontProperty(String title)
    {
        super(title);

        setLayout(new GridLayout(6,1));

        add(new TitleLabel ("Name"));
        add(nameChoice);
        add(new TitleLabel ("Size"));
        add(sizeField);
        add(new TitleLabel ("Style"));
        add(styleChoice);

        nameChoice.addItemListener(this);

        updateControls();
    }

    /**
     * Index 0 is "default" and returns the stored font; otherwise a new Font is built from the
     * chosen name, style and size.
     */
    public Font getSelectedFont()
    {
        // If a preset font is not selected,
        // return the font field.

        if(nameChoice.getIndex()==0) return font;

        int fontStyle = Font.PLAIN;
        // Style indexes follow styleNames; an index outside 0–3 leaves the style as PLAIN.
        switch (styleChoice.getIndex())
        {
            case 0: fontStyle = Font.PLAIN; break;
            case 1: fontStyle = Font.BOLD; break;
            case 2: fontStyle = Font.ITALIC; break;
            case 3: fontStyle = Font.BOLD | Font.ITALIC;
        }

        // Example: a size of 0 or a negative size becomes 12, while 14 is used as is.
        int fontSize = sizeField.getIntValue();

        // Fall back to size 12 when the size is below one.
        if(fontSize< 1 ) fontSize = 12;

        return new Font(nameChoice.getSelectedText(), fontStyle, fontSize);
    }

    /**
     * Returns true when a real font name is chosen; the name choice itself is always re-enabled
     * first.
     */
    public boolean updateControls()
    {
        nameChoice.setEnabled(true);

        boolean enable = !nameChoice.getSelectedText().equals("default");
        sizeField.setEnabled(enable);
        styleChoice.setEnabled(enable);

        return enable;
    }

    public void itemStateChanged(ItemEvent ev) {
        updateControls();
    }

    /**
     * Applies the flag to the three controls only, so setEnabled(true) also enables size and style
     * while "default" is chosen until updateControls runs again.
     */
    public void setEnabled(boolean v)
    {
        nameChoice.setEnabled(v);
        sizeField.setEnabled(v);
        styleChoice.setEnabled(v);
    }

    // the names other panels use for setDefaultFont
    public void setValue(Font f) { setDefaultFont(f); }
    public void setFontValue(Font f) { setDefaultFont(f); }
    public void setSelectedFont(Font f) { setDefaultFont(f); }
}
