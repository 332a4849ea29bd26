/*
 * Shows component tiles grouped into tabs, behind a strip made of a read-only status field and a
 * Detach button. Detach moves the tabs into a separate dialog, and closing that dialog puts them
 * back into this panel. Pressing a tile makes it the selection: selectedPart and selectedType
 * change, the status text updates, and an ItemEvent goes to the registered listeners. Pressing
 * anywhere else clears the selection. The fixed groups are filled at construction, and
 * populateBeans rebuilds the bean group from the IDE's bean list. The recycled group grows through
 * addRecycledPart and is emptied by collectRecycledParts or removeSelectedPart, while reset swaps
 * every tab for the graphics tabs.
 */
package datarep.simplicity;

import datarep.classact.ClassPathLoader;
import datarep.common.GroupBoxPanel;
import datarep.common.TabbedCardPanel;
import datarep.ide.SimplicityIde;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseFrame;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.TextField2;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class PalettePanel extends LayoutPanel
  implements MouseListener, WindowListener, ActionListener, ItemSelectable
{
	/**
	 * One tab set is shared by the dialog and this panel; adding it to one AWT container removes
	 * it from the other.
	 */
	TabbedCardPanel   tabs = new TabbedCardPanel();
	TextField2  palette = new TextField2 ();
	ActionButton detachButton = new ActionButton("Detach");
	ModalDialog paletteDialog;
	/**
	 * Holds the selected tile's alt name, or "none" when nothing is selected. PlacementSlot
	 * compares it against "none" and the "recycled" and "bean" prefixes.
	 */
	String       selectedType = "none";
	/**
	 * At most one tile is shown pressed; this is the tile to unpress when the selection changes.
	 */
	TileCanvas   selectedPart;
	DesignerSettings settings;
	BaseFrame        parentFrame;
	
	PartGroup layoutParts =	 new PartGroup();
	PartGroup basicParts  =	 new PartGroup();
	PartGroup extendedParts =	 new PartGroup();
	PartGroup swingParts1 =   new PartGroup();
	PartGroup swingParts2 =   new PartGroup();
	PartGroup menuParts =     new PartGroup();
	PartGroup recycledParts = new PartGroup();
	PartGroup beanParts =  new PartGroup();
	PartGroup graphicsParts =  new PartGroup();
	PartGroup textParts =  new PartGroup();
	PartGroup effectParts =  new PartGroup();
	PartGroup colorParts =  new PartGroup();

	/**
	 * Wraps a tile group in a titled box, with the group filling the centre.
	 */
	private GroupBoxPanel createGroup(String theTitle, Component theComp) {
		  GroupBoxPanel result =
		    new GroupBoxPanel(theTitle, new BorderLayout());
		  result.add("Center", theComp);
		  return result;
		}
	
	public PalettePanel(BaseFrame theFrame, DesignerSettings theSettings)
	{
		parentFrame = theFrame;
		// Settings must be stored before populateParts, which reads settings.gridStep and passes
		// settings to every tile.
		settings    = theSettings;
	 setVisible(false);
	 populateParts();
     // Builds eight tabs in this order: Layouts, Basic, Extended, Swing 1, Swing 2, Menus, Beans
     // and Recycled.
     tabs.add("Layouts", createGroup("Layout Managers", layoutParts));
     tabs.add("Basic", createGroup("Basic Parts (AWT)", basicParts));
     tabs.add("Extended", createGroup("Extended Parts", extendedParts));
     tabs.add("Swing 1", createGroup("Swing Parts 1", swingParts1));
     tabs.add("Swing 2", createGroup("Swing Parts 2", swingParts2));
     tabs.add("Menus", createGroup("Menu Parts", menuParts));
     tabs.add("Beans", createGroup("JavaBeans", beanParts));
     tabs.add("Recycled", createGroup("Recycled Parts", recycledParts));
     // The field only displays status text set through setTitleAndStatus.
     palette.setInputEnabled(false);
     setLayout(new BorderLayout());
     add("Center", palette);
     add("East", detachButton);
     // A press on the strip itself reaches mousePressed with a non-tile source and so clears the
     // selection.
     addMouseListener(this);
     detachButton.addActionHandler(this);
     paletteDialog = new ModalDialog(theFrame, "", false);
     paletteDialog.setResizable(true);
     paletteDialog.setTitle("Object Palette");
     paletteDialog.setLayout(new BorderLayout());
     paletteDialog.setBackground(SystemColor.control);
     paletteDialog.setForeground(SystemColor.controlText);
     // Closing the dialog is handled by windowClosing, which moves the tabs back here.
     paletteDialog.addWindowListener(this);
     populateBeans();
	}

	/**
	 * Drops all current tabs and shows the Graphics, Effects and Colors groups. Each group gets
	 * this as a mouse listener and the designer's grid step. Each tile is created with a label and
	 * an integer id, and gets this as its mouse listener.
	 */
	public void populateGraphicsTab() {
		tabs.removeAll();
		  tabs.add("Graphics", createGroup("java.awt.Graphics", graphicsParts));
		  tabs.add("Effects", createGroup("java.awt.Graphics", effectParts));
	      tabs.add("Colors", createGroup("java.awt.Color", colorParts));
		graphicsParts.addMouseListener(this);
		textParts.addMouseListener(this);
		effectParts.addMouseListener(this);
		colorParts.addMouseListener(this);
		graphicsParts.setGridStep(settings.gridStep);
		textParts.setGridStep(settings.gridStep);
		effectParts.setGridStep(settings.gridStep);
		colorParts.setGridStep(settings.gridStep);
		// Container.add returns the added tile, so the listener is registered on the tile itself.
		graphicsParts.add(
		    new TileCanvas(settings, "Oval", 205)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Filled Oval", 206)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Arc", 209)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Filled Arc", 210)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Rectangle", 201)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Filled Rectangle", 202)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Line", 211)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Rounded Rectangle", 203)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Filled Rounded Rectangle", 204)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Text", 212)).
		    addMouseListener(this);
		graphicsParts.add(new TileCanvas(
		    settings, "Image", 213)).
		    addMouseListener(this);
		effectParts.add(new TileCanvas(
		    settings, "Set clipping", 214)).
		    addMouseListener(this);
		effectParts.add(new TileCanvas(
		    settings, "Translate", 215)).
		    addMouseListener(this);
		effectParts.add(new TileCanvas(
		    settings, "Choose Font", 217)).
		    addMouseListener(this);
		colorParts.add(new TileCanvas(
		    settings, "Choose a color", 263)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Black", 250)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Blue", 251)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Cyan", 252)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Dark Gray", 253)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Gray", 254)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Green", 255)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Light Gray", 256)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Magenta", 257)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Orange", 258)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Pink", 259)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Red", 260)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "White", 261)).
		    addMouseListener(this);
		colorParts.add(
		    new TileCanvas(settings, "Yellow", 262)).
		    addMouseListener(this);
	}
	
	/** Shows the palette in its own dialog; callable from outside this class.
	 */
	public void displayPalette() {
		// actionPerformed never reads its event, so passing null is allowed.
		actionPerformed(null);
	}
	
	
	public void setTitleAndStatus(String theTitle) {
		// paletteDialog stays null until the constructor creates it.
		if(paletteDialog != null)
			paletteDialog.setTitle(theTitle);
		palette.setStatusText(theTitle);
	}
	

	/**
	 * Uses the saved rectangle from the program settings when there is one. Otherwise it places
	 * the dialog just below the parent frame: a frame at (100, 50) with height 300 puts the dialog
	 * at (100, 350).
	 */
	public void positionDialog() {
		if(SimplicityIde.programSettings.paletteRec != null) {
			paletteDialog.setBounds(SimplicityIde.programSettings.paletteRec);
			paletteDialog.validate();
		}
		else
			paletteDialog.setLocation(parentFrame.getLocation().x, parentFrame.getLocation().y
					        + parentFrame.getSize().height);
	}
	
	/**
	 * Detaches the palette: hides this strip, moves the tabs into the dialog, and repacks the
	 * frame so it shrinks. The dialog is packed to fit the tabs before positionDialog, so saved
	 * bounds override the packed size, while a plain relocation keeps it.
	 */
	public void actionPerformed(ActionEvent ae) {
	    setVisible(false);
		paletteDialog.add("Center", tabs);
		parentFrame.pack();
		paletteDialog.pack();
		positionDialog();
		paletteDialog.show();
	}
	
	
