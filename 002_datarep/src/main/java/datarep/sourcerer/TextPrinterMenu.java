/*
 * Lists text printing operations, from one-step printing to building up a TextPrinter object, and
 * routes each choice to the page that collects its details. Every one of the twelve choices makes
 * the page non-terminal, and nextPage maps the checked choice to its step page. applyTo writes a
 * method name only for the print some text, form feed, new line and send choices and leaves the
 * rest to later pages.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class TextPrinterMenu
	extends WizardPage
{
	TitleLabel operationHeader = new TitleLabel("Choose an operation");
	TitleLabel optionsHeader = new TitleLabel("Simple printing options");
	/**
	 * The description sits above the create choice and explains the order in which the choices
	 * below are meant to be used.
	 */
	WrapLabel description = new WrapLabel("To use the following options, " +
		"first create\na new TextPrinter object. You may then " +
		"do\nany number of printing operations. Finally," +
		"\nsend the TextPrinter object to the printer" +
		"\nwhen finished.");
	CheckBoxField printSomeTextButton =
		new CheckBoxField("Print some text...",selector,true);
	CheckBoxField printPartButton =
		new CheckBoxField("Print the contents of a part...",selector,false);
	CheckBoxField createPrinterButton =
		new CheckBoxField("Create a new TextPrinter object...",selector,false);
	CheckBoxField setFontButton =
		new CheckBoxField("Set font...",selector,false);
	CheckBoxField setColorButton =
		new CheckBoxField("Set color...",selector,false);
	CheckBoxField setWordWrapButton =
		new CheckBoxField("Set word wrap...",selector,false);
	CheckBoxField setTabStopsButton =
		new CheckBoxField("Set tab stops...",selector,false);
	CheckBoxField setMarginsButton =
		new CheckBoxField("Set margins...",selector,false);
	CheckBoxField formFeedButton =
		new CheckBoxField("Print form feed...",selector,false);
	CheckBoxField newLineButton =
		new CheckBoxField("Print new line...",selector,false);
	CheckBoxField printTextButton =
		new CheckBoxField("Print text...",selector,false);
	CheckBoxField sendPrinterButton =
		new CheckBoxField("Send TextPrinter object to the printer...",
		selector,false);

	public TextPrinterMenu(ComposerFrame h)
	{
		super(h);
		addFull(operationHeader);
		addFull(optionsHeader);
		addFull(printSomeTextButton);
		addFull(printPartButton);
		addSpacer();
		addFull(description);
		addFull(createPrinterButton);
		addSpacer();
		addFull(setFontButton);
		addFull(setColorButton);
		addFull(setWordWrapButton);
		addFull(setTabStopsButton);
		addFull(setMarginsButton);
		addSpacer();
		addFull(formFeedButton);
		addFull(newLineButton);
		addFull(printTextButton);
		addSpacer();
		addFull(sendPrinterButton);
	}

	public boolean isTerminal()
	{
		// Each of the twelve checkboxes returns false when checked, so the page is terminal only
		// when none is checked. The page starts with printing some text checked.
		if(printSomeTextButton.isChecked() == true)
			return false;
		if(printPartButton.isChecked() == true)
			return false;
		if(createPrinterButton.isChecked() == true)
			return false;
		if(setFontButton.isChecked() == true)
			return false;
		if(setColorButton.isChecked() == true)
			return false;
		if(setWordWrapButton.isChecked() == true)
			return false;
		if(setTabStopsButton.isChecked() == true)
			return false;
		if(setMarginsButton.isChecked() == true)
			return false;
		if(formFeedButton.isChecked() == true)
			return false;
		if(newLineButton.isChecked() == true)
			return false;
		if(printTextButton.isChecked() == true)
			return false;
		if(sendPrinterButton.isChecked() == true)
			return false;
		else
			return true;
	}

	public WizardPage nextPage()
	{
		// The first checked choice wins. Form feed, new line and sending all share SetPrinterStep,
		// printing text goes to SendTextTargetStep, and printing some text goes to TextSourcePage.
		if(printSomeTextButton.isChecked() == true)
			return new TextSourcePage(host);
		else if(printPartButton.isChecked() == true)
			return new PrintJobStep(host);
		else if(createPrinterButton.isChecked() == true)
			return new CreateTextPrinterStep(host);
		else if(setFontButton.isChecked() == true)
			return new SetFontStep(host);
		else if(setColorButton.isChecked() == true)
			return new SetColorStep(host);
		else if(setWordWrapButton.isChecked() == true)
			return new SetWordWrapStep(host);
		else if(setTabStopsButton.isChecked() == true)
			return new SetTabStep(host);
		else if(setMarginsButton.isChecked() == true)
			return new SetMarginsStep(host);
		else if(formFeedButton.isChecked() == true)
			return new SetPrinterStep(host);
		else if(newLineButton.isChecked() == true)
			return new SetPrinterStep(host);
		else if(printTextButton.isChecked() == true)
			return new SendTextTargetStep(host);
		else if(sendPrinterButton.isChecked() == true)
			return new SetPrinterStep(host);
		else
			return super.nextPage();
	}

	public void applyTo(SqlStatement statement)
	{
		// Choices not tested below, such as setting the font or creating the printer, leave the
		// statement unchanged.
		CheckBoxField selected = selector.getSelected();
		if(selected == printSomeTextButton)
		{
			// Only this choice sets the receiver, to the string TextPrinter; the others keep
			// whatever receiver the statement already has.
			statement.receiver = "TextPrinter";
			statement.methodName = "print";
		}
		// Form feed and new line set only the method name and add no argument.
		if(selected == formFeedButton)
			statement.methodName = "formFeed";
		if(selected == newLineButton)
			statement.methodName = "newLine";
		// Sending the printer object is written as a dispose call.
		if(selected == sendPrinterButton)
			statement.methodName = "dispose";
	}
}
