package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.DialogEditor;
import datarep.simplicity.FramePart;
import datarep.simplicity.LaMainWindow;
import datarep.simplicity.WindowEditorDialog;

/**
 * Wizard page for operations on the design's own window: a frame, a window or a dialog. The box
 * that fits the top part starts checked. The calls go to "this"; a design that is no window
 * (a panel or canvas) works on the frame it sits in.
 */
public class WindowOperationsPanel
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose the kind of window to work on");
	CheckBoxField frameButton =
		new CheckBoxField("This frame...",selector,false);
	CheckBoxField windowButton =
		new CheckBoxField("This window...",selector,false);
	CheckBoxField dialogButton =
		new CheckBoxField("This dialog...",selector,false);
	/** The top part is a frame, window or dialog itself. */
	boolean topIsWindow = true;

	public WindowOperationsPanel(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(frameButton);
		addFull(windowButton);
		addFull(dialogButton);

		Object top = h.parts.elementAt(0);
		if (top instanceof WindowEditorDialog)
			windowButton.setState(true);
		else if (top instanceof DialogEditor)
			dialogButton.setState(true);
		else
		{
			frameButton.setState(true);
			topIsWindow = top instanceof LaMainWindow || top instanceof FramePart;
		}
	}

	public boolean isTerminal()
	{
		return selector.getSelected() == null;
	}

	public WizardPage nextPage()
	{
		CheckBoxField selected = selector.getSelected();
		if(selected == frameButton)
			return new FrameMenu(host);
		else if(selected == windowButton)
			return new WindowMenu(host);
		else if(selected == dialogButton)
			return new DialogActionChooser(host);
		else
			return super.nextPage();
	}

	/**
	 * The receiver stays null ("this") for a window design; other designs get their frame.
	 */
	public void applyTo(SqlStatement statement)
	{
		if (!topIsWindow && selector.getSelected() == frameButton)
			statement.receiver = "Util.getFrame(this)";
	}
}