public void windowActivated(WindowEvent e) {}
public void windowClosed(WindowEvent e) {}

/**
 * Reverses the detach: hides the dialog, puts the tabs back at the top of this panel, shows the
 * panel and repacks the frame to make room.
 */
public void windowClosing(WindowEvent e) {
	paletteDialog.setVisible(false);
	add("North", tabs);
	setVisible(true);
	parentFrame.pack();
}
	
public void windowDeactivated(WindowEvent e) {}
public void windowDeiconified(WindowEvent e) {}
public void windowIconified(WindowEvent e) {}
public void windowOpened(WindowEvent e) {}
	
/**
 * Each group gets the grid step before any tile is added. Each group also gets this as a mouse
 * listener, so a press on the gaps between tiles clears the selection. Tiles appear in the order
 * they are added, whatever their ids.
 */
private void populateParts() {
    layoutParts.setGridStep(settings.gridStep);
    basicParts.setGridStep(settings.gridStep);
    extendedParts.setGridStep(settings.gridStep);
    swingParts1.setGridStep(settings.gridStep);
    swingParts2.setGridStep(settings.gridStep);
    recycledParts.setGridStep(settings.gridStep);
    menuParts.setGridStep(settings.gridStep);
    beanParts.setGridStep(settings.gridStep);

    layoutParts.addMouseListener(this);
    basicParts.addMouseListener(this);
    extendedParts.addMouseListener(this);
    swingParts1.addMouseListener(this);
    swingParts2.addMouseListener(this);
    menuParts.addMouseListener(this);
    recycledParts.addMouseListener(this);
    beanParts.addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "Border", 1)).addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "Flow", 2)).addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "Grid", 3)).addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "GridBag", 4)).addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "Card", 5)).addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "Tabbed", 6)).addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "Left", 7)).addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "Bottom", 8)).addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "Scroll", 9)).addMouseListener(this);
    layoutParts.add(new TileCanvas(settings, "Absolute", 61)).addMouseListener(this);
    basicParts.add(new TileCanvas(settings, "Label", 10)).addMouseListener(this);
    basicParts.add(new TileCanvas(settings, "Checkbox", 11)).addMouseListener(this);
    basicParts.add(new TileCanvas(settings, "Radio", 12)).addMouseListener(this);
    basicParts.add(new TileCanvas(settings, "Button", 13)).addMouseListener(this);
    basicParts.add(new TileCanvas(settings, "TextField", 14)).addMouseListener(this);
    basicParts.add(new TileCanvas(settings, "Choice", 15)).addMouseListener(this);
    basicParts.add(new TileCanvas(settings, "Listbox", 16)).addMouseListener(this);
    basicParts.add(new TileCanvas(settings, "TextArea", 17)).addMouseListener(this);
    basicParts.add(new TileCanvas(settings, "Scrollbar", 18)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "Spacer", 19)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "Sizer", 20)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "Validated", 21)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "WrapLabel", 22)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "ImageButton", 23)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "ImageCanvas", 24)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "GroupBox", 25)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "ProgressBar", 26)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "Flyer", 27)).addMouseListener(this);
    extendedParts.add(new TileCanvas(settings, "Animator", 28)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JButton", 31)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JToggleButton", 32)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JCheckBox", 33)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JRadioButton", 34)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JLabel", 35)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JComboBox", 36)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JList", 37)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JSlider", 38)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JScrollBar", 39)).addMouseListener(this);
    swingParts1.add(new TileCanvas(settings, "JProgressBar", 40)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JTextField", 41)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JTextArea", 44)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JPasswordField", 42)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JEditorPane", 45)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JScrollPane", 43)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JTextPane", 46)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JSplitPane", 47)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JTabbedPane", 48)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JToolBar", 49)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JTree", 50)).addMouseListener(this);
    swingParts2.add(new TileCanvas(settings, "JTable", 51)).addMouseListener(this);
    menuParts.add(new TileCanvas(settings, "MenuBar", 71)).addMouseListener(this);
    menuParts.add(new TileCanvas(settings, "Menu", 72)).addMouseListener(this);
    menuParts.add(new TileCanvas(settings, "MenuItem", 73)).addMouseListener(this);
    menuParts.add(new TileCanvas(settings, "CheckBoxMenuItem", 74)).addMouseListener(this);
    menuParts.add(new TileCanvas(settings, "RadioButtonMenuItem", 75)).addMouseListener(this);
    menuParts.add(new TileCanvas(settings, "Separator", 76)).addMouseListener(this);    
}
	
