/*
 * Stands in at design time for a panel being composed; it has a single center slot instead of
 * DialogEditor's center and menu bar. childIndex is EMPTY, UNUSED, or an index into main.parts.
 * rebuildLayout shows the placeholder or part for it, clickedEmptyPanel and removePart change it,
 * and writeTo and readFrom persist it with the name, the Swing flag and nested tab state.
 * generateCode emits a Panel or JPanel subclass with a BorderLayout constructor and the child
 * added at the center.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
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

public class PanelEditor extends JDialog implements NameFieldPart
{
    public TabbedCardPanel properties=new TabbedCardPanel();
    public ComponentVisualPanel visual=new ComponentVisualPanel(this);
    public PanelPropertiesPanel panelProperties=new PanelPropertiesPanel(this);
    public ClassCodePanel classInfo;
    public EventListenerPanel listeners;
    public ComposerFrame main;
    // slot states; values >= 0 are indexes into main.parts
    final private static int UNUSED=-2, EMPTY=-1;
    /**
     * This editor's own slot number as set through setPos; it starts as UNUSED and is saved and
     * restored with the rest of the state.
     */
    private int pos=UNUSED;
    /**
     * Single content slot: EMPTY shows a placeholder, UNUSED shows nothing, and any value of 0 or
     * more is an index into main.parts.
     */
    private int childIndex=EMPTY;
    private Vector afterPackListeners=new Vector(2,1);

    public PanelEditor(ComposerFrame main,int startNumber)
    {
        // Titled Panel Editor, owned by the composer frame, non-modal, and made resizable.
        super(main,"Panel Editor",false);
        setResizable(true);
        this.main=main;

        listeners=new EventListenerPanel(this,main);
        classInfo=new ClassCodePanel(main);
        // startNumber seeds only the default object name, e.g. 2 gives panel2; the window title
        // stays Panel Editor.
        panelProperties.nameField.setValue("panel"+startNumber);
        properties.add("Panel",panelProperties);
        properties.add("Visual",visual);
        properties.add("Listeners",listeners);
        properties.add("Class",classInfo);
        this.getContentPane().setLayout(new BorderLayout());
        applyVisualDefaults();
        rebuildLayout();
    }

    /**
     * Seeds the visual tab with the default cursor, a 12-point plain Dialog font and the
     * platform's control colors, then applies them through visual.applyAll; no color names are set
     * here.
     */
    private void applyVisualDefaults()
    {
        visual.cursor.setValue(new Cursor(Cursor.DEFAULT_CURSOR));
        visual.font.setValue(new Font("Dialog",Font.PLAIN,12));
        visual.backgroundColor.setValue(SystemColor.control);
        visual.foregroundColor.setValue(SystemColor.controlText);
        visual.applyAll();
    }

    /**
     * Version 2 layout: pos, childIndex, name and Swing flag, then visual, listener and class
     * state. readFrom must read them in the same order.
     */
    public void writeTo(ObjectOutputStream os) throws Exception
    {
        // serialize version
        os.writeInt(2);
        os.writeInt(pos);
        os.writeInt(childIndex);
        os.writeObject(panelProperties.nameField.getValue());
        os.writeBoolean(panelProperties.swingCodeBox.isChecked());
        visual.save(os);
        listeners.writeState(os);
        classInfo.writeState(os);
    }

    /**
     * A version 1 stream has no Swing flag, so for ver 1 the checkbox keeps its current value.
     */
    public void readFrom(ObjectInputStream is) throws Exception
    {
        int ver=is.readInt();
        pos=is.readInt();
        childIndex=is.readInt();
        panelProperties.nameField.setValue((String)is.readObject());
        // field added in version 2
        if(ver>1) {
            panelProperties.swingCodeBox.setChecked(is.readBoolean());
        }
        visual.load(is);
        listeners.readState(is);
        classInfo.readState(is);
    }

    public void resetProperties()
    {
        rebuildLayout();
        classInfo.compileAllSections();
    }

    public void hideEmptyPanels()
    {
    }

    /**
     * The content pane is cleared first, so with childIndex UNUSED the pane is left empty. Because
     * of the early return, the window is then not packed and no after-pack listeners run.
     */
    public void rebuildLayout()
    {
        getContentPane().removeAll();
        Component v;
        switch(childIndex) {
            case UNUSED:
                return;
            case EMPTY:
                // This placeholder is built without a slot index; clickedEmptyPanel does not look
                // at the slot it is given.
                v=new PlacementSlot(this);
                break;
            default:
                v=(Component)main.parts.elementAt(childIndex);
                ((SimplicityPart)v).setPos(0);
                break;
        }
        getContentPane().add("Center",v);
        pack();
    }

    /**
     * With only one slot, the target is never examined and the slot always becomes EMPTY.
     */
    public void removePart(Component target)
    {
        childIndex=EMPTY;
        rebuildLayout();
    }

    public boolean isChild(int index)
    {
        if(childIndex==index)
            return true;
        else
            return false;
    }

    /**
     * The slot is left alone when createPart returns the index it already holds. Trace: with
     * childIndex EMPTY (-1), a result of -1 returns without change, while a result of 4 stores 4
     * and rebuilds the layout.
     */
    public void clickedEmptyPanel(PlacementSlot ps)
    {
        int newChild=main.createPart();
        if(childIndex==newChild)
            return;
        childIndex=newChild;
        rebuildLayout();
    }

    /**
     * Parts in the content pane re-apply their own visual background, and other components such as
     * the placeholder take c.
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
     * A null cursor is replaced by the default cursor before use.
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
        return this.panelProperties.nameField.getValue();
    }

    public TabbedCardPanel getProperties()
    {
        return this.properties;
    }

    public ComponentVisualPanel getVisual()
    {
        return this.visual;
    }

    public EventListenerPanel getEvents()
    {
        return this.listeners;
    }

    /**
     * For example, the name panel2 with Swing checked gives public class panel2 extends JPanel,
     * whose constructor calls super(new BorderLayout()). The child's code comes before its add
     * line, and the call is plain add in both AWT and Swing output. No pack() line is emitted.
     */
    public void generateCode(JavaSourceWriter out)
    {
        out.setDefinition("public class "+getName()+" extends "+
         (panelProperties.swingCodeBox.isChecked()?"JPanel":"Panel"));
        out.addNestedLine("public "+getName()+"() {");
        out.addNestedLine("super(new BorderLayout());");
        visual.generateCode(out);
        listeners.writeCode(out);
        if(childIndex>=0) {
            SimplicityPart ps=(SimplicityPart)main.parts.elementAt(childIndex);
            ps.generateCode(out);
            out.addNestedLine("add(\"Center\","+ps.getName()+");");
        }
        classInfo.generateCode(out);
    }

    public boolean isSwingComponent()
    {
        return this.panelProperties.swingCodeBox.isChecked();
    }

    public TextField2 getNameField()
    {
        return this.panelProperties.nameField;
    }

    static Class swingClass;
    static Class awtClass;

    /**
     * The Class object for each choice is looked up once and cached in a static field that all
     * PanelEditor instances share.
     */
    public Class getClazz()
    {
        if(this.panelProperties.swingCodeBox.isChecked()==true) {
            if(swingClass!=null)
                return swingClass;
            else
                return swingClass=classForName("javax.swing.JPanel");
        }
        else {
            if(awtClass!=null)
                return awtClass;
            else
                return awtClass=classForName("java.awt.Panel");
        }
    }

    public Object getPart()
    {
        return this;
    }

    public ComposerFrame getMain()
    {
        return this.main;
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
