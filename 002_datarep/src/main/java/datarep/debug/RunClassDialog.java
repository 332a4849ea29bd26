/*
 * Asks for a class name and command-line arguments, one per line, then runs that class's main
 * method by reflection. Run, Cancel and Enter in the name field all dispose the dialog first. A
 * missing main method, a main that is not public, or a class that cannot be loaded is reported in
 * a MessageBox, and an exception thrown by main is printed to standard error.
 */
package datarep.debug;

import datarep.common.LeftSideLayout;
import datarep.common.MessageBox;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseFrame;
import datarep.lawt.LayoutPanel;
import datarep.lawt.MultiLineText;
import datarep.lawt.ModalDialog;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class RunClassDialog
extends ModalDialog
implements ActionListener {
	TextField2 className = new TextField2(40);
	MultiLineText arguments = new MultiLineText(4, 40);
	ActionButton runButton = new ActionButton("Run");
	ActionButton cancelButton = new ActionButton("Cancel");
	BaseFrame owner;

	public RunClassDialog(BaseFrame owner) {
		this(owner, "");
	}

	/**
	 * The name pre-fills the class field; the one-argument constructor passes an empty string.
	 */
	public RunClassDialog(BaseFrame owner, String name) {
		super(owner, "Run class", true);
		this.owner = owner;
		className.setValue(name);

		setResizable(true);
		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);

		Container classNamePanel = new LayoutPanel(new BorderLayout(5, 5));
		classNamePanel.add("West", new TitleLabel("Class name:"));
		classNamePanel.add("Center", className);

		Container argsPanel = new LayoutPanel(new BorderLayout(5, 5));
		argsPanel.add("West", new TitleLabel("Command line arguments:"));
		argsPanel.add("Center", arguments);

		Container bottomPanel = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 6, 6));
		bottomPanel.add(runButton);
		bottomPanel.add(new Spacer(20, 10));
		bottomPanel.add(cancelButton);

		add("South", bottomPanel);
		setLayout(new LeftSideLayout(0, 5, true));
		add(classNamePanel);
		add(argsPanel);
		add(bottomPanel);

		runButton.addActionListener(this);
		cancelButton.addActionListener(this);
		className.addActionListener(this);

		pack();

		Dimension size = getToolkit().getScreenSize();
		setLocation((size.width-getSize().width)/2, (size.height-getSize().height)/2);
		show();
	}

	public void actionPerformed(ActionEvent event) {
		// Every action closes the dialog; only Cancel stops here, while Run and Enter in the name
		// field go on to run the class.
		dispose();

		if (event.getSource() == cancelButton) return;

		try {
			// The String[] class is looked up once through classForName, using its JVM array name,
			// and cached in stringArrayClass for later runs.
			Method method = Class.forName(className.text()).getMethod("main", stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
			// Each non-empty line becomes one argument: the tokenizer treats runs of CR and LF as
			// a single break, so "a\r\n\r\nb" gives the two arguments "a" and "b".
			StringTokenizer argTokens = new StringTokenizer(arguments.getText(), "\n\r", false);
			String[] args = new String[argTokens.countTokens()];
			for (int index = 0; index < args.length; index++) {
				args[index] = argTokens.nextToken();
			}
			// The receiver is null because main is static, and the array is wrapped in an Object[]
			// so it is passed as main's single parameter instead of being spread into separate
			// arguments.
			method.invoke(null, new Object[] {args});
		}
		catch (IllegalAccessException iae) {
			new MessageBox(owner, "Cannot Run", "Simplicity could not run "+className.text()+"\nbecause the main(String[]) method is not public.");
		}
		catch (InvocationTargetException ite) {
			System.err.println(className.text()+" threw the following exception:");
			ite.printStackTrace();
		}
		catch (NoSuchMethodException nsme) {
			new MessageBox(owner, "Cannot Run", "Simplicity could not run "+className.text()+"\nbecause it does not contain a main(String[]) method.");
		}
		catch (Exception e) {
			new MessageBox(owner, "Class Format Error", "Simplicity could not load "+className.text());
		}
	}
	
	/**
	* Looks up a class by name, turning a missing class into an error.
	*/
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException cnfe) {
			// Rethrown as an Error, so the class-path expression in actionPerformed needs no
			// checked-exception handling; the original message is kept.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Null until the first run looks it up, and shared by every dialog after that.
	 */
	static Class stringArrayClass;
}
