/*
 * Represents a top-level frame under design in the composer. The window shows the live layout, and
 * a tabbed property sheet holds the frame, visual, listener and class settings. The frame holds at
 * most one center part and one menu bar, stored as indexes into main.parts, and rebuildLayout
 * turns those indexes into real components and repacks. writeTo and readFrom persist the settings
 * in a fixed order behind a version number. generateCode emits Java source for the frame, then its
 * center part and its menu bar.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.ide.SimplicityIde;
import datarep.lawt.TextField2;
import datarep.lawt.PackListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

public class FramePart extends JFrame implements NameFieldPart
{
  public TabbedCardPanel properties=new TabbedCardPanel();
  public ComponentVisualPanel visual=new ComponentVisualPanel(this);
  public FramePropertiesPanel framePanel=new FramePropertiesPanel(this);
  public ClassCodePanel classPanel;
  public EventListenerPanel events;

  public ComposerFrame main;
  /**
   * Position reported through getPos and setPos; it starts at -2 and is saved and restored
   * unchanged by writeTo and readFrom.
   */
  private int pos=-2;

  /**
   * Index into main.parts of the center part; -1 shows a clickable empty PlacementSlot, and -2
   * leaves the content pane empty.
   */
  public int partIndex=-1;
  /**
   * Index into main.parts of the menu bar part; -1 shows a menu-only slot when menuSpaceCheck is
   * on, and -2 removes the menu bar.
   */
  public int menuBarIndex=-1;

  /**
   * Each listener gets afterPack, in insertion order, at the end of every pack call.
   */
  private Vector afterPackListeners=new Vector(2,1);

  /**
   * n supplies the default name and title, so n=3 gives frame3 for the object name, the title
   * field and the window title.
   */
  public FramePart(ComposerFrame main,int n)
  {
    super();
    this.main=main;
    events=new EventListenerPanel(this,main);
    classPanel=new ClassCodePanel(main);
    framePanel.nameField.setValue("frame"+n);
    framePanel.titleField.setValue("frame"+n);
    setTitle("frame"+n);

    properties.add("Frame",framePanel);
    properties.add("Visual",visual);
    properties.add("Listeners",events);
    properties.add("Class",classPanel);
    // Defaults go on before the first rebuildLayout, which packs the window around an empty slot
    // because partIndex starts at -1.
    getContentPane().setLayout(new BorderLayout());
    applyVisualDefaults();
    rebuildLayout();
  }

  /**
   * Seeds the visual panel with the Dialog font, the default cursor and the system control colors,
   * recording each color's name next to its value, then applyAll pushes them onto the frame.
   */
  private void applyVisualDefaults()
  {
    visual.cursor.setCursorValue(new Cursor(Cursor.DEFAULT_CURSOR));
    visual.font.setFontValue(new Font("Dialog",Font.PLAIN,12));
    visual.backgroundColor.setColorValue(SystemColor.control);
    visual.foregroundColor.setColorValue(SystemColor.controlText);
    visual.backgroundColor.setColorName("control");
    visual.foregroundColor.setColorName("controlText");
    visual.applyAll();
  }

  // save and load

  public void writeTo(ObjectOutputStream oos) throws java.lang.Exception
  {
    // Format version 3; readFrom must read the fields in exactly this order.
    oos.writeInt(3);
    oos.writeInt(pos);
    oos.writeInt(partIndex);
    oos.writeObject(framePanel.nameField.getValue());
    oos.writeObject(framePanel.titleField.getValue());
    framePanel.iconField.writeState(oos);
    oos.writeBoolean(framePanel.resizableCheck.isChecked());
    oos.writeBoolean(framePanel.swingCodeCheck.isChecked());
    oos.writeInt(framePanel.closeActionChoice.getSelection());
    oos.writeBoolean(framePanel.menuSpaceCheck.isChecked());
    oos.writeInt(menuBarIndex);
    visual.save(oos);
    events.writeState(oos);
    classPanel.writeState(oos);
  }

  /**
   * Reads back what writeTo wrote, branching on the stored version. Version 1 data stores only an
   * icon file name, version 2 adds the Swing flag and close action, and version 3 adds the menu
   * space flag and menu bar index. Fields absent from older data keep their current values.
   */
  public void readFrom(ObjectInputStream ois) throws java.lang.Exception
  {
    int ver=ois.readInt();
    pos=ois.readInt();
    partIndex=ois.readInt();
    framePanel.nameField.setValue((String)ois.readObject());
    framePanel.titleField.setValue((String)ois.readObject());
    if (ver==1)
    {
      // A version 1 icon is rebuilt from the bare file name, with its directory set to an Images
      // folder under the IDE settings directory.
      framePanel.iconField.filterDescription="Image Files";
      framePanel.iconField.fileName=(String)ois.readObject();
      framePanel.iconField.directory=SimplicityIde.settings.dir+File.separator+"Images";
    }
    else
      framePanel.iconField.readState(ois);

    framePanel.resizableCheck.setChecked(ois.readBoolean());
    if (ver>1)
    {
      framePanel.swingCodeCheck.setChecked(ois.readBoolean());
      framePanel.closeActionChoice.setSelection(ois.readInt());
    }
    if (ver>2)
    {
      framePanel.menuSpaceCheck.setChecked(ois.readBoolean());
      menuBarIndex=ois.readInt();
    }
    visual.load(ois);
    events.readState(ois);
    classPanel.readState(ois);
  }

  /**
   * Reapplies the stored panel settings to the live window, rebuilds the layout from partIndex and
   * menuBarIndex, then compiles the class code sections.
   */
  public void resetProperties()
  {
    setTitle(framePanel.titleField.getTitleOrBlank());
    setResizable(framePanel.resizableCheck.isChecked());
    updateIcon();
    framePanel.updateCloseAction();
    rebuildLayout();
    classPanel.compileAllSections();
  }

  public void hideEmptyPanels()
  {
  }

  /**
   * Clears the content pane, refills it from partIndex, sets the menu bar from menuBarIndex, then
   * packs, which also fires the pack listeners. Slot index 0 marks the center position and 1 the
   * menu bar position, and clickedEmptyPanel depends on these values.
   */
  public void rebuildLayout()
  {
    getContentPane().removeAll();
    switch(partIndex)
    {
      case -2:
        break;

      case -1:
        PlacementSlot slot=new PlacementSlot(0,this);
        getContentPane().add("Center",slot);
        break;

      default:
        // setPos(0) marks the part as the center child; the menu bar part gets 1.
        SimplicityPart part=(SimplicityPart)main.parts.elementAt(partIndex);
        part.setPos(0);
        getContentPane().add("Center",(Component)part);
    }

    switch (menuBarIndex)
    {
      case -2:
        setJMenuBar(null);
        break;

      case -1:
          if (!framePanel.menuSpaceCheck.isChecked())
            setJMenuBar(null);
          else
          {
            // placeholder that only accepts a menu bar
            PlacementSlot slot=new PlacementSlot("You can only put a MenuBar here",this,true);
            // Index 1 lets clickedEmptyPanel recognise this slot as the menu bar position.
            slot.setIndex(1);
            slot.wide=true;
            JMenuBar mBar=new JMenuBar();
            mBar.add(slot);
            setJMenuBar(mBar);
          }

          break;

      default:
        SimplicityPart part=(SimplicityPart)main.parts.elementAt(menuBarIndex);
        part.setPos(1);
        // The cast requires a JMenuBar; clickedEmptyPanel fills the menu slot only while MenuBar
        // is the palette's selected type.
        setJMenuBar((JMenuBar)part);
    }
    pack();
  }

  /**
   * A part that is the current menu bar frees the menu slot, and any other part frees the center
   * slot. Either index goes back to -1, so an empty slot reappears after the rebuild.
   */
  public void removePart(Component part)
  {
    if (part == getJMenuBar())
    {
      menuBarIndex = -1;
    }
    else
      partIndex=-1;

    rebuildLayout();
  }

  public boolean isChild(int partIndex_)
  {
    if ((partIndex==partIndex_)||(menuBarIndex==partIndex_))
      return(true);
    else
      return(false);
  }

  /**
   * The menu slot (index 1) beeps and rejects any palette type other than MenuBar. A result of -1
   * from main.createPart leaves everything unchanged; otherwise the new index fills whichever slot
   * was clicked.
   */
  public void clickedEmptyPanel(PlacementSlot slot)
  {
    if ( (slot.getIndex()==1) && (!main.palette.getSelectedType().equals("MenuBar")) )
    {
      getToolkit().beep();
      return;
    }
    int newPartIndex=main.createPart();
    if (newPartIndex==-1) return;

    if (slot.getIndex()==0) partIndex=newPartIndex;
    else menuBarIndex=newPartIndex;

    rebuildLayout();
  }

  // Frame overrides

  public synchronized void setBackground(Color c)
  {
        // Design parts reapply the color from their own visual panel instead of taking c, while
        // any other child, such as a placement slot, gets c directly. The foreground, font and
        // cursor overrides below follow the same pattern.
        super.setBackground(c);
        getContentPane().setBackground(c);
    Component[] components=getContentPane().getComponents();
    for (int i=0;i<components.length;++i)
    {
      if (components[i] instanceof SimplicityPart)
        ((SimplicityPart)components[i]).getVisual().applyBackground();
      else
        components[i].setBackground(c);
    }
  }

  public synchronized void setForeground(Color c)
  {
        super.setForeground(c);
        getContentPane().setForeground(c);
    Component[] components=getContentPane().getComponents();
    for (int i=0;i<components.length;++i)
    {
      if (components[i] instanceof SimplicityPart)
        ((SimplicityPart)components[i]).getVisual().applyForeground();
      else
        components[i].setForeground(c);
    }
  }

  public synchronized void setFont(Font f)
  {
        super.setFont(f);
        getContentPane().setFont(f);
    Component[] components=getContentPane().getComponents();
    for (int i=0;i<components.length;++i)
    {
      if (components[i] instanceof SimplicityPart)
        ((SimplicityPart)components[i]).getVisual().applyFont();
      else
        components[i].setFont(f);
    }
  }

  public synchronized void setCursor(Cursor c)
  {
    // A null cursor becomes the default cursor, so the content pane and the children here receive
    // a non-null value.
    if (c==null) c=new Cursor(Cursor.DEFAULT_CURSOR);
        super.setCursor(c);
        getContentPane().setCursor(c);
    Component[] components=getContentPane().getComponents();
    for (int i=0;i<components.length;++i)
    {
      if (components[i] instanceof SimplicityPart)
        ((SimplicityPart)components[i]).getVisual().applyCursor();
      else
        components[i].setCursor(c);
    }
  }

  /**
   * Clears the icon when no file is selected; an exception while building the image leaves the
   * current icon as it was.
   */
  public void updateIcon()
  {
    try
    {
      if (framePanel.iconField.hasFileSelected())
      {
        setIconImage(framePanel.iconField.getProcessedImage());
      }
      else
        setIconImage(null);
    }
    catch(Exception err)
    {
      // an unloadable icon is ignored
    }
  }

  // NameFieldPart methods

  public int getPos(){return pos;}
  public void setPos(int p){pos=p;}

  /**
   * Overrides Component.getName with the object name field's text, which generateCode also uses as
   * the generated class name.
   */
  public String getName(){return framePanel.nameField.getValue();}
  public TabbedCardPanel getProperties(){return properties;}
  public EventListenerPanel getEvents(){return events;}
  public ComponentVisualPanel getVisual(){return visual;}

  // code generation
  public void generateCode(JavaSourceWriter out)
  {
    // The generated class extends JFrame or AWT Frame according to swingCodeCheck, and its
    // constructor passes the escaped title to super. A frame named frame3 with Swing off starts
    // with public class frame3 extends Frame.
    out.beginClass("public class "+getName()+" extends "+(framePanel.swingCodeCheck.isChecked()?"JFrame":"Frame"));
    out.writeLine("public "+getName()+"() {");
    out.writeLine("super(\""+Util.escapeJava(framePanel.titleField.getTitleOrBlank())+"\");");
    if (framePanel.iconField.hasFileSelected())
      out.writeLine("this.setIconImage("+framePanel.iconField.getImageCode()+");");
    out.writeLine("this.setResizable("+framePanel.resizableCheck.isChecked()+");");
    if (framePanel.swingCodeCheck.isChecked())
      out.writeLine("this.setDefaultCloseOperation(WindowConstants."+framePanel.closeActionChoice.getSelectionText().replace(' ','_').toUpperCase()+"_ON_CLOSE);");
    visual.generateCode(out);
    events.writeCode(out);
    // Only a real part (index 0 or more) emits code; the -1 and -2 states emit nothing. Swing
    // frames add to the content pane, and AWT frames call add directly.
    if (partIndex >= 0)
    {
      SimplicityPart part=(SimplicityPart)main.parts.elementAt(partIndex);
      part.generateCode(out);
      out.writeLine((isSwingComponent()?"getContentPane().add":"add")+"(\"Center\","+part.getName()+");");
    }

    if (menuBarIndex >= 0)
    {
      // flagOne is set only around the menu bar's generateCode call to mark an AWT frame; the
      // frame reads it to choose setMenuBar over setJMenuBar, then clears it.
      out.flagOne=!this.isSwingComponent();
      SimplicityPart part=(SimplicityPart)main.parts.elementAt(menuBarIndex);
      part.generateCode(out);
      out.writeLine((out.flagOne?"setMenuBar":"setJMenuBar")+"("+part.getName()+");");
      out.flagOne=false;
    }
    classPanel.generateCode(out);
    // pack() comes last, so the generated frame is sized after its children and menu bar are
    // added.
    out.writeLine("pack();");
  }

  public boolean isSwingComponent()
  {
    return(framePanel.swingCodeCheck.isChecked());
  }

  public TextField2 getNameField()
  {
    return (framePanel.nameField);
  }

  /**
   * Cached Class objects, filled on first use by getClazz.
   */
  static Class jFrameClass,awtFrameClass;

  /**
   * Returns JFrame or AWT Frame according to the Swing setting, loading each by name at most once
   * and reusing the cached value.
   */
  public Class getClazz()
  {
    if (framePanel.swingCodeCheck.isChecked())
    {
      if (jFrameClass != null) return(jFrameClass);
      return(jFrameClass=classForName("javax.swing.JFrame"));
    }
    else
    {
      if (awtFrameClass != null) return(awtFrameClass);
      return(awtFrameClass=classForName("java.awt.Frame"));
    }
  }

  public Object getPart()
  {
    return(this);
  }

  public ComposerFrame getMain(){return main;}

  /**
   * Runs the normal pack, then notifies every registered PackListener, so each rebuildLayout
   * notifies them too.
   */
  public void pack()
  {
    super.pack();
    for (int i=0;i<afterPackListeners.size();++i)
      ((PackListener)afterPackListeners.elementAt(i)).afterPack(this);
  }
  public void addAfterPackListener_(PackListener pl)
  {
    afterPackListeners.addElement(pl);
  }

  /**
   * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, so getClazz
   * needs no throws clause.
   */
  static Class classForName(String n)
  {
    try
    {
      return(Class.forName(n));
    }
    catch(ClassNotFoundException s)
    {
      throw new NoClassDefFoundError(s.getMessage());
    }
  }
}
