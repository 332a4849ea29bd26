/*
 * Stands in at design time for a dialog being composed: the window shows the dialog's current
 * layout, while a four-tab property panel holds its settings. The layout has two slots, center and
 * menu bar, and each holds either a sentinel state or an index into main.parts. rebuildLayout
 * turns those indexes into components, clickedEmptyPanel and removePart change them, and writeTo
 * and readFrom persist them with the settings. generateCode reads the same settings and slots to
 * emit Java source for a Dialog or JDialog subclass, and every pack notifies the registered
 * after-pack listeners.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.lawt.PackListener;
import datarep.lawt.TextField2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuBar;

public class DialogEditor extends JDialog implements NameFieldPart
{
    public TabbedCardPanel dialogProperties=new TabbedCardPanel();
    public ComponentVisualPanel visual=new ComponentVisualPanel(this);
    public DialogPropertiesPanel dialogPropertiesPanel=new DialogPropertiesPanel(this);
    public ClassCodePanel classInfo;
    public EventListenerPanel listeners;
    public ComposerFrame main;
    /**
     * This editor's own slot number as set through setPos; it starts as UNUSED and is saved and
     * restored with the rest of the state.
     */
    private int pos=UNUSED;
    // slot states; values >= 0 are indexes into main.parts
    final private static int UNUSED=-2, EMPTY=-1;
    /**
     * Center slot: EMPTY shows a placeholder, UNUSED shows nothing, and any value of 0 or more is
     * the index of the part placed there.
     */
    private int centerIndex=EMPTY;
    /**
     * Menu bar slot, with the same encoding as centerIndex; it is public because
     * DialogPropertiesPanel reads it when the empty-space option changes.
     */
    public int menuBarIndex=EMPTY;
    /**
     * Vector(2,1) starts with room for two listeners and grows by one; entries stay in
     * registration order, which is the order pack notifies them in.
     */
    private Vector afterPackListeners=new Vector(2,1);

    /**
     * startNumber only seeds the default name and title, e.g. 3 gives dialog3 for both. The tabs
     * are added first, and rebuildLayout runs last so the empty center placeholder is shown and
     * the window is packed.
     */
    public DialogEditor(ComposerFrame main,int startNumber)
    {
        // Owned by the composer frame and non-modal.
        super(main,false);
        this.main=main;
        listeners=new EventListenerPanel(this,main);
        classInfo=new ClassCodePanel(main);
        dialogPropertiesPanel.nameField.setValue("dialog"+startNumber);
        dialogPropertiesPanel.titleField.setValue("dialog"+startNumber);
        this.setTitle("dialog"+startNumber);
        dialogProperties.add("Dialog",dialogPropertiesPanel);
        dialogProperties.add("Visual",visual);
        dialogProperties.add("Listeners",listeners);
        dialogProperties.add("Class",classInfo);
        getContentPane().setLayout(new BorderLayout());
        applyVisualDefaults();
        rebuildLayout();
    }

    /**
     * Seeds the visual tab with the default cursor, a 12-point plain Dialog font and the
     * platform's control colors, gives the two colors the names control and controlText, then
     * applies everything through visual.applyAll.
     */
    private void applyVisualDefaults()
    {
        visual.cursor.setValue(new Cursor(Cursor.DEFAULT_CURSOR));
        visual.font.setValue(new Font("Dialog",Font.PLAIN,12));
        visual.backgroundColor.setValue(SystemColor.control);
        visual.foregroundColor.setValue(SystemColor.controlText);
        visual.backgroundColor.setColorName("control");
        visual.foregroundColor.setColorName("controlText");
        visual.applyAll();
    }

    /**
     * The write order here is the stream format: readFrom must read the same fields in the same
     * order, and a new field needs a higher version number and a matching ver check in readFrom.
     */
    public void writeTo(ObjectOutputStream os) throws Exception
    {
        // serialize version
        os.writeInt(3);
        os.writeInt(pos);
        os.writeInt(centerIndex);
        os.writeObject(dialogPropertiesPanel.nameField.getValue());
        os.writeObject(dialogPropertiesPanel.titleField.getValue());
        os.writeBoolean(dialogPropertiesPanel.resizableBox.isChecked());
        os.writeBoolean(dialogPropertiesPanel.modalBox.isChecked());
        os.writeBoolean(dialogPropertiesPanel.swingCodeBox.isChecked());
        os.writeInt(dialogPropertiesPanel.closeActionChoice.getSelection());
        os.writeBoolean(dialogPropertiesPanel.menuSpaceBox.isChecked());
        os.writeInt(menuBarIndex);
        visual.save(os);
        listeners.writeState(os);
        classInfo.writeState(os);
    }

    /**
     * Version 1 streams have no Swing or close-action fields, so those are read only when ver>1,
     * and the menu-space flag and menu bar index only when ver>2. Fields absent from the stream
     * keep their current values; for example, a version 2 stream leaves menuBarIndex at EMPTY for
     * a new editor.
     */
    public void readFrom(ObjectInputStream is) throws Exception
    {
        int ver=is.readInt();
        // Slot indexes are restored as raw numbers, so they only point at the right parts if
        // main.parts has the same order as when they were written.
        pos=is.readInt();
        centerIndex=is.readInt();
        dialogPropertiesPanel.nameField.setValue((String)is.readObject());
        dialogPropertiesPanel.titleField.setValue((String)is.readObject());
        dialogPropertiesPanel.resizableBox.setChecked(is.readBoolean());
        dialogPropertiesPanel.modalBox.setChecked(is.readBoolean());
        // fields added in later versions
        if(ver>1) {
            dialogPropertiesPanel.swingCodeBox.setChecked(is.readBoolean());
            dialogPropertiesPanel.closeActionChoice.setSelection(is.readInt());
        }
        if(ver>2) {
            dialogPropertiesPanel.menuSpaceBox.setChecked(is.readBoolean());
            menuBarIndex=is.readInt();
        }
        // Nested tab state follows the flat fields, in the same order as writeTo.
        visual.load(is);
        listeners.readState(is);
        classInfo.readState(is);
    }

    /**
     * Reapplies the title and resizable flag from the property tab, syncs the close operation,
     * rebuilds the layout, and then compiles the class-code sections.
     */
    public void resetProperties()
    {
        this.setTitle(dialogPropertiesPanel.titleField.getTitleOrBlank());
        this.setResizable(dialogPropertiesPanel.resizableBox.isChecked());
        dialogPropertiesPanel.updateCloseOperation();
        rebuildLayout();
        classInfo.compileAllSections();
    }

    public void hideEmptyPanels()
    {
    }

    /**
     * Clears the content pane and rebuilds it from the two slot indexes, so it must be called
     * after any change to centerIndex or menuBarIndex to make the window match them.
     */
    public void rebuildLayout()
    {
        getContentPane().removeAll();
        switch(centerIndex) {
            case EMPTY:
                // The placeholder gets index 0, which clickedEmptyPanel uses to route a new part
                // into the center slot.
                PlacementSlot center=new PlacementSlot(0,this);
                getContentPane().add("Center",center);
                break;
            case UNUSED:
                break;
            default:
                Component v=(Component)main.parts.elementAt(centerIndex);
                ((SimplicityPart)v).setPos(0);
                getContentPane().add("Center",v);
                break;
        }
        switch(menuBarIndex) {
            case UNUSED:
                setJMenuBar(null);
                break;
            case EMPTY:
                // An empty menu slot shows a placeholder only when the menu-space option is
                // checked; otherwise the dialog has no menu bar at all.
                if(dialogPropertiesPanel.menuSpaceBox.isChecked()==false) {
                    setJMenuBar(null);
                }
                else {
                    // Index 1 makes clickedEmptyPanel accept only a MenuBar here; the placeholder
                    // is wrapped in a new JMenuBar because setJMenuBar takes nothing else.
                    PlacementSlot menuSpot=new PlacementSlot("You can only put a MenuBar here",this,true);
                    menuSpot.setIndex(1);
                    menuSpot.wide=true;
                    JMenuBar menuBar=new JMenuBar();
                    menuBar.add(menuSpot);
                    setJMenuBar(menuBar);
                }
                break;
            default:
                Component menuBar=(Component)main.parts.elementAt(menuBarIndex);
                ((SimplicityPart)menuBar).setPos(1);
                // The part at menuBarIndex must be a JMenuBar, or this cast throws
                // ClassCastException.
                setJMenuBar((JMenuBar)menuBar);
                break;
        }
        // Packing resizes the window to its new contents and, through the pack override, runs the
        // after-pack listeners.
        pack();
    }

    /**
     * Anything other than the current menu bar is taken to be the center child, so the target is
     * never compared with the center component.
     */
    public void removePart(Component target)
    {
        if(target==getJMenuBar()) {
            menuBarIndex=EMPTY;
        }
        else {
            centerIndex=EMPTY;
        }
        rebuildLayout();
    }

    public boolean isChild(int index)
    {
        if(centerIndex==index||menuBarIndex==index)
            return true;
        else
            return false;
    }

    /**
     * Clicking the menu placeholder (index 1) while anything but MenuBar is selected in the
     * palette only beeps. Otherwise the index returned by main.createPart goes into the matching
     * slot and the layout is rebuilt; a return of -1 leaves both slots unchanged.
     */
    public void clickedEmptyPanel(PlacementSlot ps)
    {
        // the menu bar slot (index 1) only accepts a MenuBar
        if(ps.getIndex()==1 && !main.palette.getSelectedType().equals("MenuBar")) {
            getToolkit().beep();
            return;
        }
        int newChild;
        newChild=main.createPart();
        if(newChild==-1)
            return;
        // Index 0 marks the center placeholder; any other index is the menu slot.
        if(ps.getIndex()==0)
            centerIndex=newChild;
        else
            menuBarIndex=newChild;
        rebuildLayout();
    }

    /**
     * Parts in the content pane re-apply their own visual background instead of taking c, while
     * other components such as placeholders take c. The menu bar is set with setJMenuBar, so it is
     * not among the content pane's components and is not reached here.
     */
    public synchronized void setBackground(Color c)
    {
        super.setBackground(c);
        getContentPane().setBackground(c);
        Component[] v;
        v=getContentPane().getComponents();
        for (int i=0;i<v.length;i++)
            if(v[i] instanceof SimplicityPart) {
                ((SimplicityPart)v[i]).getVisual().applyBackground();
            }
            else {
                v[i].setBackground(c);
            }
    }

    /**
     * Same split as setBackground, for the foreground color.
     */
    public synchronized void setForeground(Color c)
    {
        super.setForeground(c);
        getContentPane().setForeground(c);
        Component[] v;
        v=getContentPane().getComponents();
        for (int i=0;i<v.length;i++)
            if(v[i] instanceof SimplicityPart)
                ((SimplicityPart)v[i]).getVisual().applyForeground();
            else
                v[i].setForeground(c);
    }

    /**
     * Same split as setBackground, for the font.
     */
    public synchronized void setFont(Font f)
    {
        super.setFont(f);
        getContentPane().setFont(f);
        Component[] v;
        v=getContentPane().getComponents();
        for (int i=0;i<v.length;i++)
            if(v[i] instanceof SimplicityPart) {
                ((SimplicityPart)v[i]).getVisual().applyFont();
            }
            else {
                v[i].setFont(f);
            }
    }

    /**
     * A null cursor is replaced by the default cursor before use, so neither the pane nor the
     * children receive null.
     */
    public synchronized void setCursor(Cursor c)
    {
        if (c==null)
            c=new Cursor(Cursor.DEFAULT_CURSOR);
        super.setCursor(c);
        getContentPane().setCursor(c);
        Component[] v;
        v=getContentPane().getComponents();
        for (int i=0;i<v.length;i++)
            if(v[i] instanceof SimplicityPart)
                ((SimplicityPart)v[i]).getVisual().applyCursor();
            else
                v[i].setCursor(c);
    }

    // the editor dialog itself always stays non-modal
    public void setModal(boolean ignored) {
        // The modal choice for generated code lives in the property tab's modalBox and goes into
        // the super call in generateCode; it is not applied to this window.
        super.setModal(false);
    }

    public int getPos()
    {
        return pos;
    }

    public void setPos(int pos)
    {
        this.pos=pos;
    }

    public String getName()
    {
        return this.dialogPropertiesPanel.nameField.getValue();
    }

    public TabbedCardPanel getProperties()
    {
        return this.dialogProperties;
    }

    public EventListenerPanel getEvents()
    {
        return this.listeners;
    }

    public ComponentVisualPanel getVisual()
    {
        return this.visual;
    }

    /**
     * The output order matters: constructor header and super call, the resizable flag, the close
     * operation (Swing only), visual and listener code, the center and menu bar parts, class code,
     * and pack() last. For example, the name dialog1 with Swing unchecked gives public class
     * dialog1 extends Dialog.
     */
    public void generateCode(JavaSourceWriter out)
    {
        out.setDefinition("public class "+getName()+" extends "+
         (dialogPropertiesPanel.swingCodeBox.isChecked()?"JDialog":"Dialog"));      
        out.addNestedLine("public "+getName()+"(Frame _parent_) {");
        // The title is escaped with Util.escapeJava before it goes inside the quoted literal, and
        // the modal flag is written as a boolean literal.
        out.addNestedLine("super(_parent_,\""+Util.escapeJava(dialogPropertiesPanel.titleField.getTitleOrBlank())+
         "\","+dialogPropertiesPanel.modalBox.isChecked()+");");
        out.addNestedLine("this.setResizable("+dialogPropertiesPanel.resizableBox.isChecked()+");");
        if(dialogPropertiesPanel.swingCodeBox.isChecked()==true) {
            // The selected option text becomes the constant name: Do Nothing turns into
            // Do_Nothing, then DO_NOTHING, and with _ON_CLOSE appended gives
            // WindowConstants.DO_NOTHING_ON_CLOSE. This depends on the option labels in
            // DialogPropertiesPanel.
            out.addNestedLine("this.setDefaultCloseOperation(WindowConstants."
             +dialogPropertiesPanel.closeActionChoice.getSelectionText().replace(' ','_').toUpperCase()
             +"_ON_CLOSE);");
        }
        visual.generateCode(out);
        listeners.writeCode(out);
        if(this.centerIndex>=0) {
            SimplicityPart ps=(SimplicityPart)main.parts.elementAt(centerIndex);
            // The child's own code is generated before the add line that refers to it by name.
            ps.generateCode(out);
            // Swing output adds to the content pane, and AWT output adds directly to the dialog.
            out.addNestedLine((dialogPropertiesPanel.swingCodeBox.isChecked()?"getContentPane().add":"add")
             +"(\"Center\","+ps.getName()+");");
        }
        if(menuBarIndex>=0) {
            // flagOne is true only while the menu bar part generates its code for AWT output, and
            // it is reset afterwards so later code sees false.
            out.flagOne=!isSwingComponent();
            SimplicityPart ps=(SimplicityPart)main.parts.elementAt(menuBarIndex);
            ps.generateCode(out);
            // Only Swing output gets a setJMenuBar line.
            if(isSwingComponent())
                out.addNestedLine("setJMenuBar("+ps.getName()+");");
            out.flagOne=false;
        }
        classInfo.generateCode(out);
        out.addNestedLine("pack();");
    }

    public boolean isSwingComponent()
    {
        return dialogPropertiesPanel.swingCodeBox.isChecked();
    }

    public TextField2 getNameField()
    {
        return dialogPropertiesPanel.nameField;
    }

    static Class swingClass;
    static Class awtClass;

    /**
     * The Class object for each choice is looked up once and cached in a static field that all
     * DialogEditor instances share.
     */
    public Class getClazz()
    {
        if(dialogPropertiesPanel.swingCodeBox.isChecked()==true) {
            if(swingClass!=null)
                return swingClass;
            else
                return swingClass=classForName("javax.swing.JDialog");
        }
        else {
            if(awtClass!=null)
                return awtClass;
            else
                return awtClass=classForName("java.awt.Dialog");
        }
    }

    public Object getPart()
    {
        return this;
    }

    public ComposerFrame getMain()
    {
        return main;
    }

    /**
     * Runs super.pack first, then calls each after-pack listener with this editor, in the order
     * they were added.
     */
    public void pack()
    {
        super.pack();
        for(int i=0;i<afterPackListeners.size();i++)
            ((PackListener)afterPackListeners.elementAt(i)).afterPack(this);
    }

    /**
     * Appends without checking for duplicates, so a listener added twice is notified twice on
     * every pack.
     */
    public void addAfterPackListener_(PackListener pl)
    {
        afterPackListeners.addElement(pl);
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, so callers have no checked
     * exception to handle.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