public String getSelectedType() {
	return selectedType;
}	
	
/**
 * Returns the alt names of all recycled tiles, then empties the group and clears
 * the selection. With n children, n names are returned. Every child is cast to TileCanvas.
 */
public String[] collectRecycledParts() {
	// The pressed tile is released before the groups are cleared; the selection is reset below,
	// whichever group the tile came from.
	if(selectedPart != null)
	    selectedPart.setPressed(false);
	Component[] children = recycledParts.getComponents();
	String[] result = new String[children.length];
	for(int i=0; i<children.length; i++) {
		TileCanvas nextChild = (TileCanvas) children[i];
		result[i] = nextChild.getAltName(); 
	}
	setTitleAndStatus("Object Pallete");
	// Names are collected before removal, since the children are gone after removeAll.
	recycledParts.removeAll();
	recycledParts.validate();
	recycledParts.repaint();
	selectedPart = null;
	selectedType = "none";
	return result;
}

/**
 * Switches the palette to the graphics, effects and colour tabs of a canvas design, with
 * nothing selected.
 */
public void reset() {
	populateGraphicsTab();
	selectedPart = null;
	selectedType = "none";
}

/**
 * Makes the given part the one being edited in the designer.
 */
public void selectPart(SimplicityPart thePart, int theId) {
	((ComposerFrame)parentFrame).showPart(thePart);
}

