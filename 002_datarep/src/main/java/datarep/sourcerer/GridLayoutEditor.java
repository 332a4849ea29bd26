/*
 * Offers actions for a container using GridLayout and records the chosen one in a SqlStatement.
 * The option checkboxes share the inherited selector. Validate calls straight on the container,
 * whereas the horizontal and vertical gap actions redirect the call to the container's layout and
 * pass the spinner's text. Choosing common properties makes isTerminal false, and nextPage then
 * supplies a PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class GridLayoutEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose an action");
	CheckBoxField validateOption=new CheckBoxField("Validate this container and all of its subcomponents",selector,true),
		hgapOption=new CheckBoxField("Set the horizontal gap",selector,false),
		vgapOption=new CheckBoxField("Set the vertical gap",selector,false),
		commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	public NumericField hgapSpinner=new NumericField(3,"0",5);
	public NumericField vgapSpinner=new NumericField(3,"0",5);
	public GridLayoutEditor(ComposerFrame host)
	{	super(host);
		addFull(promptLabel);
		addSpacer();
		addFull(validateOption);
		addLabeled(hgapOption,hgapSpinner);
		addLabeled(vgapOption,vgapSpinner);
		addSpacer();
		addFull(commonOption);
	}
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==validateOption)
		{	sql.methodName="validate";
		}
		if (b==hgapOption)
		{	sql.receiver=new StringBuffer("((GridLayout)").append(sql.receiver).append(".getLayout())").toString();
			sql.methodName="setHgap";
			sql.arguments.addElement(hgapSpinner.valueText());
		}
		// With commonOption selected none of the branches run, leaving sql as it arrived.
		if (b==vgapOption)
		{	sql.receiver=new StringBuffer("((GridLayout)").append(sql.receiver).append(".getLayout())").toString();
			sql.methodName="setVgap";
			sql.arguments.addElement(vgapSpinner.valueText());
		}
	}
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
}//end class GridLayoutEditor
