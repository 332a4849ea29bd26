/*
 * Lets the user pick either the group box text or the common properties; neither ends the wizard
 * on this page. applyTo records setText when text is chosen, and nextPage routes to a
 * TextSourcePage for text or to a PropertySetPanel otherwise.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class GroupBoxEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose a property to set");
	TitleLabel	blankLabel=new TitleLabel("");
	CheckBoxField textOption=new CheckBoxField("GroupBox Text...",selector,true),
										commonOption=new CheckBoxField("Common properties...",selector,false);
	public GroupBoxEditor(ComposerFrame host)
	{	super(host);
		addWithIndex(promptLabel,5);
		addWithIndex(blankLabel,5);
		addWithIndex(textOption,10);
		addWithIndex(new TitleLabel(""),10);
		addWithIndex(commonOption,10);
	}
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==textOption)
		{	sql.methodName="setText";
			// the text argument is chosen on the next page
		}
	}
	/**
	 * Always false, because both options need a further page to finish.
	 */
	public boolean isTerminal()
	{	return false;
	}
	/**
	 * Checks the same selector as applyTo, so a text selection gets its argument from
	 * TextSourcePage.
	 */
	public WizardPage nextPage()
	{	if (selector.getSelected()==textOption)
		{	return new TextSourcePage(host);
		}else
		{	return new PropertySetPanel(host);
		}
	}
}//end class GroupBoxEditor
