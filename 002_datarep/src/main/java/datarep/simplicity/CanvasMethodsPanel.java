package datarep.simplicity;

import datarep.intelligence.TypedValue;
import datarep.intelligence.CodeSnippet;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;

/**
	the panel which contains and manages the methods which the user
	can define for the canvasPart category */
class CanvasMethodsPanel extends CodeMethodsPanel {

	/**
	 * The canvas that is repacked and repainted after each edit.
	 */
	CanvasPart canvas;
	private Dimension defaultSize = new Dimension(200,200);
	static Class graphicsClass;
	TypedValue drawable;

	/** constructor which describes the signatures of the associated methods to this */
	CanvasMethodsPanel(CanvasPart canvas,ComposerFrame main) {
		super(main, "Canvas Methods", new String[] {
			"paint(Graphics g)", 
			"getPreferredSize()"
		},
		new String[] {
			"public void paint(Graphics g)",
			"public Dimension getPreferredSize()",
		});
		// Index 1 is getPreferredSize and starts with a default body; paint (index 0) starts with
		// no body.
		methodBodies[1] = "return new Dimension(200,200);";
		this.canvas = canvas;
	}
	
	/** paints the user defined portion of this category */
	public void paintUserCode(Graphics g) { 
		// With no paint body, the user draws nothing.
		if ( methodBodies[0]==null ) 
			return;

		if ( states[0] == -1 ) {
			// A blank body becomes null, so later paints return at once.
			if ( methodBodies[0].trim().equals("") ) {
				methodBodies[0] = null;
				return;
			}

			// "g" is declared only in a scope pushed for compiling. drawable keeps its value
			// holder, which each paint then refills.
			main.interpreter.pushScope();
			main.interpreter.declare("g")
				.setValue(drawable = new TypedValue(
					graphicsClass!=null?graphicsClass: (graphicsClass=classForName("java.awt.Graphics"))
					));
			states[0] = main.interpreter.compile(
				new CodeSnippet(methodBodies[0]));
			main.interpreter.popScope();
			// A failed compile leaves the state at -1, so the next paint tries again.
			if ( states[0] == -1 )
				return;
		}

		// The current Graphics must be bound before the compiled code runs.
		drawable.setValue(g);
		main.console.execute(states[0]);
	}

	/** returns the dimensions which are returned by the users definition of the
		prefered size method, the default is (200,200), the users method is used if the code
		has been successfully compiled */
	public Dimension evaluatePreferredSize() { 
		if ( methodBodies[1]==null ) 
			return defaultSize;
			
		if ( states[1] == -1 ) {
			if ( methodBodies[1].trim().equals("") ) {
				methodBodies[1] = null;
				return defaultSize;
			}
			main.interpreter.pushScope();
			states[1] = main.interpreter.compile(
				new CodeSnippet(methodBodies[1]));
			main.interpreter.popScope();
			if ( states[1] == -1 )
				return defaultSize;
		}
		

		// The result must be a TypedValue wrapping a Dimension; anything else prints a message and
		// falls back to 200x200.
		Object o = main.console.execute(states[1]);
		if(o instanceof TypedValue  &&
			((TypedValue)o).getValue() instanceof Dimension)
			return ((Dimension)((TypedValue)o).getValue());
		else
			System.out.println("getPreferredSize() must return a java.awt.Dimension");
		return defaultSize;
	}

	/** saves the user's code, then repacks and repaints the canvas */
	public void focusLost(FocusEvent e) {
		super.focusLost(e);
		canvas.pack();
		canvas.repaint();
	}

	/** resolves 'g' to Graphics in the paint method, other names through the symbol table */
	public Class findClass(String name) {
		// "g" resolves to Graphics only while paint (position 0) is selected in the list.
		if ( methodList.getSelectedPosition()==0 && name.equals("g") ) {
			return graphicsClass!=null?graphicsClass: (graphicsClass=classForName("java.awt.Graphics"));
		}
		// Any failure, including an unknown name, returns null.
		try{
		return ((TypedValue)main.symbolTable.lookup(name).getValue(
			)).getType();
		}catch(Exception e) {}
		return null;
	}

	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
