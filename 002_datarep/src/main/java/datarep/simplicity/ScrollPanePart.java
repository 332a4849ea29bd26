package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.intelligence.TypedValue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Components are stored on a ScrollPane in a similar manner in
    which they are stored in a CardStackPart.
*/

public class ScrollPanePart extends Panel 
    implements PanelContainerPart
{
    /* General Properties  */

    public TabbedCardPanel properties = new TabbedCardPanel();
    public ComponentVisualPanel addChildComponent = 
	new ComponentVisualPanel(this);

    /* Specific Properties */

    
    public ScrollPaneProperties scrollPaneProperties =
	new ScrollPaneProperties(this);
    public EventListenerPanel eventProperties;

    

    /* Container is the main program frame that builds up the structure
       of the program. */

    public ComposerFrame container; //main frame


    /** Integer position of this component in the palette. */
    private int pos; 

    /** Index of the part in the main frame that is currently
	contained by this scroll pane. If it is -1, then no part
	is present, and an empty slot is shown. If it is -2,
	nothing is added to the scroll pane. */

    private int selectedIndex = -1; //no part is chosen yet



    /* The main ScrollPane instance itself. */

    public ScrollPane scrollPane;



    /**
     * Field initialisers run before this body, so the properties panels exist here but container
     * is only set below. The policy is chosen before refreshScrollPane because that method picks
     * the ScrollPane from the policy's selection index.
     */
    public ScrollPanePart
	(ComposerFrame container, 
	 int palettePosition)
    {
	// No layout manager is used; doLayout stretches the inner ScrollPane over the whole panel.
	setLayout(null); //Scrollpane does the layout but this is needed

	this.container = container;
	// Created here rather than as a field initialiser because it needs container, which is only
	// assigned on the line above.
	eventProperties = new EventListenerPanel(this, container);


	//set inital nicknames
	scrollPaneProperties.nameField.setValue("scrollPane" + 
		palettePosition);

	scrollPaneProperties.scrollbarPolicy.selectByName("always");

	//add to tabbed panel

	properties.add("ScrollPane", scrollPaneProperties);
	properties.add("Visual", addChildComponent);
	properties.add("Listeners", eventProperties);

	// Builds the first ScrollPane. selectedIndex is still -1, so it starts out holding an empty
	// PlacementSlot.
	refreshScrollPane();
    }



    /** The state of the ScrollPanePart is written or read via the given 
	stream.

	State consists of the following variables:<BR>
	- pos <BR>
	- selectedIndex <BR>
	- name, width and height <BR>
	- scrollbarPolicy <BR>
	- visual and listener properties <BR>
    */


    public void writeTo(ObjectOutputStream s) throws Exception
    {
	// Leading format marker. readFrom reads and discards it, and every following write must stay
	// in the same order as the reads there.
	s.writeInt(1);

	s.writeInt(pos);
	s.writeInt(selectedIndex);

	s.writeObject(scrollPaneProperties.nameField.getValue());

	s.writeInt(scrollPaneProperties.widthField.getIntValue());
	s.writeInt(scrollPaneProperties.heightField.getIntValue());
	// The policy is stored as a selection index: 0 "always", 1 "as needed", 2 "never", following
	// the order the choices are added in ScrollPaneProperties.
	s.writeInt(scrollPaneProperties.scrollbarPolicy.getSelectionIndex());

	addChildComponent.save(s);

	eventProperties.writeState(s);
    }


    public void readFrom(ObjectInputStream s) throws Exception
    { 
	// Marker value is read but not checked.
	s.readInt();

	pos = s.readInt();
	selectedIndex = s.readInt();

	scrollPaneProperties.nameField.setValue((String)s.readObject());

	// The numeric fields take text, so the stored ints are turned back into strings.
	scrollPaneProperties.widthField.setValue(String.valueOf(s.readInt()));
	scrollPaneProperties.heightField.setValue(String.valueOf(s.readInt()));

	scrollPaneProperties.scrollbarPolicy.selectByIndex(s.readInt());

	addChildComponent.load(s);
	eventProperties.readState(s);
    }
     



    /** This method is called by the main form to reset the appearance
	of the scrollpane. It rebuilds the scroll pane with the
	current scrollbar policy. */

    public void resetProperties()
    {
	// Case numbers follow the order the choices are added in ScrollPaneProperties. Any other index
	// leaves the pane unchanged.
	switch(scrollPaneProperties.scrollbarPolicy.getSelectionIndex())
	{
	case 0: recreateScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
	    break;
	case 1: recreateScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
	    break;
	case 2: recreateScrollPane(ScrollPane.SCROLLBARS_NEVER);
	    break;
	}
    }

    public void hideEmptyPanels(){}



    /** Re-adds the components contained in this object every time
	the object concerns something that reflects back on the
	main container, or the scrollbar policy changes, etc. */

    public void refreshScrollPane()
    { 
	// Drops the old ScrollPane. A new one is built each time, and here only the container's mouse
	// listener is attached to it.
	removeAll();

	switch(scrollPaneProperties.scrollbarPolicy.getSelectionIndex())
	{
	case 0: scrollPane = 
	    new ScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
	    break;
	case 1: scrollPane = 
	    new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
	    break;
	case 2: scrollPane = 
	    new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
	    break;
	}

	add(scrollPane);
	scrollPane.setSize(scrollPaneProperties.widthField.getIntValue(),
			   scrollPaneProperties.heightField.getIntValue());
 
	scrollPane.addMouseListener(container);

	// Adds the child only after the new pane is in place and sized, because addSelectedChild adds
	// to the scrollPane field.
	addSelectedChild();
    }


    /** Removes children of the ScrollPane */

    public void removePart(Component part)
    { 
	scrollPane.remove(part);
	// Back to -1 so the rebuilt pane shows an empty PlacementSlot in place of the removed part.
	selectedIndex = -1;
	refreshScrollPane();
	retargetScrollPane();

	// A recycled part has pos -1 (see CardStackProperties), and then the window is not repacked.
	if(pos >= 0)
	    pack();
    }


    /** Tells whether this scroll pane contains the component
	that has the given index in the current global palette. */

    public boolean isChild(int paletteIndex)
    { 
	// -1 and -2 never equal a palette index, which is always 0 or more, so an empty pane has no
	// child.
	if(selectedIndex != paletteIndex)
	    return false;
	//end if

	return true;
    }


    /** When a new component is created in PlacementSlot, this
	indicates that this should be the new child.
    */

    public void clickedEmptyPanel(PlacementSlot slot)
    { 
	int paletteIndex = container.createPart();

	// createPart returns -1 when no part was made, and the pane is then left as it was.
	if(paletteIndex == -1)
	    return;
	//end if

	selectedIndex = paletteIndex;
	refreshScrollPane();
	retargetScrollPane();
	pack();
    }


    /** Rebinds the event listeners and the symbol-table entry to the
	current ScrollPane instance. */

    private void retargetScrollPane()
    {
	eventProperties.retarget(this);

	TypedValue tv =
	    (TypedValue)
	    container.symbolTable.lookup(getName()).getValue();

	tv.setValue(scrollPane);
    }


    /** Adds the selected component, if there is any */

    private void addSelectedChild()
    {
	// selectedIndex -2 adds nothing, -1 adds a PlacementSlot, and any other value indexes
	// container.parts.
	Component sp;

	//find current position in palette

	switch(selectedIndex)
	{
	case -2: //nothing is added
	    return;
	case -1:
	    sp = new PlacementSlot(this);
	    break;
	default:
	    sp = 
		(Component)container.parts.elementAt(selectedIndex);
	    ((SimplicityPart)sp).setPos(0);
	    break;
	}//end switch


	// An AWT ScrollPane keeps one child, so adding replaces any child it already has.
	scrollPane.add(sp);
    }



    /* The following methods pass along changes to this object
       to the layout pane.

    */


    /* Methods for properties of attached component */


    public synchronized void addComponentListener(ComponentListener l) 
    { 
	// Listeners go on the inner ScrollPane, not this panel, so events carry the ScrollPane as
	// their source.
	scrollPane.addComponentListener(l);
    }
    

    public synchronized void addFocusListener(FocusListener  l) 
    { 
	scrollPane.addFocusListener(l);
    }

    public synchronized void addKeyListener(KeyListener  l)
    { 
	scrollPane.addKeyListener(l);
    }

    public synchronized void addMouseListener(MouseListener  l) 
    { 
	scrollPane.addMouseListener(l);
    }

    public synchronized void addMouseMotionListener
	(MouseMotionListener  l) 
    { 
	scrollPane.addMouseMotionListener(l);
    }

    public synchronized void addContainerListener(ContainerListener l)
    { 
	scrollPane.addContainerListener(l);
    }



    public synchronized void removeComponentListener
	(ComponentListener  l)
    { 
	scrollPane.removeComponentListener(l);
    }
    
    public synchronized void removeFocusListener(FocusListener  l) 
    { 
	scrollPane.removeFocusListener(l);
    }

    public synchronized void removeKeyListener(KeyListener  l) 
    { 
	scrollPane.removeKeyListener(l);
    }


    public synchronized void removeMouseListener(MouseListener  l) 
    { 
	scrollPane.removeMouseListener(l);
    }


    public synchronized void removeMouseMotionListener
	(MouseMotionListener  l) 
    { 
	scrollPane.removeMouseMotionListener(l);
    }

    public synchronized void removeContainerListener
	(ContainerListener l) 
    { 
	scrollPane.removeContainerListener(l);
    }


    /* Applies to this object and all children. */


    public synchronized void  setBackground(Color c) {
	// Children that are SimplicityParts reapply their own visual settings instead of taking this
	// colour.
	super.setBackground(c); 

	scrollPane.setBackground(c);

	Component parts[] = scrollPane.getComponents();

	for(int i = 0; i<parts.length; i++)
	{
	    if(parts[i] instanceof SimplicityPart)
	    {
		((SimplicityPart)parts[i])
		    .getVisual().applyBackground();
	    }
	    else
	    {
		parts[i].setBackground(c);
	    }
	}
    }


    public synchronized void setForeground(Color c) { 
	super.setForeground(c); 
	
	scrollPane.setForeground(c);

	Component parts[] = scrollPane.getComponents();

	for(int i = 0; i<parts.length; i++)
	{
	    if(parts[i] instanceof SimplicityPart)
	    {
		((SimplicityPart)parts[i])
		    .getVisual().applyForeground();
	    }
	    else
	    {
		parts[i].setForeground(c);
	    }
	}
    }



    public synchronized void setFont(Font f) 
    {
	super.setFont(f);

	scrollPane.setFont(f);

	Component parts[] = scrollPane.getComponents();

	for(int i = 0; i<parts.length; i++)
	{
	    if(parts[i] instanceof SimplicityPart)
	    {
		((SimplicityPart)parts[i])
		    .getVisual().applyFont();
	    }
	    else
		parts[i].setFont(f);
	}
    }



    public synchronized void setCursor(Cursor c) 
    { 
	// A null cursor is replaced by the parent's cursor, so this needs a parent when called with
	// null.
	if(c == null)
	    c = getParent().getCursor();
	//end if

	super.setCursor(c);

	scrollPane.setCursor(c);

	Component parts[] = scrollPane.getComponents();

	for(int i = 0; i<parts.length; i++)
	{
	    if(parts[i] instanceof SimplicityPart)
	    {
		((SimplicityPart)parts[i])
		    .getVisual().applyCursor();
	    }
	    else
		parts[i].setCursor(c);
	}
    }



    /* Layout-related functions. Simply pass to attached
       component.
    */


    public void setEnabled(boolean b)
    {
	// Reaches only the pane's direct children.
	super.setEnabled(b);
	scrollPane.setEnabled(b);

	Component parts[] = scrollPane.getComponents();

	for(int i = 0; i<parts.length; i++)
	    parts[i].setEnabled(b);
    }


    public void setVisible(boolean b)
    {
	super.setVisible(b);
	scrollPane.setVisible(b);

	Component parts[] = scrollPane.getComponents();

	for(int i = 0; i<parts.length; i++)
	    parts[i].setVisible(b);
    }

 
    /**
     * Only this overload is redirected. It sizes the inner pane, and this panel's own size is left
     * to layout and pack.
     */
    public void setSize(Dimension d)
    {
	scrollPane.setSize(d);
    }



    /** When the scrollbar policy is changed, a new ScrollPane is
	built and all components are connected with the new ScrollPane
	instance. The new ScrollPane applies policy to current size.  */
   

    public void recreateScrollPane(int newPolicy)
    {
	// A ScrollPane's scrollbar policy is fixed when it is constructed, so changing the policy
	// means building a new pane and moving everything over to it.
	ScrollPane sp = new ScrollPane(newPolicy);

	scrollPane.removeMouseListener(container);
	sp.addMouseListener(container);

	// Detaches the child from the old pane before it is added to the new one.
	scrollPane.removeAll();
	removeAll();
	add(sp);
	// Must come before addSelectedChild and the sizing below, which both work on the scrollPane
	// field.
	scrollPane = sp;
	addSelectedChild();
	scrollPane.setSize(scrollPaneProperties.widthField.getIntValue(),
			   scrollPaneProperties.heightField.getIntValue());

	// Rebinds the event listeners to the new pane.
	eventProperties.retarget(this);

	String panelName = getName();

	// Requires a symbol-table entry under this part's name holding a TypedValue. It is pointed at
	// the new pane so references by name see the current instance.
	TypedValue tv =
	    (TypedValue)
	    container.symbolTable.lookup(panelName).getValue();

	tv.setValue(scrollPane);
    }



    /** This panel does not need a layout manager. The scroll panel
	handles this. */

    public void doLayout()
    {
	// Fills the whole panel, e.g. a 200x150 panel gives bounds (0,0,200,150).
	scrollPane.setBounds(0,0,getSize().width, getSize().height);
    }



    /* The size of a panel managed by this container
       is only the size of the container.
    */

    public Dimension getPreferredSize()
    { 
	// Size queries report the inner pane's sizes, so pack sizes this part by its ScrollPane.
	return scrollPane.getPreferredSize(); 
    }

    public Dimension getMinimumSize()
    {
	return scrollPane.getMinimumSize(); 
    }

    public Dimension getMaximumSize()
    { 
	return scrollPane.getMaximumSize(); 
    }



    /* Miscellaneous SimplicityPart functions */


    public int getPos() { return pos; }

    public void setPos(int x) { pos = x; }

    public String getName() 
    { 
	return scrollPaneProperties.nameField.getValue(); 
    }

    public TabbedCardPanel getProperties() { return properties; }
    public ComponentVisualPanel getVisual() {  return addChildComponent; }
    public EventListenerPanel getEvents() { return eventProperties; }

    /** Repacks the window that contains this part. */

    public void pack()
    {
	try
	{
	    // Exceptions are swallowed, e.g. when the part is not yet inside a window.
	    invalidate();
	    Util.getWindow(this).pack();
	}
	catch(Exception e)
	{
	}//end try/catch
    }


    /** For dialog export. */

    public void generateCode(JavaSourceWriter proclet)
    {
	// The child's code is generated first, so its variable exists before the add line below refers
	// to it.
	if(selectedIndex >= 0)
	    ((SimplicityPart)container.parts.elementAt(selectedIndex))
		.generateCode(proclet);

	// If the selection text matches none of the three, the generated call is "new ScrollPane()"
	// with no policy.
	String scrollbarPolicy = "";

	if(scrollPaneProperties.scrollbarPolicy.getSelectionText().equals("always"))
	    scrollbarPolicy = "ScrollPane.SCROLLBARS_ALWAYS";
	else if(scrollPaneProperties.scrollbarPolicy
		.getSelectionText().equals("as needed"))
	    scrollbarPolicy = "ScrollPane.SCROLLBARS_AS_NEEDED";
	else if(scrollPaneProperties.scrollbarPolicy
		.getSelectionText().equals("never"))
	    scrollbarPolicy = "ScrollPane.SCROLLBARS_NEVER";
	//end if

	//first line: instantiate the object
	proclet.addMethodLine("ScrollPane " +
			      getName() +
			      " = new ScrollPane(" + 
			      scrollbarPolicy + 
			      ");");
	
	proclet.addNestedLine(getName() + 
			      ".setSize(" +
			      scrollPaneProperties.widthField.getIntValue() +
			      "," +
			      scrollPaneProperties.heightField.getIntValue() +
			      ");");

	addChildComponent.generateCode(proclet);
	eventProperties.writeCode(proclet);

	//add the contained part to the scroll pane
	if(selectedIndex >= 0)
	{
	    SimplicityPart sp = (SimplicityPart)
		container.parts.elementAt(selectedIndex);

	    proclet.addNestedLine(getName() +
				  ".add(" +
				  sp.getName() +
				  ");");
	}//end if
    }
	


     /** The class of the object represented by this panel. */

     static Class scrollPaneClass;

     public Class getClazz()
     {
	 // Cached in a static field, so the class lookup runs only once.
	 if(scrollPaneClass != null) return scrollPaneClass;
	 return scrollPaneClass = class$("java.awt.ScrollPane");
     }

     /** Returns the wrapped ScrollPane. */

     public Object getPart()
     {
	 // Returns the inner ScrollPane, not this panel.
	 return scrollPane;
     }

     
     /**
      * Turns the checked ClassNotFoundException into an unchecked error.
      */
     static Class class$(String className) {
	 try {
	     return Class.forName(className);
	 } catch( ClassNotFoundException e ) {
	     throw new NoClassDefFoundError(e.getMessage());
	 }
     }

}
