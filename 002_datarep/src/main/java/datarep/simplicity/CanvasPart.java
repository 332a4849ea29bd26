package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.intelligence.ArgumentSlot;
import datarep.intelligence.TypedValue;
import datarep.lawt.CenterLayout;
import datarep.lawt.PackListener;
import datarep.lawt.TextField2;
import datarep.simplicity.canvas.ArcTool;
import datarep.simplicity.canvas.CanvasTool;
import datarep.simplicity.canvas.ClipTool;
import datarep.simplicity.canvas.ColorChooserTool;
import datarep.simplicity.canvas.ColorTool;
import datarep.simplicity.canvas.FillRoundRectTool;
import datarep.simplicity.canvas.FilledArcTool;
import datarep.simplicity.canvas.FilledOvalTool;
import datarep.simplicity.canvas.FilledRectangleTool;
import datarep.simplicity.canvas.FontTool;
import datarep.simplicity.canvas.ImageTool;
import datarep.simplicity.canvas.LineTool;
import datarep.simplicity.canvas.OvalTool;
import datarep.simplicity.canvas.RectTool;
import datarep.simplicity.canvas.RectangleTool;
import datarep.simplicity.canvas.TextTool;
import datarep.simplicity.canvas.TranslateTool;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
	the user component associated with the canvasPart category
