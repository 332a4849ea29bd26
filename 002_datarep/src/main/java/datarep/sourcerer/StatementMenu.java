/*
 * Lets the user pick a conditional or loop statement and routes to the page that builds it; the
 * page writes nothing into the statement itself.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class StatementMenu
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose a type of statement to add");
	TitleLabel conditionalHeader = new TitleLabel("Conditional statements");
	CheckBoxField ifButton = new CheckBoxField("if...",selector,true);
	CheckBoxField ifElseButton = new CheckBoxField("if else...",selector,false);
	TitleLabel loopHeader = new TitleLabel("Loop statements");
	CheckBoxField doButton = new CheckBoxField("do...",selector,false);
	CheckBoxField whileButton = new CheckBoxField("while...",selector,false);
	CheckBoxField counterButton = new CheckBoxField("counter...",selector,false);

	public StatementMenu(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(conditionalHeader);
		addFull(ifButton);
		addFull(ifElseButton);
		addSpacer();
		addFull(loopHeader);
		addFull(doButton);
		addFull(whileButton);
		addFull(counterButton);
	}

	public boolean isTerminal()
	{
		// Any checked choice means another page follows. The page starts with the if choice
		// checked, and it is terminal only when none of the five is checked.
		if(ifButton.isChecked() == true)
			return false;
		if(ifElseButton.isChecked() == true)
			return false;
		if(doButton.isChecked() == true)
			return false;
		if(whileButton.isChecked() == true)
			return false;
		if(counterButton.isChecked() == true)
			return false;
		else
			return true;
	}

	public WizardPage nextPage()
	{
		// Tests the choices in the same order as isTerminal, so the first checked choice picks the
		// step page; with none checked, the base class decides.
		if(ifButton.isChecked() == true)
			return new IfStatementStep(host);
		if(ifElseButton.isChecked() == true)
			return new IfElseStep(host);
		if(doButton.isChecked() == true)
			return new DoLoopStatement(host);
		if(whileButton.isChecked() == true)
			return new WhileLoopStatement(host);
		if(counterButton.isChecked() == true)
			return new CounterLoopStatement(host);
		else
			return super.nextPage();
	}

	/**
	 * Adds nothing; the choice on this page only affects which page nextPage returns.
	 */
	public void applyTo(SqlStatement statement)
	{
	}
}
