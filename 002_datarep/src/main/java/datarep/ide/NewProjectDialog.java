/*
 * A modal dialog that asks for a project name and a directory, then writes them into the shared
 * Workspace.settings. The constructor builds, centres and shows the dialog, so the dialog is up as
 * soon as it is created. While the user types a name, the directory field follows it under the
 * configured projects directory, and Enter in the name field acts like Ok. On Ok, an empty name is
 * refused and a directory that cannot be made is reported. The user is also asked before a project
 * whose settings file already exists is replaced.
 */
package datarep.ide;

import datarep.common.LeftSideLayout;
import datarep.common.MessageBox;
import datarep.lawt.ActionButton;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;

/**
 * Asks for the name and directory of a new project. Ok fills the project settings;
 * Cancel leaves the project name empty.
 */
public class NewProjectDialog extends ModalDialog implements ActionListener, TextListener {
	TextField2 nameField = new TextField2(30);
	ProjectPathField projectPath = new ProjectPathField("Select the project directory");
	ActionButton okButton = new ActionButton("Ok"), cancelButton = new ActionButton("Cancel");

	public NewProjectDialog(Workspace ide) {
		super(ide, "New Project", true);

		setLayout(new BorderLayout(10, 10));
		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);

		Container fields = new LayoutPanel(new LeftSideLayout());
		fields.add(new TitleLabel("Project name"));
		fields.add(nameField);
		fields.add(projectPath);
		add("Center", fields);

		Container buttons = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		buttons.add(okButton);
		buttons.add(cancelButton);
		add("South", buttons);

		// Until a name is typed, the field shows the projects directory itself.
		projectPath.setPath(Workspace.programSettings.projectDirectory.getPath());
		nameField.addTextListener(this);
		// Enter in the name field reaches actionPerformed with a source that is not cancelButton,
		// so it is handled exactly like Ok.
		nameField.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		pack();
		Dimension screen = getToolkit().getScreenSize();
		// Centres the dialog on the screen: on a screen 1024 wide, a dialog 400 wide gets x =
		// (1024 - 400) / 2 = 312.
		setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);
		show();
	}

	/**
	 * The directory follows the name, inside the projects directory.
	 */
	public void textValueChanged(TextEvent e) {
		// The name is trimmed and joined to the projects directory: typing " demo " under projects
		// gives projects/demo. An empty name gives the projects directory itself.
		projectPath.setPath(new File(Workspace.programSettings.projectDirectory, nameField.getText().trim()).getPath());
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == cancelButton) {
			dispose();
			return;
		}
		String name = nameField.getText().trim();
		if (name.equals(""))
			return;
		// The path is taken from the field, which the user may have edited apart from the name.
		File dir = new File(projectPath.getPath());
		// The return value of mkdirs is not used. isDirectory judges the outcome, which also
		// accepts a directory that already existed.
		dir.mkdirs();
		if (!dir.isDirectory()) {
			showMessage("Could not create the directory " + dir, new String[] {"result", " OK "});
			return;
		}
		// An existing project is recognised by its settings file, name + ".Simplicity", in the
		// settings directory, not by its project directory.
		if (new File(AppPaths.getSettingsDir(), name + ".Simplicity").exists()) {
			String[] buttons = {"result", "Yes", "No"};
			showMessage("The project " + name + " exists already.\nDo you want to replace it?", buttons);
			// buttons[0] starts as "result" and is read once the box is done. Only "Yes" there
			// goes on to replace the project.
			if (!buttons[0].equals("Yes"))
				return;
		}
		Workspace.settings.name = name;
		try {
			// The canonical path is preferred. The absolute path is used when canonicalisation
			// throws.
			Workspace.settings.dir = dir.getCanonicalPath();
		} catch (Exception x) {
			Workspace.settings.dir = dir.getAbsolutePath();
		}
		Workspace.settings.pckg = "";
		dispose();
	}

	void showMessage(String message, String[] buttons) {
		new MessageBox((java.awt.Frame) getParent(), "New Project", message, buttons);
	}

	/**
	 * Adds a 10-pixel margin on every side of the dialog's own insets.
	 */
	public Insets getInsets() {
		Insets in = super.getInsets();
		return new Insets(in.top + 10, in.left + 10, in.bottom + 10, in.right + 10);
	}
}
