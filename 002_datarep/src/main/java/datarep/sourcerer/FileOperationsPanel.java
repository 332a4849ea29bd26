/*
 * Offers fourteen file operations as check boxes that all register with one selector, with the
 * first, creating a File object, checked at start. The constructor stacks a title, a spacer and
 * the boxes. Both isTerminal and nextPage read the selector's current choice, so the wizard ends
 * here only when nothing is checked, and otherwise moves on to a fresh page for the chosen
 * operation.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * Wizard page listing the file operations. Each option leads to the page that writes its
 * statement.
 */
public class FileOperationsPanel
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose a file operation");
	/**
	 * Subclass field initializers run only after the WizardPage constructor returns, so the
	 * inherited selector is already set up when each box is built. The true flag makes this box
	 * the default choice, and every other box starts unchecked.
	 */
	CheckBoxField fileObjectButton =
		new CheckBoxField("Create a File object...",selector,true);
	CheckBoxField fileDialogButton =
		new CheckBoxField("Ask the user for a file...",selector,false);
	CheckBoxField copyButton =
		new CheckBoxField("Copy a file...",selector,false);
	CheckBoxField deleteButton =
		new CheckBoxField("Delete a file...",selector,false);
	CheckBoxField renameButton =
		new CheckBoxField("Rename a file...",selector,false);
	CheckBoxField existsButton =
		new CheckBoxField("Does a file exist?...",selector,false);
	CheckBoxField lengthButton =
		new CheckBoxField("Get the length of a file...",selector,false);
	CheckBoxField isDirectoryButton =
		new CheckBoxField("Is it a directory?...",selector,false);
	CheckBoxField isFileButton =
		new CheckBoxField("Is it a file?...",selector,false);
	CheckBoxField canReadButton =
		new CheckBoxField("Can the file be read?...",selector,false);
	CheckBoxField canWriteButton =
		new CheckBoxField("Can the file be written?...",selector,false);
	CheckBoxField absolutePathButton =
		new CheckBoxField("Get the absolute path of a file...",selector,false);
	CheckBoxField nameButton =
		new CheckBoxField("Get the name of a file...",selector,false);
	CheckBoxField parentButton =
		new CheckBoxField("Get the parent directory of a file...",selector,false);

	public FileOperationsPanel(ComposerFrame h)
	{
		// This must run first; nextPage later hands the inherited host on to each page it builds.
		super(h);
		addFull(header);
		addSpacer();
		// The boxes are added in the same order as the branches of nextPage test them.
		addFull(fileObjectButton);
		addFull(fileDialogButton);
		addFull(copyButton);
		addFull(deleteButton);
		addFull(renameButton);
		addFull(existsButton);
		addFull(lengthButton);
		addFull(isDirectoryButton);
		addFull(isFileButton);
		addFull(canReadButton);
		addFull(canWriteButton);
		addFull(absolutePathButton);
		addFull(nameButton);
		addFull(parentButton);
	}

	/**
	 * Returns true only when nothing is checked. Every option leads to a further page.
	 */
	public boolean isTerminal()
	{
		return selector.getSelected() == null;
	}

	/**
	 * The checked box decides the next page.
	 */
	public WizardPage nextPage()
	{
		CheckBoxField selected = selector.getSelected();
		// The fields are compared by identity. A null selection, meaning nothing is checked,
		// matches no branch and falls through to super.nextPage(). Every call builds a new page
		// object.
		if(selected == fileObjectButton)
			return new FileObjectPage(host);
		else if(selected == fileDialogButton)
			return new FileDialogStatement(host);
		else if(selected == copyButton)
			return new CopyFileStatement(host);
		else if(selected == deleteButton)
			return new DeleteFileStatement(host);
		else if(selected == renameButton)
			return new RenameFileStatement(host);
		else if(selected == existsButton)
			return new FileExistsStatement(host);
		else if(selected == lengthButton)
			return new FileLengthStatement(host);
		else if(selected == isDirectoryButton)
			return new IsDirectoryStatement(host);
		else if(selected == isFileButton)
			return new IsFileStatement(host);
		else if(selected == canReadButton)
			return new CanReadStatement(host);
		else if(selected == canWriteButton)
			return new CanWriteStatement(host);
		else if(selected == absolutePathButton)
			return new GetAbsolutePathStatement(host);
		else if(selected == nameButton)
			return new GetNameStatement(host);
		else if(selected == parentButton)
			return new GetParentStatement(host);
		else
			return super.nextPage();
	}
}