*/
public class CanvasPart extends JComponent
	implements NameFieldPart, ItemListener
{
	/** the frame to which this component belongs */
	public ComposerFrame 			main;
	/** a dialog containing this */
	public JDialog dialog;
	/** the tabbed pane of panels for this */
	public TabbedCardPanel 			tabs = new TabbedCardPanel();
	/** the selected canvas tool component */
	public CanvasTool tool;
	// the property panels 
	/** the properties of this in the UI; specifies the name and the superclass */
	public CanvasPropertiesPanel 	canvasPanel = new CanvasPropertiesPanel(this);
	/** the visual properties of this */
	public ComponentVisualPanel visualPanel = new ComponentVisualPanel(this);
	/** contains the methods of this */
	public CanvasMethodsPanel methodsPanel;
	/** contains the class code of this  */
	public ClassCodePanel classPanel;
	/** contains the eventlisteners of this  */
	public EventListenerPanel eventsPanel;
	
	/**
	 * Listeners registered through addAfterPackListener_; the vector starts with room for two and
	 * grows by one.
	 */
	private Vector afterPackListeners = new Vector(2,1);
	
	/**
	 * Class objects shared by all canvas parts, loaded once on first use by getClazz, one per
	 * superclass choice.
	 */
	static Class awtComponentClass, awtContainerClass, awtCanvasClass, swingComponentClass;

	/** instantiates the property panels */
	public CanvasPart(ComposerFrame f, int count) {
		main = f;
		
		// A missing palette on the frame only prints the NullPointerException; the part is still
		// built, but toolbar selections won't reach it.
		try {
			f.palette.reset();
			f.palette.addItemListener(this);
		}catch(NullPointerException e) {
			e.printStackTrace();
		}

		eventsPanel = new EventListenerPanel(this,f);
		classPanel = new ClassCodePanel(f);
		methodsPanel = new CanvasMethodsPanel(this,f);
		// The default name comes from the part count; for example, count 3 gives "canvas3".
		canvasPanel.nameField.setFieldText("canvas"+count);
		// The tabs appear in the order they are added here.
		tabs.add("Canvas", canvasPanel);
		tabs.add("Visual", visualPanel);
		tabs.add("Listeners", eventsPanel);
		tabs.add("Class", classPanel);
		tabs.add("Canvas Methods", methodsPanel);
		dialog = new JDialog(f, "Canvas");
		dialog.getContentPane().setLayout(new CenterLayout());
		// The dialog holds only this component, so packing the dialog sizes it from
		// getPreferredSize.
		dialog.getContentPane().add("Center", this);
	}

	/** switches to the canvas methods panel, selects the paint method and 
		inserts the code given by 'method'
	 */
	public void showMethod(String method) {
		// Index 0 is paint; focusLost stores the inserted text as the paint body and marks it for
		// recompiling. It then repacks and repaints, so without it the code would stay unsaved in
		// the editor.
		tabs.show(methodsPanel);
		methodsPanel.selectMethod(0);
		methodsPanel.editor.appendText(method);
		methodsPanel.focusLost(null);
	}

	/** selects the first section of the class panel and inserts the code
		given by 'method'
	 */
	public void showClass(String method) {
		// focusLost is called so the inserted code is taken in just as if the user had left the
		// editor.
		classPanel.selectSection(0);
		classPanel.codeArea.insertText(method);
		classPanel.focusLost(null);
	}

	/** adds the image to the symbol table and returns its name */
	public String addImage(Image image) {
		String name;
		// The loop body is empty; the condition assigns name and stops at the first free one. For
		// example, with image0 and image1 taken, the name is image2.
		for ( int i = 0; main.symbolTable.lookup(name = "image"+i)!=null; i++);
		ArgumentSlot slot = 
			new ArgumentSlot(name);
		// The slot is typed with the image's runtime class, not Image.
		slot.setValue(
			new TypedValue(image.getClass(), image));
		main.symbolTable.addSymbol(slot);
		return name;
	}

	/** notifies this of a selection on the toolbar */
	public void itemStateChanged(ItemEvent e) {
		// The previous tool is finished before it is replaced or cleared.
		if ( tool!=null )
			tool.finish();
		
		String s = main.palette.getSelectedType();
		// A null or "none" selection leaves no tool active.
		if ( s==null || s.equals("none") ) {
			tool = null;
			return;
		}
		// Names must match the palette entries exactly. A name that matches no branch keeps the
		// old, already finished tool.
		if ( s.equals("Oval") )
			tool = new OvalTool(this);
		else if ( s.equals("Filled Oval") )
			tool = new FilledOvalTool(this);
		else if ( s.equals("Arc") )
			tool = new ArcTool(this);
		else if ( s.equals("Filled Arc") )
			tool = new FilledArcTool(this);
		else if ( s.equals("Rectangle") )
			tool = new RectangleTool(this);
		else if ( s.equals("Filled Rectangle") )
			tool = new FilledRectangleTool(this);
		else if ( s.equals("Line") )
			tool = new LineTool(this);
		else if ( s.equals("Rounded Rectangle") )
			tool = new RectTool(this);
		else if ( s.equals("Filled Rounded Rectangle") )
			tool = new FillRoundRectTool(this);
		else if ( s.equals("Text") )
			tool = new TextTool(this);
		else if ( s.equals("Set clipping") )
			tool = new ClipTool(this);
		else if ( s.equals("Translate") )
			tool = new TranslateTool(this);
		else if ( s.equals("Image") )
			tool = new ImageTool(this);
		else if ( s.equals("Choose Font") )
			tool = new FontTool(this);
		else if ( s.equals("Choose a color") )
			tool = new ColorChooserTool(this);
		else if ( s.equals("Black") )
			tool = new ColorTool(this, "black");
		else if ( s.equals("Blue") )
			tool = new ColorTool(this, "blue");
		else if ( s.equals("Cyan") )
			tool = new ColorTool(this, "cyan");
		else if ( s.equals("Dark Gray") )
			tool = new ColorTool(this, "darkGray");
		else if ( s.equals("Gray") )
			tool = new ColorTool(this, "gray");
		else if ( s.equals("Green") )
			tool = new ColorTool(this, "green");
		else if ( s.equals("Light Gray") )
			tool = new ColorTool(this, "lightGray");
		else if ( s.equals("Magenta") )
			tool = new ColorTool(this, "magenta");
		else if ( s.equals("Orange") )
			tool = new ColorTool(this, "orange");
		else if ( s.equals("Pink") )
			tool = new ColorTool(this, "pink");
		else if ( s.equals("Red") )
			tool = new ColorTool(this, "red");
		else if ( s.equals("White") )
			tool = new ColorTool(this, "white");
		else if ( s.equals("Yellow") )
			tool = new ColorTool(this, "yellow");
	}

	/** paints the user's paint code and then the current tool */
	public void paint(Graphics g) {
		// The user's code paints first, so the tool's drawing ends up on top.
		methodsPanel.paintUserCode(g);
		if ( tool!=null )
			tool.draw(g);
	}

	/** gets the prefered size of this, computed from the user's getPreferredSize method */
	public Dimension getPreferredSize() {
		// The size comes from the user's getPreferredSize code, or 200x200 when that code is
		// empty, fails to compile or returns no Dimension.
		return methodsPanel.evaluatePreferredSize();
	}

	/** serializes property info and code */
	public void writeTo(ObjectOutputStream out) throws Exception {
		// The write order is the file format; readFrom must read the same items in the same order.
		out.writeInt(1);   // store the current version number
		out.writeObject(canvasPanel.nameField.getFieldText());
		out.writeBoolean(canvasPanel.componentCheck.isChecked());
		out.writeBoolean(canvasPanel.containerCheck.isChecked());
		out.writeBoolean(canvasPanel.jComponentCheck.isChecked());
		out.writeBoolean(canvasPanel.canvasCheck.isChecked());
		out.writeBoolean(canvasPanel.doubleBufferCheck.isChecked());
		out.writeBoolean(canvasPanel.printTextCheck.isChecked());
		out.writeBoolean(canvasPanel.flashCheck.isChecked());
		out.writeBoolean(canvasPanel.showBufferCheck.isChecked());
		visualPanel.save(out);
		eventsPanel.writeState(out);
		classPanel.writeState(out);
		methodsPanel.writeTo(out);
	}

	/** reads previously serialized state */
	public void readFrom(ObjectInputStream in) throws Exception {
		// The version is read but ignored. Every value must be read in exactly the order writeTo
		// wrote it.
		in.readInt();   // the version number
		canvasPanel.nameField.setFieldText(
			(String)in.readObject());
		canvasPanel.componentCheck.setChecked(
			in.readBoolean());
		canvasPanel.containerCheck.setChecked(
			in.readBoolean());
		canvasPanel.jComponentCheck.setChecked(
			in.readBoolean());
		canvasPanel.canvasCheck.setChecked(
			in.readBoolean());
		canvasPanel.doubleBufferCheck.setChecked(
			in.readBoolean());
		canvasPanel.printTextCheck.setChecked(
			in.readBoolean());
		canvasPanel.flashCheck.setChecked(
			in.readBoolean());
		canvasPanel.showBufferCheck.setChecked(
			in.readBoolean());
		// Each panel reads its own section, in the same order writeTo saved them.
		visualPanel.load(in);
		eventsPanel.readState(in);
		classPanel.readState(in);
		methodsPanel.readFrom(in);
	}

	/** resets this, recompiles the class code and packs the dialog */
	public void resetProperties() {
		// reset() is empty here, so this only recompiles the class code and repacks.
		reset();
		classPanel.compileAllSections();
		pack();
	}


	// the functions below are used for implementing the NameFieldPart interface
	// and are described in the NameFieldPart interface

	/** a dummy method used to satisfy NameFieldPart */
	public void hideEmptyPanels() {
	}

	/** a dummy method used to satisfy NameFieldPart */
	public boolean isChild(int index) {
		return false;
	}

	/** packs the dialog containing this */
	public void pack() {
		invalidate();
		dialog.pack();
	}

	/** adds a listener to the after-pack listeners */
	public void addAfterPackListener_(PackListener l) {
		afterPackListeners.addElement(l);
	}

	/** a dummy method used to satisfy NameFieldPart */
	public void clickedEmptyPanel(PlacementSlot t) {
	}

	/** a dummy method used to satisfy NameFieldPart */
	public void removePart(Component c) {
	}

	/** a dummy method used to satisfy NameFieldPart */
	public void reset() {
	}

	/** a dummy method used to satisfy NameFieldPart */
	public int getPos() {
		// Always -2; ObjectPart returns 0 and NullPart returns -1.
		return -2;
	}

	/** a dummy method used to satisfy NameFieldPart */
	public void setPos(int pos) {
	}

	/** the name of this, as set by nameField */
	public String getName() {
		return canvasPanel.nameField.getFieldText();
	}

	/** the TabbedCardPanel of properties associated with this */
	public TabbedCardPanel getProperties() {
		return tabs;
	}

	/** the event listener panel associated with this */
	public EventListenerPanel getEvents() {
		// Side effect: every canvas method is marked to be recompiled on its next use.
		methodsPanel.reset();
		return eventsPanel;
	}

	/** the visual panel associated with this */
	public ComponentVisualPanel getVisual() {
		return visualPanel;
	}

	/** send java code for this to the java code writer */
	public void generateCode(JavaSourceWriter writer) {
		// For example, the name canvas1 with the "JComponent" caption selected gives "public class
		// canvas1 extends JComponent".
		writer.setDefinition("public class "+getName()+
			" extends "+canvasPanel.properties.getSelected().getCaption());

		// The constructor calls super() first; the visual, class, method and listener code then
		// follow in that order.
		writer.addNestedLine("public "+getName()+"() {");
		writer.addNestedLine("super();");
		visualPanel.generateCode(writer);
		classPanel.generateCode(writer);
		methodsPanel.generateCode(writer);
		eventsPanel.writeCode(writer);
	}

	/** true if JComponent is chosen as the superclass */
	public boolean isSwingComponent() {
		// Only the JComponent box counts; Component, Container and Canvas all give false.
		return canvasPanel.jComponentCheck.isChecked();
	}
	/** satisfies the NameFieldPart interface */
	public TextField2 getNameField() {
		return canvasPanel.nameField;
	}

	/** return the Component or the Container that was selected */
	public Class getClazz() {
		// The checks run in a fixed order: Canvas, then Component, then Container, and JComponent
		// when none of these is checked.
		if(canvasPanel.canvasCheck.isChecked()) {
			if ( awtCanvasClass!=null)
				return awtCanvasClass;
			awtCanvasClass = classForName("java.awt.Canvas");
			return awtCanvasClass;
		}

		if(canvasPanel.componentCheck.isChecked()) {
			if ( awtComponentClass!=null)
				return awtComponentClass;
			awtComponentClass = classForName("java.awt.Component");
			return awtComponentClass;
		}

		if(canvasPanel.containerCheck.isChecked()) {
			if ( awtContainerClass!=null)
				return awtContainerClass;
			awtContainerClass = classForName("java.awt.Container");
			return awtContainerClass;
		}

		if ( swingComponentClass!=null)
			return swingComponentClass;
		swingComponentClass = classForName("javax.swing.JComponent");
		return swingComponentClass;
	}

	/** return this as the part */
	public Object getPart() {
		return this;
	}

	/** return the ComposerFrame which contains this */
	public ComposerFrame getMain() {
		return main;
	}
	
	/**
	 * ClassNotFoundException becomes an Error, so callers need no try block for these platform
	 * classes.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
