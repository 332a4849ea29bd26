/*
 * Lets the user pick either the wrapping label's text or the common properties, and neither
 * finishes on this page. applyTo records setText when text is chosen, and nextPage sends text to a
 * TextSourcePage and anything else to a PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class WrapLabelEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose a property to set");
	TitleLabel	blankLabel=new TitleLabel("");
	CheckBoxField textOption=new CheckBoxField("WrapLabel Text...",selector,true),
								commonOption=new CheckBoxField("Common properties...",selector,false);
	public WrapLabelEditor(ComposerFrame host)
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
	 * Always false, since both options need a later page to complete.
	 */
	public boolean isTerminal()
	{	return false;
	}
	/**
	 * Uses the same selector test as applyTo, so a setText call always gets its argument from
	 * TextSourcePage.
	 */
	public WizardPage nextPage()
	{	if (selector.getSelected()==textOption)
		{	return new TextSourcePage(host);
		}else
		{	return new PropertySetPanel(host);
		}
	}
}//end class WrapLabelEditor
