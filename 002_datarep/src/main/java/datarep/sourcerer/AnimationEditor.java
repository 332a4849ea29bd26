/*
 * Builds one wizard page that turns a chosen animation action into a method call recorded in a
 * SqlStatement. Every option shares the inherited selector, and applyTo, isTerminal and nextPage
 * each branch on whichever option it reports as selected. The jump and rate actions carry one
 * argument taken from their own numeric field, and picking common properties leads on to a
 * PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class AnimationEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose an action");
	TitleLabel	blankLabel=new TitleLabel("");
	CheckBoxField startOption=new CheckBoxField("Start animation",selector,true),
									stopOption=new CheckBoxField("Stop animation",selector,false),
									jumpOption=new CheckBoxField("Jump to frame number",selector,false),
									rateOption=new CheckBoxField("Set frame rate",selector,false),
									commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	public NumericField frameSpinner=new NumericField(3,"0",5);
	public NumericField rateSpinner=new NumericField(3,"0",5);

	public AnimationEditor(ComposerFrame host)
	{	super(host);
		addWithIndex(promptLabel,5);
		addWithIndex(blankLabel,5);
		addWithIndex(startOption,10);
		addWithIndex(stopOption,10);
		addPair(jumpOption,10,frameSpinner,20);
		addPair(rateOption,10,rateSpinner,20);
		addWithIndex(new TitleLabel(""),10);
		addWithIndex(commonOption,10);
	}
	/**
	 * Sets methodName and appends at most one argument, since only one option can be the selected
	 * object; with commonOption selected no branch matches and sql is left untouched. If
	 * frameSpinner's text is 12, the jump option yields setCurrentFrame with the argument 12.
	 */
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==startOption)
		{	sql.methodName="start";
		}
		if (b==stopOption)
		{	sql.methodName="stop";
		}
		if (b==jumpOption)
		{	sql.methodName="setCurrentFrame";
			sql.arguments.addElement(frameSpinner.valueText());
		}
		if (b==rateOption)
		{	sql.methodName="setFrameRate";
			sql.arguments.addElement(rateSpinner.valueText());
		}
	}
	/**
	 * Only the common-properties option needs another page; every action option finishes the
	 * wizard here.
	 */
	public boolean isTerminal()
	{	if (selector.getSelected()==commonOption)
		{	return false;
		}else
		{	return true;
		}
	}
	public WizardPage nextPage()
	{	return new PropertySetPanel(host);
	}
}//end class AnimationEditor
