/*
 * Offers actions for a container using BottomLayout and writes the chosen one into a SqlStatement.
 * The option checkboxes share the inherited selector; applyTo reads it once and either calls
 * validate on the container or rewrites the receiver to the container's layout before setting
 * alignment or horizontal gap. Only the common-properties option makes the page non-terminal,
 * handing over to a PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class BottomLayoutEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose an action");
	CheckBoxField validateOption=new CheckBoxField("Validate this container and all of its subcomponents",selector,true),
								alignOption=new CheckBoxField("Set the alignment for the BottomLayout",selector,false),
								hgapOption=new CheckBoxField("Set the horizontal gap",selector,false),
								commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	public ChoiceBox alignChoice=new ChoiceBox();
	public NumericField hgapSpinner=new NumericField(3,"0",5);
	
	public BottomLayoutEditor(ComposerFrame host)
	{	super(host);
		// These labels become constant names in applyTo by upper-casing, so their spelling decides
		// the generated constant.
		alignChoice.appendChoice("Left");
		alignChoice.appendChoice("Right");
		alignChoice.appendChoice("Center");
		addFull(promptLabel);
		addSpacer();
		addFull(validateOption);
		addLabeled(alignOption,alignChoice);
		addLabeled(hgapOption,hgapSpinner);
		addSpacer();
		addFull(commonOption);
	}
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==validateOption)
		{	sql.methodName="validate";
		}
		if (b==alignOption)
		{	sql.receiver=new StringBuffer("((BottomLayout)").append(sql.receiver).append(".getLayout())").toString();
			sql.methodName="setAlignment";
			// The selected label is upper-cased and prefixed with the class name, so Center
			// becomes the argument BottomLayout.CENTER.
			sql.arguments.addElement(new StringBuffer("BottomLayout.")
				.append(alignChoice.selectedText().toUpperCase()).toString());
		}
		// With commonOption selected none of these branches match and sql keeps whatever it
		// already held.
		if (b==hgapOption)
		{	sql.receiver=new StringBuffer("((BottomLayout)").append(sql.receiver).append(".getLayout())").toString();
			sql.methodName="setHgap";
			sql.arguments.addElement(hgapSpinner.valueText());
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
}//end class BottomLayoutEditor
