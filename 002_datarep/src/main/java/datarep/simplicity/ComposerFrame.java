package datarep.simplicity;

import datarep.common.MessageBox;
import datarep.debug.CommandWindow;
import datarep.ide.SimplicityIde;
import datarep.intelligence.ArgumentSlot;
import datarep.intelligence.CodeSnippet;
import datarep.intelligence.Console2;
import datarep.intelligence.IntermediateCode;
import datarep.intelligence.Parser;
import datarep.intelligence.SymbolTable;
import datarep.intelligence.TypedValue;
import datarep.lawt.BaseFrame;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TextField2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.MenuElement;

public class ComposerFrame extends BaseFrame
    implements ActionListener, ItemListener, KeyListener, MouseListener
{
  public Vector parts = new Vector(50,30);
  public PalettePanel palette;
  public MenuBarHolder menuBar = new MenuBarHolder(this);
  public ToolBarHolder toolBar = new ToolBarHolder(this);
  public ChoiceBox partList;
  public Vector cardIndexes = new Vector(50,30);
  private CardLayout cardLayout = new CardLayout();
  private LayoutPanel cardPanel = new LayoutPanel(cardLayout);
  private CodeWindow codeWindow = new CodeWindow(this);
  public String title = "";
  public PopupMenuHolder popupMenu = new PopupMenuHolder(this);
  public String[] awtGroupNames = new String[1];
  public CheckboxGroup[] awtGroups = new CheckboxGroup[1];
  public String[] swingGroupNames = new String[1];
  public NamedButtonGroup[] swingGroups = new NamedButtonGroup[1];
  public SymbolTable symbolTable = new SymbolTable(200);
  public Parser interpreter = new Parser(new CodeSnippet(" "),symbolTable);
  public IntermediateCode session = interpreter.createSession();
  public Console2 console = new Console2(session);
  public int busyDepth;
  public File file;
  boolean firstShow = true;
  Hashtable reservedWords = new Hashtable(55,1.0f);
  Integer reservedMarker = new Integer(0);

  // the main window
  public ComposerFrame(){
    super("Simplicity Composer");
    setMenuBar(menuBar);
    super.setLayout(new BorderLayout());
    super.setBackground(SystemColor.control); 
    super.setForeground(SystemColor.controlText);
    // set up the part list from the tool bar
    partList = toolBar.partList;
    partList.addName("Thisisaslongasitshouldbe");
    partList.addItemListener(this);
    partList.addKeyListener(this);
    add("North",toolBar);
    // use a card layout with a panel to contain the parts
    add("Center",cardPanel);
     // create a default group for awt radio buttons
    awtGroupNames[0] = "defaultAWTGroup";
    awtGroups[0] = new CheckboxGroup();
    swingGroupNames[0] = "defaultSwingGroup";
    swingGroups[0] = new NamedButtonGroup();
    // size to fit contents
    pack();
   // place in the top left corner
    if (System.getProperty("os.name").equals("UnixWare")){
      setLocation(getInsets().left,getInsets().top);
    } else {
      setLocation(0,0);    
    }   
    // if we have a rec for this in the saved settings, use it
    if (SimplicityIde.programSettings.composerRec != null){
      setBounds(SimplicityIde.programSettings.composerRec);
      validate();
    }
    // get the height of the part list choice
 	toolBar.sizeSpacer.setPreferredSize(partList.getPreferredSize());
 	// some items in a choice are required to be triggered
 	// to calc actual screen size, so clear them out
 	partList.clearNames();
    // build the table of reserved words
    initReservedWords();
    // create a part pallete and add it to the bottom of the frame
    try {
      palette = new PalettePanel(this,SimplicityIde.programSettings.palleteProp);
      SimplicityIde.settings.getIDE().plugins.addElement(palette);
      add("South", palette);
    } catch (Exception e){
    }
  }

  public void save(ObjectOutputStream op){
    try {
      // header
      op.writeObject("Example Software's Simplicity for Java");
      op.writeInt(201);
      op.writeInt(4);
      op.writeInt(0); // number of unused longs
      op.writeInt(0); // number of unused ints
      op.writeInt(0); // number of unused bools
      op.writeObject(awtGroupNames); // awt radio button groups
      op.writeObject(swingGroupNames); // swing radio button groups
      // write all parts for the project
      op.writeInt(parts.size()); // number of parts
      Enumeration e = parts.elements();
      SimplicityPart p;
      while (e.hasMoreElements()){
        p = (SimplicityPart)e.nextElement();
        op.writeInt(6001); // part marker
        op.writeInt(PartTypes.typeIdOf(p));
        p.writeTo(op);
      }
      op.writeInt(busyDepth);
    } catch (Exception ex){
      System.out.println("Problem writing file");
      ex.printStackTrace();
      throw new RuntimeException("Problem writing file");
    }
  }

  public void load(ObjectInputStream ip){
    busyDepth = 100;
    ProgressDialog wait = new ProgressDialog();
    wait.setStatus(new StringBuffer("Opening ").append(title).toString());
    wait.setTitle(new StringBuffer("Opening ").append(title).toString());
    try {
      // header
      String verify = (String)ip.readObject();
      if (ip.readInt() != 201){
        throw new Exception("Not a Simplicity part file");
      }
      int version = ip.readInt(); // file version;
      ip.readInt(); // number of unused longs
      ip.readInt(); // number of unused ints
      ip.readInt(); // number of unused bools
      awtGroupNames = (String[])ip.readObject(); // awt radio button groups
      if (version > 1){
        swingGroupNames = (String[])ip.readObject(); // swing radio button groups      
      }
      rebuildAwtGroups(); // ready the groups for the radio in case its reloaded
      rebuildSwingGroups();
      // read the parts for the project
      int partCount = ip.readInt(); // number of parts
      parts.removeAllElements();
      parts.ensureCapacity(partCount+10);
      // read each part
      int id;
      SimplicityPart p;
      for (int j=0;j<partCount;j++){
        ip.readInt(); // part marker
        id = ip.readInt(); // type flag
        p = PartTypes.createPart(id,this,j);
        p.readFrom(ip);
        parts.addElement(p);
        // add mouse listeners to get pops and select panel for editing
        // every part can be right clicked to pop up a context menu
        // clicking on a parts that are not being use to generate
        // new components at run time will cause those to also be
        // selected for editing. remember that each part contains its own
        // editing panels in the card layout but it knows nothing about
        // the design time setup - that is, it can create components
        // but cant place them in a window at design time. we do that
        // here in the main window so its just not instantly displayed.
        // as is the case with run-time parts when they are added to a container.
        if (p instanceof Component){
          ((Component)p).addMouseListener(this);
        }
        // dont show recycled parts in list or card panel
        if (id != 5002){
          // place every part in the card panel so people can edit
          // parts that are not evident in design view
          cardPanel.add(new StringBuffer("card").append(j).toString(),p.getProperties());
          // role off to palette if its a recycled part
          if (p.getPos() == -1){
            palette.addRecycledPart(p,j);
          }
          wait.step(new StringBuffer("rebuilding ").append(p.getName()).toString());
        }
      }
      wait.step("rebuilding name table");
      rebuildNameTable();
      wait.step("rebuilding symbol table");
      rebuildSymbolTable();
       // finally, display the window
      pack();
      show();
      // run the settings for each part thru the corresponding properties editor
      refresh();
      // show the palette if the main part is a component
      if (parts.elementAt(0) instanceof java.awt.Component){
        palette.displayPalette();
      }
      // close the progress dialog
      wait.dispose(); 
      // now make the composer come forward and be selected
      toFront();
      requestFocus();
      // if composer is busy or not
      if (version > 2){
        busyDepth = ip.readInt();
      } else {
        busyDepth = 0;
      }
      menuBar.stateItem.setState(busyDepth == 0);
    } catch (Exception e){
      System.out.println("Problem reading file\n");
      System.out.println("Please report this error to support@vendor.example");
      System.out.println("If possible, include a copy of the stack trace below");
      System.out.println("and the Composer file which generated the message.\n");
      e.printStackTrace(System.out);
      wait.dispose();
      throw new IllegalArgumentException("Problem reading file");
    }      
  }

  public void refresh(){
    // reset the properties of each part and apply its visual settings,
    // the main part last
   busyDepth++;
   for (int j=1;j<parts.size();j++){
      SimplicityPart p = (SimplicityPart)parts.elementAt(j);
      if (!(p instanceof NullPart)){
        try {
            p.resetProperties();
            p.getVisual().applyAll();
        } catch (Exception e){
        }
      }   
    }   
    SimplicityPart p = (SimplicityPart)parts.elementAt(0);
    p.resetProperties();
    if (p instanceof Window){
      if(firstShow){
        ((Window)p).setLocation(
                  getLocation().x + getSize().width,
                  getLocation().y);
        firstShow = false;
      }
      ((Window)p).show();
    }
    if (p instanceof CanvasPart){
      if(firstShow){
        ((CanvasPart)p).dialog.setLocation(
                  getLocation().x + getSize().width,
                  getLocation().y);
        firstShow = false;
      }
      ((CanvasPart)p).dialog.show();
    }
    try {
        p.getVisual().applyAll();
    } catch (NullPointerException f){
    }
    // force selected state
    Checkbox r;
    for (int j=0;j<awtGroups.length;j++){
      // now turn on the checkbox that is meant to be set
      r = awtGroups[j].getSelectedCheckbox();
      if (r != null){
        r.setState(true);
      }
    }
    busyDepth--;
  }

  public void rebuildSymbolTable(){
    busyDepth++;
    // clear out old session completely
    interpreter.reset();
    // then with the table cleared out, re-add each and reset parts
    SimplicityPart p;
    p = (SimplicityPart)parts.elementAt(0);
    ArgumentSlot slot = new ArgumentSlot("this");
    slot.setValue(new TypedValue(p.getClazz(),p.getPart()));
    symbolTable.addSlot(slot);
    Enumeration e = parts.elements();
    while (e.hasMoreElements()){
      p = (SimplicityPart)e.nextElement();
      if (!(p instanceof NullPart)){
        try {
          p.getEvents().resetCodeIndices();
        } catch (NullPointerException eee){
        }
        slot = new ArgumentSlot(p.getName());
        slot.setValue(new TypedValue(p.getClazz(),p.getPart()));
        symbolTable.addSlot(slot);
      }
    }
    // radio button groups
     rebuildAwtGroups();
     rebuildSwingGroups();
     busyDepth--;
  }
  
  public void dispose(){
    busyDepth++;
    // store window position in properties
    SimplicityIde.programSettings.composerRec = this.getBounds();
    if (palette.paletteDialog.isVisible()){
      SimplicityIde.programSettings.paletteRec = palette.paletteDialog.getBounds();
    }
    // drop the plugin reference we no longer need
    SimplicityIde.settings.getIDE().plugins.removeElement(palette);
    // dispose of the palette
    if (palette != null){
      palette.paletteDialog.dispose();
    }
    // also kill the code window
    if (codeWindow != null){
      codeWindow.dispose();
    }
    // dispose of the main part's window
    Object o = parts.elementAt(0);
    if (o instanceof Window){
      ((Window)o).dispose();
    }
    // kill self
    super.dispose();
    // make sure the palette can't reach us
    palette.parentFrame = null;
    palette = null;
    cardPanel.removeAll();
    parts.removeAllElements();
  }

  // add a part the the collection and project pool
  public int createPart(){
    int pos = parts.size();
    String type = palette.getSelectedType();
    SimplicityPart p;
    if (type.startsWith("recycled")){
      // grab the desired item by id
      palette.removeSelectedPart();
      int target = Integer.parseInt(type.substring(8));
      SimplicityPart part = (SimplicityPart)parts.elementAt(target);
      showPart(part);
      return target; 
    }
    if (type.startsWith("bean")){
      p = new BeanDescriptor(this,pos,type.substring(4));
    } else if (type.equals("Button")){
      p = new ButtonPart(this,pos);
    } else if (type.equals("Label")){
      p = new LabelPart(this,pos);
    } else if (type.equals("Checkbox")){
      p = new CheckboxPart(this,pos);
    } else if (type.equals("Radio")){
      p = new RadioPart(this,pos);
    } else if (type.equals("TextField")){
      p = new TextFieldPart(this,pos);
    } else if (type.equals("TextArea")){
      p = new TextAreaItem(this,pos);
    } else if (type.equals("Listbox")){
      p = new ListboxItem(this,pos);
    } else if (type.equals("Choice")){
      p = new ChoiceItem(this,pos);
    } else if (type.equals("Scrollbar")){
      p = new ScrollbarPart(this,pos);
    } else if (type.equals("Border")){
      p = new BorderLayoutPanel(this,pos);
    } else if (type.equals("Grid")){
      p = new GridPanel(this,pos);
    } else if (type.equals("GridBag")){
      p = new GridBagPanel(this,pos);
    } else if (type.equals("Flow")){
      p = new FlowPanel(this,pos);
    } else if (type.equals("Left")){
      p = new LeftSidePanel(this,pos);
    } else if (type.equals("Bottom")){
      p = new BottomPanel(this,pos);
    } else if (type.equals("Scroll")){
      p = new ScrollPanePart(this,pos);
    } else if (type.equals("Card")){
      p = new CardStackPart(this,pos);
    } else if (type.equals("Tabbed")){
      p = new TabbedCardEditor(this,pos);
    } else if (type.equals("Absolute")){
      p = new AbsoluteLayoutEditor(this,pos);
    } else if (type.equals("Spacer")){
      p = new SpacerComponent(this,pos);
    } else if (type.equals("Validated")){
      p = new DesignValidatedTextField(this,pos);
    } else if (type.equals("ImageButton")){
      p = new DesignImageButton(this,pos);
    } else if (type.equals("ImageCanvas")){
      p = new ImageCanvasItem(this,pos);
    } else if (type.equals("WrapLabel")){
      p = new WrapLabelPart(this,pos);
    } else if (type.equals("Flyer")){
      p = new FlyerPart(this,pos);
    } else if (type.equals("ProgressBar")){
      p = new ProgressBarPart(this,pos);
    } else if (type.equals("GroupBox")){
      p = new GroupBoxPart(this,pos);
    } else if (type.equals("Animator")){
      p = new FrameAnimatorPart(this,pos);
    } else if (type.equals("Sizer")){
      p = new SizerPart(this,pos);
   } else if (type.equals("JButton")){
      p = new DesignButton(this,pos);
   } else if (type.equals("JToggleButton")){
      p = new DesignToggleButton(this,pos);
  } else if (type.equals("JCheckBox")){
      p = new JCheckBoxKind(this,pos);
   } else if (type.equals("JRadioButton")){
      p = new JRadioButtonComponent(this,pos);
  } else if (type.equals("JLabel")){
      p = new JLabelComponent(this,pos);
  } else if (type.equals("JComboBox")){
      p = new CustomComboBox(this,pos);
  } else if (type.equals("JList")){
      p = new ListComponent(this,pos);
  } else if (type.equals("JSlider")){
      p = new SliderComponent(this,pos);
  } else if (type.equals("JScrollBar")){
      p = new DesignScrollBar(this,pos);
  } else if (type.equals("JProgressBar")){
      p = new DesignProgressBar(this,pos);
   } else if (type.equals("JTextField")){
      p = new TextFieldComponent(this,pos);
   } else if (type.equals("JPasswordField")){
      p = new PasswordFieldComponent(this,pos);
  } else if (type.equals("JScrollPane")){
      p = new ScrollPanePart2(this,pos);
 } else if (type.equals("JTextArea")){
      p = new TextAreaComponent(this,pos);
 } else if (type.equals("JEditorPane")){
      p = new EditorPaneComponent(this,pos);
 } else if (type.equals("JTextPane")){
      p = new TextPaneComponent(this,pos);
 } else if (type.equals("JSplitPane")){
      p = new SplitPanel(this,pos);
 } else if (type.equals("JTabbedPane")){
      p = new TabbedPanel(this,pos);
 } else if (type.equals("JToolBar")){
      p = new PartToolBar(this,pos);
 } else if (type.equals("JTree")){
      p = new TreePart(this,pos);
 } else if (type.equals("JTable")){
      p = new TableComponent(this,pos);
 } else if (type.equals("MenuBar")){
      p = new MenuBarPart(this,pos);
 } else if (type.equals("MenuItem")){
      p = new MenuItemComponent(this,pos);
 } else if (type.equals("CheckBoxMenuItem")){
      p = new CheckBoxMenuItemKind(this,pos);
 } else if (type.equals("RadioButtonMenuItem")){
      p = new RadioButtonMenuItemComponent(this,pos);
 } else if (type.equals("Menu")){
      p = new MenuPart(this,pos);
 } else if (type.equals("Separator")){
      p = new SeparatorPart(this,pos);
	} else {
      return -1;
    }
    p.setPos(-1);
    // this will have no effect on menu or dialog parts
    try {
      ((java.awt.Component)p).validate();
    } catch (ClassCastException cc){
    }
    addPart(p);
    return pos;
  }

  // add a part to the project pool
  public void addPart(SimplicityPart p){
    parts.addElement(p);
    partList.addName(p.getName());
    int pos = parts.size()-1;
    // represent indexes in position of items in the list
    cardIndexes.addElement(new Integer(pos));
    cardPanel.add(new StringBuffer("card").append(pos).toString(),p.getProperties());
    // add mouse listeners to get pops and select panel for editing
    // every part can be right clicked to pop up a context menu
    // clicking on a parts that are not being use to generate
    // new components at run time will cause those to also be
    // selected for editing. remember that each part contains its own
    // editing panels in the card layout but it knows nothing about
    // the design time setup - that is, it can create components
    // but cant place them in a window at design time. we do that
    // here in the main window so its just not instantly displayed.
    // as is the case with run-time parts when they are added to a
    // container.
    if (p instanceof Component){
      ((Component)p).addMouseListener(this);
    }
    showPart(p);
    pack();
    // now add an entry to the symbol table
    ArgumentSlot slot = new ArgumentSlot(p.getName());
    slot.setValue(new TypedValue(p.getClazz(),p.getPart()));
    symbolTable.addSlot(slot);
  }

  // bring given part to the front for editing
  public void showPart(SimplicityPart p){
    if (p == null){
      System.out.println("Error 78: main.showPart(null)");
    }
    cardPanel.requestFocus();
    int pos = parts.indexOf(p);
    cardLayout.show(cardPanel,new StringBuffer("card").append(pos).toString());
    partList.select(cardIndexes.indexOf(new Integer(pos)));
  }

  // button clicked event
  public void actionPerformed(ActionEvent e){
    if (e.getSource() == toolBar.previewButton ||
          e.getSource() == menuBar.previewItem){
      previewCode();
    } else if (e.getSource() == toolBar.emptyBinButton ||
          e.getSource() == menuBar.emptyBinItem){
      emptyRecyclingBin();
    } else if (e.getSource() == toolBar.unplaceButton ||
          e.getSource() == menuBar.unplaceItem){
      unplacePart();
    } else if (e.getSource() == menuBar.exportItem){
      exportJava();
    } else if (e.getSource() == menuBar.commandItem){
      // open a command window on the interpreter
      new CommandWindow(interpreter,session,console);
    } else if (e.getSource() == menuBar.packItem){
      // hide all empty panels
      Enumeration pe = parts.elements();
      Object o;
      while (pe.hasMoreElements()){
        o = pe.nextElement();
        if (o instanceof PanelContainerPart){
          ((PanelContainerPart)o).hideEmptyPanels();
        }
      }
      // pack
      ((SimplicityPart)parts.elementAt(0)).pack();
    }
  }

  // create a java source file for the main part
  public void exportJava(){
    SimplicityPart container = ((SimplicityPart)parts.elementAt(0));
    JavaSourceWriter writer = new JavaSourceWriter(new File(file.getParent(),
     new StringBuffer(String.valueOf(container.getName())).append(".java").toString()));
    container.generateCode(writer);
    writer.addNestedLine("}");
    writer.save();
 }

  // post up the source generated for the code
  public void previewCode(){
    SimplicityPart container = ((SimplicityPart)parts.elementAt(0));
    // generate code for this part
    JavaSourceWriter writer = new JavaSourceWriter(new File(file.getParent(),
     new StringBuffer(String.valueOf(container.getName())).append(".java").toString()));
    container.generateCode(writer);
    writer.addNestedLine("}");
    // display in code window
    codeWindow.showSource(container.getName(),writer.toSource());
  }

  // dump list of parts
  public void printParts(){
    System.out.println(new StringBuffer("Vector parts contains ")
        .append(parts.size()).append(" items").toString());
    for (int j=0;j<parts.size();j++){
    System.out.println(((SimplicityPart)parts.elementAt(j)).getName());
    }
  }

  // list changed event
  public void itemStateChanged(ItemEvent e){
    // determine position in cards from position in the list
    if (e.getSource() == partList){
      int index = partList.getSelectedIndex();
      int card = ((Integer)cardIndexes.elementAt(index)).intValue();
      // and display the desired card in response to choosing this item
      SimplicityPart p = (SimplicityPart)parts.elementAt(card);
      showPart(p);
    } else if (e.getSource() == menuBar.stateItem){
      busyDepth = menuBar.stateItem.getState() ? 0 : 1;
    }
  }

  // remove part from design time development
  public void unplacePart(){
    int index = partList.getSelectedIndex();
   int card = ((Integer)cardIndexes.elementAt(index)).intValue();
    SimplicityPart p = (SimplicityPart)parts.elementAt(card);
    if (p.getPos() < 0){
      return;
    }
    // return the part to the palette for later reuse
    palette.addRecycledPart(p,card);
    // now need to remove the part from its parent as well
    for (int j=0;j<parts.size();j++){
      Object o = parts.elementAt(j);
      if (o instanceof PanelContainerPart){
        PanelContainerPart b = (PanelContainerPart)o;
        if (b.isChild(card)){
          b.removePart((java.awt.Component)p);
          break;
        }
      }
    }
    // set position back to invisible
    p.setPos(-1);
  }

  // remove junk from composition
  private void emptyRecyclingBin(){
    // ask to confirm
    String caption = "Empty Recycling Bin";
    String query = "Are you sure that you want to delete the contents of the Recycling Bin?";
    String[] result = new String[3];
    result[0] = "result";
    result[1] = "Yes";
    result[2] = "No";
    new MessageBox(this,caption,query,result);
    // delete the recycled parts if confirmed
    if (result[0].equals("Yes")){
      String[] recycled = palette.collectRecycledParts();
      for (int j=0;j<recycled.length;j++){
        // extract part position
        String name = recycled[j];
        String posdex = name.substring(8);
        Integer id = new Integer(posdex);
        int target = id.intValue();
        recyclePart((SimplicityPart)parts.elementAt(target));
      }
      // update all tables with the oboleted parts
      rebuildNameTable();
      rebuildSymbolTable();
    }
    // get back to the first item (could be frame)
    showPart((SimplicityPart)parts.elementAt(0));
  }

  // remove part from its container and practice, axe it from the table
  private void recyclePart(SimplicityPart p){
    // if original is a container, step into and do children
    if (p instanceof Container){
      recycleChildren((Container)p);
    }
    // now this part
    int index = parts.indexOf(p);
    if (index < 0){
      return;
    }
    parts.removeElementAt(index);
    parts.insertElementAt(new NullPart(), index);
    cardPanel.remove(p.getProperties());
  }

  // descend family tree axing
  private void recycleChildren(Container c){
    Component[] subs = c.getComponents();
    for (int j=0;j<subs.length;j++){
      if (subs[j] instanceof SimplicityPart){
        recyclePart((SimplicityPart)subs[j]);
      } else if (subs[j] instanceof Container){
        recycleChildren((Container)subs[j]);
      }
    }
    // if container is a menu, then get subs too
    if (c instanceof MenuElement){
      MenuElement[] menus = ((MenuElement)c).getSubElements();
      for (int j=0;j<menus.length;j++){
        if (menus[j] instanceof SimplicityPart){
          recyclePart((SimplicityPart)menus[j]);
        } else if (menus[j] instanceof Container){
          recycleChildren((Container)menus[j]);
        }
      }
    }
  }

  // rebuild pick list of parts, skipping deleted ones
  private void rebuildNameTable(){
    int max = parts.size();
    partList.clearNames();
    cardIndexes.removeAllElements();
    for (int j=0;j<max;j++){
      SimplicityPart p = (SimplicityPart)parts.elementAt(j);
      if (!p.getName().equals("LaNullPart")){
        partList.addName(p.getName());
        cardIndexes.addElement(new Integer(j));
      }
    }
  }

  // rename the current item.
  public void renameCurrent(TextField2 t){
    int index = partList.getSelectedIndex();
    if (index < 0){// none selected or single word in select list, no name to change
      return;
    }
    String newName = t.getText();
    String oldName = partList.getSelectedName();
    if (newName.equals(oldName)){
      return; // no changes made to name, nothing to change
    }
    // make sure name does not already exist
    if (symbolTable.slots.containsKey(newName) || reservedWords.containsKey(newName)){
      t.setForeground(Color.red);
      t.repaint();
      return;
    }
    t.setForeground(SystemColor.windowText);
    t.repaint();
    partList.replaceName(newName,index);
    // now axe the symbol from the table and insert with the new name
    ArgumentSlot slot = (ArgumentSlot)symbolTable.slots.remove(oldName);
    slot.setName(newName);
    symbolTable.slots.put(newName,slot);
  }

  public void nameChanged(TextField2 t){renameCurrent(t);}
  public void updatePartName(TextField2 t){renameCurrent(t);}
  public void objectNameChanged(TextField2 t){renameCurrent(t);}

  // find the SimplicityPart which contains this object in
  // its design time colletion of parts
  public SimplicityPart findPartByPart(Object o){
    SimplicityPart found = null;
    Enumeration e = parts.elements();
    while (e.hasMoreElements()){
      found = (SimplicityPart)e.nextElement();
      if (o == found.getPart()){
        return found;
      }
    }
    return null;
  }

  // add/rem given button group from the AWT radio buttons
  public void editAwtGroups(){
    new RadioGroupEditorDialog(this);
    rebuildAwtGroups();
    this.toFront();
  }

  // add/rem given button group from the SWING radio buttons
  public void editSwingGroups(){
    new SwingGroupsEditor(this);
    rebuildSwingGroups();
    this.toFront();
  }

  // purges and recompiles group names
  public void rebuildAwtGroups(){
    awtGroups = new CheckboxGroup[awtGroupNames.length];
    for (int j=0;j<awtGroupNames.length;j++){
      awtGroups[j] = new CheckboxGroup();
      // also build acccessor object for group
      ArgumentSlot slot = new ArgumentSlot(awtGroupNames[j]);
      slot.setValue(new TypedValue(awtGroups[j].getClass(),awtGroups[j]));
      symbolTable.addSlot(slot);
    }
    for (int j=0;j<parts.size();j++){
      if (parts.elementAt(j) instanceof RadioPart){
        ((RadioPart)parts.elementAt(j)).refreshChoices();
      }
    }
  }

  // purges and recompiles group names
  public void rebuildSwingGroups(){
    // must remove all references to unwanted groups before purging
    // so GC can work its magic
    for (int j=0;j<swingGroups.length;j++){
      swingGroups[j].clearButtons();
    }
    // now recreate groups
    swingGroups = new NamedButtonGroup[swingGroupNames.length];
    for (int j=0;j<swingGroupNames.length;j++){
      swingGroups[j] = new NamedButtonGroup();
      swingGroups[j].caption = swingGroupNames[j];
      // also build acccessor object for group
      ArgumentSlot slot = new ArgumentSlot(swingGroupNames[j]);
      slot.setValue(new TypedValue(swingGroups[j].getClass(),swingGroups[j]));
      symbolTable.addSlot(slot);
    }    
    Enumeration e = parts.elements();
    while (e.hasMoreElements()){
      Object p = e.nextElement();
      if (p instanceof Refreshable){
                ((Refreshable)p).refresh();
      }
    }   
  }

  public void keyPressed(KeyEvent e){;}
  public void keyReleased(KeyEvent e){;}
  public void keyTyped(KeyEvent e){
    if (e.getKeyChar() == 'd'){
      printParts();
      symbolTable.dump();
    }
  }

  public void mouseEntered(MouseEvent e){
  }

  public void mouseExited(MouseEvent e){;}

  public void mouseClicked(MouseEvent e){;}

  public void mouseReleased(MouseEvent e){;}

  public void mousePressed(MouseEvent e){
    // any click on a part selects it for editing
    Component c = (Component)e.getSource();
    for (;;){
      if (c instanceof CanvasPart || c == null){
        break;
      }
      if (c instanceof SimplicityPart){
        if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0 ||
          (e.getModifiers() & InputEvent.SHIFT_MASK) != 0 ||
          (e.getModifiers() & InputEvent.BUTTON2_MASK) != 0 ||
          (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0 ||
          e.isPopupTrigger()){
          popupMenu.showFor((Component)e.getSource(),e.getX(),e.getY());
        } else {
          showPart((SimplicityPart)c);
        }
        break;
      }
      c = c.getParent();
    }    
  }

  // build the table of reserved words
  private void initReservedWords(){
    reservedWords.put("abstract",reservedMarker);
    reservedWords.put("boolean",reservedMarker);
    reservedWords.put("break",reservedMarker);
    reservedWords.put("byte",reservedMarker);
    reservedWords.put("case",reservedMarker);
    reservedWords.put("catch",reservedMarker);
    reservedWords.put("char",reservedMarker);
    reservedWords.put("class",reservedMarker);
    reservedWords.put("const",reservedMarker);
    reservedWords.put("continue",reservedMarker);
    reservedWords.put("default",reservedMarker);
    reservedWords.put("do",reservedMarker);
    reservedWords.put("double",reservedMarker);
    reservedWords.put("else",reservedMarker);
    reservedWords.put("extends",reservedMarker);
    reservedWords.put("false",reservedMarker);
    reservedWords.put("final",reservedMarker);
    reservedWords.put("finally",reservedMarker);
    reservedWords.put("float",reservedMarker);
    reservedWords.put("for",reservedMarker);
    reservedWords.put("goto",reservedMarker);
    reservedWords.put("if",reservedMarker);
    reservedWords.put("implements",reservedMarker);
    reservedWords.put("import",reservedMarker);
    reservedWords.put("instanceof",reservedMarker);
    reservedWords.put("int",reservedMarker);
    reservedWords.put("interface",reservedMarker);
    reservedWords.put("java",reservedMarker);
    reservedWords.put("long",reservedMarker);
    reservedWords.put("native",reservedMarker);
    reservedWords.put("new",reservedMarker);
    reservedWords.put("null",reservedMarker);
    reservedWords.put("package",reservedMarker);
    reservedWords.put("private",reservedMarker);
    reservedWords.put("protected",reservedMarker);
    reservedWords.put("public",reservedMarker);
    reservedWords.put("return",reservedMarker);
    reservedWords.put("short",reservedMarker);
    reservedWords.put("static",reservedMarker);
    reservedWords.put("super",reservedMarker);
    reservedWords.put("switch",reservedMarker);
    reservedWords.put("synchronized",reservedMarker);
    reservedWords.put("this",reservedMarker);
    reservedWords.put("throw",reservedMarker);
    reservedWords.put("throws",reservedMarker);
    reservedWords.put("transient",reservedMarker);
    reservedWords.put("true",reservedMarker);
    reservedWords.put("try",reservedMarker);
    reservedWords.put("void",reservedMarker);
    reservedWords.put("volatile",reservedMarker);
    reservedWords.put("while",reservedMarker);
  }
}
