/*
 * Stands in for the top-level window or applet of a program being designed, so that the designer
 * can treat applets and applications the same way. Four editors (main window, visual, listeners,
 * class code) are shown as tabs in a property panel. The window holds two slots, a center child
 * and a menu bar, each stored as an index into the composer's parts vector. generateOnscreen
 * rebuilds the window from those indexes. writeTo and readFrom persist the state in a versioned
 * order. generateCode emits Java source for an application, an applet or both, and the
 * applet-style methods serve applet requests from the IDE's settings directory.
 */
package datarep.simplicity;

import datarep.common.ApplicationAudioClip;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.ide.SimplicityIde;
import datarep.lawt.PackListener;
import datarep.lawt.TextField2;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

// This class acts as an "anti-applet" - it emulates all the functions of an applet
// in an application so that when you are designing your program it does not matter 
// whether you are making an applet or a program.
public class LaMainWindow extends JFrame implements NameFieldPart
{
	/**
	 * Tab container for the four editors added in the constructor; getProperties hands it out.
	 */
	public TabbedCardPanel properties;
	public ComponentVisualPanel visual;
	public MainWindowPanel panel;
	public ProgramCodePanel applet;
	public EventListenerPanel events;

	public TextField2 status=new TextField2("Status bar");
	/**
	 * Stored and serialized as is; it stays -2 until setPos or readFrom changes it.
	 */
	private int pos=-2;
	/**
	 * Index into main.parts of the center part: -1 shows an empty placement slot, and -2 makes
	 * generateOnscreen leave the window empty.
	 */
	private int child=-1;
	/**
	 * Index into main.parts of the menu bar part: -1 means none is chosen yet, and -2 always
	 * removes the menu bar.
	 */
	public int menu=-1;

	/**
	 * Owner of the parts vector that child and menu index into; its palette and createPart are
	 * also used when a slot is clicked.
	 */
	public ComposerFrame main;
	
	/**
	 * PackListeners called, in the order they were added, after every pack.
	 */
	private Vector afterpack;

	/**
	 * The panels are built before setDefaults and generateOnscreen run, because both read them.
	 * For example, n=2 names the object, the title field and the frame "main2".
	 */
	public LaMainWindow(ComposerFrame cf,int n)
	{
		super();

		properties=new TabbedCardPanel();
		afterpack=new Vector(2,1);
		visual=new ComponentVisualPanel(this);
		panel=new MainWindowPanel(this);
		main=cf;
		events=new EventListenerPanel(this,cf);
		applet=new ProgramCodePanel(cf);

		panel.objectNameField.setValue("main"+n);
		panel.titleField.setValue("main"+n);
		setTitle("main"+n);

		properties.add("Main Window",panel);
		properties.add("Visual",visual);
		properties.add("Listeners",events);
		properties.add("Class",applet);

		getContentPane().setLayout(new BorderLayout());
		status.setEditable(false); // (default)
		
		setDefaults();
		generateOnscreen();
	}

	private void setDefaults()
	{
		// Cursor default = Cursor.DEFAULT_CURSOR
		visual.cursor.setValue(new Cursor(Cursor.DEFAULT_CURSOR));

		// Font default = Dialog 12 plain
		visual.font.setValue(new Font("Dialog",Font.PLAIN,12));

		// Colors default = control background, controlText foreground
		visual.backgroundColor.setValue(SystemColor.control);
		visual.foregroundColor.setValue(SystemColor.controlText);

		visual.backgroundColor.setValue("control");
		visual.foregroundColor.setValue("controlText");
	}

	/**
	 * The write order must match readFrom exactly. The leading version number lets older streams
	 * be read with their missing fields skipped.
	 */
	public void writeTo(ObjectOutputStream out) throws Exception
	{
		// Write version
		out.writeInt(3);
		// Write position and child
		out.writeInt(pos);
		out.writeInt(child);
		// Write main properties
		out.writeObject(panel.objectNameField.getValue());
		out.writeObject(panel.titleField.getValue());
		panel.iconField.writeState(out);
		out.writeBoolean(panel.resizableToggle.isSelected());
		out.writeBoolean(panel.applicationToggle.isSelected());
		out.writeBoolean(panel.appletToggle.isSelected());
		out.writeBoolean(panel.bothToggle.isSelected());
		out.writeBoolean(panel.swingCodeToggle.isSelected());
		// Write all the other actions
		out.writeInt(panel.closeActionChoice.getIndex());
		out.writeBoolean(panel.menuSpaceToggle.isSelected());
		out.writeInt(menu);
		// Write the visual properties
		visual.save(out);
		// Write the events
		events.writeState(out);
		// Write the code block
		applet.writeState(out);
	}

