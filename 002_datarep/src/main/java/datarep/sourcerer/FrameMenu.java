/*
 * Offers a set of actions on a frame and turns the chosen one into a method call on the statement
 * being built. applyTo sets the method name and any argument for the selected checkbox, isTerminal
 * reports whether another page is needed, and nextPage picks that page. All three read the
 * selector's current selection, so they agree as long as the selection does not change between
 * calls.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ImageSelector;

public class FrameMenu
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose an action");
	CheckBoxField packButton =
		new CheckBoxField("Pack all subcomponents of this frame",selector,true);
	CheckBoxField showButton =
		new CheckBoxField("Show this frame",selector,false);
	CheckBoxField hideButton =
		new CheckBoxField("Hide this frame",selector,false);
	CheckBoxField disposeButton =
		new CheckBoxField("Dispose of this frame",selector,false);
	CheckBoxField toFrontButton =
		new CheckBoxField("Bring this frame to the front",selector,false);
	CheckBoxField toBackButton =
		new CheckBoxField("Bring this frame to the back",selector,false);
	CheckBoxField setIconButton =
		new CheckBoxField("Set the icon image",selector,false);
	CheckBoxField setTitleButton =
		new CheckBoxField("Set the title bar text...",selector,false);
	CheckBoxField setResizableButton =
		new CheckBoxField("Set whether the frame is resizable",selector,false);
	CheckBoxField commonPropertiesButton =
		new CheckBoxField("Common properties...",selector,false);
	public ImageSelector iconChooser = new ImageSelector("Choose an image");
	public CheckedChoice resizableChoice =
		new CheckedChoice("Resizable","Not Resizable");

	public FrameMenu(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(packButton);
		addFull(showButton);
		addFull(hideButton);
		addFull(disposeButton);
		addFull(toFrontButton);
		addFull(toBackButton);
		addLabeled(setIconButton,iconChooser);
		addFull(setTitleButton);
		addLabeled(setResizableButton,resizableChoice);
		addSpacer();
		addFull(commonPropertiesButton);
	}

	public void applyTo(SqlStatement statement)
	{
		// getSelected returns one field and the buttons are distinct objects, so at most one
		// comparison below matches. Common properties matches none and leaves the statement
		// unchanged.
		CheckBoxField selected = selector.getSelected();
		if(selected == packButton)
			statement.methodName = "pack";
		if(selected == showButton)
			statement.methodName = "show";
		if(selected == hideButton)
		{
			// Hiding is written as setVisible with the literal argument "false".
			statement.methodName = "setVisible";
			statement.arguments.addElement("false");
		}
		if(selected == disposeButton)
			statement.methodName = "dispose";
		if(selected == toFrontButton)
			statement.methodName = "toFront";
		if(selected == toBackButton)
			statement.methodName = "toBack";
		if(selected == setIconButton)
		{
			statement.methodName = "setIconImage";
			statement.arguments.addElement(iconChooser.getImageCode());
		}
		// Only the method name is set for the title; this page adds no argument.
		if(selected == setTitleButton)
			statement.methodName = "setTitle";
		if(selected == setResizableButton)
		{
			statement.methodName = "setResizable";
			statement.arguments.addElement(resizableChoice.toBooleanString());
		}
	}

	public boolean isTerminal()
	{
		CheckBoxField selected = selector.getSelected();
		// The title and common properties choices need a following page; every other choice
		// finishes here.
		if((selected == commonPropertiesButton) ||
			(selected == setTitleButton))
			return false;
		else
			return true;
	}

	public WizardPage nextPage()
	{
		// Every choice other than the title leads to PropertySetPanel, though only common
		// properties makes the page non-terminal.
		if(selector.getSelected() == setTitleButton)
			return new TextSourcePage(host);
		else
			return new PropertySetPanel(host);
	}
}
