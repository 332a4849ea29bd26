/*
 * Builds the page for a sizer, recording either a size or an insets call in a SqlStatement. The
 * options share the inherited selector; each action appends one argument taken from its paired
 * editor as constructor text, and common properties leads to a PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class SizerEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose a property to set");
	TitleLabel	blankLabel=new TitleLabel("");
	CheckBoxField sizeOption=new CheckBoxField("Sizer size",selector,true);
	CheckBoxField insetsOption=new CheckBoxField("Sizer insets",selector,false);
	CheckBoxField commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	DimensionField sizeEditor=new DimensionField();
	InsetsEditor insetsEditor=new InsetsEditor();
	public SizerEditor(ComposerFrame host)
	{	super(host);
		addWithIndex(promptLabel,5);
		addWithIndex(blankLabel,5);
		addPair(sizeOption,10,sizeEditor,20);
		addPair(insetsOption,10,insetsEditor,20);
		addWithIndex(new TitleLabel(""),10);
		addWithIndex(commonOption,10);
	}
	/**
	 * Size uses the DimensionField's code and insets uses InsetsEditor's string, so insets of 1,
	 * 2, 3 and 4 give setInsets with new Insets(1,2,3,4). With commonOption selected nothing is
	 * written.
	 */
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==sizeOption)
		{	sql.methodName="setSize";
			sql.arguments.addElement(sizeEditor.getDimensionCode());
		}
		if (b==insetsOption)
		{	sql.methodName="setInsets";
			sql.arguments.addElement(insetsEditor.toConstructorString());
		}
	}
	/**
	 * Common properties is the only choice that continues to another page.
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
}//end class SizerEditor
