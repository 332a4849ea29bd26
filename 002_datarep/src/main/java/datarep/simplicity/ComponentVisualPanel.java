/*
 * Edits the visual properties of one component (foreground and background color, font, cursor,
 * enabled and visible) and applies each change to it as the change happens. The constructor
 * registers this panel as listener on every control, and itemStateChanged and textValueChanged
 * route each event to the matching apply method, then repack the part. save and load write and
 * read the settings in one fixed order. generateCode writes Java statements for each setting that
 * differs from its default, using the same controls.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class ComponentVisualPanel extends GroupBoxPanel
    implements ItemListener, TextListener
{
    /**
     * Must be a SimplicityPart for the color, visible and font handlers, because they cast it to
     * call pack.
     */
    protected Component component;

    public ColorProperty backgroundColor=new ColorProperty();
    public ColorProperty foregroundColor=new ColorProperty();
    public CursorProperty cursor=new CursorProperty();
    public CheckBoxField enabled=new CheckBoxField("Enabled",true);
    public CheckBoxField visible=new CheckBoxField("Visible", true);
    public FontProperty font=new FontProperty("Font");
    protected LayoutPanel optionsPanel=new LayoutPanel();

    public ComponentVisualPanel(Component c)
    {
        super("Visual Properties");
        component=c;

        // Four rows, one each for a label and a color choice, so the labels sit directly above
        // their choices.
        Container colorPanel= new GroupBoxPanel("Color", new GridLayout(4,1));
        colorPanel.add(new TitleLabel("Foreground"));
        colorPanel.add(foregroundColor);
        colorPanel.add(new TitleLabel("Background"));
        colorPanel.add(backgroundColor);

        Container cursorPanel= new GroupBoxPanel("Cursor");
        cursorPanel.add(cursor);

        optionsPanel.setLayout(new LeftSideLayout());
        optionsPanel.add(visible);
        optionsPanel.add(enabled);
        optionsPanel.add(cursorPanel);

        setLayout(new BottomLayout());
        add(font);
        add(new Spacer(5,5));
        add(colorPanel);
        add(new Spacer(5,5));
        add(optionsPanel);

        // The size field reports through addValueListener, so size edits arrive in
        // textValueChanged while name and style edits arrive in itemStateChanged.
        backgroundColor.addItemListener(this);
        foregroundColor.addItemListener(this);
        font.nameChoice.addItemListener(this);
        font.styleChoice.addItemListener(this);
        font.sizeField.addValueListener(this);
        cursor.addItemListener(this);

        enabled.addItemListener(this);
        visible.addItemListener(this);
    }

    /**
     * Stream layout: version int 1, font name (object), size, style index, background index,
     * foreground index, cursor index, enabled, visible; readSettings must read in exactly this
     * order.
     */
    public void save(ObjectOutputStream stream) throws Exception
    {
        // Version identifier "1":
        stream.writeInt(1);

        stream.writeObject(font.nameChoice.getSelectedText());
        stream.writeInt(font.sizeField.getIntValue());
        stream.writeInt(font.styleChoice.getIndex());
        stream.writeInt(backgroundColor.getIndex());
        stream.writeInt(foregroundColor.getIndex());
        stream.writeInt(cursor.getIndex());
        stream.writeBoolean(enabled.isChecked());
        stream.writeBoolean(visible.isChecked());
    }

    public void load(ObjectInputStream stream) throws Exception
    {
        // Read the version identifier; it is not used.
        stream.readInt();
        // The leading version int has already been consumed, so readSettings starts at the font
        // name.
        readSettings(stream);
    }

    public void readSettings(ObjectInputStream stream) throws Exception
    {
        // Restores the controls only; readSettings does not call any apply method, so the
        // component takes the loaded values only when applyAll or another apply method runs.
        font.nameChoice.setSelectedText((String) stream.readObject()); // Font name
        font.sizeField.setValue(String.valueOf(stream.readInt())); // Font size
        font.styleChoice.setIndex(stream.readInt()); // Font style

        // Run after the name is restored so that size and style are enabled or disabled to match
        // the loaded font name.
        font.updateControls();

        backgroundColor.setIndex(stream.readInt()); //Background color
        foregroundColor.setIndex(stream.readInt()); //Foreground color
        cursor.setIndex(stream.readInt()); //Cursor type

        enabled.setChecked(stream.readBoolean()); // enabled property
        visible.setChecked(stream.readBoolean()); // visible property
    }

    public void itemStateChanged(ItemEvent ev)
    {
        boolean changed;

        // Each branch tests the event source; the cursor and enabled branches change the component
        // without a repack.
        if(ev.getSource()==backgroundColor)
        {
            applyBackground();
            ((SimplicityPart) component).pack();
        }

        if(ev.getSource()==foregroundColor)
        {
            applyForeground();
            ((SimplicityPart) component).pack();
        }

        if(ev.getSource()==cursor)
        {
            component.setCursor(cursor.getSelectedCursor());
        }

        if(ev.getSource()==enabled)
        {
            component.setEnabled(enabled.isChecked());
        }

        if(ev.getSource()==visible)
        {
            component.setVisible(visible.isChecked());
            ((SimplicityPart) component).pack();
        }

        // Only name and style changes are handled here; size changes come through
        // textValueChanged.
        changed=
            (ev.getSource()==font.nameChoice | ev.getSource()==font.styleChoice);

        if(changed)
        {
            applyFont();
            ((SimplicityPart) component).pack();
        }

    }

    public void textValueChanged(TextEvent ev)
    {
        if(ev.getSource()==font.sizeField)    {
            applyFont();
            ((SimplicityPart) component).pack();
        }
    }

    public void applyBackground() {
        component.setBackground(backgroundColor.getColor());
        // Marks the component's layout as out of date so that the pack calls in the handlers lay
        // it out again with the new setting.
        component.invalidate();
    }

    public void applyForeground() {
        component.setForeground(foregroundColor.getColor());
        component.invalidate();
    }

    public void applyFont() {
        component.setFont(font.getSelectedFont());
        component.invalidate();
    }

    public void applyCursor() {
        component.setCursor(cursor.getSelectedCursor());
    }

    public void applyEnabled() {
        component.setEnabled(enabled.isChecked());
    }

    public void applyVisible() {
        component.setVisible(visible.isChecked());
    }

    /**
     * Pushes every current control value onto the component.
     */
    public void applyAll() {
        applyBackground();
        applyForeground();
        applyFont();
        applyCursor();
        applyEnabled();
        applyVisible();
    }

    public void generateCode(JavaSourceWriter source)
    {
        // The component's name becomes the receiver of every generated statement.
        String name=component.getName();

        // A NameFieldPart's settings are emitted against "this" instead of a field name.
        if(component instanceof NameFieldPart) name="this";

        if(!backgroundColor.isDefault())
            source.addNestedLine(name + ".setBackground(" +
                backgroundColor.getName() + ");");

        if(!foregroundColor.isDefault())
            source.addNestedLine(name + ".setForeground(" +
                foregroundColor.getName() + ");");

        // Index 0 writes nothing; index 1 ("arrow") writes Cursor.DEFAULT_CURSOR through
        // getCursorConstant.
        if(cursor.getIndex()!=0)
          source.addNestedLine(name +
 ".setCursor(Cursor.getPredefinedCursor(Cursor."+cursor.getCursorConstant()+"));");

        // A font line is written only when a named font is chosen, e.g. "Serif", style index 1 and
        // size 14 give name.setFont(new Font("Serif",Font.BOLD,14)); the style cases mirror
        // FontProperty.getSelectedFont.
        if(font.nameChoice.getIndex()!=0)
        {
            String fontname;
            String fontstyle;
            String fontsize;

            fontname=font.nameChoice.getSelectedText();
            switch (font.styleChoice.getIndex())
            {
               case 0: fontstyle = "Font.PLAIN";break;
               case 1: fontstyle = "Font.BOLD";break;
               case 2: fontstyle = "Font.ITALIC";break;
               case 3: fontstyle = "Font.BOLD|Font.ITALIC";break;
               default: fontstyle = "Font.PLAIN";
            }

            fontsize = Integer.toString(font.sizeField.getIntValue());
            source.addNestedLine(
                name + ".setFont("+
                "new Font(\""+fontname+"\","+
                fontstyle+","+
                fontsize+"));");
        }

        // Enabled and visible start checked, so a line is written only when one is turned off.
        if(!enabled.isChecked())
          source.addNestedLine(name + ".setEnabled(false);");

        if(!visible.isChecked())
          source.addNestedLine(name + ".setVisible(false);");
    }
}
