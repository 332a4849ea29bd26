/*
 * Offers actions for a container using FlowLayout and records the chosen one as a method call in a
 * SqlStatement. All option checkboxes share the inherited selector, and applyTo, isTerminal and
 * nextPage each ask it which one is selected. Validate targets the container directly; alignment
 * and both gaps first rewrite the receiver to the container's layout and then pass one argument
 * from the matching editor. Common properties is the only choice that continues to a
 * PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class FlowLayoutEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose an action");
	CheckBoxField validateOption=new CheckBoxField("Validate this container and all of its subcomponents",selector,true),
								alignOption=new CheckBoxField("Set the alignment for the FlowLayout",selector,false),
								hgapOption=new CheckBoxField("Set the horizontal gap",selector,false),
								vgapOption=new CheckBoxField("Set the vertical gap",selector,false),
								commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	public ChoiceBox alignChoice=new ChoiceBox();
	public NumericField hgapSpinner=new NumericField(3,"0",5);
	public NumericField vgapSpinner=new NumericField(3,"0",5);
	
	public FlowLayoutEditor(ComposerFrame host)
	{	super(host);
		// The labels are turned into constant names in applyTo by upper-casing, so Left, Right and
		// Center must keep spelling the constant they map to.
		alignChoice.appendChoice("Left");
		alignChoice.appendChoice("Right");
		alignChoice.appendChoice("Center");
		addFull(promptLabel);
		addSpacer();
		addFull(validateOption);
		addLabeled(alignOption,alignChoice);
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
		if (b==alignOption)
		{	sql.receiver=new StringBuffer("((FlowLayout)").append(sql.receiver).append(".getLayout())").toString();
			sql.methodName="setAlignment";
			// Right selected produces the argument FlowLayout.RIGHT.
			sql.arguments.addElement(new StringBuffer("FlowLayout.")
				.append(alignChoice.selectedText().toUpperCase()).toString());
		}
		if (b==hgapOption)
		{	sql.receiver=new StringBuffer("((FlowLayout)").append(sql.receiver).append(".getLayout())").toString();
			sql.methodName="setHgap";
			sql.arguments.addElement(hgapSpinner.valueText());
		}
		// Each gap branch appends the spinner's text unchanged as the single argument; with
		// commonOption selected no branch runs and sql is untouched.
		if (b==vgapOption)
		{	sql.receiver=new StringBuffer("((FlowLayout)").append(sql.receiver).append(".getLayout())").toString();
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
}//end class FlowLayoutEditor