	/**
	 * Fields read here are assigned in the same order writeTo wrote them. A version-1 stream has
	 * the icon as a bare file name and ends its main properties after the four toggles. Version 2
	 * adds the Swing toggle and the close action, and version 3 adds the menu space toggle and the
	 * menu index. Fields that a stream lacks keep their current values.
	 */
	public void readFrom(ObjectInputStream in) throws Exception
	{
		// Read in version
		int v=in.readInt();
		// Read in position and child
		pos=in.readInt();
		child=in.readInt();
		// Read in main properties
		panel.objectNameField.setValue((String)in.readObject());
		panel.titleField.setValue((String)in.readObject());
		// Changed version
		if (v==1)
		{
			panel.iconField.filterDescription="Image Files";
			panel.iconField.fileName=(String)in.readObject();
			// A version-1 name of "(none)" is stored as "none".
			if (panel.iconField.fileName.equals("(none)"))
				panel.iconField.fileName="none";
			// Version-1 icons are looked up in the Images folder under the IDE settings directory.
			panel.iconField.directory=SimplicityIde.settings.dir+File.separator+"Images";
			panel.iconField.loadImage();
		}
		else
			panel.iconField.readState(in);
		panel.resizableToggle.setSelected(in.readBoolean());
		panel.applicationToggle.setSelected(in.readBoolean());
		panel.appletToggle.setSelected(in.readBoolean());
		panel.bothToggle.setSelected(in.readBoolean());
		if (v>1)
		{
			panel.swingCodeToggle.setSelected(in.readBoolean());
			panel.closeActionChoice.setIndex(in.readInt());
		}
		if (v>2)
		{
			panel.menuSpaceToggle.setSelected(in.readBoolean());
			menu=in.readInt();
		}
		// Read in the visual properties
		visual.load(in);
		// Read in the events
		events.readState(in);
		// Read in the class block
		applet.readState(in);
	}
	
	// Called when properties change
	public void resetProperties()
	{
		// Reapplies the edited title, resizability and icon, then rebuilds the window. The status
		// bar is shown only in applet mode.
		setTitle(panel.titleField.getText());
		setResizable(panel.resizableToggle.isSelected());
		restoreIcon();
		panel.refresh();
		generateOnscreen();
		status.setVisible(panel.appletToggle.isSelected());
		applet.compileAllSections();
	}

	public void hideEmptyPanels()
	{
	}
	
	/**
	 * Clears the content pane and fills it again from child and menu. When child is -2 the method
	 * returns at once, so the status bar, the menu bar and the pack are all skipped.
	 */
	public void generateOnscreen()
	{
		getContentPane().removeAll();
		Component comp=null;
		switch (child)
		{
			case -2:
			return;
			case -1:
			comp=new PlacementSlot(this);
			break;
			default:
			// setPos(0) marks a part as the center child and setPos(1) marks it as the menu bar,
			// matching slot indexes 0 and 1.
			comp=(Component)main.parts.elementAt(child);
			((SimplicityPart)comp).setPos(0);
			break;
		}
		getContentPane().add("Center",comp);
		getContentPane().add("South",status);
		switch (menu)
		{
			case -2:
			setJMenuBar(null);
			break;
			case -1:
			// With menu at -1 a bar is shown only when menu space is on. It holds a wide slot with
			// index 1, so clicks on it fill the menu.
			if (!panel.menuSpaceToggle.isSelected())
			{
				setJMenuBar(null);
				break;
			}
			PlacementSlot menuslot=new PlacementSlot("You can only put a MenuBar here",this,true);
			menuslot.setIndex(1);
			menuslot.wide=true;
			JMenuBar jmb=new JMenuBar();
			jmb.add(menuslot);
			setJMenuBar(jmb);
			break;
			default:
			System.out.println(main.parts);
			System.out.println(menu);
			Component _menu=(Component)main.parts.elementAt(menu);
			((SimplicityPart)_menu).setPos(1);
			setJMenuBar((JMenuBar)_menu);
			break;
		}
		// Goes through the overridden pack, so the after-pack listeners run.
		pack();
	}
	