/**
 * Wraps an existing part in a labelled tile. The alt name "recycled"+theId is what
 * PlacementSlot.getTooltipText parses back into an index into the frame's parts list.
 */
public void addRecycledPart(SimplicityPart thePart, int theId) {
	TileCanvas newPart = new TileCanvas(settings, thePart);
	recycledParts.add(newPart).addMouseListener(this);
	newPart.setAltName("recycled"+theId);
	newPart.setLabelled(true);
	// A NullPointerException during validation is ignored, so the tile stays added even when
	// layout fails.
	try {
		recycledParts.validate();
	}
	catch (NullPointerException  e) { // ignored
	}
}

public void removeSelectedPart() {
	setTitleAndStatus("Object Pallete");
	// AWT removes a component only from its own parent, so a selected tile from another group
	// stays in place. The selection is cleared either way.
	recycledParts.remove(selectedPart);
	recycledParts.validate();
	recycledParts.repaint();
	selectedPart = null;
	selectedType = "none";
}

/**
 * Rebuilds the bean group from the IDE's list of bean class names, whose elements are cast to
 * String. The selection is cleared first, because the selected tile may be among those removed.
 * Each tile gets id 101 and the IDE's bean loader. Its alt name is "bean" plus the class name,
 * which PlacementSlot strips again with substring(4).
 */
public void populateBeans() {
	final Vector beans = SimplicityIde.settings.getIDE().beanNames;
	final ClassPathLoader loader = SimplicityIde.settings.getIDE().getBeanLoader();
	selectedPart = null;
	selectedType = "none";
	beanParts.removeAll();

	for(int i=0; i<beans.size(); i++) {
		String nextBean = (String) beans.elementAt(i);
		TileCanvas newPart = new TileCanvas(settings, nextBean,
		    101, loader);
		beanParts.add(newPart).addMouseListener(this);
		newPart.setAltName("bean"+nextBean);
		newPart.setLabelled(true);
	}
	beanParts.validate();
	beanParts.repaint();
}



public void mouseEntered(MouseEvent e){}
public void mouseExited(MouseEvent e){}
public void mouseClicked(MouseEvent e){}
public void mouseReleased(MouseEvent e){}
public void mousePressed(MouseEvent e){
	// A null event, or a press on the strip or on a group's background, clears the selection.
	// selectedPart keeps its reference, but selectedType becomes "none", which PlacementSlot
	// checks before using selectedPart.
	if((e == null) || !(e.getSource() instanceof TileCanvas)) {
	    if(selectedPart != null)
		    selectedPart.setPressed(false);
		selectedType = "none";
		setTitleAndStatus("Object Palette");
		  fireItemEvent(
		      new ItemEvent(this,
		                    0,
		                    selectedType,
		                    ItemEvent.DESELECTED));
		return;
	}
	
	// Moves the pressed look from the old tile to the new one. selectedType takes the tile's alt
	// name, and the status text shows its source name.
	if(selectedPart != null)
	    selectedPart.setPressed(false);
	selectedPart = (TileCanvas) e.getSource();
	selectedPart.setPressed(true);
	selectedPart.requestFocus();
	selectedType = selectedPart.getAltName();
	setTitleAndStatus("Object Palette -- "+
	                  selectedPart.getSourceName()+" is selected");
      fireItemEvent(
          new ItemEvent(this,
                        0,
                        selectedType,
                        ItemEvent.SELECTED));
}


/**
 * Head of the AWTEventMulticaster chain; null while no listener is registered, and transient so it
 * is excluded from serialization.
 */
transient ItemListener itemListener;

/**
  * Add the specified item listener to receive "item selected" events.
  */
public synchronized void addItemListener(ItemListener l) {
	itemListener = AWTEventMulticaster.add(itemListener, l);
}
/**
  * Removes the specified item listener.
  */
public synchronized void removeItemListener(ItemListener l) {
	itemListener = AWTEventMulticaster.remove(itemListener, l);
}

/**
  * Sends an item event to all listeners.
  */
protected void fireItemEvent(ItemEvent e) {
	// Calls the chain directly, so listeners receive the event even though its id is 0.
	if (itemListener != null) {
		itemListener.itemStateChanged(e);
	}
}

/**
 * Returns a one-element array holding selectedType, which is "none" when nothing is selected.
 */
public Object[] getSelectedObjects() {
	return new Object[] { selectedType };
}

}
