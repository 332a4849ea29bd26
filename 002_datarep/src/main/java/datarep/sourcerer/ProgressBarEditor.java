/*
 * Builds the page for a progress bar, turning the chosen option into setLimits or setValue
 * recorded in a SqlStatement. The options share the inherited selector; each action appends one
 * argument from its paired editor, and common properties leads on to a PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ProgressBarEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose a property to set");
	TitleLabel	blankLabel=new TitleLabel("");
	CheckBoxField limitsOption=new CheckBoxField("ProgressBar limits",selector,true),
		valueOption=new CheckBoxField("ProgressBar current value",selector,false),
		commonOption=new CheckBoxField("Common properties...",selector,false);
	SelectionRangePanel limitsRange=new SelectionRangePanel();
	/**
	 * Starts at 50, so applying the value option without editing uses 50.
	 */
	NumericField valueSpinner=new NumericField(3,"50",5);
	public ProgressBarEditor(ComposerFrame host)
	{	super(host);
		addWithIndex(promptLabel,5);
		addWithIndex(blankLabel,5);
		addPair(limitsOption,10,limitsRange,20);
		addPair(valueOption,10,valueSpinner,20);
		addWithIndex(new TitleLabel(""),10);
		addWithIndex(commonOption,10);
	}
	/**
	 * The range panel's text is appended as one element, whatever it contains; with commonOption
	 * selected nothing is written.
	 */
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==limitsOption)
		{	sql.methodName="setLimits";
			sql.arguments.addElement(limitsRange.rangeText());
		}
		if (b==valueOption)
		{	sql.methodName="setValue";
			sql.arguments.addElement(valueSpinner.valueText());
		}
	}
	/**
	 * False only for common properties, so both value actions end the wizard here.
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
}//end class ProgressBarEditor
