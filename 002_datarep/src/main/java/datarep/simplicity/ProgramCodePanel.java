/*
 * Editor for eight free-form code sections of the class being composed; a ChoiceBox picks the
 * section and one CodeTextArea edits it. The text is kept per section in codeBlocks: focusLost
 * copies the editor into the selected slot, and refreshSection copies a slot back. codeIds tracks
 * whether each slot has a current snippet in the main window's interpreter. Menu items placed in
 * the main window's menus and the wizard button all arrive at actionPerformed, which saves the
 * editor and then compiles and runs a section, or switches to one. writeCode emits the sections
 * into a JavaSourceWriter, and writeState and readState persist them.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.intelligence.CodeSnippet;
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
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

// a class for a code section panel
class ProgramCodePanel extends GroupBoxPanel implements 
	ItemListener,
	TextListener,
	ActionListener,
	FocusListener,
	ClassResolver

{
	/**
	 * Its index, 0 to 7, picks the section being edited; the order in which the constructor adds
	 * the choices fixes the meaning of each index in codeBlocks and codeIds.
	 */
	ChoiceBox methodSelector;
	/**
	 * Source text per section, null until saved from the editor. Index 0 is declarations, 1
	 * constructor, 2 methods, and 3 to 7 are init, start, stop, destroy and finalize.
	 */
	String []codeBlocks;
	/**
	 * Interpreter snippet id per section. -1 means not yet compiled, -2 means the editor text
	 * changed since the last save, and any other value is an id handed to console.runLine.
	 */
	int [] codeIds;

	ImageButton sourceButton;
	CodeTextArea codeArea;

	TitleLabel headerLine;

	ComposerFrame mainWindow;
	
	public MenuItem
	initializeClassItem
	,executeInitItem
	,executeStartItem
	,executeStopItem
	,executeDestroyItem
	,executeFinalizeItem
	,gotoDeclarationItem
	,gotoConstructorItem
	,gotoMethodItem
	,gotoInitItem
	,gotoStartItem
	,gotoStopItem
	,gotoDestroyItem
	,gotoFinalizeItem
	;

	/**
	 * Field initializers run before the constructor body, so the icon is already loaded when the
	 * constructor passes it to the ImageButton.
	 */
	private transient Image sourceIcon = getToolkit().getImage(getClass().getResource("Buttons/CODESOUR.GIF"));

	/**
	 * Shared by every section in writeCode and replaced for each one.
	 */
	transient StringTokenizer tokenizer;

	public void writeState(ObjectOutputStream out) throws Exception
	{
		final int saveVersion=1;
		out.writeInt(saveVersion); // version number for read below
		// Layout: version int 1, then the section array through LongUTF.
		LongUTF.writeStringArray(out,codeBlocks);
	}

	public void readState(ObjectInputStream in) throws Exception
	{
		// The version is read but not checked. The array replaces codeBlocks whole, codeIds are
		// left unchanged, and the editor is refreshed to show the restored text of the current
		// section.
		int version=in.readInt();
		codeBlocks=LongUTF.readStringArray(in);
		refreshSection();
	}

	ProgramCodePanel(ComposerFrame mainWindow)
	{
		super("Program code", new BorderLayout(0,0));

		this.mainWindow = mainWindow;

		// The header holds the selector and the wizard button in one row, then the signature line;
		// with the closing brace label at the bottom, the editor is framed like a block body.
		Container header = new LayoutPanel(new LeftSideLayout(true));

		Container headerRow1 = new LayoutPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		headerRow1.add(methodSelector = new ChoiceBox());
		headerRow1.add(new Spacer(20));
		headerRow1.add(sourceButton = new ImageButton(sourceIcon));

		header.add(headerRow1);
		header.add(new Spacer(8,8));
		header.add( headerLine = new TitleLabel("",0));
		add("North",header);

		add("West",new Spacer(8,8));

		codeArea = 
			((JavaEditorPanel)add("Center",new JavaEditorPanel("",8,40)))
			.getTextArea();
		
		add("South",new TitleLabel("}",0));

		methodSelector.addChoice("Declaration code");
		methodSelector.addChoice("Constructor code");
		methodSelector.addChoice("method code");
		methodSelector.addChoice("init()");
		methodSelector.addChoice("start()");
		methodSelector.addChoice("stop()");
		methodSelector.addChoice("destroy()");
		methodSelector.addChoice("finalize()");

		// Eight slots match the eight choices; each starts with no text and not compiled.
		codeBlocks = new String[8];
		codeIds = new int[]{-1,-1,-1,-1,-1,-1,-1,-1};

		methodSelector.addItemListener(this);
		codeArea.addTextListener(this);
		codeArea.addFocusListener(this);
		sourceButton.addActionListener(this);

		// Uses the same header rule as refreshSection.
		headerLine.setText((methodSelector.selectedIndex() < 3 ? "" : "public void ")+methodSelector.selectedName()+" {");

		createMenuItems();
		
		codeArea.setClassResolver(this);
	}

	public void actionPerformed(ActionEvent evt)
	{
		// Saves the editor first, so any compile or section change below works on the current text
		// and finds its id reset to -1.
		focusLost(null);

		if (evt.getSource() == sourceButton)
		{
			// The ActionEvent masks for shift, ctrl, meta and alt are 1, 2, 4 and 8. With any of
			// them held, the wizard result is inserted into the text; otherwise it replaces the
			// whole section.
			if ((evt.getModifiers() & 0x0F) != 0)
				codeArea.insertText(new WizardDialog(mainWindow).getResult());
			else
				codeArea.replaceText(new WizardDialog(mainWindow).getResult());

			// Saves again so the wizard's text reaches codeBlocks.
			this.focusLost(null);

			mainWindow.toFront();
		}

		if (evt.getSource() == initializeClassItem)
		{
			refreshWindow();
		}

		if (evt.getSource() == executeStartItem)
		{
			compileStart();
		}

		if (evt.getSource() == executeStopItem)
		{
			compileStop();
		}

		if (evt.getSource() == executeInitItem)
		{
			compileInit();
		}

		if (evt.getSource() == executeDestroyItem)
		{
			compileDestroy();
		}

		if (evt.getSource() == executeFinalizeItem)
		{
			compileFinalize();
		}

		if (evt.getSource() == gotoDeclarationItem)
		{
			selectSection(0);
		}

		if (evt.getSource() == gotoConstructorItem)
		{
			selectSection(1);
		}

		if (evt.getSource() == gotoMethodItem)
		{
			selectSection(2);
		}

		if (evt.getSource() == gotoInitItem)
		{
			selectSection(3);
		}

		if (evt.getSource() == gotoStartItem)
		{
			selectSection(4);
		}

		if (evt.getSource() == gotoStopItem)
		{
			selectSection(5);
		}

		if (evt.getSource() == gotoDestroyItem)
		{
			selectSection(6);
		}

		if (evt.getSource() == gotoFinalizeItem)
		{
			selectSection(7);
		}
	}

	public void selectSection(int whichSection)
	{
		// Indices outside 0 to 7 are ignored.
		if (whichSection > 7 ||
			whichSection < 0)
			return;

		methodSelector.select(whichSection);
		refreshSection();

		// Selects and shows the first entry of the part list, with this panel in its properties,
		// so at least one part must exist.
		SimplicityPart part = (SimplicityPart)mainWindow.parts.elementAt(0);
		
		mainWindow.partList.selectIndex(0);
		mainWindow.showPart(part);
		part.getProperties().show(this);
	}

	public void itemStateChanged(ItemEvent evt)
	{
		refreshSection();
	}

	public void textValueChanged(TextEvent evt)
	{
		// Marks the section as edited; only focusLost stores the text and resets the id to -1.
		codeIds[methodSelector.selectedIndex()] = -2;
	}

	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		// Stores the editor text in the slot of the currently selected section. refreshSection
		// overwrites the editor without saving, so this must run before the selection changes or
		// the edits are dropped.
		int index = methodSelector.selectedIndex();
	
		codeBlocks[index] = codeArea.getText();
	
		codeIds[index] = -1;
	}

	public void refreshSection()
	{
		// Indices 0 to 2 show just the label, as in "Constructor code {"; indices 3 to 7 show a
		// method header, as in "public void start() {".
		if (methodSelector.selectedIndex() < 3)
			headerLine.setText(methodSelector.selectedName()+" {");
		else
			headerLine.setText("public void "+methodSelector.selectedName()+" {");

		codeArea.setText(codeBlocks[methodSelector.selectedIndex()]);
	}

	private void createMenuItems()
	{
		mainWindow.menuBar.popupMenu.add(initializeClassItem = new MenuItem("Initialize Class"));

		mainWindow.menuBar.popupMenu.addSeparator();

		mainWindow.menuBar.popupMenu.add(executeInitItem = new MenuItem("Execute init()"));
		mainWindow.menuBar.popupMenu.add(executeStartItem = new MenuItem("Execute start()"));
		mainWindow.menuBar.popupMenu.add(executeStopItem = new MenuItem("Execute stop()"));
		mainWindow.menuBar.popupMenu.add(executeDestroyItem = new MenuItem("Execute destroy()"));
		mainWindow.menuBar.popupMenu.add(executeFinalizeItem = new MenuItem("Execute finalize()"));

		mainWindow.menuBar.codeMenu.add(gotoDeclarationItem = new MenuItem("Goto declaration code"));
		mainWindow.menuBar.codeMenu.add(gotoConstructorItem = new MenuItem("Goto constructor code"));
		mainWindow.menuBar.codeMenu.add(gotoMethodItem = new MenuItem("Goto method code"));
		mainWindow.menuBar.codeMenu.add(gotoInitItem = new MenuItem("Goto init() code"));
		mainWindow.menuBar.codeMenu.add(gotoStartItem = new MenuItem("Goto start() code"));
		mainWindow.menuBar.codeMenu.add(gotoStopItem = new MenuItem("Goto stop() code"));
		mainWindow.menuBar.codeMenu.add(gotoDestroyItem = new MenuItem("Goto destroy() code"));
		mainWindow.menuBar.codeMenu.add(gotoFinalizeItem = new MenuItem("Goto finalize() code"));

		initializeClassItem.addActionListener(this);

		executeInitItem.addActionListener(this);
		executeStartItem.addActionListener(this);
		executeStopItem.addActionListener(this);
		executeDestroyItem.addActionListener(this);
		executeFinalizeItem.addActionListener(this);

		gotoDeclarationItem.addActionListener(this);
		gotoConstructorItem.addActionListener(this);
		gotoMethodItem.addActionListener(this);
		gotoInitItem.addActionListener(this);
		gotoStartItem.addActionListener(this);
		gotoStopItem.addActionListener(this);
		gotoDestroyItem.addActionListener(this);
		gotoFinalizeItem.addActionListener(this);
	}

	/**
	 * Null text does nothing. An id of -1 compiles the text through addSnippet, with interpreter
	 * updates suspended for every section except declarations; if the result is still -1, nothing
	 * runs. Any other id is run through the console, so a section that is already compiled runs
	 * again without recompiling.
	 */
	private void compileSection(int section)
	{
		// do we have code for this section?
		if (codeBlocks[section] == null)
			return;

		datarep.intelligence.Parser interpreter = mainWindow.interpreter;

		// has this code chunk been compiled?
		if (codeIds[section] == -1)
		{
			// no? compile it

			if (section > 0)
				interpreter.suspendUpdates();

			codeIds[section] = 
				interpreter.addSnippet(new CodeSnippet(codeBlocks[section]));

			if (section > 0)
				interpreter.resumeUpdates();

			if (codeIds[section] == -1)
			{
				return;
			}
		}

		// ok this snippet is in the interpreter and
		// we can run it
		mainWindow.console.runLine(codeIds[section]);
	}

	private void refreshWindow()
	{
		mainWindow.refresh();
	}

	public void compileAllSections()
	{
		// compileDeclarations resets every id to -1 and rebuilds the symbol table, so every
		// section recompiles after it; method code is then compiled before constructor code.
		compileDeclarations();
		compileMethods();
		compileConstructor();
	}

	public void compileDeclarations()
	{
		for (int i = 0; i < codeIds.length; i++)
		{
			codeIds[i] = -1;
		}

		mainWindow.rebuildSymbolTable();

		compileSection(0);
	}

	public void compileConstructor()
	{
		compileSection(1);
	}

	public void compileMethods()
	{
		// clear the symbol table's last value before compiling the methods
		mainWindow.symbolTable.lastValue = null;

		compileSection(2);
	}

	public void compileInit()
	{
		compileSection(3);
	}

	public void compileStart()
	{
		compileSection(4);
	}

	public void compileStop()
	{
		compileSection(5);
	}

	public void compileDestroy()
	{
		compileSection(6);
	}

	public void compileFinalize()
	{
		compileSection(7);
	}

	public Class findClass(String name)
	{
		try
		{
			// Resolves a name to the type held by a symbol's TypedValue; a missing symbol or a
			// value of another kind throws, and the method returns null.
			return ((TypedValue)mainWindow.symbolTable.lookup(name).getValue()).getType();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public Class loadClass(String name)
	{
		try
		{
			// Any failure in the interpreter's class lookup becomes null.
			return mainWindow.interpreter.findClass(name);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	// CODE GEN PROTOCOL

	public void writeCode(JavaSourceWriter writer)
	{
		// Declarations go to the writer's method lines under a marker comment, constructor code to
		// nested lines, and method code to trailer lines as written. Sections 3 to 7 go to trailer
		// lines wrapped in a public void header and a closing brace. Null sections emit nothing.
		if (codeBlocks[0] != null)
		{
			// StringTokenizer drops empty tokens and each line is trimmed, so "int a;\n\n   a =
			// 1;" yields "int a;" and "a = 1;"; blank lines and indentation are not kept.
			tokenizer = new StringTokenizer(codeBlocks[0],"\n");

			writer.addMethodLine("");
			writer.addMethodLine("// Custom declaration code starts here");
			while (tokenizer.hasMoreTokens())
			{
				writer.addMethodLine(tokenizer.nextToken().trim());
			}

			writer.addMethodLine("");
		}

		if (codeBlocks[1] != null)
		{
			tokenizer = new StringTokenizer(codeBlocks[1],"\n");

			writer.addNestedLine("");
			writer.addNestedLine("// Custom constructor code starts here");
			while (tokenizer.hasMoreTokens())
			{
				writer.addNestedLine(tokenizer.nextToken().trim());
			}

		}

		if (codeBlocks[2] != null)
		{
			tokenizer = new StringTokenizer(codeBlocks[2],"\n");

			while (tokenizer.hasMoreTokens())
			{
				writer.addTrailerLine(tokenizer.nextToken().trim());
			}

			writer.addTrailerLine("");
		}

		if (codeBlocks[3] != null)
		{
			writer.addTrailerLine("public void init() {");

			tokenizer = new StringTokenizer(codeBlocks[3],"\n");

			while (tokenizer.hasMoreTokens())
			{
				writer.addTrailerLine(tokenizer.nextToken().trim());
			}

			writer.addTrailerLine("}");
			writer.addTrailerLine("");
		}

		if (codeBlocks[4] != null)
		{
			writer.addTrailerLine("public void start() {");

			tokenizer = new StringTokenizer(codeBlocks[4],"\n");

			while (tokenizer.hasMoreTokens())
			{
				writer.addTrailerLine(tokenizer.nextToken().trim());
			}

			writer.addTrailerLine("}");
			writer.addTrailerLine("");
		}

		if (codeBlocks[5] != null)
		{
			writer.addTrailerLine("public void stop() {");

			tokenizer = new StringTokenizer(codeBlocks[5],"\n");

			while (tokenizer.hasMoreTokens())
			{
				writer.addTrailerLine(tokenizer.nextToken().trim());
			}

			writer.addTrailerLine("}");
			writer.addTrailerLine("");
		}

		if (codeBlocks[6] != null)
		{
			writer.addTrailerLine("public void destroy() {");

			tokenizer = new StringTokenizer(codeBlocks[6],"\n");

			while (tokenizer.hasMoreTokens())
			{
				writer.addTrailerLine(tokenizer.nextToken().trim());
			}

			writer.addTrailerLine("}");
			writer.addTrailerLine("");
		}

		if (codeBlocks[7] != null)
		{
			writer.addTrailerLine("public void finalize() {");

			tokenizer = new StringTokenizer(codeBlocks[7],"\n");

			while (tokenizer.hasMoreTokens())
			{
				writer.addTrailerLine(tokenizer.nextToken().trim());
			}

			writer.addTrailerLine("}");
			writer.addTrailerLine("");
		}
	}
}