	public void removePart(Component c)
	{
		// Removing the current menu bar empties the menu slot; any other component empties the
		// center slot.
		if (c==getJMenuBar())
			menu=-1;
		else
			child=-1;
		generateOnscreen();
	}

	public boolean isChild(int i)
	{
		// For example, with child=3 and menu=5, both 3 and 5 give true.
		if (child==i || menu==i)
			return true;
		else
			return false;
	}

	public void clickedEmptyPanel(PlacementSlot ps)
	{
		// The menu slot (index 1) accepts only a MenuBar from the palette; any other type gives a
		// beep and no change.
		if (ps.getIndex()==1 && !main.palette.getSelectedType().equals("MenuBar"))
		{
			getToolkit().beep();
			return;
		}
		int k=main.createPart();
		// A result of -1 from createPart means no part was made, so neither slot changes.
		if (k==-1)
			return;
		if (ps.getIndex()==0)
			child=k;
		else
			menu=k;
		generateOnscreen();
	}
	
	public synchronized void setBackground(Color c)
	{
		super.setBackground(c);
		getContentPane().setBackground(c);
		Component[] components=getContentPane().getComponents();
		// SimplicityPart children reapply their own visual settings instead of taking c; other
		// components, such as the status bar, take c directly.
		for (int i=0;i<components.length;i++)
			if (components[i] instanceof SimplicityPart)
				 ((SimplicityPart)components[i]).getVisual().applyBackground();
			else
				components[i].setBackground(c);
	}
	
	public synchronized void setForeground(Color c)
	{
		super.setForeground(c);
		getContentPane().setForeground(c);
		Component[] components=getContentPane().getComponents();
		for (int i=0;i<components.length;i++)
			if (components[i] instanceof SimplicityPart)
				 ((SimplicityPart)components[i]).getVisual().applyForeground();
			else
				components[i].setForeground(c);
	}
	
	public synchronized void setFont(Font f)
	{
		super.setFont(f);
		getContentPane().setFont(f);
		Component[] components=getContentPane().getComponents();
		for (int i=0;i<components.length;i++)
			if (components[i] instanceof SimplicityPart)
				((SimplicityPart)components[i]).getVisual().applyFont();
			else
				components[i].setFont(f);
	}
	
	public synchronized void setCursor(Cursor c)
	{
		// A null cursor becomes the default cursor, so the children always get a non-null value.
		if (c==null)
			c=new Cursor(Cursor.DEFAULT_CURSOR);
		super.setCursor(c);
		getContentPane().setCursor(c);
		Component[] components=getContentPane().getComponents();
		for (int i=0;i<components.length;i++)
			if (components[i] instanceof SimplicityPart)
				 ((SimplicityPart)components[i]).getVisual().applyCursor();
			else
				components[i].setCursor(c);
	}
	
	public void removeIcon()
	{
	try
	{
		// A NullPointerException from clearing the icon is swallowed.
		setIconImage(null);
	}
	catch (NullPointerException npe)
	{
	}
	}
		
	public void restoreIcon()
	{
	try
	{
		// Any exception while setting the icon is ignored and leaves the icon as it was.
		if (panel.iconField.hasImage())
			setIconImage(panel.iconField.getImage());
		else
			setIconImage(null);
	}
	catch (Exception xx)
	{
	}
	}
	
	public int getPos()
	{
		return pos;
	}
		
	public void setPos(int i)
	{
		pos=i;
	}
	
	public String getName()
	{
		// This value also becomes the generated class name.
		return panel.objectNameField.getValue();
	}
	
	public TabbedCardPanel getProperties()
	{
		return properties;
	}
	
	public ComponentVisualPanel getVisual()
	{
		return visual;
	}
	
	public EventListenerPanel getEvents()
	{
		return events;
	}
	
