/*
 * A single shared search window, built when the class loads. setTarget picks the CodeTextArea it
 * works on, and showDialog shows it. Find Next, Replace and Replace All each set searchPos and
 * call doFind. doFind searches the target's text from searchPos with either the regex Environment
 * or a plain indexOf, selects the match, and leaves searchPos at the match start or at -1.
 * setTarget must be called before any button is used, because textPane starts as null.
 */
package datarep.javaarea;

import datarep.common.BottomLayout;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.ide.SimplicityIde;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseFrame;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ComponentSelection;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.regex.Environment;

import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class SearchReplaceDialog extends BaseFrame
	implements ActionListener, WindowListener
{
	Spacer topSpacer = new Spacer(1, 1);
	Spacer gapSpacer = new Spacer(10, 10);
	TitleLabel findLabel = new TitleLabel("Find what:", 2);
	TitleLabel replaceLabel = new TitleLabel("Replace with:", 2);
	LayoutPanel findRow = new LayoutPanel(new LeftSideLayout(0, 5, true));

	Spacer leftSpacer = new Spacer(10, 10);
	TextField2 findInput = new TextField2("", 25);
	TextField2 replaceInput = new TextField2("", 25);
	Spacer inputSpacer = new Spacer(10, 10);

	/**
	 * doFind never reads ignoreCaseCheck. When neither Perl nor Match Case is checked, the search
	 * folds case.
	 */
	ComponentSelection modeGroup = new ComponentSelection();
	CheckBoxField perlCheck = new CheckBoxField(
		"Match Perl 5 regular expressions",
		false, modeGroup);
	CheckBoxField matchCaseCheck = new CheckBoxField("Match Case",
		false, modeGroup);
	CheckBoxField ignoreCaseCheck = new CheckBoxField("Ignore Case",
		true, modeGroup);
	LayoutPanel optionsPanel = new LayoutPanel(new LeftSideLayout(0, 5, false));

	Spacer buttonSpacer = new Spacer(10, 5);
	ActionButton findNextButton = new ActionButton("Find Next");
	ActionButton replaceButton = new ActionButton("Replace");
	ActionButton replaceAllButton = new ActionButton("Replace All");
	ActionButton cancelButton = new ActionButton("Cancel");
	LayoutPanel buttonPanel = new LayoutPanel(new LeftSideLayout(0, 5, true));

	Spacer bottomSpacer = new Spacer(2, 2);

	LayoutPanel mainPanel = new LayoutPanel(new BottomLayout(0, 8, true));

	private CodeTextArea textPane;
	/**
	 * The offset where doFind starts; afterwards it holds the match start, or -1 when nothing was
	 * found.
	 */
	private int searchPos = -1;

	/**
	 * Built when the class loads, so the constructor reads the saved position from the program
	 * settings at that moment.
	 */
	private static SearchReplaceDialog instance =
		new SearchReplaceDialog();

	private SearchReplaceDialog()
	{
		super();
		setTitle("Search & Replace");
		setResizable(true);

		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);

		findRow.add(gapSpacer);
		findRow.add(findLabel);
		findRow.add(replaceLabel);

		optionsPanel.add(leftSpacer);
		optionsPanel.add(findInput);
		optionsPanel.add(replaceInput);
		optionsPanel.add(inputSpacer);
		optionsPanel.add(new TitleLabel("Search mode:"));
			optionsPanel.add(ignoreCaseCheck);
			optionsPanel.add(matchCaseCheck);
			optionsPanel.add(perlCheck);

		findNextButton.addActionListener(this);
		cancelButton.addActionListener(this);
		replaceAllButton.addActionListener(this);
		replaceButton.addActionListener(this);
		buttonPanel.add(buttonSpacer);
		buttonPanel.add(findNextButton);
		buttonPanel.add(replaceButton);
		buttonPanel.add(replaceAllButton);
		buttonPanel.add(cancelButton);

		mainPanel.add(topSpacer);
		mainPanel.add(findRow);
		mainPanel.add(optionsPanel);
		mainPanel.add(buttonPanel);
		mainPanel.add(bottomSpacer);

		add("Center", mainPanel);

		addWindowListener(this);
		pack();

		if (System.getProperty("os.name").equals("UnixWare"))
			setLocation(getInsets().left, getInsets().top);
		else
			setLocation(0, 0);

		// Only the location is restored from the saved rectangle; the size comes from pack.
		if (SimplicityIde.programSettings.javaEditorSearchRec != null)
		{
			setLocation(SimplicityIde.programSettings.javaEditorSearchRec.x,
				SimplicityIde.programSettings.javaEditorSearchRec.y);
			validate();
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == findNextButton)
		{
			// The search starts at the caret; a beep signals that nothing was found after it.
			searchPos = textPane.getCaretPosition();
			doFind();
			if (searchPos < 0)
				getToolkit().beep();
			textPane.requestFocus();
		}

		if (event.getSource() == replaceButton)
		{
			// Replace acts only on an existing selection, usually from an earlier Find Next. It
			// then moves on to the next match.
			if (!textPane.hasSelection)
				return;
			textPane.deleteSelection();
			textPane.insertText(replaceInput.getText());
			searchPos = textPane.getCaretPosition();
			doFind();
			if (searchPos < 0)
				getToolkit().beep();
			textPane.requestFocus();
		}

		if (event.getSource() == replaceAllButton)
		{
			// Replace All always starts at offset 0 and resumes at the caret after each insertion,
			// ending when doFind reports -1; after an empty match it resumes one char further on.
			searchPos = 0;

			while (true)
			{
				doFind();
				if (searchPos == -1)
					break;
				boolean empty = !textPane.hasSelection;
				textPane.deleteSelection();
				textPane.insertText(replaceInput.getText());
				searchPos = textPane.getCaretPosition();
				// The post-increment compares the old position. Example: an empty match at offset
				// 5 in a 5-character text stops the loop instead of matching there forever.
				if (empty && searchPos++ >= textPane.getText().length())
					break;
			}
		}

		// The window is hidden rather than disposed, so the shared instance can be shown again.
		if (event.getSource() == cancelButton)
			instance.setVisible(false);
	}

	public static void setTarget(CodeTextArea textPane)
	{
		instance.textPane = textPane;
	}

	/**
	 * Each time the window is shown, focus goes to the find field.
	 */
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);

		if (visible)
			findInput.requestFocus();
	}

	public static void showDialog()
	{
		instance.setVisible(true);
	}

	/**
	 * JavaEditorFrame.closeWindow stores this rectangle, and the constructor reads its location
	 * back.
	 */
	public static Rectangle getSavedBounds()
	{
		return instance.getBounds();
	}

	private void doFind()
	{
		int start = 0, end;
		if (perlCheck.isChecked())
		{
			// The pattern is parsed again on each call, including on every pass of Replace All.
			Environment env = new Environment(findInput.getText());
			env.match(textPane.getText(), searchPos);
			searchPos = env.getStart();
			end = env.getEnd();
		}
		else
		{
			// Without Match Case, both the pattern and the rest of the text are lowercased. The
			// match index is relative to searchPos. Example: searchPos 10 and a hit at 3 in the
			// rest of the text give 13, and end is 13 plus the pattern length.
			String s1 = matchCaseCheck.isChecked() ?
				findInput.getText() : findInput.getText().toLowerCase();
			String s2 = matchCaseCheck.isChecked() ?
				textPane.getText().substring(searchPos) :
				textPane.getText().substring(searchPos).toLowerCase();

			int pos = s2.indexOf(s1);
			searchPos = pos == -1 ? -1 : searchPos + pos;
			end = searchPos + s1.length();
		}
		// On no match the current selection is left as it was.
		if (searchPos > -1)
			textPane.select(searchPos, end);
	}

	public void windowActivated(WindowEvent event)
	{
	}

	public void windowClosed(WindowEvent event)
	{
	}

	/**
	 * Closing the window only hides it, the same as Cancel.
	 */
	public void windowClosing(WindowEvent event)
	{
		setVisible(false);
	}

	public void windowDeactivated(WindowEvent event)
	{
	}

	public void windowDeiconified(WindowEvent event)
	{
	}

	public void windowIconified(WindowEvent event)
	{
	}

	public void windowOpened(WindowEvent event)
	{
	}
}
