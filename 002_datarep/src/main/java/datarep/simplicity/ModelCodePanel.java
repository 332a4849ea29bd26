/*
 * Lets the user write the bodies of the four ComboBoxModel methods, compiles them lazily with the
 * project's interpreter, runs them at design time, and emits them as a nested model class.
 * methodBodies and methodIds share one index: 0 getElementAt, 1 getSize, 2 setSelectedItem, 3
 * getSelectedItem, matching the chooser options and methodSignature. A negative id means the body
 * must be compiled before its next run. Editing marks -2, and losing focus stores the text, resets
 * the id and refreshes the delegate model. ModelDelegateModel forwards each ComboBoxModel call to
 * the matching evaluate or set method.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.intelligence.TypedValue;
import datarep.intelligence.CodeSnippet;
import datarep.intelligence.ArgumentSlot;
import datarep.javaarea.CodeTextArea;
import datarep.javaarea.ClassResolver;
import datarep.javaarea.JavaEditorPanel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TextLabel;
import datarep.sourcerer.WizardDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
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

// panel to provide an interface for inspecting and editing the methods
// that will be invoked when a model is used.......

public class ModelCodePanel extends GroupBoxPanel implements ItemListener, TextListener, ActionListener, FocusListener, ClassResolver {
	
	ChoiceBox methodChooser;
	/**
	 * One body per method, null until written; a blank body is turned back to null when it would
	 * next be compiled.
	 */
	String methodBodies[];
	/**
	 * Interpreter ids of the compiled bodies; -1 or -2 forces a compile on the next run.
	 */
	int methodIds[];
	ImageButton sourceButton;
	CodeTextArea editor;
	TextLabel signatureLabel;
	ComposerFrame project;
	SimplicityPart component;
	public ModelDelegateModel delegate;
	private transient Image codeIcon = getToolkit().getImage(getClass().getResource("Buttons/CODESOUR.GIF"));
		
	/**
	 * Slot for the "index" parameter of getElementAt, declared when that body is compiled and
	 * assigned before each run.
	 */
	ArgumentSlot indexVariable;
	/**
	 * Value bound to "anItem" for setSelectedItem; only its value changes between runs.
	 */
	TypedValue itemVariable;
	static Class objectClass;

	transient StringTokenizer st;
	
	/**
	 * Only the version and the bodies are stored; compiled ids are not.
	 */
	public void writeState(ObjectOutputStream s) throws Exception {
		s.writeInt(1);
		LongUTF.writeStringArray(s, methodBodies);
	}

	public void readState(ObjectInputStream s) throws Exception {
		s.readInt();		// version number
		methodBodies = LongUTF.readStringArray(s);
		refreshFields();
	}

	public void resetIndices() {
		for (int i = 0; i < methodIds.length; i++) {
			methodIds[i] = -1;
		}
	}

	public ModelCodePanel(SimplicityPart aComponent, ComposerFrame aProject) {
		super("extends AbstractListModel implements ComboBoxModel", new BorderLayout(0,0));
		project = aProject;
		component = aComponent;
		
		Container menuPanel = new LayoutPanel(new LeftSideLayout(true));
		Container menuBar = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		menuBar.add(methodChooser = new ChoiceBox());
		methodChooser.addOption("getElementAt");
		methodChooser.addOption("getSize");
		methodChooser.addOption("setSelectedItem");
		methodChooser.addOption("getSelectedItem");
		menuBar.add(new Spacer(20));
		this.sourceButton = new ImageButton(codeIcon);
		menuBar.add(this.sourceButton);
		menuPanel.add(menuBar);
		menuPanel.add(new Spacer(8,8));
		signatureLabel = new TextLabel("", 0);
		menuPanel.add(signatureLabel);
		add(BorderLayout.NORTH, menuPanel);
		add(BorderLayout.WEST, new Spacer(8,8));
		// add returns the added panel, so its text area is taken in the same step.
		editor = ((JavaEditorPanel) add(BorderLayout.CENTER, new JavaEditorPanel("", 8, 40))).getTextArea();
		add(BorderLayout.SOUTH, new TextLabel("}", 0));
		
		// Allocated before refreshFields, which reads the body of the selected option.
		methodBodies = new String[4];
		methodIds = new int[] {-1, -1, -1, -1};
		
		methodChooser.addItemListener(this);
		editor.registerTextListener((TextListener)this);
		editor.addFocusListener(this);
		sourceButton.addActionListener(this);
		
		refreshFields();
		delegate = new ModelDelegateModel(this);
		editor.setClassResolver((ClassResolver)this);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == sourceButton) {
			// any modifier key pressed
			if ((e.getModifiers() & 0xf) != 0) {
				// Any of Shift, Ctrl, Meta or Alt (ActionEvent's low four mask bits) appends the
				// wizard's code; otherwise it is inserted into the editor.
				editor.appendCode((new WizardDialog(project)).getGeneratedCode());
			} else {
				editor.insertCode((new WizardDialog(project)).getGeneratedCode());
			}
			// Called directly so the new code is stored and the delegate refreshed even though the
			// editor never lost focus.
			this.focusLost(null);
			project.toFront();
		}
	}

	public void focusGained(FocusEvent e) {
	}

	/**
	 * Stores the editor text for the selected method and forces a recompile; the refresh makes the
	 * combo box query the model again.
	 */
	public void focusLost(FocusEvent e) {
		int i = methodChooser.selectedOption();
		methodBodies[i] = editor.getCode();
		methodIds[i] = -1;
		
		// refresh the delegate model
		delegate.refresh();
	}

	public void textValueChanged(TextEvent event) {
		// Any edit forces a recompile on the next run, but the edited text only reaches
		// methodBodies when focus is lost.
		methodIds[methodChooser.selectedOption()] = -2;
	}

	public void itemStateChanged(ItemEvent event) {
		refreshFields();
	}

	/**
	 * Shows the signature and stored body of the chosen method; it also runs whenever the chooser
	 * changes.
	 */
	public void refreshFields() {
		signatureLabel.setLabelText(methodSignature(methodChooser.selectedOption()));
		editor.setCode(methodBodies[methodChooser.selectedOption()]);
	}
	
	public String methodSignature(int which) {
		switch (which) {
			case 0: return "public Object getElementAt(int index) {";
			case 1: return "public int getSize() {";
			case 2: return "public void setSelectedItem(Object anItem) {";
			case 3: return "public Object getSelectedItem() {";
			default: return "Error 15";
		}
	}

	/**
	 * All four runners share these steps: skip while project.busyDepth is above 0, give a
	 * placeholder when the body is null or blank, compile when the id is negative, then execute
	 * through the console. Here the result must be a TypedValue, whose value is returned. Other
	 * results and every skip give the string "null", not a null reference. "index" is declared
	 * before compiling so the body can use it.
	 */
	public Object evaluateElement(int comboIndex) {
		final int methodIndex = 0;
		
		// don't run if the project is busy already
		if (project.busyDepth > 0) return "null";
		
		// exit if nothing to run
		if (methodBodies[methodIndex] == null) return "null";

		// compile it if required
		if (methodIds[methodIndex] < 0) {
			if (methodBodies[methodIndex].trim().equals("")) {
				methodBodies[methodIndex] = null;
				return "null";
			}

			project.interpreter.beginCompile();
			indexVariable = project.interpreter.declareVariable("index");
			methodIds[methodIndex] = project.interpreter.compile(new CodeSnippet(methodBodies[methodIndex]));
			project.interpreter.endCompile();
			// A failed compile leaves the id at -1, so the next call tries to compile again.
			if (methodIds[methodIndex] == -1) {
				return "null";
			}
		}

		// The current index is written into the slot bound at compile time before each run.
		indexVariable.assign(new Integer(comboIndex));
		Object toReturn = project.console.execute(methodIds[methodIndex]);
		if (toReturn instanceof TypedValue) {
			toReturn = ((TypedValue) toReturn).getValue();
		} else {
			System.out.println("ComboBoxModel.getElementAt() must return an Object");
			toReturn = "null";
		}
		return toReturn;
	}

	/**
	 * Only Byte, Short or Integer results are accepted and widened to int, e.g. a Byte 5 gives 5;
	 * any other result, Long included, gives 0.
	 */
	public int evaluateSize() {
		final int methodIndex = 1;
		
		// don't run if the project is busy already
		if (project.busyDepth > 0) return 0;
		
		// exit if nothing to run
		if (methodBodies[methodIndex] == null) return 0;

		// compile it if required
		if (methodIds[methodIndex] < 0) {
			if (methodBodies[methodIndex].trim().equals("")) {
				methodBodies[methodIndex] = null;
				return 0;
			}

			project.interpreter.beginCompile();
			methodIds[methodIndex] = project.interpreter.compile(new CodeSnippet(methodBodies[methodIndex]));
			project.interpreter.endCompile();
			if (methodIds[methodIndex] == -1) {
				return 0;
			}
		}

		Object toReturn = project.console.execute(methodIds[methodIndex]);
		if (toReturn instanceof Byte || toReturn instanceof Short || toReturn instanceof Integer) {
			toReturn = new Integer(((Number) toReturn).intValue());
		} else {
			System.out.println("ComboBoxModel.getSize() must return an int");
			toReturn = new Integer(0);
		}
		return ((Integer) toReturn).intValue();
	}

	/**
	 * "anItem" is bound once at compile time to a TypedValue of type Object; later calls only set
	 * that holder's value. objectClass is looked up once and cached in the static field.
	 */
	public void setElement(Object selectedItem) {
		final int methodIndex = 2;

		// don't run if the project is busy already
		if (project.busyDepth > 0) return;
		
		// exit if nothing to run
		if (methodBodies[methodIndex] == null) return;

		// compile it if required
		if (methodIds[methodIndex] < 0) {
			if (methodBodies[methodIndex].trim().equals("")) {
				methodBodies[methodIndex] = null;
				return;
			}

			project.interpreter.beginCompile();
			ArgumentSlot v = project.interpreter.declareVariable("anItem");
			itemVariable = new TypedValue((objectClass!=null ? objectClass : (objectClass = classForName("java.lang.Object"))));
			v.assign(itemVariable);
			
			methodIds[methodIndex] = project.interpreter.compile(new CodeSnippet(methodBodies[methodIndex]));
			project.interpreter.endCompile();
			if (methodIds[methodIndex] == -1) {
				return;
			}
		}

		itemVariable.setValue(selectedItem);
		project.console.execute(methodIds[methodIndex]);
	}

	/**
	 * Same steps as evaluateElement, with no parameter.
	 */
	public Object evaluateSelected() {
		final int methodIndex = 3;
		
		// don't run if the project is busy already
		if (project.busyDepth > 0) return "null";
		
		// exit if nothing to run
		if (methodBodies[methodIndex] == null) return "null";

		// compile it if required
		if (methodIds[methodIndex] < 0) {
			if (methodBodies[methodIndex].trim().equals("")) {
				methodBodies[methodIndex] = null;
				return "null";
			}

			project.interpreter.beginCompile();
			methodIds[methodIndex] = project.interpreter.compile(new CodeSnippet(methodBodies[methodIndex]));
			project.interpreter.endCompile();
			if (methodIds[methodIndex] == -1) {
				return "null";
			}
		}

		Object toReturn = project.console.execute(methodIds[methodIndex]);
		if (toReturn instanceof TypedValue) {
			toReturn = ((TypedValue) toReturn).getValue();
		} else {
			System.out.println("ComboBoxModel.getSelectedItem() must return an Object");
			toReturn = "null";
		}
		return toReturn;
	}
	
	/**
	 * While setSelectedItem is shown, "anItem" resolves to Object because it is not a project
	 * symbol; other names take their type from the project symbol table, and an unknown name gives
	 * null.
	 */
	public Class findClass(String symbol) {
		if (methodChooser.selectedOption() == 2 && symbol.equals("anItem")) {
			return (objectClass!=null ? objectClass : (objectClass = classForName("java.lang.Object")));
		}
		try {
			return	 ((TypedValue) project.symbolTable.lookup(symbol).getObject()).getType();
		} catch (Exception e) {
			return null;
		}
	}

	public Class loadClass(String className) {
		try {
			return project.interpreter.loadClass(className);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A part named box1 gives the class name ModelForbox1.
	 */
	public String modelClassName() {
		return new StringBuffer("ModelFor").append(component.getName()).toString();
	}
	
	/**
	 * Each body line is trimmed and blank lines are dropped. A null or blank body of a method that
	 * returns a value returns 0 from getSize and null from the others, as the design shows.
	 */
	public void writeCode(JavaSourceWriter source) {
		source.addTrailerLine(new StringBuffer("class ").append(modelClassName()).append(" extends AbstractListModel implements ComboBoxModel {").toString());
		for (int m = 0; m < methodBodies.length; m++) {
			source.addTrailerLine(methodSignature(m));
			if (methodBodies[m] != null) {
				st = new StringTokenizer(methodBodies[m], "\n");
				while(st.hasMoreTokens()) {
					source.addTrailerLine(st.nextToken().trim());
				}
			}
			// setSelectedItem, index 2, returns void, so it never gets a default return line.
			if (m != 2 && (methodBodies[m] == null || methodBodies[m].trim().equals("")))
				source.addTrailerLine(m == 1 ? "return 0;" : "return null;");
			source.addTrailerLine("}");
		}
		source.addTrailerLine("}");
		source.addTrailerLine("");
	}
	/**
	 * Turns the checked ClassNotFoundException into an error, so callers need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