	public void generateCode(JavaSourceWriter jsw)
	{
		// Only the first selected mode among application, applet and both is generated. For a name
		// of "main1", the instance variable is "_main1__". The close action is the choice text
		// with spaces turned into underscores and upper-cased, so "do nothing" gives
		// DO_NOTHING_ON_CLOSE.
		if (panel.applicationToggle.isSelected())
		{
			jsw.setDefinition("public class "+getName()+" extends "+(panel.swingCodeToggle.isSelected() ? "JFrame" : "Frame"));
			jsw.addMember("public static void main(String args[]) {");
			jsw.addMember(getName()+" _"+getName()+"__ = new "+getName()+"();");
			jsw.addMember("_"+getName()+"__.pack();");
			jsw.addMember("_"+getName()+"__.show();");
			jsw.addMember("}");
			jsw.addMethodLine("public "+getName()+"() {");
			jsw.addMethodLine("super(\""+Util.escapeJava(panel.titleField.getText())+"\");");
			if (panel.iconField.hasImage())
				jsw.addMethodLine("this.setIconImage("+panel.iconField.getImageName()+");");
			jsw.addMethodLine("this.setResizable("+panel.resizableToggle.isSelected()+");");
			if (panel.swingCodeToggle.isSelected())
				jsw.addMethodLine("this.setDefaultCloseOperation(WindowConstants."+panel.closeActionChoice.getValue().replace(' ','_').toUpperCase()+"_ON_CLOSE);");
		}
		else if (panel.appletToggle.isSelected())
		{
			jsw.appletMode=true;
			jsw.addImport("java.applet.*");
			jsw.setDefinition("public class "+getName()+" extends "+(panel.swingCodeToggle.isSelected() ? "JApplet" : "Applet"));
			jsw.addMethodLine("public "+getName()+"() {");
			// AWT applets get a BorderLayout so that the later add("Center", …) places the child
			// as intended.
			if (!isSwingComponent())
				jsw.addMethodLine("this.setLayout(new BorderLayout());");
			if (panel.swingCodeToggle.isSelected())
				jsw.addMethodLine("getRootPane().putClientProperty(\"defeatSystemEventQueueCheck\", Boolean.TRUE);");
		}
		else if (panel.bothToggle.isSelected())
		{
			// The main method opened here stays open until the closing lines near the end, so
			// every addMember call in between lands inside main.
			jsw.appletMode=true;
			jsw.addImport("java.applet.*");
			jsw.setDefinition("public class "+getName()+" extends "+(panel.swingCodeToggle.isSelected() ? "JApplet" : "Applet"));
			jsw.addMember("public static void main(String args[]) {");
			jsw.addMember((panel.swingCodeToggle.isSelected() ? "JFrame" : "Frame")+" _frame_ = new "+(panel.swingCodeToggle.isSelected() ? "JFrame" : "Frame") +"(\""+Util.escapeJava(panel.titleField.getText())+"\");");
			jsw.addMember(getName()+" _"+getName()+"__ = new "+getName()+"();");
			jsw.addMember("_frame_.setResizable("+panel.resizableToggle.isSelected()+");");
			if (panel.iconField.hasImage())
				jsw.addMember("_frame_.setIconImage("+panel.iconField.getImageName()+");");
			if (panel.swingCodeToggle.isSelected())
				jsw.addMember("_frame_.setDefaultCloseOperation(WindowConstants."+panel.closeActionChoice.getValue().replace(' ','_').toUpperCase()+"_ON_CLOSE);");
			jsw.addMember("_frame_"+(panel.swingCodeToggle.isSelected() ? ".getContentPane()" : "")+".add(\"Center\",_"+getName()+"__);");
			jsw.addMethodLine("public "+getName()+"() {");
			if (!isSwingComponent())
				jsw.addMethodLine("this.setLayout(new BorderLayout());");
			if (panel.swingCodeToggle.isSelected())
				jsw.addMethodLine("getRootPane().putClientProperty(\"defeatSystemEventQueueCheck\", Boolean.TRUE);");
		}
		visual.generateCode(jsw);
		events.writeCode(jsw);
		if (child>=0)
		{
			SimplicityPart part=(SimplicityPart)main.parts.elementAt(child);
			part.generateCode(jsw);
			// Swing code must add to the content pane, while AWT code adds to the applet directly.
			jsw.addMethodLine((panel.swingCodeToggle.isSelected() ? "getContentPane().add" : "add")+"(\"Center\","+part.getName()+");");
		}
		if (menu>=0)
		{
			// flagOne is set only while the menu part writes its code, then cleared.
			jsw.flagOne=!isSwingComponent();
			SimplicityPart part=(SimplicityPart)main.parts.elementAt(menu);
			part.generateCode(jsw);
			// An AWT menu bar is not attached in applet-only code
			if (!jsw.flagOne || !panel.appletToggle.isSelected())
			{
				// An AWT menu in both mode is attached in main through the frame and the
				// instance's field. Swing menus and application menus are attached in the
				// constructor.
				if (!jsw.flagOne || !panel.bothToggle.isSelected())
					jsw.addMethodLine((jsw.flagOne ? "setMenuBar" : "setJMenuBar")+"("+part.getName()+");");
				else
					jsw.addMember("_frame_.setMenuBar(_"+getName()+"__."+part.getName()+");");
			}
			jsw.flagOne=false;			
		}
		if (jsw.flagTwo)
		{
			// The window-listener registration is emitted only when the writer's second flag has
			// been set.
			jsw.addMember("_frame_.addWindowListener(_"+getName()+"__);");
		}
		if (panel.bothToggle.isSelected())
		{
			// Both mode finishes main by showing the frame and calling the applet's init and
			// start.
			jsw.addMember("_frame_.pack();");
			jsw.addMember("_frame_.show();");
			jsw.addMember("_"+getName()+"__.init();");
			jsw.addMember("_"+getName()+"__.start();");
			jsw.addMember("}");			
		}
		// The class code block is appended after everything else.
		applet.writeCode(jsw);
	}
	
