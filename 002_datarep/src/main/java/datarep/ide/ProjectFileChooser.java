/*
 * A modal dialog that offers the project files of the settings directory and hands one back as a
 * File. The constructor fills the list, sorted, with the names ending in ".simplicity" in any
 * case, and packs the dialog without showing it. chooseFile centres and shows the dialog, then
 * returns the chosen field. actionPerformed sets that field from the list selection, or from an
 * AWT FileDialog opened in the same directory. Cancel closes the dialog with nothing chosen.
 */
package datarep.ide;

import datarep.lawt.ActionButton;
import datarep.lawt.ItemList;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Lists the project files of the settings directory and returns the one chosen;
 * Browse... picks a project file elsewhere.
 */
public class ProjectFileChooser extends ModalDialog implements ActionListener {
	ItemList projectList = new ItemList(10, false);
	ActionButton okButton = new ActionButton("Open");
	ActionButton browseButton = new ActionButton("Browse...");
	ActionButton cancelButton = new ActionButton("Cancel");
	/**
	 * Fixed when the dialog is built. Both the list and the Browse... dialog start from this
	 * directory.
	 */
	File projectDir = AppPaths.getSettingsDir();
	/**
	 * Stays null until Open, a list action or Browse... picks a file, so Cancel yields null.
	 */
	File chosen;

	public ProjectFileChooser(Frame owner) {
		super(owner, "Open Project", true);

		setLayout(new BorderLayout(10, 10));
		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);

		add("North", new TitleLabel("Select the project to open"));
		add("Center", projectList);
		Container buttons = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		buttons.add(okButton);
		buttons.add(browseButton);
		buttons.add(cancelButton);
		add("South", buttons);

		// list() gives null when the directory cannot be read, which leaves the list empty.
		String[] names = projectDir.list();
		if (names != null) {
			// The sort runs before the filter and uses String order, which is case-sensitive:
			// "Zeta.simplicity" comes before "alpha.simplicity".
			java.util.Arrays.sort(names);
			for (int i = 0; i < names.length; i++)
				if (names[i].toLowerCase().endsWith(".simplicity"))
					projectList.addItem(names[i]);
		}
		projectList.addActionListener(this);
		okButton.addActionListener(this);
		browseButton.addActionListener(this);
		cancelButton.addActionListener(this);
		pack();
	}

	/**
	 * Shows the chooser and returns the chosen project file, or null.
	 */
	public File chooseFile() {
		Dimension screen = getToolkit().getScreenSize();
		setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);
		show();
		return chosen;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == okButton || source == projectList) {
			// With nothing selected, the dialog stays open.
			if (projectList.getSelectedItem() == null)
				return;
			chosen = new File(projectDir, projectList.getSelectedItem());
		} else if (source == browseButton) {
			FileDialog dialog = new FileDialog((Frame) getParent(), "Open Project", FileDialog.LOAD);
			dialog.setDirectory(projectDir.getPath());
			dialog.show();
			// When the FileDialog is cancelled, getFile is null and the chooser stays open for
			// another try.
			if (dialog.getFile() == null)
				return;
			chosen = new File(dialog.getDirectory(), dialog.getFile());
		}
		// Cancel also ends here and closes the dialog with chosen unchanged.
		dispose();
	}

	public Insets getInsets() {
		Insets in = super.getInsets();
		return new Insets(in.top + 10, in.left + 10, in.bottom + 10, in.right + 10);
	}
}
