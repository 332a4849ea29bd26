package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.intelligence.TypedValue;
import datarep.javaarea.ClassResolver;
import datarep.javaarea.CodeTextArea;
import datarep.javaarea.JavaEditorPanel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;
import datarep.sourcerer.WizardDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

/**
	a class which makes it easy to manage the subscreen 
	of a component which allows a user to define method bodies */

class CodeMethodsPanel extends GroupBoxPanel 
	implements ItemListener,TextListener,FocusListener, 
		ActionListener,ClassResolver
{
	/** the frame which contains this */
	ComposerFrame main;
	
	/**
	 * Used only while generateCode runs.
	 */
	transient StringTokenizer tokenizer;
	/** a box of methods to choose among */
	ChoiceBox				methodList;
	/** a box for typing in the methods code */
	CodeTextArea			editor;
	/** the title label; shows the name of the method, and a {, very bottom of the panel has an ending } */
	TitleLabel				titleLabel;
	/** a button, to start the interactive code generation wizard */
	ImageButton				applyButton;
	/** the headers of the method */
	String[] headers,
	/** a consise description, like 'count()', for the method which is display
		in 'methodList'  */
	methodSignatures;

	/** the state of each method body: -1 needs compiling, -2 edited and
		not yet saved, otherwise the id of the compiled code */
	int[] states;

	/** the user code for each method */
	String[] methodBodies;

	/**
	 * This field initializer runs before the constructor body, so the icon exists when applyButton
	 * is built.
	 */
	private transient Image buttonIcon = getToolkit().getImage( 
		getClass().getResource("Buttons/CODESOUR.GIF"));

	/** causes the user code to be written out */
	public void writeTo(ObjectOutputStream out) throws Exception {
		// The format is the version, then the body array.
		out.writeInt(1);   // store the current version number
		LongUTF.writeStringArray(out, methodBodies);
	}

	/** causes the user code to be read in */
	public void readFrom(ObjectInputStream in) throws Exception {
		in.readInt();   // the version number
		// This replaces the bodies but leaves states as they were.
		methodBodies = LongUTF.readStringArray(in);
		showSelected();
	}

	/** instantiates the panels for each method, and adds the listeners */
	CodeMethodsPanel(ComposerFrame f, 
		String title, String[] methodNames, String[] headers) {

		super(title, new BorderLayout(0,0));
		main = f;
		methodSignatures = methodNames;
		this.headers = headers;

		Container north = new LayoutPanel(new LeftSideLayout(true)),
			northEast = new LayoutPanel(new FlowLayout(FlowLayout.LEFT,0,0));

		northEast.add(methodList = new ChoiceBox());
		northEast.add(new Spacer(20));
		northEast.add(applyButton = new ImageButton(buttonIcon));
		north.add(northEast);
		north.add(new Spacer(8,8));
		north.add(titleLabel = new TitleLabel("",0));


		add("North", north);
		add("West", new Spacer(8,8));
		JavaEditorPanel panel = (JavaEditorPanel)add("Center", 
			new JavaEditorPanel("", 8, 40));
		editor = panel.getTextArea();

		add("South", new TitleLabel("}",0));

		// headers, methodSignatures, methodBodies and states are parallel arrays indexed by list
		// position. Every method starts at -1.
		methodBodies = new String[methodNames.length];
		states = new int[methodNames.length];
		for ( int i=0; i<methodNames.length; i++ ) {
			methodList.addEntry(methodNames[i]);
			states[i] = -1;
		}

		methodList.addItemListener(this);
		editor.addCodeListener((TextListener)this);
		editor.addFocusListener(this);
		applyButton.addActionListener(this);

		// This must run after the arrays exist, since it reads headers and methodBodies at the
		// selected position.
		showSelected();
		editor.setClassResolver((ClassResolver)this);
	}

	/** marks all methods as needing to be compiled */
	public void reset() {
		for(int i=0;i<states.length; i++) {
			states[i] = -1;
		}
	}

	/** loads the selection of the generation wizard */
	public void actionPerformed(ActionEvent e) {
		if ( e.getSource()==applyButton ) {
			// A click with Shift, Ctrl, Meta or Alt appends the wizard's code; a plain click
			// inserts it.
			if ( (e.getModifiers()&
				(InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK|
				InputEvent.META_MASK|InputEvent.ALT_MASK))!=0 ) {
				
				editor.appendText(new WizardDialog(main).getGeneratedCode());
			}
			else 
				editor.insertText(new WizardDialog(main).getGeneratedCode());
			// Saves the result and marks it for compiling; subclasses may also repack.
			focusLost(null);
			main.toFront();
		}
	}

	/** puts the editor up for the ith method */
	public void selectMethod(int i) {
		// An out-of-range index is ignored.
		if ( i>=methodSignatures.length || i<0 )
			return;
		methodList.selectPosition(i);
		showSelected();
	}

	/** when the code changes, the state for that method is set to -2 */
	public void textValueChanged(TextEvent e) {
		// Each keystroke marks the selected method as edited; focusLost later turns -2 into -1.
		states[methodList.getSelectedPosition()] = -2;
	}

	/** overridden to satisfy FocusListener */
	public void focusGained(FocusEvent e) {
	}

	/** saves the current users code, and marks it as needing to be compiled */
	public void focusLost(FocusEvent e) {
		// Saves the editor text into the selected method's slot and marks it for compiling.
		int pos = methodList.getSelectedPosition();
		methodBodies[pos] = editor.getCode();
		states[pos] = -1;
	}

	/** shows the method selected */
	public void itemStateChanged(ItemEvent e) {
		showSelected();
	}

	/** updates this UI for the currently selected method */
	public void showSelected() {
		titleLabel.setTitle(headers[methodList.getSelectedPosition()]+" {");
		editor.setCode(methodBodies[methodList.getSelectedPosition()]);
	}

	/** satisfies ClassResolver, resolves the name to the class of the variable which 
has it as a name, or returns null if no such variable exists */
	public Class findClass(String name) {
		// Any exception, including an unknown name, gives null.
		try{
		return ((TypedValue)main.symbolTable.lookup(name).getValue(
			)).getType();
		}catch(Exception e) { 
			return null; 
		}
	}

	/** satisfies ClassResolver, resolves the Java name of a class */
	public Class loadClass(String name) {
		try {
			return main.interpreter.loadClass(name);
		}catch(Exception e) {
			return null;
		}
	}

	/** sends code for the users methods to the writer */
	public void generateCode(JavaSourceWriter writer) {
		for ( int i=0; i<headers.length; i++ ) {
			// Only methods that have a body are written.
			if ( methodBodies[i]!=null) {
				writer.addTrailerLine(headers[i]+" {");

				// Lines are trimmed and empty lines are dropped, because StringTokenizer skips
				// repeated delimiters. For example, "a;\n\n  b;" gives "a;" and "b;".
				tokenizer = new StringTokenizer(methodBodies[i], "\n"); 
				while (tokenizer.hasMoreTokens()) {
					writer.addTrailerLine(tokenizer.nextToken().trim());
				}
				writer.addTrailerLine("}");
				writer.addTrailerLine("");
			}
		}
	}
}