	public boolean isSwingComponent()
	{
		return panel.swingCodeToggle.isSelected();
	}
	
	public TextField2 getNameField()
	{
		return panel.objectNameField;
	}
	
	public Class getClazz()
	{
		return this.getClass();
	}
	
	public Object getPart()
	{
		return this;
	}
	
	public ComposerFrame getMain()
	{
		return main;
	}
	
	public void pack()
	{
		// Listeners run after super.pack, so they see the packed size.
		super.pack();
		for (int i=0; i<afterpack.size(); i++)
			((PackListener)afterpack.elementAt(i)).afterPack(this);
	}
	
	public void addAfterPackListener_(PackListener pl)
	{
		afterpack.addElement(pl);
	}
	
	public void removeAfterPackListener_(PackListener pl)
	{
		afterpack.removeElement(pl);
	}
		
	/**
	 * These applet hooks are emulated: the stub is ignored and the window always reports itself
	 * active.
	 */
	public void setStub(AppletStub stub)
	{
	}
	
	public boolean isActive()
	{
		return true;
	}
	
	public java.net.URL getDocumentBase()
	{
		// For example, a name of main1 with settings dir C:\work gives file:/C:/work/main1.html.
		return formURL(getCodeBase(),getName()+".html");	
	}
	
	public java.net.URL getCodeBase()
	{
		try
		{
			// Backslashes become slashes and a leading slash is added when missing, so C:\work
			// gives file:/C:/work/. A malformed URL gives null.
			String d=SimplicityIde.settings.dir.replace('\\','/');
			return new URL("file:"+(d.startsWith("/") ? "" : "/")+d+"/");
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public String getParameter(String s)
	{
		return s;
	}
	
	public AppletContext getAppletContext()
	{
		return null;
	}
	
	public void showStatus(String s)
	{
		// Writes to the bottom status bar, which resetProperties shows only in applet mode.
		status.setValue(s);
	}
	
	public java.awt.Image getImage(java.net.URL url)
	{
		return getToolkit().getImage(url);
	}
	
	public java.awt.Image getImage(java.net.URL url,String s)
	{
		// The file name is resolved against the given URL through formURL.
		return getToolkit().getImage(formURL(url,s));
	}
	
	public java.applet.AudioClip getAudioClip(java.net.URL url)
	{
		// Clips are built from the URL with ApplicationAudioClip.
		return new ApplicationAudioClip(url);
	}
		
	public java.applet.AudioClip getAudioClip(java.net.URL url, String s)
	{
		return new ApplicationAudioClip(formURL(url,s));
	}
	
	public String getAppletInfo()
	{
		return "Sample Works\' Simplicity for Java";
	}

	public String[][] getParameterInfo()
	{
		return null;
	}	

	public void play(java.net.URL url)
	{
		new ApplicationAudioClip(url).play();
	}
	
	public void play(java.net.URL url,String s)
	{
		new ApplicationAudioClip(formURL(url,s)).play();
	}
	
	/**
	 * The life-cycle calls do nothing here.
	 */
	public void init()
	{
	}
	
	public void start()
	{
	}
	
	public void stop()
	{
	}
	
	public void destroy()
	{
	}

	private URL formURL(URL url, String s)
	{
		try
		{
			// Resolves s relative to url. On failure the base url is returned, so a null code base
			// makes getDocumentBase return null.
			return new URL(url,s);
		}
		catch (Exception e)
		{
			return url;
		}
	}
}
